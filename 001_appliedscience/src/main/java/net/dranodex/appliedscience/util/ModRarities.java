/*
 * Holds colour constants and two custom item rarities, plus helpers that turn an item name into a
 * styled component. applyRarity and applyNonToolRarity recolour the given name with one of the int
 * colours, and only the former bolds it. The Akasha helpers rebuild the name one character at a
 * time in alternating purple shades.
 */
package net.dranodex.appliedscience.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Rarity;

public class ModRarities {
    /**
     * Each colour is a 32-bit int whose high byte is FF. They are meant to be passed as the color
     * argument of applyRarity or applyNonToolRarity.
     */
    public static final int GRAVITY_COLOR = 0xFF8C3800;
    public static final int MALEVOLENCE_COLOR = 0xFF8A1D1D;
    public static final int TIME_COLOR = 0xFF480B9E;
    public static final int IMPOSSIBILITY_COLOR = 0xFF408500;
    public static final int T1_COMPONENT_COLOR = 0xFF757D6E;
    public static final int T2_COMPONENT_COLOR = 0xFF56BD44;
    public static final int T3_COMPONENT_COLOR = 0xFF7FB8B1;
    public static final int T4_COMPONENT_COLOR = 0xFF8F288B;
    public static final int T5_COMPONENT_COLOR = 0xFFFC0356;
    public static final int T6_COMPONENT_COLOR = 0xFFDB185C;
    public static final int T1_TOOL_C0LOR = 0xFF4249DB;
    public static final int T2_TOOL_C0LOR = 0xFF5405FF;
    public static final int T3_TOOL_C0LOR = 0xFFFF0077;
    public static final int BLUEPRINT = 0xFF72D4D4;

    /**
     * These are custom rarities created by name; HYPOTHETICAL displays red and UNBALANCED dark
     * blue.
     */
    public static final Rarity HYPOTHETICAL = Rarity.create("hypothetical", ChatFormatting.RED);
    public static final Rarity UNBALANCED = Rarity.create("unbalanced", ChatFormatting.DARK_BLUE);

    /**
     * The colour is set through a style lambda and BOLD is layered on afterwards.
     * applyNonToolRarity below is identical except that it skips the bold step.
     */
    public static final MutableComponent applyRarity(Component name, int color) {
        return name.m_6881_().m_130938_(style -> style.m_178520_(color)).m_130940_(ChatFormatting.BOLD);
    }

    public static final MutableComponent applyNonToolRarity(Component name, int color) {
        return name.m_6881_().m_130938_(style -> style.m_178520_(color));
    }

    public static final MutableComponent applyAkashaRarity(Component name) {
        MutableComponent result = Component.m_237119_();
        // Only the plain string of the name is read, so any styling the incoming name carried is
        // dropped. Even indices get LIGHT_PURPLE and odd ones DARK_PURPLE, so "Ore" becomes O
        // light, r dark, e light. An empty name yields an empty component.
        for (int i = 0; i < name.getString().length(); i++) {
            char chr = name.getString().charAt(i);
            ChatFormatting color = (i % 2 == 0)? ChatFormatting.LIGHT_PURPLE : ChatFormatting.DARK_PURPLE;

            result.m_7220_(Component.m_237113_(String.valueOf(chr)).m_130940_(color));
        }

        return result;
    }

    /**
     * This uses the same alternating scheme as applyAkashaRarity, with every one-character piece
     * also made bold.
     */
    public static final MutableComponent applyAkashaToolRarity(Component name) {
        MutableComponent result = Component.m_237119_();
        for (int i = 0; i < name.getString().length(); i++) {
            char chr = name.getString().charAt(i);
            ChatFormatting color = (i % 2 == 0)? ChatFormatting.LIGHT_PURPLE : ChatFormatting.DARK_PURPLE;

            result.m_7220_(Component.m_237113_(String.valueOf(chr)).m_130940_(color).m_130940_(ChatFormatting.BOLD));
        }

        return result;
    }
}
