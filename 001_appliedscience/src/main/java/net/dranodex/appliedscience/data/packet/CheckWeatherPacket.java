/*
 * Tells the client which weather was set as two flags, thunder and then rain, in the order both
 * encode and the buffer constructor use. handle queues the work on the main thread and, on the
 * client only, passes both flags to ClientPacketHandler.checkWeatherPacket, which picks the
 * message.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class CheckWeatherPacket {
    private final boolean shouldThunder;
    private final boolean shouldRain;

    public CheckWeatherPacket(boolean shouldThunder, boolean shouldRain) {
        this.shouldThunder = shouldThunder;
        this.shouldRain = shouldRain;
    }

    public CheckWeatherPacket(FriendlyByteBuf buf) {
        this.shouldThunder = buf.readBoolean();
        this.shouldRain = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.shouldThunder);
        buf.writeBoolean(this.shouldRain);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> ClientPacketHandler.checkWeatherPacket(shouldThunder, shouldRain)
                ));
        ctx.get().setPacketHandled(true);
    }
}
