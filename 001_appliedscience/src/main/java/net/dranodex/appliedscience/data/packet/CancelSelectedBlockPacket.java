/*
 * An empty message from client to server that clears the block selection stored on the sender's
 * held item. Nothing is written or read, so decode just creates a new instance.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class CancelSelectedBlockPacket {
    public static void encode(CancelSelectedBlockPacket packet, FriendlyByteBuf buffer) {
    }

    public static CancelSelectedBlockPacket decode(FriendlyByteBuf buffer) {
        return new CancelSelectedBlockPacket();
    }

    public static void handle(CancelSelectedBlockPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            Player player = contextSupplier.get().getSender();
            ItemStack toolStack = player.m_21205_();


            // Only when the selection tag exists is it removed and the notice sent; otherwise the
            // request does nothing visible.
            if (toolStack.m_41784_().m_128441_("appliedscience:selected_block")) {
                // Clear the stored block selection on the held tool
                toolStack.m_41784_().m_128473_("appliedscience:selected_block");
                player.m_5661_(Component.m_237113_("Cleared Selection"), true);

            }
            contextSupplier.get().setPacketHandled(true);
        });
    }
}
