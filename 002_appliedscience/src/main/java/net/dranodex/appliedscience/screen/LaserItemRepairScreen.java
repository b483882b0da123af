/*
 * Draws a machine screen with a vertical progress bar and a vertical energy gauge, each cut from
 * one texture in proportion to values read through f_97732_, plus an energy tooltip over the
 * gauge. m_7286_ fixes where each gauge sits, and the two render methods only scale and crop.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class LaserItemRepairScreen extends BaseBlockScreen<LaserItemRepairMenu> {

    public LaserItemRepairScreen(LaserItemRepairMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/laser_item_repair_gui.png"));
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int left, int top) {
        int maxProgress = f_97732_.getMaxProgress();
        // A maximum of zero or less skips drawing, which also avoids dividing by zero below.
        if (maxProgress <= 0) return;

        // Scales progress into 0..20 pixels and truncates; for example, progress 5 of 10 gives 10.
        int progressHeight = (int) (20 * ((float) f_97732_.getProgress() / maxProgress));
        // Render from bottom to top
        int verticalOffset = 20 - progressHeight;
        // The texture v shifts by the same offset as the screen y, so the bar grows upward from a
        // fixed bottom edge, and a height of 0 shows nothing.
        graphics.m_280218_(texture, left, top + verticalOffset, 177, 39 + verticalOffset, 4, progressHeight);
    }

    @Override
    protected void renderEnergyBar(GuiGraphics graphics, int left, int top) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        // A 38-pixel gauge; for example, energy 250 of 1000 gives 9.5, truncated to 9, which is
        // drawn 29 pixels down.
        int energyHeight = (int) (38 * ((float) f_97732_.getEnergy() / maxEnergy));
        // Render from bottom to top
        int verticalOffset = 38 - energyHeight;

        graphics.m_280218_(texture, left, top + verticalOffset, 192, 16 + verticalOffset, 8, energyHeight);
    }

    /**
     * Left empty, so this screen adds no text in this pass.
     */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // No labels to render
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        // Gauges are drawn after the superclass call so they paint over whatever it draws, and
        // their positions are offsets from f_97735_ and f_97736_.
        renderProgressArrow(graphics, f_97735_ + 99, f_97736_ + 38);
        renderEnergyBar(graphics, f_97735_ + 155, f_97736_ + 31);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        // This origin must match the energy bar origin passed in m_7286_, so move the two
        // together.
        renderEnergyTooltip(graphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
    }
}
