/*
 * Draws the electrolyzer GUI, overlaying a horizontal progress arrow, a vertical energy bar and
 * three fluid tanks on the shared block screen, with tooltips for energy and each tank. m_7286_
 * draws these after the superclass background, and m_280072_ adds tooltips after the superclass
 * ones. Each tank pairs one draw call and one tooltip call with the same tank index and height 33.
 * Fluid, amount and capacity come from the menu by tank index. m_7856_ adds a small button that
 * sends a drain packet for tank 0 at this block's position.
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

public class ElectrolyzerScreen extends BaseBlockScreen<ElectrolyzerMenu> {
    private final BlockPos pos;

    public ElectrolyzerScreen(ElectrolyzerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/electrolyzer_gui.png"));
        // The position is captured once here because the drain button built in m_7856_ puts it in
        // every packet.
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected void renderTank(GuiGraphics gui, int x, int y, int height, int tankIndex) {
        int capacity = this.f_97732_.getFluidCapacity(tankIndex);
        // Skips tanks with no capacity, which also keeps the fill division from using zero.
        if (capacity <= 0) return;

        Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);
        int amount = this.f_97732_.getFluidAmount(tankIndex);

        // Fill is measured from the bottom: with height 33, 500 of 1000 mB gives filledHeight 16
        // and yStart 17, so drawing starts 17 pixels down.
        int filledHeight = (int) (height * (amount / (float) capacity));
        int yStart = height - filledHeight;
        int textureX = 0;
        int textureY = 0;
        int textureWidth = 0;
        int textureHeight = 0;

        // Picks a texture area for each listed fluid; any other fluid, including an empty tank,
        // leaves textureWidth at 0, so nothing is drawn.
        if (fluid == ModFluids.SOURCE_HYDROGEN_SULFIDE.get()) {
            textureX = 202;
            textureY = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == ModFluids.SOURCE_METHANE_GAS.get()) {
            textureX = 213;
            textureY = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == ModFluids.SOURCE_HYDROGEN.get()) {
            textureX = 224;
            textureY = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == ModFluids.SOURCE_FLUORO_ACID.get()) {
            textureX = 235;
            textureY = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == ModFluids.SOURCE_FLUORINE.get()) {
            textureX = 235;
            textureY = 19;
            textureWidth = 8;
            textureHeight = 33;
        } else if (fluid == Fluids.f_76195_) {
            textureX = 246;
            textureY = 55;
            textureWidth = 8;
            textureHeight = 33;
        }

        if (textureWidth > 0) {
            // Shifting both the screen y and the texture v by yStart keeps the drawn part lined up
            // with the bottom of the gauge artwork.
            gui.m_280218_(texture, x, y + yStart, textureX, textureY + yStart, textureWidth, filledHeight);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics gui, int x, int y) {
        if (this.f_97732_.getMaxProgress() <= 0) return;
        // Grows left to right up to 46 pixels; 3 of 4 steps gives (int)(46 * 0.75) = 34.
        int progressPixels = (int) (46 * (this.f_97732_.getProgress() / (float)this.f_97732_.getMaxProgress()));
        gui.m_280218_(texture, x, y, 185, 59, progressPixels , 10);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics gui, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(gui, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBar(GuiGraphics gui, int x, int y) {
        if (this.f_97732_.getMaxEnergy() <= 0) return;
        // Energy of 2500 out of 10000 gives (int)(38 * 0.25) = 9 pixels, and yOffset 29 moves both
        // the screen and texture start down so the bar fills upward from the bottom.
        int energyPixels = (int) (38 * (this.f_97732_.getEnergy() / (float)this.f_97732_.getMaxEnergy()));
        int yOffset = 38 - energyPixels;
        gui.m_280218_(texture, x, y + yOffset, 192, 16 + yOffset, 8, energyPixels);
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {

    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderProgressArrow(graphics, f_97735_ + 64, f_97736_ + 45);
        renderEnergyBar(graphics, f_97735_ + 155, f_97736_ + 31);
        // The three tanks differ only in position and index, and each index must match the tooltip
        // call for the same tank in m_280072_.
        renderTank(graphics, f_97735_ + 52, f_97736_ + 33, 33, 0);
        renderTank(graphics, f_97735_ + 133, f_97736_ + 33, 33, 1);
        renderTank(graphics, f_97735_ + 144, f_97736_ + 33, 33, 2);
    }

    @Override
    protected void renderTankTooltip(GuiGraphics gui, int mouseX, int mouseY, int x, int y, int width, int height, int tankIndex) {
        // The hover rectangle is passed relative to f_97735_ and f_97736_, undoing the offsets
        // that m_280072_ added.
        if (this.m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(tankIndex);
            // Fluids.f_76191_ is labelled Empty instead of being asked for a description, so such
            // a tank shows, for example, "Empty: 0/1000 mB".
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString();
            gui.m_280557_(f_96547_, Component.m_237113_(fluidName + ": " + this.f_97732_.getFluidAmount(tankIndex) + "/" + this.f_97732_.getFluidCapacity(tankIndex) + " mB"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        renderEnergyTooltip(graphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);
        renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 51, f_97736_ + 33, 8, 33, 0);
        renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 133, f_97736_ + 33, 8, 33, 1);
        renderTankTooltip(graphics, mouseX, mouseY, f_97735_ + 144, f_97736_ + 33, 8, 33, 2);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button has an empty label and a 5 by 5 area, and each click sends a
        // ChemicalReactorDrainPacket for tank 0 with the cached position.
        this.m_142416_(
                Button.m_253074_(Component.m_237119_(),
                        button -> ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, this.pos)))
                        .m_252987_(f_97735_ + 53, f_97736_ + 68, 5, 5)
                        .m_253136_());
    }
}
