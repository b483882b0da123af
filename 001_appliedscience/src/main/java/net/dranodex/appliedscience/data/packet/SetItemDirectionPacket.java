/*
 * Server-bound request to set or clear the side a block entity uses for one of its item slots. The
 * client builds it from a position, a slot index and a direction ordinal. The server handler
 * checks the sender, the ordinal range and the distance before calling setItemDirection.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ISidedConfigurable;

public class SetItemDirectionPacket {
    private final BlockPos pos;
    private final int itemIndex;
    private final int directionOrdinal; // -1 for null

    public SetItemDirectionPacket(BlockPos pos, int itemIndex, int directionOrdinal) {
        this.pos = pos;
        this.itemIndex = itemIndex;
        this.directionOrdinal = directionOrdinal;
    }

    /**
     * Reads the fields in the same order encode writes them; changing one side alone misaligns
     * every later field.
     */
    public SetItemDirectionPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.itemIndex = buf.readInt();
        this.directionOrdinal = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(itemIndex);
        buf.writeInt(directionOrdinal);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var player = ctx.get().getSender();
            if (player == null) return;

            // Valid ordinals are -1 through Direction.values().length - 1. With six directions, 6
            // or -2 drops the packet, so the array index below cannot go out of range.
            if (directionOrdinal < -1 || directionOrdinal >= Direction.values().length) return;
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity blockEntity =player.m_9236_().m_7702_(pos);
            if (blockEntity instanceof ISidedConfigurable configurable) {
                configurable.setItemDirection(itemIndex, directionOrdinal == -1 ? null : Direction.values()[directionOrdinal]);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
