/*
 * Sends a power value and an on/off flag; on a client the flag becomes the text "On" or "Off", and
 * both go to ClientPacketHandler.handleWallhack.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class WallhackActivePacket {

    private final int power;
    private boolean on;

    public WallhackActivePacket(int power, boolean on) {
        this.power = power;
        this.on = on;
    }

    /**
     * Reads in the order encode writes: the int, then the boolean.
     */
    public WallhackActivePacket(FriendlyByteBuf buf) {
        this.power = buf.readInt();
        this.on = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.power);
        buf.writeBoolean(this.on);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        String conditionalText = this.on ? "On" : "Off";
        // unsafeRunWhenOn(Dist.CLIENT) lets the client-only handler run only on a client.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandler.handleWallhack(conditionalText, power);
        }));
        ctx.get().setPacketHandled(true);
    }
}
