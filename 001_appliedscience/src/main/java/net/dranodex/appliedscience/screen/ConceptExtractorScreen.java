package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;

/**
 * Draws a horizontal tank (0), a vertical tank (1), a progress arrow and a vertical energy bar,
 * each scaled from menu data.
 */
public class ConceptExtractorScreen extends BaseBlockScreen<ConceptExtractorMenu> {
    private final BlockPos pos;

    public ConceptExtractorScreen(ConceptExtractorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/concept_extractor_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    protected void renderBrineTank(GuiGraphics graphics, int x, int y, int barWidth, int barHeight, int tankIndex) {
        int max = this.f_97732_.getFluidCapacity(tankIndex);
        // A zero or negative capacity would divide by zero, so nothing is drawn.
        if (max <= 0) return;

        Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);

        // Texture coordinates for the horizontal (left-to-right) fill
        int texX = 0;
        int texY = 0;
        int texWidth = 0;
        int texHeight = 0;

        // For example, 500 of 1000 mB across 33 pixels gives 16.5, which truncates to 16.
        int currentWidth = (int) (barWidth * ((float) this.f_97732_.getFluidAmount(tankIndex) / max));

        // Custom Fluids
        if (fluid == ModFluids.SOURCE_VOID_BRINE.get()) {
            texX = 190; texY = 86; texWidth = 33; texHeight = 8;
        } else if (fluid == ModFluids.SOURCE_ANTIMATTER.get()) {
            texX = 225; texY = 95; texWidth = 33; texHeight = 8;
        }

        // Skips the draw when the fill truncates to 0 pixels.
        if (currentWidth > 0) {
            graphics.m_280218_(this.texture, x, y, texX, texY, currentWidth, texHeight);
        }
    }

    protected void renderTank(GuiGraphics graphics, int x, int y, int barHeight, int tankIndex) {
        int max = this.f_97732_.getFluidCapacity(tankIndex);
        if (max <= 0) return;

        Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);

        // 1. Calculate how tall the fluid level actually is based on capacity
        int currentScaledHeight = (int) (barHeight * ((float) this.f_97732_.getFluidAmount(tankIndex) / max));

        // 2. Calculate the Y-offset for BOTH the sprite and the texture coordinates
        // This ensures the bottom of the fluid stays pinned to the bottom of the tank
        int yOffset = barHeight - currentScaledHeight;

        int texX = 0;
        int texY = 0;
        int texWidth = 0;
        int texHeight = 0;

        // Custom fluids (8x33)
        if (fluid == ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()) {
            texX = 202; texY = 19; texWidth = 8; texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()) {
            texX = 213; texY = 19; texWidth = 8; texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_TIME.get()) {
            texX = 224; texY = 19; texWidth = 8; texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) {
            texX = 235; texY = 19; texWidth = 8; texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_AKASHA.get()) {
            texX = 246; texY = 19; texWidth = 8; texHeight = 33;
        }

        // texWidth stays 0 for fluids not listed above, including an empty tank, so nothing is
        // drawn.
        if (texWidth > 0) {
            // 3. Blit with the yOffset applied:
            // destY: y + yOffset (starts lower if empty)
            // texY: texY + yOffset (starts at the 'surface' row of the sprite if empty)
            // height: currentScaledHeight (only draws the part that is full)
            graphics.m_280218_(this.texture, x, y + yOffset, texX, texY + yOffset, texWidth, currentScaledHeight);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        // Guards the division below against a zero or negative maximum.
        if (maxProgress <= 0) return;

        int arrowTextureWidth = 46;
        int arrowTextureHeight = 10;

        // Scale the arrow based on current progress
        int currentScaledWidth = (int) (arrowTextureWidth * ((float) this.f_97732_.getProgress() / maxProgress));

        // Location: (185, 59) in your spritesheet
        // Draws at the x, y passed in
        graphics.m_280218_(this.texture, x, y, 185, 59, currentScaledWidth, arrowTextureHeight);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(graphics, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        int barWidth = 8;
        int barHeight = 38;

        // Calculate how tall the 'fill' portion should be
        int currentScaledHeight = (int) (barHeight * ((float) this.f_97732_.getEnergy() / maxEnergy));

        // Calculate the empty top part so the energy fills from the bottom up
        int yOffset = barHeight - currentScaledHeight;

        // Location: (192, 16) in your spritesheet

        // Destination Y moves UP as energy increases so the bar grows from the bottom
        graphics.m_280218_(this.texture, x, y + yOffset, 192, 16 + yOffset, barWidth, currentScaledHeight);
    }



    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);


        renderProgressArrow(graphics, this.f_97735_ + 93, this.f_97736_ + 45);
        renderEnergyBar(graphics, this.f_97735_ + 155, this.f_97736_ + 31);

        renderBrineTank(graphics, this.f_97735_ + 54, this.f_97736_ + 61, 33, 8, 0);
        renderTank(graphics, this.f_97735_ + 143, this.f_97736_ + 33, 33, 1);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, int tank) {
        if (this.m_6774_(x - this.f_97735_, y - this.f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(tank);
            // A fluid equal to Fluids.f_76191_ is labelled "Empty" instead of using its fluid type
            // description.
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString();
            graphics.m_280557_(this.f_96547_,
                    Component.m_237113_(fluidName + ": " + this.f_97732_.getFluidAmount(tank) + "/" + this.f_97732_.getFluidCapacity(tank) + " mB"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        // Renders the energy tooltip
        renderEnergyTooltip(graphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);

        // Hit areas use the drawn bar sizes: 33x8 for tank 0 and 8x33 for tank 1.
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 54, this.f_97736_ + 61, 33, 8, 0);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 142, this.f_97736_ + 33, 8, 33, 1);
    }
}
