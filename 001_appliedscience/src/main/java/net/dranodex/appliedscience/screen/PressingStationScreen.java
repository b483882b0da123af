/*
 * Draws the pressing station's energy bar and a 46 px progress strip after the superclass
 * background, and adds an energy tooltip over the bar. There are no tanks or buttons on this
 * screen.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PressingStationScreen extends BaseBlockScreen<PressingStationMenu> {
    public PressingStationScreen(PressingStationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/pressing_station_gui.png"));
    }

    @Override
    protected void renderProgressArrow(GuiGraphics graphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;

        // For example, 50 of 200 gives 11 px (46*0.25 = 11.5, truncated). A maxProgress of zero or
        // less draws nothing.
        int progressWidth = (int) (46 * ((float) f_97732_.getProgress() / maxProgress));
        graphics.m_280218_(texture, x, y, 185, 59, progressWidth, 10);
    }

    protected void renderEnergyBar(GuiGraphics graphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        // The bar's height is 38 times energy/max, drawn from y+38-height so that it rises from
        // the bottom.
        int height = (int) (38 * ((float) f_97732_.getEnergy() / maxEnergy));
        int drawY = y + 38 - height;
        graphics.m_280218_(texture, x, drawY, 192, 16 + 38 - height, 8, height);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        // The tooltip area uses the same 155,31 offset as the bar drawn in m_7286_.
        renderEnergyTooltip(graphics, mouseX, mouseY, this.f_97735_ + 155, this.f_97736_ + 31);
    }

    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) { }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderEnergyBar(graphics, this.f_97735_ + 155, this.f_97736_ + 31);
        // The energy bar is drawn before the progress strip; both come after the superclass
        // background.
        renderProgressArrow(graphics, this.f_97735_ + 78, this.f_97736_ + 44);
    }
}
