/*
 * Draws the gas extractor's GUI after BaseBlockScreen has drawn its part. It adds a progress
 * arrow, an energy bar and two fluid tanks, each scaled from values read off f_97732_, then
 * tooltips for the energy bar and both tanks. m_7286_ places each gauge at a fixed offset from
 * f_97735_/f_97736_, and m_280072_ places the matching hover areas. The tank drawing calls and the
 * tank tooltip calls use the same positions and the same 8x33 size, so moving a tank means editing
 * both methods.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;

public class GasExtractorScreen extends BaseBlockScreen<GasExtractorMenu>  {
    private final BlockPos pos;

    public GasExtractorScreen(GasExtractorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/gas_extractor_gui.png"));
        // Position of the block entity behind the menu, read once when the screen is built.
        this.pos = menu.getBlockEntity().m_58899_();
    }

    // Render a fluid tank (used for blocks with two tanks)
    protected void renderTank(GuiGraphics guiGraphics, int x, int y, int maxHeight, int slot) {
        // A capacity of zero or less returns before the division below, so a slot with no capacity
        // draws nothing.
        int maxFluid = this.f_97732_.getFluidCapacity(slot);
        if (maxFluid <= 0) return;

        Fluid fluid = this.f_97732_.getFluidInTank(slot);
        int fluidAmount = this.f_97732_.getFluidAmount(slot);

        // The fill height is amount over capacity scaled to maxHeight and truncated. For example,
        // 500 of 1000 mB in a 33-pixel tank gives (int)16.5 = 16 pixels and an offset of 17, which
        // anchors the fill to the bottom of the tank.
        int fluidHeight = (int)(maxHeight * ((float)fluidAmount / maxFluid));
        int offset = maxHeight - fluidHeight;

        // These texture coordinates stay zero unless the fluid matches one of the two checked
        // fluids; width 0 then skips the draw, so any other fluid leaves the tank blank.
        int atlasX = 0;
        int atlasY = 0;
        int width = 0;
        int height = 0;

        if (fluid == ModFluids.SOURCE_BRINE.get()) {
            atlasX = 224;
            atlasY = 19;
            width = 8;
            height = 33;
        }
        else if (fluid == ModFluids.SOURCE_HYDROGEN_SULFIDE.get()) {
            atlasX = 213;
            atlasY = 19;
            width = 8;
            height = 33;
        }

        if (width > 0) {
            // Screen y and texture y both shift by offset, so only the bottom fluidHeight rows of
            // the sprite appear, lined up with the tank bottom.
            guiGraphics.m_280218_(texture, x, y + offset, atlasX, atlasY + offset, width, fluidHeight);
        }
    }

    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        int progress = this.f_97732_.getProgress();
        // The arrow grows left to right in a 46-pixel strip; progress 30 of 60 gives 23 pixels,
        // and progress 0 gives a zero-width draw.
        int progressWidth = (int)(46 * ((float)progress / maxProgress));

        // Draw the progress arrow
        guiGraphics.m_280218_(texture, x, y, 185, 59, progressWidth, 10);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int energyX, int energyY) {
        super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, energyX, energyY);
    }

    // Render the energy bar
    protected void renderEnergyBar(GuiGraphics guiGraphics, int energyX, int energyY) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        int energy = this.f_97732_.getEnergy();
        // Same bottom-anchored scaling over 38 pixels: energy 250 of 1000 gives (int)9.5 = 9
        // pixels and an offset of 29, taken from texture y 16 + 29.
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
        // The superclass runs first, so the gauges below are drawn after, and over, whatever it
        // draws.
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);

        renderProgressArrow(guiGraphics, this.f_97735_ + 74, this.f_97736_ + 45);
        renderEnergyBar(guiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);
        renderTank(guiGraphics, this.f_97735_ + 122, this.f_97736_ + 33, 33, 0);
        renderTank(guiGraphics, this.f_97735_ + 134, this.f_97736_ + 33, 33, 1);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int tankX, int tankY, int width, int height, int slot) {
        // The hover test is given coordinates relative to f_97735_/f_97736_, hence the subtraction
        // from the absolute tank position.
        if (m_6774_(tankX - f_97735_, tankY - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(slot);
            // The empty fluid gets a fixed "Empty" label; any other fluid shows its fluid type's
            // description text.
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString();

            // Render the tooltip
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(fluidName + ": " + this.f_97732_.getFluidAmount(slot) + "/" + this.f_97732_.getFluidCapacity(slot) + " mB"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        // Render the tooltips
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        // Tank slots 0 and 1 use the same x offsets (122, 134) as the renderTank calls in m_7286_.
        renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 122, this.f_97736_ + 33, 8, 33, 0);
        renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 134, this.f_97736_ + 33, 8, 33, 1);
    }
}
