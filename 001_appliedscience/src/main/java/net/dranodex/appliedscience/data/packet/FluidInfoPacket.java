/*
 * Server-to-client message that carries a fluid amount, a capacity and a fluid name. The handler
 * passes them to ClientPacketHandler.handleFluidInfo on the client's main thread.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class FluidInfoPacket {
    private final int amount;
    private final int capacity;
    private final String fluidName;

    public FluidInfoPacket(int amount, int capacity, String fluidName) {
        this.amount = amount;
        this.capacity = capacity;
        this.fluidName = fluidName;
    }

    /**
     * Fields are read as int, int, string, which must match the order encode writes them in.
     */
    public FluidInfoPacket(FriendlyByteBuf buf) {
        this.amount = buf.readInt();
        this.capacity = buf.readInt();
        this.fluidName = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(amount);
        buf.writeInt(capacity);
        buf.m_130070_(fluidName);
    }

    /**
     * DistExecutor keeps the client call off a dedicated server. The packet is marked handled at
     * once, before the queued work runs.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandler.handleFluidInfo(fluidName, amount, capacity))
        );
        ctx.get().setPacketHandled(true);
    }
}
