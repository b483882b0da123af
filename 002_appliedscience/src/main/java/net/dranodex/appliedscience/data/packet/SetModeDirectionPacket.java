/*
 * Carries a client's choice of side mode for one face of a block to the server. There it is
 * applied to either the item or the fluid side configuration of the BaseBlockEntity at that
 * position. encode and the reading constructor must use the same field order: position, isFluid
 * flag, side-mode index, direction index.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

public class SetModeDirectionPacket {
    private final BlockPos pos;
    private final BaseBlockEntity.SideMode sideMode;
    private final Direction direction;
    private final Boolean isFluid;

    
    
    public SetModeDirectionPacket(BlockPos pos,BaseBlockEntity.SideMode sideMode,Direction direction,Boolean isFluid) {
        this.pos = pos;
        this.sideMode=sideMode;
        this.direction=direction;
        this.isFluid=isFluid;
    }

    public void encode(FriendlyByteBuf buf) {
    	buf.m_130064_(pos);
    	buf.writeBoolean(isFluid);
    	// Enums travel as ordinals and are rebuilt through values(), so both ends need the same
    	// constant order in SideMode and Direction.
    	buf.writeInt(sideMode.ordinal());
    	buf.writeInt(direction.ordinal());
    }

    public SetModeDirectionPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.isFluid = buf.readBoolean();
        this.sideMode = BaseBlockEntity.SideMode.values()[buf.readInt()];
        this.direction = Direction.values()[buf.readInt()];
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
    	ctx.get().enqueueWork(() -> {
    		ServerPlayer player = ctx.get().getSender();
    		// Only messages sent by a player carry a sender; without one, the task does nothing.
    		if (player == null)return;
    		BlockEntity blockEntity = player.m_9236_().m_7702_(pos);
    		// If any other kind of block entity, or none, is at pos, the message is ignored.
    		// isFluid picks which of the two side settings changes.
    		if (blockEntity instanceof BaseBlockEntity be) {
    			if(isFluid)
    				be.setFluidSideMode(direction, sideMode);
    			else
    				be.setItemSideMode(direction, sideMode);
    		}
    	});
        ctx.get().setPacketHandled(true);
    }
}
