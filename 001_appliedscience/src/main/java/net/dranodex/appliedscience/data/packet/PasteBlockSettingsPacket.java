/*
 * Applies side settings stored in the sender's persistent data to the BaseBlockEntity the sender
 * is looking at. The block is found with a ray of length 4.0 from the sender's eye position along
 * its look vector, hitting block outlines and ignoring fluids. Item, fluid and energy modes are
 * each pasted only when the block entity exposes the matching Forge capability. Each pass walks
 * all six Direction values and reads keys such as "ItemSide_NORTH", "FluidSide_UP" or
 * "EnergySide_DOWN". A status message is shown only if at least one capability was present.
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

public class PasteBlockSettingsPacket {

    public static void encode(PasteBlockSettingsPacket msg, FriendlyByteBuf buffer) {}

    public static PasteBlockSettingsPacket decode(FriendlyByteBuf buffer) {
        return new PasteBlockSettingsPacket();
    }

    public static void handle(PasteBlockSettingsPacket pasteBlockSettingsPacket, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() ->{
            Player player = contextSupplier.get().getSender();
            if (player == null) return;

            Vec3 start = player.m_146892_();
            Vec3 direction = player.m_20154_();
            // A reach of 4.0 puts the end point four look-vector lengths from the start; the ray
            // stops at the first block outline hit.
            double reachDistance = 4.0;
            Vec3 end = start.m_82549_(direction.m_82490_(reachDistance));

            Level level = player.m_9236_();
            BlockHitResult hitResult = level.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

            // Only a block hit continues; a miss or an entity hit ends the request quietly.
            if (hitResult.m_6662_() == HitResult.Type.MISS || hitResult.m_6662_() == HitResult.Type.ENTITY) return;

            BlockEntity be = level.m_7702_(hitResult.m_82425_());

            if (!(be instanceof BaseBlockEntity blockEntity)) return;

            boolean pasted = false;

            // Item pass. An empty stored value or "UNSET" resets the side to NONE. Any other value
            // must match a SideMode constant name exactly.
            if (be.getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent()) {
                for (Direction side : Direction.values()) {
                    String stringData = player.getPersistentData().m_128461_("ItemSide_" + side.name());
                    if (stringData.isEmpty() || stringData.equals("UNSET")) {
                        blockEntity.setItemSideMode(side, BaseBlockEntity.SideMode.NONE);
                    } else {
                        BaseBlockEntity.SideMode mode;
                        try {
                            mode = BaseBlockEntity.SideMode.valueOf(stringData);
                        } catch (IllegalArgumentException e) {
                            continue;
                        }
                        blockEntity.setItemSideMode(side, mode);
                        // markDirty is called only on the path that applied a stored mode, not on
                        // the NONE reset path above.
                        blockEntity.markDirty();
                    }
                }
                // Set once the capability exists, even if every side was skipped, so the message
                // can appear with nothing changed.
                pasted = true;
            }

            // Fluid pass, with the same rules as the item pass but reading the "FluidSide_" keys
            // and setting fluid side modes.
            if (be.getCapability(ForgeCapabilities.FLUID_HANDLER).isPresent()) {
                for (Direction side : Direction.values()) {
                    String stringData = player.getPersistentData().m_128461_("FluidSide_" + side.name());
                    if (stringData.isEmpty() || stringData.equals("UNSET")) {
                        blockEntity.setFluidSideMode(side, BaseBlockEntity.SideMode.NONE);
                    } else {
                        BaseBlockEntity.SideMode mode;
                        try {
                            mode = BaseBlockEntity.SideMode.valueOf(stringData);
                        } catch (IllegalArgumentException e) {
                            continue;
                        }
                        blockEntity.setFluidSideMode(side, mode);
                        blockEntity.markDirty();
                    }
                }
                pasted = true;
            }

            // Energy pass, with the same rules again, reading the "EnergySide_" keys.
            if (be.getCapability(ForgeCapabilities.ENERGY).isPresent()) {
                for (Direction side : Direction.values()) {
                    String stringData = player.getPersistentData().m_128461_("EnergySide_" + side.name());
                    if (stringData.isEmpty() || stringData.equals("UNSET")) {
                        blockEntity.setEnergySideMode(side, BaseBlockEntity.SideMode.NONE);
                    } else {
                        BaseBlockEntity.SideMode mode;
                        try {
                            mode = BaseBlockEntity.SideMode.valueOf(stringData);
                        } catch (IllegalArgumentException e) {
                            continue;
                        }
                        blockEntity.setEnergySideMode(side, mode);
                        blockEntity.markDirty();
                    }
                }
                pasted = true;
            }

            // The sender is fetched again, this time as ServerPlayer, to show the status message.
            ServerPlayer serverPlayer = contextSupplier.get().getSender();
            if (serverPlayer == null) return;
            if (pasted) (serverPlayer).m_5661_(Component.m_237113_("Settings pasted"), true);
            contextSupplier.get().setPacketHandled(true);
        });
    }
}
