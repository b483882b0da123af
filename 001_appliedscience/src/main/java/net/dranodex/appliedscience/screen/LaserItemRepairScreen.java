/*
 * Draws the laser item repair screen. m_7286_ adds a vertical progress gauge and an energy bar
 * after the parent drawing, and m_280072_ adds an energy tooltip. Both gauges return early when
 * their maximum is zero or less.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class LaserItemRepairScreen extends BaseBlockScreen<LaserItemRepairMenu> {
    public LaserItemRepairScreen(LaserItemRepairMenu container, Inventory inventory, Component title) {
        super(container, inventory, title, new ResourceLocation("appliedscience", "textures/gui/laser_item_repair_gui.png"));
    }
    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;
        // Fills a 20-pixel column 4 pixels wide. Progress 15 of 20 gives 15 filled rows, leaving
        // emptyHeight 5.
        int progress = (int) (20* ((float) this.f_97732_.getProgress() / maxProgress));
        int emptyHeight = 20 - progress;
        // emptyHeight offsets both y and the texture coordinate 39, so the filled part sits at the
        // bottom of the column.
        guiGraphics.m_280218_(this.texture, x, y + emptyHeight, 177, 39 + emptyHeight, 4, Math.round(progress));
    }
    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return; // Avoid division by zero

        // Fills a 38-pixel column 8 pixels wide. At 100 of 400 energy it draws 9 rows (9.5 rounded
        // down).
        int energy = (int) (38 * ((float) this.f_97732_.getEnergy() / maxEnergy));
        int emptyHeight = 38 - energy;

        guiGraphics.m_280218_(this.texture, x, y + emptyHeight, 192, 16 + emptyHeight, 8, energy);
    }
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // The arrow sits at offset (99, 38) and the energy bar at (155, 31). The tooltip in
        // m_280072_ uses that same energy offset.
        renderProgressArrow(guiGraphics, this.f_97735_ + 99, this.f_97736_ + 38);
        renderEnergyBar(guiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);

    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);


    }
}
