/*
 * Asks the server to flip a fluid siphon between its two extraction modes. The client sends only
 * the block position. On receipt the server checks the sender, the position and how far the sender
 * is from the block before toggling the block entity's extractsAir flag.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.FluidSiphonBlockEntity;

public class SetModeToAirOrFluidPacket {

    private final BlockPos pos;

    public SetModeToAirOrFluidPacket(BlockPos pos) {
        this.pos = pos;
    }

    public SetModeToAirOrFluidPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sending player, as when the packet is received on the client, there is
            // nothing to act on.
            if (player == null) return;
            Level level = player.m_9236_();
            if (!level.m_46749_(pos)) return;
            // The check is made against the block's centre, found by adding 0.5 to each
            // coordinate; a result above 64.0 drops the request.
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof FluidSiphonBlockEntity be) {
                // This toggles rather than sets the mode: two packets for one block restore the
                // original mode, and any other block entity type is ignored.
                be.extractsAir = !be.extractsAir;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
