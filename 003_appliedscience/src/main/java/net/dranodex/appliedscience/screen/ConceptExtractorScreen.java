/*
 * Client screen for the concept extractor that draws four gauges over the shared background. Tank
 * 0 is a horizontal brine gauge, and tank 1 is a vertical gauge whose texture strip depends on
 * which of four materialized fluids it holds; there is also a 48-pixel progress arrow and a
 * 38-pixel energy bar. Each gauge scales the menu's current value against its maximum and returns
 * early when that maximum is not positive, which avoids dividing by zero. m_7286_ draws the gauges
 * after the base background, and m_280072_ adds tooltips over the same rectangles.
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

public class ConceptExtractorScreen extends BaseBlockScreen<ConceptExtractorMenu> {

    private final BlockPos pos;

    public ConceptExtractorScreen(ConceptExtractorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/concept_extractor_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    /**
     * Fills left to right: filledWidth is width times amount over capacity, so width 33 with 500
     * of 1000 mB gives 16 pixels. The texture origin is set only for void brine.
     */
    protected void renderBrineTank(GuiGraphics guiGraphics, int renderX, int renderY, int width, int height, int tankIndex) {
        int capacity = f_97732_.getFluidCapacity(tankIndex);
        if (capacity <= 0) return;

        Fluid singleFluid = f_97732_.getFluidInTank(tankIndex);
        int filledAmount = f_97732_.getFluidAmount(tankIndex);
        int filledWidth = (int) (width * ((float) filledAmount / capacity));

        int u = 0, v = 0, textureWidth = 0, textureHeight = 0;

        if (singleFluid == ModFluids.SOURCE_VOID_BRINE.get()) {
            u = 190;
            v = 86;
            textureWidth = 8;
            textureHeight = 33;
        }

        if (filledWidth > 0) {
            guiGraphics.m_280218_(texture, renderX, renderY,
                    u, v,
                    filledWidth, textureHeight);
        }
    }

    /**
     * Fills bottom up: fillHeight scales height by amount over capacity and emptyHeight is the
     * remainder. With height 33 and 250 of 1000 mB, fillHeight is 8 and emptyHeight 25.
     */
    protected void renderTank(GuiGraphics guiGraphics, int renderX, int renderY, int height, int tankIndex) {
        int capacity = f_97732_.getFluidCapacity(tankIndex);
        if (capacity <= 0) return;

        Fluid fluid = f_97732_.getFluidInTank(tankIndex);
        int filledAmount = f_97732_.getFluidAmount(tankIndex);
        int fillHeight = (int) (height * ((float) filledAmount / capacity));
        int emptyHeight = height - fillHeight;

        int textureU = 0, textureV = 0, textureWidth = 0, textureHeight = 0;

        // Each known fluid has its own 8x33 strip at v 19, spaced 10 pixels apart in u. Any other
        // fluid leaves textureWidth at 0, so nothing is drawn.
        if (fluid == ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()) {
            textureU = 202;
            textureV = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()) {
            textureU = 212;
            textureV = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_TIME.get()) {
            textureU = 222;
            textureV = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) {
            textureU = 232;
            textureV = 19;
            textureWidth = 8;
            textureHeight = 33;
        }

        if (textureWidth > 0) {
            // Both the screen y and the texture v shift by emptyHeight, so the lower part of the
            // strip is shown, anchored to the tank bottom.
            guiGraphics.m_280218_(texture, renderX, renderY + emptyHeight,
                    textureU, textureV + emptyHeight,
                    textureWidth, fillHeight);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int progress = f_97732_.getMaxProgress();
        if (progress <= 0) return;
        // Example: progress 30 of a maximum of 120 gives 48 * 0.25 = 12 pixels of the arrow, taken
        // from u 184, v 60.
        int progressLength = (int) (48 * ((float) f_97732_.getProgress() / progress));
        int u = 184;
        int v = 60;
        guiGraphics.m_280218_(texture, x, y, u, v, progressLength, 9);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int energyX, int energyY) {
        super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, energyX, energyY);
    }

    @Override
    protected void renderEnergyBar(GuiGraphics guiGraphics, int energyX, int energyY) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        // Uses the same bottom-up scheme over 38 pixels: 5000 of 10000 energy gives barHeight 19
        // and emptyHeight 19, so the lower 19 rows are drawn.
        int barHeight = (int) (38 * ((float) f_97732_.getEnergy() / maxEnergy));
        int v = 16, u = 192;
        int emptyHeight = 38 - barHeight;
        guiGraphics.m_280218_(texture, energyX, energyY + emptyHeight, u, v + emptyHeight, 8, barHeight);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);

        // Draw progress arrow
        renderProgressArrow(guiGraphics, f_97735_ + 95, f_97736_ + 46);

        // Draw energy bar
        renderEnergyBar(guiGraphics, f_97735_ + 155, f_97736_ + 31);

        // Draw brine tank
        renderBrineTank(guiGraphics, f_97735_ + 54, f_97736_ + 61, 33, 8, 0);

        // Draw materialized fluid tank
        renderTank(guiGraphics, f_97735_ + 142, f_97736_ + 33, 33, 1);
    }

    protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int barX, int barY, int barWidth, int barHeight, int tankIndex) {
        // m_6774_ takes positions relative to f_97735_ and f_97736_, so those offsets are
        // subtracted from the absolute bar position passed in.
        if (m_6774_(barX - f_97735_, barY - f_97736_, barWidth, barHeight, mouseX, mouseY)) {
            Fluid singleFluid = f_97732_.getFluidInTank(tankIndex);
            // Fluids.f_76191_ shows as Empty instead of a fluid type description. The tooltip
            // reads name: amount/capacity mB.
            String fluidName = singleFluid == Fluids.f_76191_ ? "Empty" : singleFluid.getFluidType().getDescription().getString();
            guiGraphics.m_280557_(f_96547_,
                    Component.m_237113_(
                            fluidName + ": " + f_97732_.getFluidAmount(tankIndex) + "/" + f_97732_.getFluidCapacity(tankIndex) + " mB"
                    ),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
        // These rectangles match the draw calls: tank 0 is 33 wide by 8 tall, and tank 1 is 8 wide
        // by 33 tall.
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 54, f_97736_ + 61, 33, 8, 0);
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 142, f_97736_ + 33, 8, 33, 1);
    }
}
