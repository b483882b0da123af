/*
 * Draws the component combiner panel using only the base class's gauge methods. After the base
 * pass it adds the progress arrow at (47, 38) and a wide energy bar at (12, 52), and the tooltip
 * pass shows the energy when the mouse is over that bar. Labels are suppressed.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ComponentCombinerScreen extends BaseBlockScreen<ComponentCombinerMenu> {
    private final BlockPos pos;

    public ComponentCombinerScreen(ComponentCombinerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/component_combiner_gui.png"));
        // The block entity's position is captured once when the screen is built.
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // No labels are drawn
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        renderNewProgressArrow(guiGraphics, f_97735_ + 47, f_97736_ + 38, mouseX, mouseY);
        // The bar position here and in m_280072_ must stay the same so the tooltip area covers the
        // drawn bar.
        renderEnergyBarWide(guiGraphics, f_97735_ + 12, f_97736_ + 52);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyWideTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 12, f_97736_ + 52);
    }
}
