/*
 * Copies a machine's per-side item, fluid and energy modes into the sending player's persistent
 * data when the player presses a key while aiming at it. The handler runs on the server thread. It
 * casts a block ray from the player and reads the side-mode maps of a BaseBlockEntity that it
 * hits. It writes one string per direction for each handler capability the block exposes. The
 * packet carries no payload.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

public class CopyBlockSettingsPacket {

    /**
     * There are no fields, so nothing is written, and decode reads nothing and returns a new empty
     * instance.
     */
    public static void encode(CopyBlockSettingsPacket packet, FriendlyByteBuf buf) {}

    public static CopyBlockSettingsPacket decode(FriendlyByteBuf buf) {
        return new CopyBlockSettingsPacket();
    }

    public static void handle(CopyBlockSettingsPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ctx.get().getSender();
            if (player == null) return;

            // Perform raytrace on the server
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            // The end point is start plus the look vector scaled by 4.0. For example, a start of
            // (10, 65, 10) with look (0, 0, 1) gives an end of (10, 65, 14).
            double reach = 4.0D;
            Vec3 end = start.m_82549_(look.m_82490_(reach));

            Level level = player.m_9236_();
            // OUTLINE shapes with Fluid.NONE mean the ray passes through water and lava and stops
            // at the first block outline.
            BlockHitResult result = level.m_45547_(new ClipContext(
                    start, end,
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE,
                    player
            ));

            // If the ray hits nothing, do nothing.
            if (result.m_6662_() == HitResult.Type.MISS || result.m_6662_() == HitResult.Type.ENTITY) return;

            // An ENTITY result also returns early, so only a BLOCK hit reaches this lookup.
            BlockEntity be = level.m_7702_(result.m_82425_());
            if (be instanceof BaseBlockEntity sourceBe) {
                boolean copied = false;

                // --- COPY ITEM CONFIG ---
                if (be.getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent()) {
                    // All six directions are written for a capability that is present. Keys for a
                    // capability the block lacks are left as a previous copy wrote them.
                    for (Direction dir : Direction.values()) {
                        BaseBlockEntity.SideMode mode = sourceBe.itemSideModes.get(dir);
                        // The key is, for example, "ItemSide_NORTH". The value is the enum
                        // constant's name, or "UNSET" when the map has no entry for that
                        // direction, so a reader must map the string back through SideMode by
                        // name.
                        player.getPersistentData().m_128359_("ItemSide_" + dir.name(), mode == null ? "UNSET" : mode.name());
                    }
                    copied = true;
                }

                // --- COPY FLUID CONFIG ---
                if (be.getCapability(ForgeCapabilities.FLUID_HANDLER).isPresent()) {
                    for (Direction dir : Direction.values()) {
                        BaseBlockEntity.SideMode mode = sourceBe.fluidSideModes.get(dir);
                        player.getPersistentData().m_128359_("FluidSide_" + dir.name(), mode == null ? "UNSET" : mode.name());
                    }
                    copied = true;
                }

                // --- COPY ENERGY CONFIG ---
                if (be.getCapability(ForgeCapabilities.ENERGY).isPresent()) {
                    for (Direction dir : Direction.values()) {
                        BaseBlockEntity.SideMode mode = sourceBe.energySideModes.get(dir);
                        player.getPersistentData().m_128359_("EnergySide_" + dir.name(), mode == null ? "UNSET" : mode.name());
                    }
                    copied = true;
                }

                ServerPlayer sender = ctx.get().getSender();
                if (sender == null) return;

                // The message is shown only if at least one of the three capabilities matched. A
                // BaseBlockEntity with none of them gets no feedback.
                if (copied) {
                        sender.m_5661_(Component.m_237113_("Settings copied"), true);
                }
                ctx.get().setPacketHandled(true);
            }
        });
    }
}
