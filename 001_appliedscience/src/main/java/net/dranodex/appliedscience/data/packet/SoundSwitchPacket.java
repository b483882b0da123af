/*
 * Delivers an int index to ClientPacketHandler.soundSwitchPacket on the client. One int is written
 * and one int is read, so any index, negative ones included, arrives unchanged. Handling is
 * deferred to the main thread and runs only on the client.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SoundSwitchPacket {

    private final int index;

    public SoundSwitchPacket(int index) {
        this.index = index;
    }

    public SoundSwitchPacket(FriendlyByteBuf buf) {
        this.index = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.index);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandler.soundSwitchPacket(this.index);
        }));
        ctx.get().setPacketHandled(true);
    }
}
