/*
 * Draws the electric furnace GUI from its own texture on top of the shared BaseBlockScreen layout,
 * adding a progress gauge and a wide energy bar. m_7286_ lets the superclass draw first, then
 * overlays the gauge and bar at fixed offsets from f_97735_ and f_97736_. m_280072_ adds the
 * energy tooltip over the same rectangle as the bar.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ElectricFurnaceScreen extends BaseBlockScreen<ElectricFurnaceMenu> {
    private final BlockPos pos;
    public ElectricFurnaceScreen(ElectricFurnaceMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/electric_furnace_gui.png"));
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected void renderEnergyBarWide(GuiGraphics graphics, int x, int y) {
        super.renderEnergyBarWide(graphics, x, y);
    }

    @Override
    protected void renderEnergyWideTooltip(GuiGraphics graphics, int mouseX, int mouseY, int x, int y) {
        super.renderEnergyWideTooltip(graphics, mouseX, mouseY, x, y);
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {

    }
    private void renderFurnaceProgress(GuiGraphics gui, int x, int y, int mouseX, int mouseY) {
        // A max progress of zero or less leaves nothing to show, and returning here also keeps the
        // division below from dividing by zero.
        if (f_97732_.getMaxProgress() <= 0) return;
        // Scales progress to at most 18 pixels, and that value is passed as the drawn height; 50
        // of 100 gives (int)(18 * 0.5) = 9.
        int progressWidth = (int) (18 * ((float) f_97732_.getProgress() / (float) f_97732_.getMaxProgress()));
        gui.m_280218_(texture, x, y, 198, 194, 9, progressWidth);
        // Subtracting f_97735_ and f_97736_ undoes the offsets m_7286_ added, so the hover test
        // gets 103 and 29 against a 9 by 18 area.
        if (this.m_6774_(x - f_97735_, y - f_97736_, 9, 18, mouseX, mouseY)) {
            gui.m_280557_(f_96547_, Component.m_237113_(f_97732_.getProgress() + " / " + f_97732_.getMaxProgress()), mouseX, mouseY);
        }
    }
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(graphics, partialTick, mouseX, mouseY);
        renderFurnaceProgress(graphics, f_97735_ + 103, f_97736_ + 29, mouseX, mouseY);
        renderEnergyBarWide(graphics, f_97735_ + 12, f_97736_ + 52);
    }

    @Override
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280072_(graphics, mouseX, mouseY);
        renderEnergyWideTooltip(graphics, mouseX, mouseY, f_97735_ + 12, f_97736_ + 52);
    }
}
