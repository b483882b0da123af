/*
 * Draws the blueprint printer screen as a widened background plus a column of placeholder rows in
 * alternating colours, clipped to a small box. Init removes every widget the base class adds, and
 * createConfigButton returns null. Rows are shifted up by scrollOffset through a pose translation;
 * nothing shown changes it from 0.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BlueprintPrinterScreen extends BaseBlockScreen<BlueprintPrinterMenu> {

    /**
     * Scroll distance in pixels; rows are translated by its negation, so larger values move the
     * list up.
     */
    private double scrollOffset;

    private static final int WINDOW_X = 20;
    private static final int WINDOW_Y = 20;
    private static final int WINDOW_W = 150;
    private static final int WINDOW_H = 60;
    private static final int ROW_HEIGHT = 15;
    private static final int ROW_COUNT = 20; // More than fits in the window

    private final BlockPos pos;

    public BlueprintPrinterScreen(BlueprintPrinterMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, new ResourceLocation("appliedscience", "textures/gui/blueprint_printer_gui.png"));
        this.scrollOffset = 0;
        this.pos = menu.getBlockEntity().m_58899_();
    }

    @Override
    protected Button createConfigButton() {
        return null;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Iterating from the end keeps the remaining indices valid while each widget is removed.
        for(int i = this.f_169369_.size() - 1; i >= 0; i--) {
            this.f_169369_.remove(this.f_169369_.get(i));
        }

    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_ + WINDOW_X;
        int y = f_97736_ + WINDOW_Y;
        
        // Draw larger background
        guiGraphics.m_280218_(texture, x, y, 0, 0, f_97726_ + 40, f_97727_);

        // Render Scrollable List
        guiGraphics.m_280588_(x, y, x + 20, y + 20);
        
        // The push/pop pair keeps the scroll translation from leaking into later drawing; clipping
        // is switched off after the pop.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85837_(0, -scrollOffset, 0);
        
        for(int i = 0; i < ROW_COUNT; i++) {
            // Placeholder rows in alternating colors
            int c = (i % 2 == 0) ? 0xFFFF0000 : 0xFF00FF00;
            // Each row is filled 14 px tall (bottom at i*15+14), leaving a 1 px gap to the next.
            guiGraphics.m_280509_(x, y + i * ROW_HEIGHT, x + 20, y + i * ROW_HEIGHT + ROW_HEIGHT - 1, c);
        }
        
        guiGraphics.m_280168_().m_85849_();
        guiGraphics.m_280618_();
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
