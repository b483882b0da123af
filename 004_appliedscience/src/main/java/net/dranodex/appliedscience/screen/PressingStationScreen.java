/*
 * Draws the pressing station screen from f_97732_'s values: a 48-column progress bar that widens
 * left to right and a 38-row energy bar that fills upward, with an energy tooltip anchored at the
 * energy bar's position.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PressingStationScreen extends BaseBlockScreen<PressingStationMenu> {
    public PressingStationScreen(PressingStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, new ResourceLocation("appliedscience", "textures/gui/pressing_station_gui.png"));
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        // A nonpositive maximum draws nothing and avoids division by zero; progress 60 of 80 gives
        // 48 × 0.75 = 36 columns.
        if (maxProgress <=0) return;
        int width = (int) ((48.0F) * ((float) f_97732_.getProgress() / maxProgress));
        guiGraphics.m_280218_(texture, x,y, 184, 59, width, 9);
    }

    @Override
    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) {
            return;
        }
        // Truncation keeps the bar empty until energy reaches 1/38 of the maximum; yOffset keeps
        // the bottom edge fixed at y + 38 as the height grows.
        int energyHeight = (int) (38.0F * ((float) f_97732_.getEnergy() / (float) maxEnergy));
        int yOffset = 38 - energyHeight;
        guiGraphics.m_280218_(texture, x, y + yOffset, 192, 16 + yOffset, 8, energyHeight);
    }



    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        // Keep these offsets equal to those passed to renderEnergyBar in m_7286_.
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
    }


    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        
        int x = f_97735_;
        int y = f_97736_;

        renderEnergyBar(guiGraphics,x + 155, y + 31);
        renderProgressArrow(guiGraphics, x + 77,y + 44);
    }
}
