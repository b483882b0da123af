/*
 * Client-to-server message that carries one jetpacking flag. The server stores the flag in the
 * sender's persistent data under "appliedscience:should_jetpack_up" for other server code to read.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class JetpackMovementPacket {

    private final boolean jetpacking;

    public JetpackMovementPacket(boolean jetpacking) {
        this.jetpacking = jetpacking;
    }

    /**
     * The only payload is a single boolean, and decode reads it back in the same position.
     */
    public static void encode(JetpackMovementPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.jetpacking);
    }

    public static JetpackMovementPacket decode(FriendlyByteBuf buf) {
        return new JetpackMovementPacket(buf.readBoolean());
    }

    public static void handle(JetpackMovementPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // A null sender means there is no server player to store the flag on, so the message
            // is ignored.
            if (player == null) return;

            // Store the flag in the player's persistent data
            player.getPersistentData().m_128379_("appliedscience:should_jetpack_up", packet.jetpacking);
        });
        ctx.setPacketHandled(true);
    }
}
