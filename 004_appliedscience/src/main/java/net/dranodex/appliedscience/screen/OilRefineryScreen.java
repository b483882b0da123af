/*
 * Draws the oil refinery screen: an upward-filling energy bar, a crude-oil level bar for fluid
 * tank 0 and a horizontal progress bar, each scaled from values on f_97732_, plus hover tooltips
 * for the energy and oil areas.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class OilRefineryScreen extends BaseBlockScreen<OilRefineryMenu> {
    public OilRefineryScreen(OilRefineryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, new ResourceLocation("appliedscience", "textures/gui/oil_refinery_gui.png"));
    }

    protected void renderOilBar(GuiGraphics guiGraphics, int x, int y) {
        int capacity = f_97732_.getFluidCapacity(0);
        // A tank reporting no capacity draws nothing, which also avoids dividing by zero.
        if (capacity <= 0) {
            return;
        }

        int fluidAmount = f_97732_.getFluidAmount(0);
        float percent = (float) fluidAmount / (float) capacity;
        // Heights run 0–34 and truncate: 3000 of 8000 gives 12.75, so height 12 and startY 22;
        // shifting both y and the 19-based argument by startY keeps the bar's bottom at y + 34.
        int height = (int) (34.0F * percent);
        int startY = 34 - height;

        guiGraphics.m_280218_(texture, x, y + startY, 213, 19 + startY, 8, height);
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <=0) return;
        // Widens left to right over 0–48 columns at a fixed 9 rows; progress 30 of 120 gives width
        // 12.
        int width = (int) ((48.0F) * ((float) f_97732_.getProgress() / maxProgress));
        guiGraphics.m_280218_(texture, x,y, 184, 59, width, 9);
    }


    @Override
    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) {
            return;
        }
        // Truncates toward zero, so 1000 of 4000 gives 9 rows of 38 with yOffset 29.
        int energyHeight = (int) (38.0F * ((float) f_97732_.getEnergy() / (float) maxEnergy));
        int yOffset = 38 - energyHeight;
        guiGraphics.m_280218_(texture, x, y + yOffset, 192, 16 + yOffset, 8, energyHeight);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        // Uses the same offsets as the renderEnergyBar call in m_7286_; change both together.
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
        // Reads tank 0, the tank renderOilBar draws, with an 8 by 34 area matching the bar's width
        // and full height.
        renderFluidTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 83, f_97736_ + 35, 8, 34, 0, "Crude Oil");
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);

        int x = f_97735_;
        int y = f_97736_;

        renderEnergyBar(guiGraphics, x + 155, y + 31);
        renderOilBar(guiGraphics, x + 82, y + 34);
        renderProgressArrow(guiGraphics, x + 31, y + 44);
    }
}
