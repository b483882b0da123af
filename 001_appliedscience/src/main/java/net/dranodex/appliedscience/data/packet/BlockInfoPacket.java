/*
 * Carries one block name to the client and shows it there as text. The buffer constructor reads
 * what encode writes, and handle builds the message on the client's main thread.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class BlockInfoPacket {
    private final String name;

    public BlockInfoPacket(String name) {
        this.name = name;
    }

    public BlockInfoPacket(FriendlyByteBuf buf) {
        this.name = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(name);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // For the name "furnace" the text is "Selected Block: FURNACE", and it is passed to
            // m_5661_ with the flag true.
            Minecraft.m_91087_().f_91074_.m_5661_(
                    Component.m_237113_("Selected Block: " + name.toUpperCase()), true
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
