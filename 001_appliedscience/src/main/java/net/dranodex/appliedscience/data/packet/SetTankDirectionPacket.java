/*
 * Server-bound request to set or clear the side assigned to one fluid tank of a block entity. The
 * handler drops the packet when there is no sending player, when m_20275_ for the block centre
 * exceeds 64.0, or when m_7966_ refuses the player at pos. Otherwise it needs the block entity to
 * be both a BaseBlockEntity and ISidedConfigurable before calling setTankDirection.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ISidedConfigurable;

public class SetTankDirectionPacket {
    private final BlockPos pos;
    private final int tankIndex;
    private final int directionOrdinal; // -1 for null

    public SetTankDirectionPacket(BlockPos pos, int tankIndex, int directionOrdinal) {
        this.pos = pos;
        this.tankIndex = tankIndex;
        this.directionOrdinal = directionOrdinal;
    }

    public SetTankDirectionPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.tankIndex = buf.readInt();
        this.directionOrdinal = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(tankIndex);
        buf.writeInt(directionOrdinal);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var player = ctx.get().getSender();
            // getSender is null when the packet arrives on the client, so only receipt on the
            // server does anything.
            if (player == null) return;
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            if (!player.m_9236_().m_7966_(player, pos)) return;

            BlockEntity blockEntity = player.m_9236_().m_7702_(pos);
            if (blockEntity instanceof BaseBlockEntity be) {
                BlockEntity configTarget = player.m_9236_().m_7702_(pos);
                if (configTarget instanceof ISidedConfigurable configurable) {
                    configurable.setTankDirection(tankIndex, directionOrdinal == -1 ? null : Direction.values()[directionOrdinal]);
                    // m_6596_ runs only after a direction was actually set, so a lookup that fails
                    // either type test leaves the block entity untouched.
                    be.m_6596_();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
