/*
 * Chooses an armor texture from style markers that are stored as keys in an armor stack's tag.
 * getColorTag builds the thirteen known style keys by prepending the ArmorUpgrades prefix for that
 * armor, then returns the first tag key that matches. It returns "" when m_41783_() is null, when
 * the item is not an ArmorItem, or when no style key is present. getPathFromColorTag calls
 * getColorTag, strips the prefix and maps the remaining style name to a texture path. With no
 * style it falls back to the plain nuclear armor texture.
 */
package net.dranodex.appliedscience.client;

import java.util.List;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.item.api.ArmorUpgrades;

public class GeckoArmorStyleUtil {

    public static String getColorTag(ItemStack stack) {
        if (stack.m_41783_() == null) return "";
        if (!(stack.m_41720_() instanceof ArmorItem armorItem)) return "";

        String prefix = ArmorUpgrades.prefixFor(armorItem);
        List<String> colors = List.of(
                prefix + "STYLE_RED",
                prefix + "STYLE_BLUE",
                prefix + "STYLE_GREEN",
                prefix + "STYLE_GOLD",
                prefix + "STYLE_MALEVOLENCE",
                prefix + "STYLE_GRAVITY",
                prefix + "STYLE_TIME",
                prefix + "STYLE_IMPOSSIBILITY",
                prefix + "STYLE_AKASHA",
                prefix + "STYLE_TRANS",
                prefix + "STYLE_PINK_PURPLE",
                prefix + "STYLE_STEAMPUNK",
                prefix + "STYLE_QUESTIONABLE"
        );

        // The first matching key met during iteration is returned. If a stack holds several style
        // keys, the result follows the iteration order of the key set, not the order of the list
        // above.
        for (String s : stack.m_41783_().m_128431_()) {
            if (colors.contains(s)) return s;
        }

        return "";
    }

    public static String getPathFromColorTag(ItemStack stack) {
        String colorTag = getColorTag(stack);

        if (colorTag.isEmpty()) {
            return "textures/item/nuclear_armor.png";
        }

        if (!(stack.m_41720_() instanceof ArmorItem armorItem)) {
            return "textures/item/nuclear_armor.png";
        }

        String prefix = ArmorUpgrades.prefixFor(armorItem);
        // getColorTag only returns keys that begin with this prefix, so the substring stays in
        // range. For example, with prefix "P_" and key "P_STYLE_GOLD" it yields "STYLE_GOLD",
        // which maps to nuclear_armor_gold.png.
        String s = colorTag.substring(prefix.length());


        return switch (s) {
            case "STYLE_RED" -> "textures/item/nuclear_armor_red.png";
            case "STYLE_BLUE" -> "textures/item/nuclear_armor_blue.png";
            case "STYLE_GREEN" -> "textures/item/nuclear_armor_green.png";
            case "STYLE_GOLD" -> "textures/item/nuclear_armor_gold.png";
            case "STYLE_MALEVOLENCE" -> "textures/item/nuclear_armor_malevolence.png";
            case "STYLE_GRAVITY" -> "textures/item/nuclear_armor_gravity.png";
            case "STYLE_TIME" -> "textures/item/nuclear_armor_time.png";
            case "STYLE_IMPOSSIBILITY" -> "textures/item/nuclear_armor_impossibility.png";
            case "STYLE_AKASHA" -> "textures/item/nuclear_armor_akasha.png";
            case "STYLE_PINK_PURPLE" -> "textures/item/nuclear_armor_pink_purple.png";
            case "STYLE_TRANS" -> "textures/item/nuclear_armor_trans.png";
            case "STYLE_STEAMPUNK" -> "textures/item/nuclear_armor_steampunk.png";
            case "STYLE_QUESTIONABLE" -> "textures/item/nuclear_armor_questionable.png";
            // Every style in getColorTag's list has a case here, so this branch is reached only if
            // the two lists drift apart.
            default -> "";
        };
    }

}
