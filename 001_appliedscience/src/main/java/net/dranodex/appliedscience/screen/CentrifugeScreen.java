/*
 * Draws the centrifuge GUI: a progress arrow, an energy gauge and one fluid tank, each scaled from
 * a menu value against its maximum, with hover tooltips for the energy bar and the tank. Only
 * chorus juice and beetroot extract have texture regions, so any other fluid in the tank is left
 * undrawn.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;

public class CentrifugeScreen extends BaseBlockScreen<CentrifugeMenu> {

    public CentrifugeScreen(CentrifugeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/centrifuge_gui.png"));
    }

    /**
     * Fills bottom-up: 250 of 1000 mB over 33 px gives 8 px, so yOffset is 25 and drawing starts
     * 25 px lower on screen and in the texture. A capacity of zero or less returns before
     * dividing.
     */
    protected void renderTank(GuiGraphics guiGraphics, int x, int y, int barHeight, int tankIndex) {
        int maxFluid = this.f_97732_.getFluidCapacity(tankIndex);
        if (maxFluid <= 0) return;

        Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);
        int fluidHeight = (int) (barHeight * ((float) this.f_97732_.getFluidAmount(tankIndex) / maxFluid));
        int yOffset = barHeight - fluidHeight;

        int u = 0, v = 0, uWidth = 0, vHeight = 0;
        if (fluid == ModFluids.SOURCE_CHORUS_JUICE.get()) {
            u = 202; v = 19; uWidth = 8; vHeight = 33;
        } else if (fluid == ModFluids.SOURCE_BEETROOT_EXTRACT.get()) {
            u = 222; v = 19; uWidth = 8; vHeight = 33;
        }

        // uWidth stays 0 for unmatched fluids, such as an empty tank, so nothing is drawn.
        if (uWidth > 0) {
            guiGraphics.m_280218_(this.texture, x, y + yOffset, u, v + yOffset, uWidth, fluidHeight);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        // Grows rightward to at most 46 px: progress 60 of 80 gives (int)(46 * 0.75) = 34 px.
        int arrowWidth = (int) (46 * ((float) this.f_97732_.getProgress() / maxProgress));
        guiGraphics.m_280218_(this.texture, x, y, 185, 59, arrowWidth, 10);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int energyBarX, int energyBarY) {
        super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, energyBarX, energyBarY);
    }

    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        // Fixed 38 px gauge: 7500 of 10000 gives 28 px, so yOffset is 10 and v starts at 26.
        int energyHeight = (int) (38 * ((float) this.f_97732_.getEnergy() / maxEnergy));
        int yOffset = 38 - energyHeight;
        guiGraphics.m_280218_(this.texture, x, y + yOffset, 192, 16 + yOffset, 8, energyHeight);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // Offsets from f_97735_ and f_97736_. The tank at +143, +33 must match the hover rectangle
        // in m_280072_.
        renderProgressArrow(guiGraphics, this.f_97735_ + 74, this.f_97736_ + 45);
        renderEnergyBar(guiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);
        renderTank(guiGraphics, this.f_97735_ + 143, this.f_97736_ + 33, 33, 0);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int tankX, int tankY, int width, int height, int tankIndex) {
        // The offsets the caller added are subtracted again before the hover test.
        if (m_6774_(tankX - this.f_97735_, tankY - this.f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);
            // Shows "Empty" for the empty fluid, else the fluid type's description, then
            // amount/capacity in mB.
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" :
                    fluid.getFluidType().getDescription().getString();
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(fluidName + ": " +
                            this.f_97732_.getFluidAmount(tankIndex) + "/" +
                            this.f_97732_.getFluidCapacity(tankIndex) + " mB"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        // The 8x33 hover area covers the full 33 px tank height, not just the filled part.
        renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 143, this.f_97736_ + 33, 8, 33, 0);
    }
}
