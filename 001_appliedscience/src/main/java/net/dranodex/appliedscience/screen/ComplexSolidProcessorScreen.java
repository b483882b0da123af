/*
 * Draws the complex solid processor panel. After the base pass it adds the inherited progress
 * arrow and a 94×11 horizontal energy bar that fills left to right. The tooltip pass shows the
 * energy as FE text when the mouse is over the bar, and the values come from the menu already
 * scaled by 1000.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ComplexSolidProcessorScreen extends BaseBlockScreen<ComplexSolidProcessorMenu> {
    private final BlockPos pos;

    public ComplexSolidProcessorScreen(ComplexSolidProcessorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/complex_solid_processor_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // No labels are drawn
    }

    // ── Wide energy bar (gui 51–144, 54–64) ──
    // UV (146,201) 94×11 → fill 94×11

    @Override
    protected void renderEnergyWideTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
        // The hover area is 94×13, measured from the bar's top-left corner after converting it
        // back to panel-relative coordinates.
        if (m_6774_(x - f_97735_, y - f_97736_, 94, 13, mouseX, mouseY)) {
            guiGraphics.m_280557_(f_96547_, Component.m_237113_(f_97732_.getEnergy() + " / " + f_97732_.getMaxEnergy() + "FE"), mouseX, mouseY);
        }
    }

    @Override
    protected void renderEnergyBarWide(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        // A zero maximum returns early and leaves the bar empty.
        if (maxEnergy <= 0) return;
        // Width truncates: 30000 of 120000 FE gives 23 of the 94 pixels.
        int barWidth = (int)(94 * ((float) f_97732_.getEnergy() / maxEnergy));
        guiGraphics.m_280218_(texture, x, y, 146, 201, barWidth, 11);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // The arrow and the bar share x 51 and sit at y 40 and 54.
        renderNewProgressArrow(guiGraphics, f_97735_ + 51, f_97736_ + 40, mouseX, mouseY);
        renderEnergyBarWide(guiGraphics, f_97735_ + 51, f_97736_ + 54);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        // Uses the same position as the bar drawn in m_7286_.
        renderEnergyWideTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 51, f_97736_ + 54);
    }
}
