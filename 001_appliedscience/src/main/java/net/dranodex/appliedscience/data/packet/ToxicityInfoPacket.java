/*
 * An empty client signal that invokes ClientPacketHandler.handleToxicity. Unlike the other
 * packets, its encode, decode and handle methods are static and take the packet as a parameter,
 * and decode simply creates a new empty instance.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ToxicityInfoPacket {
    public ToxicityInfoPacket() {}
    public static void encode(ToxicityInfoPacket pkt, FriendlyByteBuf buf) {}
    public static ToxicityInfoPacket decode(FriendlyByteBuf buf) { return new ToxicityInfoPacket(); }

    public static void handle(ToxicityInfoPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientPacketHandler::handleToxicity));
        ctx.get().setPacketHandled(true);
    }
}
