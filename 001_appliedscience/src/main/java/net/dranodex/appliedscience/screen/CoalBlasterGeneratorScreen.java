/*
 * Draws the coal blaster panel. After the base background pass it fills a horizontal progress
 * arrow and a vertical energy bar from menu values. Each gauge shows its own text tooltip from
 * inside the same render call when the mouse is over its area, and labels are suppressed.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CoalBlasterGeneratorScreen extends BaseBlockScreen<CoalBlasterGeneratorMenu> {
    private final BlockPos pos;

    public CoalBlasterGeneratorScreen(CoalBlasterGeneratorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/coal_blaster_gui.png"));
        // The position is read once from the menu's block entity when the screen is built.
        this.pos = menu.getBlockEntity().m_58899_();
    }

    // ── Energy bar (gui 89–103, 12–63) ──
    // UV (127,180) 15×52 → fill 15×52, vertical

    @Override
    protected void renderEnergyBar(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        int maxEnergy = f_97732_.getMaxEnergy();
        if (maxEnergy <= 0) return;
        // Height truncates: 25000 of 100000 FE gives 13 of 52 rows and a yOffset of 39, so the
        // fill grows upward from the bottom of the bar.
        int barHeight = (int)(52 * ((float) f_97732_.getEnergy() / maxEnergy));
        int yOffset = 52 - barHeight;
        guiGraphics.m_280218_(texture, x, y + yOffset, 127, 180 + yOffset, 15, barHeight);

        // m_6774_ is given panel-relative coordinates, so x and y are shifted back by f_97735_ and
        // f_97736_ before the 15×52 area is checked.
        if (m_6774_(x - f_97735_, y - f_97736_, 15, 52, mouseX, mouseY)) {
            guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237113_(f_97732_.getEnergy() + " / " + f_97732_.getMaxEnergy() + "FE"), mouseX, mouseY);
        }
    }

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // No labels are drawn
    }

    // ── Progress arrow (gui 57–85, 32) ──
    // UV (171,208) 29×15 → fill 29×15

    @Override
    protected void renderNewProgressArrow(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        int maxProgress = f_97732_.getMaxProgress();
        if (maxProgress <= 0) return;
        // Width truncates: progress 100 of 200 gives 14 of the 29 pixels.
        int arrowWidth = (int)(29 * ((float) f_97732_.getProgress() / maxProgress));
        guiGraphics.m_280218_(texture, x, y, 171, 208, arrowWidth, 15);

        if (m_6774_(x - f_97735_, y - f_97736_, 29, 15, mouseX, mouseY)) {
            // Progress is shown as raw numbers with no unit, unlike the FE text on the energy bar.
            guiGraphics.m_280557_(f_96547_, Component.m_237113_(f_97732_.getProgress() + " / " + f_97732_.getMaxProgress()), mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The base pass runs first, then the arrow and the bar are drawn on top, in that order,
        // each with its tooltip.
        super.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        renderNewProgressArrow(guiGraphics, f_97735_ + 57, f_97736_ + 32, mouseX, mouseY);
        renderEnergyBar(guiGraphics, f_97735_ + 89, f_97736_ + 12, mouseX, mouseY);
    }
}
