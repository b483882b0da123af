/*
 * Shows a two-column grid of buttons with one row per Direction, where each button cycles the item
 * or fluid side mode of that face of the block at pos. A click only sends the next mode to the
 * server as a SetModeDirectionPacket and changes nothing locally. The labels and the colored dots
 * beside each button are recomputed every frame from f_97732_, so they change once the menu
 * reflects the server's state. m_7856_ builds the buttons and sets the layout fields that the
 * render methods read, so it must run before any drawing.
 */
package net.dranodex.appliedscience.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SetModeDirectionPacket;

public class SidedConfigScreen extends AbstractContainerScreen<SidedConfigMenu> {

    /**
     * Captured once at construction and sent in every packet, so the server knows which block to
     * change.
     */
    private final BlockPos pos;
    /**
     * Index i of each list holds the button for Direction.values()[i], and m_88315_ relies on that
     * order.
     */
    private final List<Button> itemButtons  = new ArrayList<>();
    private final List<Button> fluidButtons = new ArrayList<>();

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/sided_config_gui.png");

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int PADDING     = 8;
    /**
     * Added to TITLE_BAR_H to find where the first row of buttons starts.
     */
    private static final int HEADER_H    = 14;   // "Items" / "Fluids" column headers
    private static final int BTN_W       = 70;
    private static final int BTN_H       = 18;
    /**
     * The row pitch is BTN_H + BTN_GAP = 21, so the six direction rows span 5 * 21 + 18 = 123
     * pixels from rowsStartY, ending at 157, inside the 166-pixel height.
     */
    private static final int BTN_GAP     = 3;
    /**
     * The fluid column sits 2 * PADDING + BTN_W + COL_GAP = 16 + 70 + 6 = 92 pixels from the left
     * edge.
     */
    private static final int COL_GAP     = 6;
    private static final int TITLE_BAR_H = 18;   // space for the frame's built-in title bar

    // Colors for the mode indicator dot
    private static final int COLOR_NONE   = 0xFF888888;
    /**
     * Colors are packed ARGB with full alpha.
     */
    private static final int COLOR_INPUT  = 0xFF55CC55;
    private static final int COLOR_OUTPUT = 0xFFCC5555;
    private static final int DOT_SIZE     = 6;

    /**
     * Set in m_7856_ and read by the render passes; unlike the offsets in m_280003_, these already
     * include f_97735_ or f_97736_.
     */
    private int itemColX;
    private int fluidColX;
    private int rowsStartY;

    public SidedConfigScreen(SidedConfigMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.pos = menu.blockEntity.m_58899_();
        // Fixed size; buttons are positioned absolutely in m_7856_()
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Clearing first keeps one button per direction in each list if m_7856_ runs again.
        itemButtons.clear();
        fluidButtons.clear();

        itemColX  = f_97735_ + PADDING;
        fluidColX = f_97735_ + PADDING * 2 + BTN_W + COL_GAP;
        // With these constants, rows start 18 + 14 + 2 = 34 pixels below f_97736_.
        rowsStartY = f_97736_ + TITLE_BAR_H + HEADER_H + 2; // small gap after headers

        Direction[]         dirs  = Direction.values();
        BaseBlockEntity.SideMode[] modes = BaseBlockEntity.SideMode.values();

        for (int d = 0; d < dirs.length; d++) {
            Direction d2 = dirs[d];
            int y = rowsStartY + d * (BTN_H + BTN_GAP);

            Button ib = Button.m_253074_(
                    Component.m_237113_(label(d2, f_97732_.getItemSideMode(d2))),
                    b -> {
                        // Reads the current mode at click time rather than the mode shown on the
                        // label, and the modulo wraps the last SideMode back to the first.
                        BaseBlockEntity.SideMode next = modes[(f_97732_.getItemSideMode(d2).ordinal() + 1) % modes.length];
                        // The last argument is false here and true for the fluid buttons; nothing
                        // changes locally, so the label changes only when the menu reports the new
                        // mode.
                        ModNetwork.CHANNEL.sendToServer(new SetModeDirectionPacket(pos, next, d2, false));
                    }
            ).m_252987_(itemColX, y, BTN_W, BTN_H).m_253136_();
            itemButtons.add(ib);
            m_142416_(ib);

            Button fb = Button.m_253074_(
                    Component.m_237113_(label(d2, f_97732_.getFluidSideMode(d2))),
                    b -> {
                        BaseBlockEntity.SideMode next = modes[(f_97732_.getFluidSideMode(d2).ordinal() + 1) % modes.length];
                        ModNetwork.CHANNEL.sendToServer(new SetModeDirectionPacket(pos, next, d2, true));
                    }
            ).m_252987_(fluidColX, y, BTN_W, BTN_H).m_253136_();
            fluidButtons.add(fb);
            m_142416_(fb);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so the superclass render paints over it.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // Refresh button labels every frame so server-confirmed changes show immediately
        Direction[] dirs = Direction.values();
        for (int d = 0; d < dirs.length; d++) {
            // Assumes m_7856_ has filled both lists with one button per direction, because get(d)
            // fails otherwise.
            itemButtons.get(d).m_93666_(
                Component.m_237113_(label(dirs[d], f_97732_.getItemSideMode(dirs[d]))));
            fluidButtons.get(d).m_93666_(
                Component.m_237113_(label(dirs[d], f_97732_.getFluidSideMode(dirs[d]))));
        }
    }

    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);

        // Draw colored mode dots next to each button
        Direction[] dirs = Direction.values();
        for (int d = 0; d < dirs.length; d++) {
            // Centers the dot in its row: (18 - 6) / 2 = 3, so row 0's dot sits at rowsStartY + 3.
            int rowY = rowsStartY + d * (BTN_H + BTN_GAP) + (BTN_H - DOT_SIZE) / 2;
            // Each dot is placed 3 pixels to the right of its button.
            drawDot(graphics, itemColX  + BTN_W + 3, rowY, f_97732_.getItemSideMode(dirs[d]));
            drawDot(graphics, fluidColX + BTN_W + 3, rowY, f_97732_.getFluidSideMode(dirs[d]));
        }
    }

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Column headers, positioned relative to the GUI's top-left corner
        int hY = TITLE_BAR_H + 2;  // paint just below the title bar
        // The x values equal itemColX and fluidColX without f_97735_, and the section-sign prefix
        // sets the text color.
        graphics.m_280614_(f_96547_, Component.m_237113_("§eItems"),  PADDING,                           hY, 0xFFFFFF, false);
        graphics.m_280614_(f_96547_, Component.m_237113_("§bFluids"), PADDING * 2 + BTN_W + COL_GAP, hY, 0xFFFFFF, false);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static String label(Direction dir, BaseBlockEntity.SideMode mode) {
        // Upper-cases the string from m_122433_ and appends the SideMode constant name, so the
        // label text follows the enum's names.
        return dir.m_122433_().toUpperCase() + ": " + mode.name();
    }

    private static int modeColor(BaseBlockEntity.SideMode mode) {
        // Any SideMode other than INPUT or OUTPUT falls through to COLOR_NONE.
        return switch (mode) {
            case INPUT  -> COLOR_INPUT;
            case OUTPUT -> COLOR_OUTPUT;
            default     -> COLOR_NONE;
        };
    }

    private static void drawDot(GuiGraphics graphics, int x, int y, BaseBlockEntity.SideMode mode) {
        // Fills a DOT_SIZE square whose corners are passed as left, top, right, bottom.
        graphics.m_280509_(x, y, x + DOT_SIZE, y + DOT_SIZE, modeColor(mode));
    }
}
