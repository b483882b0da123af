/*
 * Draws the coal power panel. After the base pass it overlays a vertical 8×38 energy bar and a
 * horizontal 46×10 progress arrow, both scaled from menu values. They use the same texture regions
 * as the circuit printer's gauges, and the energy tooltip is added in the tooltip pass through the
 * base class.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CoalPowerScreen extends BaseBlockScreen<CoalPowerMenu> {
    public CoalPowerScreen(CoalPowerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/coal_power_gui.png"));
    }

    // ── Progress arrow (gui 33–78, 44) ──
    // UV (185,59) 46×10 → fill 46×10

    @Override
    protected void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        int maxProgress = f_97732_.getMaxProgress();
        // A zero maximum returns early, which avoids dividing by it.
        if (maxProgress <= 0) return;
        // Progress 30 of 60 gives 23 of the 46 pixels.
        int arrowWidth = (int)(46 * ((float) f_97732_.getProgress() / maxProgress));
        guiGraphics.m_280218_(texture, x, y, 185, 59, arrowWidth, 10);
    }

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // No labels are drawn
    }

    // ── Energy bar (gui 87–94, 30–67) ──
    // UV (192,16) 8×38 → fill 8×38, vertical

    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        // The fill grows from the bottom: 10000 of 40000 FE gives 9 rows and a yOffset of 29.
        int barHeight = (int)(38 * ((float) f_97732_.getEnergy() / maxEnergy));
        int yOffset = 38 - barHeight;
        guiGraphics.m_280218_(texture, x, y + yOffset, 192, 16 + yOffset, 8, barHeight);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // The bar is drawn before the arrow, and both come after the base pass.
        renderEnergyBar(guiGraphics, f_97735_ + 87, f_97736_ + 30);
        renderProgressArrow(guiGraphics, f_97735_ + 33, f_97736_ + 44);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        renderEnergyTooltip(guiGraphics, mouseX, mouseY, f_97735_ + 87, f_97736_ + 31);
    }
}
