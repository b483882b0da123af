/*
 * Carries one boolean to the client side and hands it to ClientPacketHandler.handleHackingInfo.
 * The buffer constructor reads exactly what encode writes, one boolean, so the two must change
 * together.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class HackingItemInfoPacket {

    private final boolean isEnergy;

    public HackingItemInfoPacket(boolean isEnergy) {
        this.isEnergy = isEnergy;
    }

    public HackingItemInfoPacket(FriendlyByteBuf buf) {
        this.isEnergy = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isEnergy);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the main thread and runs only on a physical client. On a
        // dedicated server the packet is marked handled and does nothing.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandler.handleHackingInfo(this.isEnergy);
        }));
        ctx.get().setPacketHandled(true);
    }
}
