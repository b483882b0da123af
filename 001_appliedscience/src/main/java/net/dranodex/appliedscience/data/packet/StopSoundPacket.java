/*
 * Tells the client to stop sound. The packet carries no data, so encode writes nothing and the
 * buffer constructor reads nothing.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class StopSoundPacket {

    public StopSoundPacket() {}

    public StopSoundPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The supplier returns a method reference, so handleStopSound runs only on a client, on
        // its main thread.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientPacketHandler::handleStopSound));
        ctx.get().setPacketHandled(true);
    }
}
