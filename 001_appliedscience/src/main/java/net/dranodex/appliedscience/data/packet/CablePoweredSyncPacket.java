/*
 * Pushes a cable block's powered flag from the server to the client copy of that block entity. The
 * static encode and decode methods serialize the position and then the flag in matching order.
 * handle runs on the main thread, finds the block entity at that position in the client level and
 * overwrites its powered field.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity;

public class CablePoweredSyncPacket {
    private final BlockPos pos;
    private final boolean powered;

    public CablePoweredSyncPacket(BlockPos pos, boolean powered) {
        this.pos = pos;
        this.powered = powered;
    }

    public static void encode(CablePoweredSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeBoolean(msg.powered);
    }

    public static CablePoweredSyncPacket decode(FriendlyByteBuf buf) {
        return new CablePoweredSyncPacket(
                buf.m_130135_(),
                buf.readBoolean()
        );
    }

    public static void handle(CablePoweredSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Run on client
            Minecraft mc = Minecraft.m_91087_();
            // No client level is loaded yet, so there is nothing to update.
            if (mc.f_91073_ == null) return;

            BlockEntity be = mc.f_91073_.m_7702_(msg.pos);
            // A missing block entity, or one of another type at pos, leaves everything unchanged.
            if (be instanceof TestCableBlockEntity cable) {
                cable.powered = msg.powered;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
