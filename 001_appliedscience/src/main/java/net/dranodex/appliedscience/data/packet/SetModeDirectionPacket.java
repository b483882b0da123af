/*
 * Client-to-server message that sets one side's mode on a BaseBlockEntity for one of three
 * channels: fluid, energy or item. The handler queues its work onto the game thread. There it
 * looks up the block entity, checks the sender's distance to the block centre against 64.0, and
 * calls exactly one of the three side-mode setters.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

public class SetModeDirectionPacket {
    private final BlockPos pos;
    private final BaseBlockEntity.SideMode sideMode;
    private final Direction direction;
    /**
     * The two flags pick the channel. Fluid takes precedence over energy, and both false means
     * items.
     */
    private final Boolean isFluid;
    private final Boolean isEnergy;

    public SetModeDirectionPacket(BlockPos pos, BaseBlockEntity.SideMode sideMode, Direction direction, Boolean isFluid, boolean isEnergy) {
        this.pos = pos;
        this.sideMode = sideMode;
        this.direction = direction;
        this.isFluid = isFluid;
        this.isEnergy = isEnergy;
    }

    /**
     * Wire order is pos, isFluid, isEnergy, the SideMode ordinal and then the Direction ordinal.
     * The buffer constructor must read the same order.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeBoolean(isFluid);
        buf.writeBoolean(isEnergy);
        // Enums travel as ordinals, so both ends need the same constant order. For example, the
        // third constant is sent as 2 and rebuilt as values()[2].
        buf.writeInt(sideMode.ordinal());
        buf.writeInt(direction.ordinal());
    }

    /**
     * Reads the fields back in the exact order encode wrote them.
     */
    public SetModeDirectionPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.isFluid = buf.readBoolean();
        this.isEnergy = buf.readBoolean();
        this.sideMode = BaseBlockEntity.SideMode.values()[buf.readInt()];
        this.direction = Direction.values()[buf.readInt()];
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender(); // Only returns non-null on Server

            if (player == null) return;

            Level level = player.m_9236_();
            BlockEntity be = level.m_7702_(pos);

            if (!(be instanceof BaseBlockEntity blockEntity)) return;

            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;

            // If isFluid is true the energy flag is never looked at, even if it is also true.
            if (isFluid) {
                blockEntity.setFluidSideMode(direction, sideMode);
            }
            else if (isEnergy) {
                blockEntity.setEnergySideMode(direction, sideMode);
            }
            else {
                blockEntity.setItemSideMode(direction, sideMode);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
