/*
 * Server-bound request to open the side-configuration menu of the block entity at a position. The
 * handler needs a sending player and a block entity that is both ISidedConfigurable and a
 * BaseBlockEntity. NetworkHooks.openScreen then opens a server-side SidedConfigMenu for that
 * player.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ISidedConfigurable;
import net.dranodex.appliedscience.screen.SidedConfigMenu;

public class OpenConfigPacket {
    private final BlockPos pos;

    public OpenConfigPacket(BlockPos pos) {
        this.pos = pos;
    }

    public OpenConfigPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var player = ctx.get().getSender();
            if (player == null) return;

            var level = player.m_9236_();
            var blockEntity = level.m_7702_(pos);

            // Both checks look up the same position, and the menu receives the block entity twice,
            // as be and as configurable.
            if (blockEntity instanceof ISidedConfigurable configurable) {
                // Open the config menu for this block on the server
                BlockEntity entity = level.m_7702_(pos);
                if (entity instanceof BaseBlockEntity be) {
                    // The anonymous provider titles the menu "Configure" and builds a
                    // SidedConfigMenu from the window id and inventory it is given. Passing pos
                    // writes the position into the opening data sent to the client.
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override public Component m_5446_() { return Component.m_237113_("Configure"); }
                        @Override public AbstractContainerMenu m_7208_(int i, Inventory inv, Player p) {
                            return new SidedConfigMenu(i, inv, be, configurable);
                        }
                    }, pos);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
