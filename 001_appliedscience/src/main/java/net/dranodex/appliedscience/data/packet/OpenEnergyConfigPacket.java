/*
 * Carries one block position from client to server and opens a SidedEnergyConfigMenu for the
 * BaseBlockEntity there. It first checks the sender against the block's centre and then checks the
 * block entity's type. Encode and the buffer constructor write and read the single position in the
 * same order. Handle queues the checks and the screen opening onto the game thread and marks the
 * packet handled straight away, whether or not a screen is opened.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.screen.SidedEnergyConfigMenu;

public class OpenEnergyConfigPacket {
    private final BlockPos pos;

    public OpenEnergyConfigPacket(BlockPos pos) {
        this.pos = pos;
    }

    public OpenEnergyConfigPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            Level level = player.m_9236_();
            // The centre is the block position plus 0.5 on each axis, and a value above 64.0 ends
            // the request before any block entity lookup.
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity be = level.m_7702_(pos);
            if (!(be instanceof BaseBlockEntity blockEntity)) return;

            // The provider always titles the screen "Configure" and builds the energy menu around
            // the checked block entity. The trailing pos travels to the client with the
            // open-screen message.
            NetworkHooks.openScreen(player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237113_("Configure");
                }

                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                    return new SidedEnergyConfigMenu(id, inventory, blockEntity);
                }
            }, pos);
        });
        ctx.get().setPacketHandled(true);
    }
}
