/*
 * Draws the gravity converter GUI after BaseBlockScreen has drawn its part. It adds a progress
 * arrow, an energy bar and one 34-pixel fluid bar, each scaled from the values read off f_97732_.
 * Tooltips for energy and for fluid tank 0 are added in m_280072_. Gauge positions are fixed
 * offsets from f_97735_/f_97736_ and are repeated between the draw calls and the tooltip calls.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GravityConverterScreen extends BaseBlockScreen<GravityConverterMenu> {
    public GravityConverterScreen(GravityConverterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/gravity_converter_gui.png"));
    }

    // Render the fluid tank (used for blocks with single fluid tank only)
    protected void renderFluidBar(GuiGraphics guiGraphics, int fluidX, int fluidY) {
        // Reads tank 0 only; a capacity of zero or less returns before the division.
        int maxFluid = this.f_97732_.getFluidCapacity(0);
        if (maxFluid <= 0) return;

        int fluid = this.f_97732_.getFluidAmount(0);
        // Bottom-anchored fill: 3000 of 4000 gives (int)25.5 = 25 pixels and an offset of 9, so
        // drawing starts 9 pixels down on both screen and texture.
        int fluidHeight = (int)(34 * ((float)fluid / maxFluid));
        int offset = 34 - fluidHeight;

        // Draw the fluid tank
        guiGraphics.m_280218_(texture, fluidX, fluidY + offset, 213, 19 + offset, 8, fluidHeight);
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        int progress = this.f_97732_.getProgress();
        // progress 15 of 60 gives (int)11.5 = 11 pixels of the 46-pixel arrow.
        int progressWidth = (int)(46 * ((float)progress / maxProgress));

        // Draw the progress arrow
        guiGraphics.m_280218_(texture, x, y, 185, 59, progressWidth, 10);
    }

    // Render the energy bar
    protected void renderEnergyBar(GuiGraphics guiGraphics, int energyX, int energyY) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        int energy = this.f_97732_.getEnergy();
        // 38-pixel bar, same scaling as the fluid bar; at full energy the offset is 0 and the
        // whole strip from texture y 16 is drawn.
        int energyHeight = (int)(38 * ((float)energy / maxEnergy));
        int offset = 38 - energyHeight;

        // Draw the energy bar
        guiGraphics.m_280218_(texture, energyX, energyY + offset, 192, 16 + offset, 8, energyHeight);
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // Override the default render labels method and do nothing
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Drawn after the superclass so the gauges sit on top.
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);

        renderProgressArrow(guiGraphics, this.f_97735_ + 69, this.f_97736_ + 44);
        renderEnergyBar(guiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);
        renderFluidBar(guiGraphics, this.f_97735_ + 52, this.f_97736_ + 33);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        // Render the tooltips
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        // Passes tank index 0 and the fixed label "Gravity" to the superclass's
        // renderFluidTooltip.
        renderFluidTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 52, this.f_97736_ + 34, 8, 34, 0, "Gravity");
    }
}
