/*
 * Carries a block position from client to server and reopens the block entity's own menu. The
 * BaseBlockEntity itself is passed as the menu provider, rather than building a config menu around
 * it. Position in, distance check and type check follow the same pattern as the config-opening
 * packets, with the work queued onto the game thread.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;

public class OpenPreviousMenuPacket {
    private final BlockPos pos;

    public OpenPreviousMenuPacket(BlockPos pos) {
        this.pos = pos;
    }

    public OpenPreviousMenuPacket(FriendlyByteBuf buf) {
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
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity be = level.m_7702_(pos);
            if (!(be instanceof BaseBlockEntity blockEntity)) return;

            // The extra data sent to the client starts with the position. For a
            // TokenGeneratorBlockEntity with a non-null owner UUID, the UUID follows it. Whatever
            // reads this buffer on the client must read in that order and must handle the UUID
            // being absent.
            NetworkHooks.openScreen(player, blockEntity, (buf) -> {
                buf.m_130064_(pos);
                if (blockEntity instanceof TokenGeneratorBlockEntity tokenGenerator && tokenGenerator.getOwnerUUID() != null) buf.m_130077_(tokenGenerator.getOwnerUUID());
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
