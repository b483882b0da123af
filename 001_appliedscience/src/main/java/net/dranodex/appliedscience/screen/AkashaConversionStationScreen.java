/*
 * Draws the GUI for AkashaConversionStationMenu: a progress arrow, an energy bar and three fluid
 * tanks. Each is a slice of one texture sized by its current value over its maximum from f_97732_,
 * and tooltips cover the energy bar and every tank. Tanks 0 and 1 sit side by side at x offsets 52
 * and 64, and tank 2 sits at 125. m_7856_ adds two small buttons under tanks 0 and 1 that send a
 * drain request for that tank at this block position. The draw, tooltip and button coordinates are
 * set separately and must be changed together.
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

public class AkashaConversionStationScreen extends BaseBlockScreen<AkashaConversionStationMenu> {

    /**
     * Block position, captured once in the constructor so the drain buttons can include it in
     * their packets.
     */
    private final BlockPos pos;

    public AkashaConversionStationScreen(AkashaConversionStationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/akasha_conversion_station_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected void renderTank(GuiGraphics graphics, int x, int y, int barHeight, int tankIndex) {
        int max = f_97732_.getFluidCapacity(tankIndex);
        // Zero or negative capacity skips the tank and prevents a division by zero.
        if (max <= 0) return;
        Fluid fluid = f_97732_.getFluidInTank(tankIndex);
        // Filled pixels are the bar height times amount over capacity, truncated. For example, 250
        // of 1000 mB in a 33-pixel bar gives 8 filled and an offset of 25, so the slice starts 25
        // pixels down in both the screen and the texture.
        int filled = (int) (barHeight * ((float) f_97732_.getFluidAmount(tankIndex) / max));
        int offset = barHeight - filled;

        int srcX = 0, srcY = 0, width = 0, height = 0;
        // Each listed fluid maps to its own 8-by-33 column in the texture and is matched by
        // identity against the registered source fluid. The chain stops at the first match. A
        // fluid that isn't listed, or an empty tank, keeps width at 0 and draws nothing.
        if (fluid == ModFluids.SOURCE_AKASHA.get()) {
            srcX = 246;
            srcY = 19;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_HYDROGEN.get()){
            srcX = 213;
            srcY = 19;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_ANTIMATTER.get()){
            srcX = 202;
            srcY = 19;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_POSITRON.get()){
            srcX = 224;
            srcY = 19;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_VOID_BRINE.get()){
            srcX = 203;
            srcY = 107;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()){
            srcX = 235;
            srcY = 19;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_GASOLINE.get()){
            srcX = 214;
            srcY = 71;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_CRUDE_OIL.get()){
            srcX = 203;
            srcY = 71;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()){
            srcX = 246;
            srcY = 71;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_LIQUID_NITROGEN.get()){
            srcX = 192;
            srcY = 71;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_LIQUID_HELIUM.get()){
            srcX = 181;
            srcY = 71;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()){
            srcX = 224;
            srcY = 71;
            width = 8;
            height = 33;
        } else if (fluid == ModFluids.SOURCE_MATERIALIZED_TIME.get()){
            srcX = 235;
            srcY = 71;
            width = 8;
            height = 33;
        }

        if (width > 0) {
            graphics.m_280218_(this.texture, x, y + offset, srcX, srcY + offset, width, filled);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
        int max = f_97732_.getMaxProgress();
        if (max <= 0) return;
        // The arrow is 46 pixels wide at full progress, so progress 50 of 100 draws 23 pixels.
        int arrowWidth = (int) (46 * ((float) f_97732_.getProgress() / max));
        graphics.m_280218_(this.texture, x, y, 185, 59, arrowWidth, 10);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(graphics, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
        int max = f_97732_.getMaxEnergy();
        if (max <= 0) return;
        // The multiplication runs in float before the division. For example, 1000 of 3000 energy
        // gives (int)12.67 = 12 pixels, placed 26 pixels down so the bar rises from the bottom.
        int barHeight = (int) (38 * (float) (f_97732_.getEnergy()) / max);
        int offset = 38 - barHeight;
        graphics.m_280218_(this.texture, x, y + offset, 192, 16 + offset, 8, barHeight);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // No text labels for the Akasha Conversion Station
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderProgressArrow(graphics, this.f_97735_ + 76, this.f_97736_ + 45);
        renderEnergyBar(graphics, this.f_97735_ + 155, this.f_97736_ + 31);
        renderTank(graphics, this.f_97735_ + 52, this.f_97736_ + 33, 33, 0);
        renderTank(graphics, this.f_97735_ + 64, this.f_97736_ + 33, 33, 1);
        renderTank(graphics, this.f_97735_ + 125, this.f_97736_ + 33, 33, 2);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, int tankIndex) {
        // Absolute coordinates come in, so the screen origin is subtracted before m_6774_ decides
        // whether this tank's tooltip is shown.
        if (m_6774_(x - this.f_97735_, y - this.f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = f_97732_.getFluidInTank(tankIndex);
            // The empty fluid is labelled "Empty"; any other fluid shows its fluid type's
            // description text.
            String name = (fluid == Fluids.f_76191_) ? "Empty" : fluid.getFluidType().getDescription().getString();
            graphics.m_280557_(this.f_96547_, Component.m_237113_(name + ": " + f_97732_.getFluidAmount(tankIndex) + "/" + f_97732_.getFluidCapacity(tankIndex) + " mB"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        // The tooltip boxes are 8 by 33 to match the tank slices drawn in m_7286_. Tooltips cover
        // all three tanks, but only tanks 0 and 1 have buttons.
        renderEnergyTooltip(graphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 52, this.f_97736_ + 33, 8, 33, 0);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 64, this.f_97736_ + 33, 8, 33, 1);
        renderTankTooltip(graphics, mouseX, mouseY, this.f_97735_ + 125, this.f_97736_ + 33, 8, 33, 2);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Each unlabelled 5-by-5 button, when pressed, sends a ChemicalReactorDrainPacket to the
        // server with a tank index and the stored position. The index is 0 here and 1 in the next
        // button, and tank 2 has no button.
        this.m_142416_(Button.m_253074_(Component.m_237119_(), b -> ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, this.pos)))
                .m_252987_(this.f_97735_ + 53, this.f_97736_ + 68, 5, 5).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237119_(), b -> ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, this.pos)))
                .m_252987_(this.f_97735_ + 65, this.f_97736_ + 68, 5, 5).m_253136_());
    }
}
