/*
 * Draws the malevolence converter screen. After the parent drawing, m_7286_ paints a horizontal
 * progress arrow, an energy bar and a fluid bar, each scaled from the menu in f_97732_. m_280072_
 * shows energy and fluid tooltips over the bars. Every gauge skips drawing when its maximum is
 * zero or less.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MalevolenceConverterScreen extends BaseBlockScreen<MalevolenceConverterMenu> {
    public MalevolenceConverterScreen(MalevolenceConverterMenu container, Inventory inventory, Component title) {
        super(container, inventory, title, new ResourceLocation("appliedscience", "textures/gui/malevolence_converter_gui.png"));
    }
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY){

    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // All positions are offsets from f_97735_ and f_97736_.
        renderProgressArrow(guiGraphics, this.f_97735_ + 69, this.f_97736_ + 44);
        renderEnergyBar(guiGraphics, this.f_97735_ + 155, this.f_97736_ + 31);

        renderFluidBar(guiGraphics, this.f_97735_ + 52, this.f_97736_ + 33);
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 155, f_97736_ + 31);

        // The label "Malevolence" is passed with 8 and 34, which match the width and height that
        // renderFluidBar draws for tank 0.
        renderFluidTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 52, f_97736_ + 34, 8, 34, 0, "Malevolence");

    }



    protected void renderFluidBar(GuiGraphics guiGraphics, int x, int y) {
        int tankCapacity = this.f_97732_.getFluidCapacity(0);
        if (tankCapacity <= 0) return; // Avoid division by zero

        // Tank 0 scales to 34 pixels. At 300 of 1000 the height is 10.2, which truncates to 10,
        // leaving 24 empty.
        int fluidAmount = (int) (34 * ((float) this.f_97732_.getFluidAmount(0) / tankCapacity));
        int emptyHeight = 34 - fluidAmount;

        // emptyHeight moves both the y position and the texture coordinate, so the fill rises from
        // the bottom edge.
        guiGraphics.m_280218_(this.texture, x, y + emptyHeight, 213, 19 + emptyHeight, 8, fluidAmount);
    }
    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = this.f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        // The arrow grows to the right across up to 48 pixels. Progress 1 of 4 gives 12 pixels at
        // a fixed height of 10.
        int progress = (int) (48 * ((float) this.f_97732_.getProgress() / maxProgress));

        guiGraphics.m_280218_(this.texture, x, y, 185, 59, progress, 10);
    }
    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = this.f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return; // Avoid division by zero

        // At 600 of 1000 energy, 38 * 0.6 = 22.8 truncates to 22, leaving 16 empty rows above.
        int energy = (int) (38 * ((float) this.f_97732_.getEnergy() / maxEnergy));
        int emptyHeight = 38 - energy;

        guiGraphics.m_280218_(this.texture, x, y + emptyHeight, 192, 16 + emptyHeight, 8, energy);
    }

}
