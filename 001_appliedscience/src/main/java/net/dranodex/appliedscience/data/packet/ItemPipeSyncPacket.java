/*
 * Carries a position, a flag and an index to the client, where they are copied onto the item pipe
 * block entity at that position. encode writes the three values, decode rebuilds the packet from
 * them, and handle queues the copy so it runs on the main thread.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity;

/**
 * Client-bound update carrying an item pipe's `active` flag and `indexState`,
 * applied to the pipe block entity at the given position.
 */
public class ItemPipeSyncPacket {
    private final BlockPos pos;
    private final boolean active;
    private final int indexState;

    public ItemPipeSyncPacket(BlockPos pos, boolean active, int indexState) {
        this.pos = pos;
        this.active = active;
        this.indexState = indexState;
    }

    /**
     * Writes the fields in the same order decode reads them. Changing one order without the other
     * would misread every packet.
     */
    public static void encode(ItemPipeSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeBoolean(msg.active);
        buf.m_130130_(msg.indexState);
    }

    public static ItemPipeSyncPacket decode(FriendlyByteBuf buf) {
        return new ItemPipeSyncPacket(buf.m_130135_(), buf.readBoolean(), buf.m_130242_());
    }

    public static void handle(ItemPipeSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // Skips the update when f_91073_ is null, since the lookup below goes through it.
            if (mc.f_91073_ == null) return;
            BlockEntity be = mc.f_91073_.m_7702_(msg.pos);
            // Any other block entity, or none at pos, drops the update silently.
            if (be instanceof ItemPipeBlockEntity pipe) {
                pipe.active = msg.active;
                pipe.indexState = msg.indexState;
            }
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
