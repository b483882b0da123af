package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class QuantumCrystallizerScreen extends BaseBlockScreen<QuantumCrystallizerMenu> {

    public QuantumCrystallizerScreen(QuantumCrystallizerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/quantum_crystallizer_gui.png"));
    }

    /**
     * Fills from the bottom up. Example: capacity 4000, amount 1000 gives 34 * 0.25 = 8.5,
     * truncated to 8 px. The offset is 26, so 8 px are copied from V 45 to pY + 26.
     */
    protected void renderFluidBar(GuiGraphics pGuiGraphics, int pX, int pY) {
        int maxFluid = this.f_97732_.getFluidCapacity(0);
        // Skips drawing when there is no capacity, which also avoids dividing by zero.
        if (maxFluid <= 0) return;

        // Truncates toward zero. An amount above capacity would draw more than the 34 px bar.
        int fluidHeightPixels = (int) (34.0f * ((float) this.f_97732_.getFluidAmount(0) / (float) maxFluid));

        // Calculate the correct source V coordinate
        final int fluidBarVOffset = 19;
        // Must match the 34 used as the scale factor above.
        final int fluidBarHeight = 34;

        // The V-coordinate in the source texture. This moves up as the fluid gets higher.
        int textureVIncrement = fluidBarHeight - fluidHeightPixels;

        pGuiGraphics.m_280218_(
                this.texture,          // Texture
                pX,                    // Dest X on screen
                pY + textureVIncrement,// Dest Y on screen
                213,                   // Source U in texture
                fluidBarVOffset + textureVIncrement, // Source V in texture
                8,                     // Width
                fluidHeightPixels      // Height
        );
    }
    @Override
    protected void renderProgressArrow(GuiGraphics pGuiGraphics, int pX, int pY) {
        int maxProgress = this.f_97732_.getMaxProgress();
        // Skips drawing while there is no recipe length, which also avoids dividing by zero.
        if (maxProgress <= 0) return;

        int arrowTotalWidth = 46;
        int arrowHeight = 10;
        // Grows left to right. Example: 50 of 200 gives 46 * 0.25 = 11.5, truncated to 11 px.
        int progress = (int) (arrowTotalWidth * ((float) this.f_97732_.getProgress() / (float) maxProgress));

        // Blit the calculated progress width
        pGuiGraphics.m_280218_(this.texture,
                pX,
                pY,
                185,
                59,
                progress,
                arrowHeight);
    }
    protected void renderEnergyBar(GuiGraphics pGuiGraphics, int pX, int pY) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        // Same scheme as the fluid bar, 38 px tall. Example: 750 of 1000 gives 28.5, truncated to
        // 28 px. The offset is 10, so it is copied from V 26 to pY + 10.
        int heightPixels = (int) (38.0f * ((float) this.f_97732_.getEnergy() / (float) maxEnergy));

        final int energyBarVOffset = 16;
        final int energyBarHeight = 38;

        int textureVIncrement = energyBarHeight - heightPixels;

        // Blit the bottom 'heightPixels' of the texture
        pGuiGraphics.m_280218_(
                this.texture,
                pX, // Destination X on screen
                pY + textureVIncrement, // Destination Y on screen (adjusted to start lower)
                192, // Source U (column)
                energyBarVOffset + textureVIncrement, // Source V (starts at the appropriate vertical position in the texture)
                8, // Width
                heightPixels // Height (only draw the filled portion)
        );
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // Do nothing
    }
    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        super.m_7286_(pGuiGraphics, pPartialTick, pMouseX, pMouseY);
        // Bars are drawn after the base class's background so they sit on top of it.
        this.renderProgressArrow(pGuiGraphics, this.f_97735_ + 69, this.f_97736_ + 44);
        this.renderEnergyBar(pGuiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);
        this.renderFluidBar(pGuiGraphics, this.f_97735_ + 52, this.f_97736_ + 33);

    }

    @Override
    protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int width, int height, int tankIndex) {
        // x and y arrive as screen coordinates; the GUI origin is subtracted before the hover
        // check.
        if (this.m_6774_(x - this.f_97735_, y - this.f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);
            // The empty fluid is labelled "Empty" instead of using its type description.
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString();
            guiGraphics.m_280557_(this.f_96547_,
                    Component.m_237113_(fluidName + ": " + this.f_97732_.getFluidAmount(tankIndex) + "/" + this.f_97732_.getFluidCapacity(tankIndex) + " mB"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(pGuiGraphics, pMouseX, pMouseY); // This handles the item tooltips

        // Energy tooltip
        renderEnergyTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 155, this.f_97736_ + 31);

        // Tank 0 tooltip
        renderTankTooltip(pGuiGraphics, pMouseX, pMouseY, this.f_97735_ + 52, this.f_97736_ + 34, 8, 34, 0);
    }
}
