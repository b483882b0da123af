/*
 * Draws the circuit printer panel on top of the base screen. After the base background pass it
 * overlays a horizontal progress arrow, a vertical energy bar and one fluid tank, each filled in
 * proportion to values read from f_97732_. The tooltip pass adds text for the energy bar and the
 * tank, and init adds a small button under the tank that sends a drain packet for tank 0 to the
 * server. Every position is an offset from f_97735_ and f_97736_, so the layout moves with the
 * panel.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.fluid.ModFluids;

public class CircuitPrinterScreen extends BaseBlockScreen<CircuitPrinterMenu> {
    public CircuitPrinterScreen(CircuitPrinterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/circuit_printer_gui.png"));
    }

    // ── Fluid tank (single tank at gui 75–82, 32–64) ──
    // Sulfuric Acid: fill(202,19) 8×33
    // Liquid Helium: fill(212,19) 8×33
    // Anti Matter:   fill(242,55) 8×33
    // Akasha:        fill(242,91) 8×33

    protected void renderTank(GuiGraphics guiGraphics, int x, int y, int tankHeight, int tankIndex) {
        // A non-positive capacity returns before any division, so an unset tank draws nothing.
        int capacity = f_97732_.getFluidCapacity(tankIndex);
        if (capacity <= 0) return;
        Fluid fluid = f_97732_.getFluidInTank(tankIndex);
        // Fill scales with amount over capacity and truncates: with 2000 of 8000 mB and tankHeight
        // 33 this gives 8 rows, leaving srcYOffset at 25.
        int fillHeight = (int)(tankHeight * ((float) f_97732_.getFluidAmount(tankIndex) / capacity));
        int srcYOffset = tankHeight - fillHeight;

        // Each of the four listed fluids has its own 8×33 strip in the texture. Any other fluid
        // leaves srcW at 0, so the tank stays blank even when it holds fluid.
        int srcX = 0, srcY = 0, srcW = 0, srcH = 0;
        if (fluid == ModFluids.SOURCE_SULFURIC_ACID.get()) {
            srcX = 202; srcY = 19; srcW = 8; srcH = 33;
        } else if (fluid == ModFluids.SOURCE_LIQUID_HELIUM.get()) {
            srcX = 212; srcY = 19; srcW = 8; srcH = 33;
        } else if (fluid == ModFluids.SOURCE_ANTIMATTER.get()) {
            srcX = 242; srcY = 55; srcW = 8; srcH = 33;
        } else if (fluid == ModFluids.SOURCE_AKASHA.get()) {
            srcX = 242; srcY = 91; srcW = 8; srcH = 33;
        }

        if (srcW > 0) {
            // Screen y and source v both shift by srcYOffset, so only the bottom fillHeight rows
            // of the strip appear and the liquid rises from the tank floor.
            guiGraphics.m_280218_(texture, x, y + srcYOffset, srcX, srcY + srcYOffset, srcW, fillHeight);
        }
    }

    // ── Progress arrow (gui 86–131, 45) ──
    // UV (185,59) 46×10 → fill 46×10

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;
        // Width truncates toward zero: progress 50 of 100 gives 23 of the 46 pixels.
        int arrowWidth = (int)(46 * ((float) f_97732_.getProgress() / maxProgress));
        guiGraphics.m_280218_(texture, x, y, 185, 59, arrowWidth, 10);
    }

    // ── Energy bar (gui 155–162, 31–68) ──
    // UV (192,16) 8×38 → fill 8×38

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        // Uses the same bottom-up scheme as the tank: 5000 of 20000 FE gives 9 rows (38 × 0.25 =
        // 9.5, truncated) and a yOffset of 29, so rows 29–37 of the strip are drawn.
        int barHeight = (int)(38 * ((float) f_97732_.getEnergy() / maxEnergy));
        int yOffset = 38 - barHeight;
        guiGraphics.m_280218_(texture, x, y + yOffset, 192, 16 + yOffset, 8, barHeight);
    }

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // No labels are drawn
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The base pass runs first, so the overlays are drawn over its output.
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        renderProgressArrow(guiGraphics, f_97735_ + 86, f_97736_ + 45);
        renderEnergyBar(guiGraphics, f_97735_ + 155, f_97736_ + 31);
        // tankHeight 33 must match the strip height in renderTank, or the source offset would read
        // past the end of the strip.
        renderTank(guiGraphics, f_97735_ + 75, f_97736_ + 32, 33, 0);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int w, int h, int tankIndex) {
        if (m_6774_(x - f_97735_, y - f_97736_, w, h, mouseX, mouseY)) {
            Fluid fluid = f_97732_.getFluidInTank(tankIndex);
            // The label reads Empty for Fluids.f_76191_; otherwise it shows the fluid type's
            // description, then amount and capacity in mB.
            String name = fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString();
            guiGraphics.m_280557_(f_96547_, Component.m_237113_(name + ": " + f_97732_.getFluidAmount(tankIndex) + "/" + f_97732_.getFluidCapacity(tankIndex) + " mB"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
        // These rectangles repeat the positions used in m_7286_, so moving a gauge means changing
        // both places.
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 75, f_97736_ + 32, 8, 33, 0);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button has no label and is 5×5 at (76, 67) relative to the panel, just below the
        // tank. A click sends a ChemicalReactorDrainPacket with tank index 0 and pos to the
        // server.
        this.m_142416_(Button.m_253074_(Component.m_237119_(),
                btn -> ModNetwork.CHANNEL.sendToServer(
                        new ChemicalReactorDrainPacket(0, pos)))
                .m_252987_(f_97735_ + 76, f_97736_ + 67, 5, 5)
                .m_253136_());
    }
}
