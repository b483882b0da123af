/*
 * Draws the laser item repair station screen. m_7286_ adds a wide energy bar and a vertical
 * progress bar after the parent drawing, and m_280072_ shows a tooltip over the energy bar. The
 * two wide-energy methods only delegate to the parent versions.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class LaserItemRepairStationScreen extends BaseBlockScreen<LaserItemRepairStationMenu> {
    private final BlockPos pos;
    public LaserItemRepairStationScreen(LaserItemRepairStationMenu container, Inventory inventory, Component title) {
        super(container, inventory, title, new ResourceLocation("appliedscience", "textures/gui/laser_item_repair_station_gui.png"));
        this.pos = container.getBlockEntity().m_58899_();
    }
    @Override
    protected void renderEnergyBarWide(GuiGraphics guiGraphics, int x, int y) {
        super.renderEnergyBarWide(guiGraphics, x , y);
    }
    @Override
    protected void renderEnergyWideTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyWideTooltip(guiGraphics, mouseX, mouseY, x , y);
    }

    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return; // Avoid division by zero

        int energy = (int) (38 * ((float) this.f_97732_.getEnergy() / maxEnergy));
        int emptyHeight = 38 - energy;

        guiGraphics.m_280218_(this.texture, x, y + emptyHeight, 192, 16 + emptyHeight, 13, energy);
    }
    protected void renderProgressBar(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        // Fills a 23-pixel column. Progress 50 of 100 gives 11 filled rows (11.5 rounded down),
        // leaving emptyHeight 12.
        int progress = (int) (23 * ((float) this.f_97732_.getProgress() / this.f_97732_.getMaxProgress()));
        int emptyHeight = 23 - progress;
        // Only y shifts by emptyHeight while the texture coordinate stays fixed at (156, 173), so
        // the top progress rows of that region are drawn at the bottom of the column.
        guiGraphics.m_280218_(this.texture, x, y + emptyHeight, 156, 173, 5, Math.round(progress));

    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // The energy bar at offset (12, 52) shares its position with the tooltip call in
        // m_280072_.
        renderEnergyBarWide(guiGraphics, this.f_97735_ +12, this.f_97736_ + 52);
        renderProgressBar(guiGraphics, this.f_97735_ + 53, this.f_97736_ + 24 );
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyWideTooltip(guiGraphics, mouseX, mouseY, f_97735_ +12, f_97736_ + 52);
    }



}
