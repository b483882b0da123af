/*
 * Energy item with a 25000 FE buffer that adds a SHIFT-gated description to its tooltip.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ForcefieldItem extends AcceptsEnergyItem {

    private static final int capacity = 25000;

    private static final int maxReceive = 50000;
    private static final int maxExtract = 500000;

    private static final int extracted = 10000;

    public ForcefieldItem(Properties properties) {
        // The three energy limits go to AcceptsEnergyItem as capacity, receive and extract, in
        // that order.
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // The superclass lines come first; afterwards the detailed description appears only when
        // Screen.m_96638_ returns true, and otherwise the SHIFT hint is shown.
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        if (Screen.m_96638_()) {
            tooltipComponents.add(
                    Component.m_237113_("Blocks one hit of any damage at the cost of FE").m_130940_(ChatFormatting.RED));
        } else {
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }


}
