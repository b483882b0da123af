/*
 * Tells the client to start or stop the bonk effect on one living entity, identified by its
 * network id. encode and the buffer constructor handle the flag and then the int, in that order.
 * handle queues work on the main thread and skips it when no client level is loaded. Otherwise, on
 * the client, it looks the id up and calls BonkHandler.bonk or unBonk.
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
import net.dranodex.appliedscience.data.BonkHandler;

public class BonkPacket {
    private final boolean bonked;
    private final int entityId;

    public BonkPacket(boolean bonked, int entityId) {
        this.bonked = bonked;
        this.entityId = entityId;
    }

    public BonkPacket(FriendlyByteBuf buf) {
        this.bonked = buf.readBoolean();
        this.entityId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(bonked);
        buf.writeInt(entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ == null) return;

            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
                // Ids that resolve to nothing, or to an entity that is not living, are ignored.
                if (entity instanceof LivingEntity livingEntity) {
                    if (bonked) BonkHandler.bonk(livingEntity);
                    else BonkHandler.unBonk(livingEntity);
                }
            });

            ctx.get().setPacketHandled(true);
        });
    }
}
