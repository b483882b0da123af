/*
 * Sends a float charge to the client, where ClientPacketHandler.handleRailgunCharge receives it
 * unchanged. Encode writes one float and the buffer constructor reads one float, so the payload is
 * four bytes.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class RailgunChargeShowPacket {

    private final float charge;

    public RailgunChargeShowPacket(float charge) {
        this.charge = charge;
    }

    public RailgunChargeShowPacket(FriendlyByteBuf buf) {
        this.charge = buf.readFloat();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(this.charge);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The charge is captured by the lambda and delivered on the client's main thread; other
        // sides skip the call.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandler.handleRailgunCharge(this.charge);
        }));
        ctx.get().setPacketHandled(true);
    }
}
