package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client notice with no payload that shows "⚠ You are a TARGET" on the receiving
 * player's screen. The handler builds the text on the client thread inside a client-only
 * DistExecutor call.
 */
public class MalevolenceDirectorTargetPacket {

    public static void encode(MalevolenceDirectorTargetPacket msg, FriendlyByteBuf buf) {}
    public static MalevolenceDirectorTargetPacket decode(FriendlyByteBuf buf) {
        return new MalevolenceDirectorTargetPacket();
    }

    public static void handle(MalevolenceDirectorTargetPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // The two literal components are styled separately and "TARGET" is appended, so
                // only that word is red and the prefix stays white.
                Minecraft.m_91087_().f_91065_.m_93063_(
                        Component.m_237113_("⚠ You are a ")
                                .m_130940_(ChatFormatting.WHITE)
                                .m_7220_(Component.m_237113_("TARGET").m_130940_(ChatFormatting.RED)),
                        false
                );
            });
        });
        // The packet is marked handled outside the queued work, before the message is shown.
        ctx.get().setPacketHandled(true);
    }
}
