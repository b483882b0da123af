/*
 * Tells clients to flip or restore the gravity of one entity, identified by its network id. The
 * handler queues work that looks the id up in the client's level. It then calls
 * GravityHandler.flip or unFlip, and does this only for a living entity.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.data.GravityHandler;

public class GravityFlipPacket {
    private final boolean flipped;
    private final int entityId;

    public GravityFlipPacket(boolean flipped, int entityId) {
        this.flipped = flipped;
        this.entityId = entityId;
    }

    /**
     * The boolean is read before the int, mirroring encode.
     */
    public GravityFlipPacket(FriendlyByteBuf buf) {
        this.flipped = buf.readBoolean();
        this.entityId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(flipped);
        buf.writeInt(entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Without a client level there is nothing to look the id up in, so the update is
            // dropped.
            if (Minecraft.m_91087_().f_91073_ == null) return;


            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // The id must refer to an entity that is loaded on this client. If the lookup
                // yields nothing or a non-living entity, the instanceof test fails and nothing
                // happens.
                Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
                if (entity instanceof LivingEntity livingEntity) {
                    if (flipped) {
                        GravityHandler.flip(livingEntity);
                    } else {
                        GravityHandler.unFlip(livingEntity);
                    }
                }
            });
            ctx.get().setPacketHandled(true);
        });
    }
}
