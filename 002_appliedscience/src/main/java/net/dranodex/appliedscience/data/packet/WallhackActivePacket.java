/*
 * Sends an energy value and an on/off flag to the client, which turns them into one line of text.
 * The reading constructor reads the int and then the boolean, matching encode.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class WallhackActivePacket {
    private final int power;
    private boolean on;

    public WallhackActivePacket(int power, boolean on) {
        this.power = power;
        this.on=on;
    }

    public WallhackActivePacket(FriendlyByteBuf buf) {
        this.power = buf.readInt();
        this.on = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(power);
        buf.writeBoolean(on);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // For on=true and power=120 the text is "On, Energy: 120"; it is passed to m_5661_
            // together with true.
            String conditionalText = on ? "On" : "Off";
            Minecraft.m_91087_().f_91074_.m_5661_(
                Component.m_237113_(conditionalText+", Energy: " + power), 
                true
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
