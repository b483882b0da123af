/*
 * Draws the blender GUI on top of the base background: a progress arrow, an energy gauge and three
 * fluid tanks. Each is scaled by the ratio of a menu value to its maximum. Hovering the energy bar
 * or a tank shows a tooltip. Each known fluid has its own fixed region of the blender texture, and
 * any other fluid is left undrawn. Init adds two small buttons that send a drain packet for tanks
 * 0 and 1 to the server, tagged with the block position captured at construction.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.fluid.ModFluids;

public class BlenderScreen extends BaseBlockScreen<BlenderMenu> {

    /**
     * Read once from the menu's block entity; the drain-button lambdas capture it so each packet
     * names this blender's position.
     */
    private final BlockPos pos;

    public BlenderScreen(BlenderMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/blender_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    /**
     * Fills a tank bottom-up. The height is barHeight scaled by amount/capacity and truncated: 500
     * of 1000 mB with barHeight 33 gives 16 px, so yOffset is 17 and both the screen y and the
     * texture v move down 17. A capacity of zero or less returns before the division.
     */
    protected void renderTank(GuiGraphics guiGraphics, int x, int y, int barHeight, int tankIndex) {
        int maxFluid = f_97732_.getFluidCapacity(tankIndex);
        if (maxFluid <= 0) return;

        Fluid fluid = f_97732_.getFluidInTank(tankIndex);
        int fluidHeight = (int) (barHeight * ((float) f_97732_.getFluidAmount(tankIndex) / maxFluid));
        int yOffset = barHeight - fluidHeight;

        int u = 0, v = 0, uWidth = 0, vHeight = 0;

        // Each known fluid maps to an 8 px wide strip of the texture; some strips share a u and
        // differ only in v.
        if (fluid == ModFluids.SOURCE_CHORUS_JUICE.get()) {
            u = 202; v = 19; uWidth = 8; vHeight = 33;
        } else if (fluid == ModFluids.SOURCE_VOID_BRINE.get()){
            u = 213; v = 19; uWidth = 8; vHeight = 33;
        } else if (fluid == Fluids.f_76193_){
            u = 224; v = 19; uWidth = 8; vHeight = 33;
        } else if (fluid == Fluids.f_76195_){
            u = 235; v = 19; uWidth = 8; vHeight = 33;
        } else if (fluid == ModFluids.SOURCE_BEETROOT_EXTRACT.get()) {
            u = 246; v = 19; uWidth = 8; vHeight = 33;
        } else if (fluid == ModFluids.SOURCE_METHANE_GAS.get()) {
            u = 246; v = 55; uWidth = 8; vHeight = 33;
        } else if (fluid == ModFluids.SOURCE_SULFURIC_ACID.get()) {
            u = 235; v = 55; uWidth = 8; vHeight = 33;
        } else if (fluid == ModFluids.SOURCE_HYDROCHLORIC_ACID.get()) {
            u = 235; v = 91; uWidth = 8; vHeight = 33;
        }

        // uWidth stays 0 for any fluid not matched above, such as an empty tank, so nothing is
        // drawn.
        if (uWidth > 0) {
            guiGraphics.m_280218_(texture, x, y + yOffset, u, v + yOffset, uWidth, fluidHeight);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProg = f_97732_.getMaxProgress();
        if (maxProg <= 0) return;

        // The arrow grows rightward up to 46 px: progress 30 of 120 gives (int)(46 * 0.25) = 11
        // px.
        int arrowWidth = (int) (46 * ((float) f_97732_.getProgress() / maxProg));
        guiGraphics.m_280218_(texture, x, y, 185, 59, arrowWidth, 10); // Basic progress bar
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int energyBarX, int energyBarY) {
        super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, energyBarX, energyBarY);
    }

    /**
     * Works like renderTank but with a fixed 38 px height: 2500 of 10000 energy gives 9 px, so
     * yOffset is 29 and the strip is copied from v 45 down to the bottom.
     */
    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        int energyHeight = (int) (38 * ((float) f_97732_.getEnergy() / maxEnergy));
        int yOffset = 38 - energyHeight;

        guiGraphics.m_280218_(texture, x, y + yOffset, 192, 16 + yOffset, 8, energyHeight);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // Positions are offsets from f_97735_ and f_97736_. The tank positions here must stay in
        // step with the hover rectangles in m_280072_.
        renderProgressArrow(guiGraphics, f_97735_ + 76, f_97736_ + 45);
        renderEnergyBar(guiGraphics, f_97735_ + 155, f_97736_ + 31);
        renderTank(guiGraphics, f_97735_ + 52, f_97736_ + 33, 33, 0);
        renderTank(guiGraphics, f_97735_ + 64, f_97736_ + 33, 33, 1);
        renderTank(guiGraphics, f_97735_ + 125, f_97736_ + 33, 33, 2);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int tankX, int tankY, int width, int height, int tankIndex) {
        // Callers pass positions that already include the panel offsets, and this subtracts them
        // again before the hover test.
        if (m_6774_(tankX - f_97735_, tankY - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);
            // The tooltip reads "Empty" for the empty fluid and the fluid type's description
            // otherwise, then amount/capacity, e.g. "Empty: 0/4000 mB".
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" :
                    fluid.getFluidType().getDescription().getString();
            guiGraphics.m_280557_(f_96547_, Component.m_237113_(fluidName + ": " +
                            this.f_97732_.getFluidAmount(tankIndex) + "/" +
                            this.f_97732_.getFluidCapacity(tankIndex) + " mB"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 52, f_97736_ + 33, 8, 33, 0);
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 64, f_97736_ + 33, 8, 33, 1);
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 125, f_97736_ + 33, 8, 33, 2);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Only tanks 0 and 1 get buttons. Each is 5x5 px just below its gauge at y +68, and its
        // packet carries the tank index and the block position.
        m_142416_(Button.m_253074_(Component.m_237119_(), (btn) -> ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos))).m_252987_(f_97735_ + 53, f_97736_ + 68, 5, 5).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237119_(), (btn) -> ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, pos))).m_252987_(f_97735_ + 65, f_97736_ + 68, 5, 5).m_253136_());
    }
}
