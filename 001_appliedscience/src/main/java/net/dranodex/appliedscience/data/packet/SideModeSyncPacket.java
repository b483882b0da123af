/*
 * Carries one pipe face's side mode for a block position to the client and writes it into that
 * block entity's side-mode map. encode and decode fix the wire layout, and handle runs on receipt,
 * deferring the map update to the main thread through enqueueWork.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;

public class SideModeSyncPacket {
    private final BlockPos pos;
    private final Direction face;
    private final IPipeSidedConfigurable.PipeSideMode mode;

    public SideModeSyncPacket(BlockPos pos, Direction face, IPipeSidedConfigurable.PipeSideMode mode) {
        this.pos = pos;
        this.face = face;
        this.mode = mode;
    }

    /**
     * The write order here (position, face, mode) must match the read order in decode, or the
     * fields are misread.
     */
    public static void encode(SideModeSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130068_(msg.face);
        buf.m_130068_(msg.mode);
    }

    public static SideModeSyncPacket decode(FriendlyByteBuf buf) {
        return new SideModeSyncPacket(
                buf.m_130135_(),
                buf.m_130066_(Direction.class),
                buf.m_130066_(IPipeSidedConfigurable.PipeSideMode.class)
        );
    }

    public static void handle(SideModeSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // With no client level loaded the update is dropped.
            if (mc.f_91073_ == null) return;
            BlockEntity be = mc.f_91073_.m_7702_(msg.pos);
            // If the block entity at pos is missing or isn't an IPipeSidedConfigurable, nothing
            // changes.
            if (be instanceof IPipeSidedConfigurable sc) {
                // put replaces any mode already stored for this face.
                sc.getSideModes().put(msg.face, msg.mode);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
