/*
 * Passes an int cost to ClientPacketHandler.handleTimeRewinderCost on the client. Encode and the
 * buffer constructor each handle one int, in the same order. The handler is queued for the main
 * thread and skipped on any side that is not a client.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class TimeRewinderCostInfoPacket {

    private final int cost;

    public TimeRewinderCostInfoPacket(int cost) {
        this.cost = cost;
    }

    public TimeRewinderCostInfoPacket(FriendlyByteBuf buf) {
        this.cost = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.cost);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandler.handleTimeRewinderCost(this.cost);
        }));
        ctx.get().setPacketHandled(true);
    }
}
