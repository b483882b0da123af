/*
 * Builds a grid of direction buttons for a block entity's tanks and item entries, one row per
 * element of getTankDirections and then getItemDirections. Each button sends a
 * SetTankDirectionPacket or SetItemDirectionPacket to the server over ModNetwork.CHANNEL, carrying
 * the block position, the row index and a direction ordinal. m_280003_ draws matching labels using
 * the same row arithmetic, and m_7286_ draws the background texture.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ISidedConfigurable;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SetItemDirectionPacket;
import net.dranodex.appliedscience.data.packet.SetTankDirectionPacket;

public class SidedConfigScreen extends AbstractContainerScreen<SidedConfigMenu> {

    /**
     * Taken once from the menu's block entity and copied into every packet a button sends.
     */
    private final BlockPos pos;
    private final ISidedConfigurable configurable;

    private static final int START_Y = 20;
    private static final int ROW_SPACING = 19;   // spacing between tank/item rows
    private static final int BUTTON_SPACING = 17; // horizontal spacing between buttons

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/sided_config_gui.png");

    public SidedConfigScreen(SidedConfigMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.pos = menu.blockEntity.m_58899_(); // get BlockPos from menu
        this.configurable = menu.configurable;
    }
    @Override
    protected void m_7856_() {
        super.m_7856_();

        // dirs and labels are parallel arrays of seven; the trailing null pairs with "X" and is
        // sent as direction -1.
        Direction[] dirs = {
                Direction.NORTH,
                Direction.SOUTH,
                Direction.EAST,
                Direction.WEST,
                Direction.UP,
                Direction.DOWN,
                null
        };
        String[] labels = {"N","S","E","W","U","D","X"};

        // Tanks
        for (int tank = 0; tank < configurable.getTankDirections().length; tank++) {
            final int tankIndex = tank; // must be a new variable for lambda
            for (int d = 0; d < dirs.length; d++) {
                // Sends the enum ordinal, not the array index d, so "N" sends
                // Direction.NORTH.ordinal() rather than 0.
                final int finalDirIndex = dirs[d] == null ? -1 : dirs[d].ordinal(); // must be effectively final
                // Column d sits at 10 + d × 17 with 15-wide buttons, leaving a 2-pixel gap, so the
                // seventh button spans 112 to 127; rows are 19 apart, so the second tank row sits
                // at 20 + 19 = 39.
                this.m_142416_(Button.m_253074_(Component.m_237113_(labels[d]), btn -> {
                    ModNetwork.CHANNEL.sendToServer(new SetTankDirectionPacket(pos, tankIndex, finalDirIndex));
                }).m_252987_(this.f_97735_ + 10 + d * BUTTON_SPACING, this.f_97736_ + START_Y + tank * ROW_SPACING, 15, 15).m_253136_());
            }
        }

        // Items
        int yOffset = configurable.getTankDirections().length * ROW_SPACING;
        // Item rows continue below the last tank row: with two tanks yOffset is 38 and item 0 sits
        // at 58. Buttons are created only here, so the row count is fixed from the array lengths
        // at that moment.
        for (int item = 0; item < configurable.getItemDirections().length; item++) {
            final int itemIndex = item; // lambda-safe
            for (int d = 0; d < dirs.length; d++) {
                final int finalDirIndex = dirs[d] == null ? -1 : dirs[d].ordinal(); // lambda-safe
                this.m_142416_(Button.m_253074_(Component.m_237113_(labels[d]), btn -> {
                    ModNetwork.CHANNEL.sendToServer(new SetItemDirectionPacket(pos, itemIndex, finalDirIndex));
                }).m_252987_(this.f_97735_ + 10 + d * BUTTON_SPACING, this.f_97736_ + START_Y + yOffset + item * ROW_SPACING, 15, 15).m_253136_());
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 134 clears the 127 right edge of the last button column.
        int labelX = 134; // labels after buttons

        // Tank labels
        for (int tank = 0; tank < configurable.getTankDirections().length; tank++) {
            // The +4 lowers the text within its row; labels count from 1 while packets carry
            // 0-based indices, and unlike the buttons these positions add no f_97735_ or f_97736_.
            guiGraphics.m_280056_(this.f_96547_, "Tank " + (tank + 1), labelX, START_Y + tank * ROW_SPACING + 4, 0x404040, false);
        }

        // Item labels
        int yOffset = configurable.getTankDirections().length * ROW_SPACING;
        for (int item = 0; item < configurable.getItemDirections().length; item++) {
            guiGraphics.m_280056_(this.f_96547_, "Item " + (item + 1), labelX, START_Y + yOffset + item * ROW_SPACING + 4, 0x404040, false);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Draws TEXTURE from its 0,0 corner at f_97735_, f_97736_ over f_97726_ by f_97727_,
        // without calling super.
        graphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }
}
