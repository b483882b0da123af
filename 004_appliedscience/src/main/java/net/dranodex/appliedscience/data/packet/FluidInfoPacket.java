/*
 * Carries a tank reading to the client and shows it as text. encode writes amount, capacity and
 * fluidName in that order, and the buffer constructor reads them back the same way.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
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

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // With fluidName "Water", amount 500 and capacity 4000, the text is "Water: 500/4000
            // mB", passed to m_5661_ with the flag true.
            Minecraft.m_91087_().f_91074_.m_5661_(
                    Component.m_237113_(fluidName + ": " + amount + "/" + capacity + " mB"), true
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
