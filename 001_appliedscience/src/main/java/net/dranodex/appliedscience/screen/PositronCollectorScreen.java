/*
 * Draws the positron collector's GUI from values read from the menu f_97732_: a progress strip, an
 * energy bar and one fluid tank at x 122. m_280072_ adds hover tooltips for energy and that tank.
 * The block position is stored in the constructor but no button is added here.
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

public class PositronCollectorScreen extends BaseBlockScreen<PositronCollectorMenu> {
    private final BlockPos pos;

    public PositronCollectorScreen(PositronCollectorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/positron_collector_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    /**
     * Uses the same bottom-up fill as the other screens, but only SOURCE_POSITRON has a texture
     * column (202, 19). Any other fluid, including an empty tank, draws nothing. For example,
     * height 33 with 250 of 1000 mB gives 8 px, starting at y+25.
     */
    protected void renderTank(GuiGraphics graphics, int x, int y, int height, int tank) {
        int capacity = f_97732_.getFluidCapacity(tank);
        if (capacity <= 0) return;

        Fluid fluid = f_97732_.getFluidInTank(tank);
        int fillHeight = (int) (height * ((float) f_97732_.getFluidAmount(tank) / capacity));
        int drawY = y + ( height - fillHeight );

        int u = 0, v = 0, w = 0, h = 0;

        if (fluid == ModFluids.SOURCE_POSITRON.get()) {
            u = 202; v = 19; w = 8; h = 33;
        }

        if (w > 0) {
            graphics.m_280218_(texture, x, drawY, u, v + (height - fillHeight), w, fillHeight);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        // Samples from texture offset 185,59. A maxProgress of zero or less returns early, so the
        // division never sees zero.
        int progressWidth = (int) (46 * ((float) f_97732_.getProgress() / maxProgress));
        graphics.m_280218_(texture, x, y, 185, 59, progressWidth, 10);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(graphics, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        // Fills upward within 38 px; energy equal to max gives the full 38 px, sampled from v 16.
        int height = (int) (38 * ((float) f_97732_.getEnergy() / maxEnergy));
        int drawY = y + 38 - height;
        graphics.m_280218_(texture, x, drawY, 192, 16 + 38 - height, 8, height);
    }

    /**
     * Empty body, so this hook draws nothing here.
     */
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) { }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderProgressArrow(graphics, this.f_97735_ + 74, this.f_97736_ + 45);
        renderEnergyBar(graphics, this.f_97735_ + 155, this.f_97736_ + 31);

        renderTank(graphics, this.f_97735_ + 122, this.f_97736_ + 33, 33, 0);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int tankX, int tankY, int tankWidth, int tankHeight, int tank) {
        // The hover test works in gui-relative coordinates, so the left and top offsets are
        // subtracted first.
        if (m_6774_(tankX - this.f_97735_, tankY - this.f_97736_, tankWidth, tankHeight, mouseX, mouseY)) {
            Fluid fluid = f_97732_.getFluidInTank(tank);
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString();
            graphics.m_280557_(this.f_96547_, Component.m_237113_(fluidName + ": " + f_97732_.getFluidAmount(tank) + "/" + f_97732_.getFluidCapacity(tank) + " mB"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        renderEnergyTooltip(graphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        // The tooltip box (122, 33, 8x33) matches the tank drawn in m_7286_.
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 122, this.f_97736_ + 33, 8, 33, 0);
    }
}
