/*
 * Draws the cryogenic distiller GUI. After the inherited background pass, m_7286_ adds a 48-pixel
 * progress arrow, the energy bar and three tanks, and m_280072_ checks hover boxes for the energy
 * bar and each tank. Tank strips are picked by comparing the tank's fluid with five ModFluids
 * sources; any other fluid leaves texWidth at 0 and is skipped. The m_7856_ button sends a
 * ChemicalReactorDrainPacket for tank 0 at the stored pos.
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

public class CryogenicDistillerScreen extends BaseBlockScreen<CryogenicDistillerMenu> {
    /**
     * Captured once from the menu's block entity so the button callback can put it in the packet.
     */
    private final BlockPos pos;

    public CryogenicDistillerScreen(CryogenicDistillerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/cryogenic_distiller_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    protected void renderTank(GuiGraphics guiGraphics, int x, int y, int barHeight, int tankIndex) {
        int max = f_97732_.getFluidCapacity(tankIndex);
        // Stops before dividing by the capacity, leaving a zero-capacity tank blank.
        if (max <= 0) return;

        Fluid fluid = f_97732_.getFluidInTank(tankIndex);
        
        float ratio = (float) f_97732_.getFluidAmount(tankIndex) / max;
        // For example, 2000 of 3000 mB in 33 pixels is 22.0 and draws 22 rows; any fraction is
        // dropped by the cast.
        int fillHeight = (int)(barHeight * ratio);

        int texX = 0;
        int texY = 0;
        int texWidth = 0;
        int texHeight = 0;

        // Pick the texture strip for the fluid; unknown fluids are not drawn
        if (fluid == ModFluids.SOURCE_NAPHTHA.get()) {
            texX = 202;
            texY = 19;
            texWidth = 8;
            texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_CRUDE_OIL.get()) {
            texX = 213;
            texY = 19;
            texWidth = 8;
            texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_BRINE.get()) {
            texX = 235;
            texY = 19;
            texWidth = 8;
            texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_METHANE_GAS.get()) {
            texX = 246;
            texY = 19;
            texWidth = 8;
            texHeight = 33;
        } else if (fluid == ModFluids.SOURCE_HELIUM.get()) {
            texX = 235;
            texY = 56;
            texWidth = 8;
            texHeight = 33;
        }

        if (texWidth > 0) {
            // Shifting both the screen y and the source v by the empty rows keeps the fluid
            // anchored to the tank bottom: with 22 of 33 filled, each starts 11 rows down.
            guiGraphics.m_280218_(texture, x, y + (barHeight - fillHeight), texX, texY + (barHeight - fillHeight), texWidth, fillHeight);
        }
    }

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        int width = 48;
        float ratio = (float)f_97732_.getProgress() / (float)maxProgress;
        // 30 of 60 progress gives 24 of the 48 pixels, drawn from the left edge.
        int progressWidth = (int)(width * ratio);
        guiGraphics.m_280218_(texture, x, y, 185, 59, progressWidth, 10);
    }

    @Override
    protected void renderEnergyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyTooltip(guiGraphics, mouseX, mouseY, x, y);
    }

    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int max = f_97732_.getMaxEnergy();
        if (max <= 0) return;

        int height = 38;
        float ratio = f_97732_.getEnergy() / (float)max;
        int energyHeight = (int)(height * ratio);
        
        // barHeight holds the uncharged rows above the fill; at 500 of 1000 energy, 19 rows are
        // drawn from 19 pixels down, sampling the texture from v 35.
        int barHeight = height - energyHeight;
        guiGraphics.m_280218_(texture, x, y + barHeight, 192, 16 + barHeight, 8, energyHeight);
    }

    /**
     * Its empty body means the inherited m_280003_ draws nothing here.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {

        // Inherited drawing runs first, so every gauge below is painted over it.
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);


        renderProgressArrow(guiGraphics, f_97735_ + 64, f_97736_ + 45);
        renderEnergyBar(guiGraphics, f_97735_ + 155, f_97736_ + 31);


        // Tanks 1 and 2 sit side by side, 11 pixels apart at offsets 112 and 123, while tank 0 is
        // alone at 52.
        renderTank(guiGraphics, f_97735_ + 52, f_97736_ + 33, 33, 0);  
        renderTank(guiGraphics, f_97735_ + 112, f_97736_ + 33, 33, 1);
        renderTank(guiGraphics, f_97735_ + 123, f_97736_ + 33, 33, 2); 
    }

    @Override
    protected void renderTankTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int width, int height, int tankIndex) {

        // m_6774_ is given offsets, so the absolute x and y from m_280072_ are converted back by
        // subtracting f_97735_ and f_97736_.
        if (m_6774_(x - f_97735_, y - f_97736_, width, height, mouseX, mouseY)) {
            Fluid fluid = f_97732_.getFluidInTank(tankIndex);
            // Fluids.f_76191_ is shown as "Empty"; any other fluid uses its fluid type's
            // description, and amount and capacity follow as "name: amount/capacity mB".
            String fluidName = fluid == Fluids.f_76191_ ? "Empty" : 
                fluid.getFluidType().getDescription().getString();
            guiGraphics.m_280557_(this.f_96547_, 
                Component.m_237113_(fluidName + ": " + 
                    f_97732_.getFluidAmount(tankIndex) + "/" + 
                    f_97732_.getFluidCapacity(tankIndex) + " mB"), 
                mouseX, mouseY);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);

        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);

        // Boxes are 8 wide and 33 high, the size of the tank strips.
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 51, f_97736_ + 33, 8, 33, 0);
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 112, f_97736_ + 33, 8, 33, 1);
        renderTankTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 123, f_97736_ + 33, 8, 33, 2);
    }

    @Override
    protected void m_7856_() {
        // The button is 5 pixels square at offset 53, 68 from f_97735_ and f_97736_.
        super.m_7856_();

        // Small button that asks the server to drain the first tank
        this.m_142416_(Button.m_253074_(
                Component.m_237119_(), 
                btn -> ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos))
        ).m_252987_(this.f_97735_ + 53, this.f_97736_ + 68, 5, 5).m_253136_());
    }
}
