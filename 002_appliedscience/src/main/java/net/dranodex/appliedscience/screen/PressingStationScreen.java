/*
 * Draws a machine screen with a horizontal progress bar and a vertical energy gauge, both cut from
 * one texture in proportion to values read through f_97732_, plus an energy tooltip over the
 * gauge; no text labels are drawn.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PressingStationScreen extends BaseBlockScreen<PressingStationMenu> {

    public PressingStationScreen(PressingStationMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, new ResourceLocation("appliedscience", "textures/gui/pressing_station_gui.png"));
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int left, int top) {
        int maxProgress = f_97732_.getMaxProgress();
        // A maximum of zero or less skips drawing and avoids dividing by zero.
        if (maxProgress <= 0) return;
        // For example, progress 60 of 80 gives 36 of the 48 pixels, and the bar grows rightward
        // from a fixed left edge.
        int progressWidth = (int) (48 * ((float) f_97732_.getProgress() / maxProgress));
        graphics.m_280218_(texture, left, top, 184, 59, progressWidth, 9);
    }

    @Override
    protected void renderEnergyBar(GuiGraphics graphics, int left, int top) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        int energyHeight = (int)(38 * ((float) f_97732_.getEnergy() / maxEnergy));
        // The texture v is shifted by the same amount as the screen y, so the gauge fills upward
        // from its bottom edge.
        int verticalOffset = 38 - energyHeight;
        graphics.m_280218_(texture, left, top + verticalOffset, 192, 16 + verticalOffset, 8, energyHeight);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        // This is the same origin as the energy bar in m_7286_, so move both together.
        renderEnergyTooltip(graphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
    }

    /**
     * Left empty, so no text is drawn in this pass.
     */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // No labels needed
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderEnergyBar(graphics, f_97735_ + 155, f_97736_ + 31);
        renderProgressArrow(graphics, f_97735_ + 77, f_97736_ + 44);
    }
}
