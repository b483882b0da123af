/*
 * Delivers the firstSelection boolean to ClientPacketHandler.handleTimeRewinder on the client. The
 * payload is one boolean, written by encode and read back by the buffer constructor. The call is
 * queued onto the main thread and runs only when the side is a client.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class TimeRewinderInfoPacket {

    private final boolean firstSelection;

    public TimeRewinderInfoPacket(boolean firstSelection) {
        this.firstSelection = firstSelection;
    }

    public TimeRewinderInfoPacket(FriendlyByteBuf buf) {
        this.firstSelection = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.firstSelection);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandler.handleTimeRewinder(this.firstSelection);
        }));
        ctx.get().setPacketHandled(true);
    }
}
