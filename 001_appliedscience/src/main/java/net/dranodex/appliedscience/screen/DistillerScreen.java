/*
 * Draws the distiller's GUI on the client from the values its menu exposes: a horizontal progress
 * arrow, a vertical energy bar and two fluid tanks, each filled in proportion to current over
 * maximum. The background pass lets the base screen paint the panel and then overlays these bars
 * at fixed offsets from the panel's top-left corner. The tooltip pass tests the same areas for
 * hover text. Initialisation adds a small drain button that messages the server.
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

public class DistillerScreen extends BaseBlockScreen<DistillerMenu> {
    public DistillerScreen(DistillerMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component, new ResourceLocation("appliedscience",
                "textures/gui/distiller_gui.png"));
    }

    /**
     * Fills a tank bottom-up. The filled height is height × amount / capacity, and both the screen
     * y and the texture v move down by the empty part, so the lower slice of the fluid art is
     * shown. Example: 500 of 1000 mB with height 33 gives renderHeight 16 and extraHeight 17.
     */
    protected void renderTank(GuiGraphics guiGraphics, int i, int i1, int height, int tank) {
        int capacity = f_97732_.getFluidCapacity(tank);
        // A zero capacity would divide by zero below, so such tanks draw nothing.
        if (capacity <= 0) return;

        Fluid fluid = f_97732_.getFluidInTank(tank);

        int progress = f_97732_.getFluidAmount(tank);
        float progressFloat = (float) progress / capacity;

        int renderHeight = (int) (height * progressFloat);
        int extraHeight = height - renderHeight;

        int textureX = 0;
        int textureY = 0;
        int textureWidth = 0;
        int textureHeight = 0;

        // Each known fluid picks its own 8-pixel-wide column in the GUI texture. Any other fluid,
        // an empty tank included, leaves textureWidth at 0 and is skipped below.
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
        }

        if (textureWidth <= 0) return;

        guiGraphics.m_280218_(texture, i, i1 + extraHeight, textureX, textureY + extraHeight, textureWidth, renderHeight);
    }

    /**
     * Grows the arrow left to right up to 48 pixels; progress 30 of 60 gives 24 pixels. A max of 0
     * or less draws nothing and avoids a division by zero.
     */
    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int i, int i1) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        int progress = f_97732_.getProgress();
        float progressFloat = (float) progress / maxProgress;

        int renderWidth = (int)(48f * progressFloat);

        guiGraphics.m_280218_(texture, i, i1, 184, 60, renderWidth, 9);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, x, y);
    }

    /**
     * Uses the same bottom-up fill as the tanks over a 38-pixel bar. Energy 10000 of 40000 gives 9
     * pixels filled and 29 empty, so drawing starts 29 pixels lower in both screen and texture.
     */
    protected void renderEnergyBar(GuiGraphics guiGraphics, int i, int i1) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;

        float energy = this.f_97732_.getEnergy();
        float energyFloat = energy / (float) maxEnergy;

        int renderHeight = (int)(38f * energyFloat);
        int emptyHeight = 38 - renderHeight;

        guiGraphics.m_280218_(texture, i, i1 + emptyHeight, 192, 16 + emptyHeight, 8, renderHeight);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Do not render anything
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTicks, mouseX, mouseY);

        // The base background runs first, so these overlays paint over the panel.
        this.renderProgressArrow(guiGraphics, this.f_97735_ + 63, this.f_97736_ + 46);
        this.renderEnergyBar(guiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);

        // Tanks
        this.renderTank(guiGraphics, this.f_97735_ + 52, this.f_97736_ + 33, 33, 0);
        this.renderTank(guiGraphics, this.f_97735_ + 116, this.f_97736_ + 33, 33, 1);
    }

    /**
     * Shows the fluid name, or Empty, with amount/capacity in mB. The rectangle arrives in screen
     * coordinates and is turned back into panel-relative ones for the hover test.
     */
    @Override
    protected void renderTankTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, int i) {
        if (this.m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = this.f_97732_.getFluidInTank(i);
            graphics.m_280557_(this.f_96547_, Component.m_237113_((fluid == Fluids.f_76191_ ? "Empty" : fluid.getFluidType().getDescription().getString()) + ": "
                            + this.f_97732_.getFluidAmount(i) + "/" + this.f_97732_.getFluidCapacity(i) + " mB"),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        this.renderEnergyTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        this.renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 51, this.f_97736_ + 33, 8, 33, 0);
        this.renderTankTooltip(guiGraphics, mouseX, mouseY, this.f_97735_ + 116, this.f_97736_ + 33, 8, 33, 1);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Adds an unlabelled 5×5 button that sends a drain packet carrying 0 and the block
        // position to the server.
        this.m_142416_(Button.m_253074_(Component.m_237119_(), (b) -> ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, this.pos)))
                .m_252987_(this.f_97735_ + 53, this.f_97736_ + 68, 5, 5).m_253136_());
    }
}
