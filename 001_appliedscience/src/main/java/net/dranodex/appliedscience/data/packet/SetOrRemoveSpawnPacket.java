/*
 * Client-to-server message that toggles the sender's stored respawn point at a
 * RespawnPointBlockEntity. The coordinates live as three int keys in the sender's persistent data.
 * The handler checks the sender's distance to the block centre against 64.0 and the block entity's
 * type. Then it either writes the three keys or removes them, depending on whether the x key
 * already exists.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.RespawnPointBlockEntity;

public class SetOrRemoveSpawnPacket {

    private final BlockPos pos;

    public SetOrRemoveSpawnPacket(BlockPos pos) {
        this.pos = pos;
    }

    public SetOrRemoveSpawnPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            CompoundTag pData = player.getPersistentData();

            Level level = player.m_9236_();
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity blockEntity = level.m_7702_(pos);

            if (!(blockEntity instanceof RespawnPointBlockEntity rpbe)) return;

            // Only the x key is checked, so it decides for all three. An existing point anywhere
            // is cleared, even when this packet names a different block.
            if (!pData.m_128441_("appliedscience:respawn_point_x_")) {
                pData.m_128405_("appliedscience:respawn_point_x_", pos.m_123341_());
                // The stored y is one above the block. For example, a block at (10, 64, -3) stores
                // 10, 65 and -3.
                pData.m_128405_("appliedscience:respawn_point_y_", pos.m_123342_() + 1);
                pData.m_128405_("appliedscience:respawn_point_z_", pos.m_123343_());
            } else {
                pData.m_128473_("appliedscience:respawn_point_x_");
                pData.m_128473_("appliedscience:respawn_point_y_");
                pData.m_128473_("appliedscience:respawn_point_z_");
            }
            // Runs after either branch, adding or clearing, as long as the block entity check
            // passed.
            rpbe.markDirty();
        });
    ctx.get().setPacketHandled(true);
    }

}
