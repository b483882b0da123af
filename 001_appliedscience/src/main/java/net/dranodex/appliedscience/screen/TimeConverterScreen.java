/*
 * Renders the time converter's GUI. A horizontal progress arrow, a vertical energy bar and a
 * single fluid bar for tank 0 are drawn from one texture, each scaled by current over maximum.
 * Tooltips cover the energy bar and the fluid bar.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class TimeConverterScreen extends BaseBlockScreen<TimeConverterMenu> {

    public TimeConverterScreen(TimeConverterMenu menu, Inventory inv, Component title) {
        super(menu, inv, title, new ResourceLocation("appliedscience", "textures/gui/time_converter_gui.png"));
    }

    protected void renderFluidBar(GuiGraphics graphics, int x, int y) {
        // Returns early on zero capacity so the division below never sees zero.
        int max = ((TimeConverterMenu) this.f_97732_).getFluidCapacity(0);
        if (max <= 0) {
            return;
        }

        int energy = ((TimeConverterMenu) this.f_97732_).getFluidAmount(0);

        // The local named energy holds the tank's fluid amount. The bar is 34 pixels tall, so 500
        // of 2000 gives 8 pixels and a yOffset of 26, filling from the bottom.
        int height = (int) (34.0F * ((float)energy / (float)max));
        int yOffset = 34 - height;

        graphics.m_280218_(this.texture, x, y + yOffset, 213, 19 + yOffset, 8, height);
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
        int max = ((TimeConverterMenu) this.f_97732_).getMaxProgress();
        if (max <= 0) {
            return;
        }
        int progress = ((TimeConverterMenu) this.f_97732_).getProgress();
        // The arrow reaches 46 pixels at full progress; 60 of 100 gives 27.
        int arrowLength = (int) (46.0F * ((float) progress / (float) max));

        graphics.m_280218_(this.texture, x, y, 185, 59, arrowLength, 10);
    }

    protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
        int max = ((TimeConverterMenu) this.f_97732_).getMaxEnergy();
        if (max <= 0) {
            return;
        }

        int energy = ((TimeConverterMenu) this.f_97732_).getEnergy();

        int height = (int) (38.0F * ((float)energy / (float)max));
        int yOffset = 38 - height;

        graphics.m_280218_(this.texture, x, y + yOffset, 192, 16 + yOffset, 8, height);
    }

    /**
     * Empty, so nothing is drawn in this step.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTicks, mouseX, mouseY);
        // Drawn after the parent so these pieces lie over it.
        renderProgressArrow(graphics, this.f_97735_ + 69, this.f_97736_ + 44);
        renderEnergyBar(graphics, this.f_97735_ + 155, this.f_97736_ + 31);
        renderFluidBar(graphics, this.f_97735_ + 52, this.f_97736_ + 33);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        renderEnergyTooltip(graphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
        // The fluid tooltip covers an 8 by 34 area for tank 0 and uses the label "Time".
        renderFluidTooltip(graphics, mouseX, mouseY, this.f_97735_ + 52, this.f_97736_ + 34, 8, 34, 0, "Time");
    }

}
