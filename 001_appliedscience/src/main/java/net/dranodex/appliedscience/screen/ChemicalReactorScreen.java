/*
 * Draws the chemical reactor GUI over the base screen: a progress arrow, an energy bar and four
 * fluid tanks, each scaled from values the menu exposes, plus hover tooltips for energy and tanks.
 * Tank fills come from fixed sprite columns in the GUI texture, chosen by fluid. Three small
 * buttons send a drain packet for tanks 0 to 2 to the server, using the block position captured
 * when the screen is built.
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

public class ChemicalReactorScreen extends BaseBlockScreen<ChemicalReactorMenu> {
    /**
     * Block position of the menu's block entity, read once in the constructor and put into every
     * drain packet.
     */
    private final BlockPos pos;

    public ChemicalReactorScreen(ChemicalReactorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience",
            "textures/gui/chemical_reactor_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    /*
        Render this simple tank:
     */
    protected void renderTank(GuiGraphics graphics, int x, int y, int barHeight, int tankIndex) {
        // Returns early when capacity is zero or less, which also keeps the division below from
        // dividing by zero.
        int max = f_97732_.getFluidCapacity(tankIndex);
        if (max <= 0) {
            return;
        }

        Fluid fluid = f_97732_.getFluidInTank(tankIndex);

        // The fill is truncated to whole pixels: with barHeight 33, 4000 of 8000 mB gives 16, so
        // offset is 17 and the fill grows upward from the bottom of the tank.
        int filled = (int)(barHeight * ((float)f_97732_.getFluidAmount(tankIndex) / max));
        int offset = barHeight - filled;

        // A fluid with no matching branch, an empty tank included, leaves width at 0 and nothing
        // is drawn.
        int srcX = 0;
        int srcY = 0;
        int width = 0;
        int height = 0;
        // Each branch picks an 8 by 33 source column in the texture; only srcX and srcY differ
        // between fluids.
        if(fluid == ModFluids.SOURCE_SULFURIC_ACID.get()) {
            srcX = 202;
            srcY = 19;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_HYDROCHLORIC_ACID.get()) {
            srcX = 212;
            srcY = 19;
            width = 8;
            height = 33;
        }
        else if(fluid == Fluids.f_76193_) {
            srcX = 222;
            srcY = 19;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_PHOSPHORIC_ACID.get()) {
            srcX = 232;
            srcY = 19;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_CRUDE_OIL.get()) {
            srcX = 242;
            srcY = 54;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_GASOLINE.get()) {
            srcX = 232;
            srcY = 54;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_LIQUID_NITROGEN.get()) {
            srcX = 232;
            srcY = 124;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_BATTERY_ACID.get()) {
            srcX = 242;
            srcY = 19;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_FLUORO_ACID.get()) {
            srcX = 242;
            srcY = 89;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_BEETROOT_EXTRACT.get()) {
            srcX = 232;
            srcY = 89;
            width = 8;
            height = 33;
        }
        else if(fluid == ModFluids.SOURCE_CHORUS_JUICE.get()) {
            srcX = 222;
            srcY = 89;
            width = 8;
            height = 33;
        }

        // Both the screen y and the texture y are shifted by offset, so the visible strip is the
        // bottom part of the sprite, filled pixels high.
        if(width > 0 ) graphics.m_280218_(texture, x, y + offset, srcX, srcY + offset, width, filled);
    }

    /*
        Render the progress arrow:
     */
    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
        // Skips drawing when max progress is zero or less, avoiding a division by zero.
        int max = f_97732_.getMaxProgress();
        if (max <= 0) {
            return;
        }

        // The arrow grows from the left over 46 pixels: progress 30 of 60 gives 23, taken from
        // texture point (185, 60) at height 8.
        int arrowWidth = (int) (46 * ((float) f_97732_.getProgress() / max));
        graphics.m_280218_(texture, x, y, 185, 60, arrowWidth, 8);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(graphics, mouseX, mouseY, x, y);
    }

    /*
        Renders the energy bar:
     */
    protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
        int max = f_97732_.getMaxEnergy();
        // No need to draw if we have no max energy.
        if (max <= 0) {
            return;
        }

        // Barheight is 38
        int barHeight = (int) (38 * (f_97732_.getEnergy() / (float)max));
        // Energy 5000 of 10000 gives barHeight 19 and offset 19, so the bar fills upward from the
        // bottom of its area using the texture strip at x 192.
        int offset = 38 - barHeight;
        // Map the renderable area to the texture:
        graphics.m_280218_(texture, x, y + offset, 192, 16 + offset, 8, barHeight);
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // Override to remove default inventory and title labels.
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Superclass drawing runs first, so the arrow, bar and tanks drawn after it appear above
        // it.
        super.m_7286_(graphics, partialTick, mouseX, mouseY);

        this.renderProgressArrow(graphics, f_97735_ + 74, f_97736_ + 46);
        this.renderEnergyBar(graphics, f_97735_ + 155, f_97736_ + 31);
        // Tanks 0 to 2 sit 12 pixels apart in a row, and tank 3 is lower and to the right; the
        // indexes match the tooltip calls in m_280072_ and the drain buttons in m_7856_.
        this.renderTank(graphics, f_97735_ + 78, f_97736_ + 7, 33, 0);
        this.renderTank(graphics, f_97735_ + 90, f_97736_ + 7, 33, 1);
        this.renderTank(graphics, f_97735_ + 102, f_97736_ + 7, 33, 2);
        this.renderTank(graphics, f_97735_ + 143, f_97736_ + 33, 33, 3);

    }

    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, int tankIndex) {
        // x and y arrive as absolute screen positions, so f_97735_ and f_97736_ are subtracted
        // before the m_6774_ hover test.
        if (m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = f_97732_.getFluidInTank(tankIndex);
            // Fluids.f_76191_ is shown as "Empty" and other fluids use their fluid type's
            // description, giving text such as "Empty: 0/8000 mB".
            String name = fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString();
            graphics.m_280557_(f_96547_, Component.m_237113_(name + ": " + f_97732_.getFluidAmount(tankIndex) + "/" + f_97732_.getFluidCapacity(tankIndex) + " mB"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);

        // Each tooltip area repeats the position passed to the matching draw call in m_7286_, with
        // tank areas 8 by 33.
        this.renderEnergyTooltip(graphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
        this.renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 78, f_97736_ + 7, 8, 33, 0);
        this.renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 90, f_97736_ + 7, 8, 33, 1);
        this.renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 102, f_97736_ + 7, 8, 33, 2);
        this.renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 143, f_97736_ + 33, 8, 33, 3);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Each 5 by 5 button has an empty label, sits at y + 42 one pixel right of its tank, and
        // sends its tank index with pos; tank 3 has no drain button.
        m_142416_(Button.m_253074_(Component.m_237119_(), btn -> {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos));
        }).m_252987_(f_97735_ + 79, f_97736_ + 42, 5, 5).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237119_(), btn -> {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(1, pos));
        }).m_252987_(f_97735_ + 91, f_97736_ + 42, 5, 5).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237119_(), btn -> {
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(2, pos));
        }).m_252987_(f_97735_ + 103, f_97736_ + 42, 5, 5).m_253136_());
    }
}
