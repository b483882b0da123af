/*
 * Client-side handler for a message with no payload: when the message arrives, the queued task
 * plays MALEVOLENCE_SONG and builds a two-colour warning text that names the recipient a target.
 * encode writes nothing and decode returns a new instance, so handle does all the work.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.sound.ModSounds;

public class MalevolenceDirectorTargetPacketNight {
    public MalevolenceDirectorTargetPacketNight() {}
    /**
     * The message has no fields, so encode writes nothing and decode reads nothing; the two must
     * stay in step if fields are ever added.
     */
    public static void encode(MalevolenceDirectorTargetPacketNight pkt, FriendlyByteBuf buf) {}
    public static MalevolenceDirectorTargetPacketNight decode(FriendlyByteBuf buf) { return new MalevolenceDirectorTargetPacketNight(); }

    public static void handle(MalevolenceDirectorTargetPacketNight pkt, java.util.function.Supplier<NetworkEvent.Context> ctx) {
    	ctx.get().enqueueWork(() -> {
            // play song at recipient
            Minecraft mc = Minecraft.m_91087_();
            // Constructor arguments are volume 1.0, pitch 1.0, not looping, zero delay, and
            // Attenuation.NONE, so the volume does not fall with distance; the relative flag is
            // true at offset 0,0,0, which places the sound on the listener.
            mc.m_91106_().m_120367_(
                new SimpleSoundInstance(ModSounds.MALEVOLENCE_SONG.get().m_11660_(),
                    SoundSource.PLAYERS, 1.0f, 1.0f,
                    RandomSource.m_216327_(), false, 0, SoundInstance.Attenuation.NONE,
                    0.0, 0.0, 0.0, true)
            );

            // The text is a white "⚠ You are a " with a red "TARGET" appended, passed along with
            // false.
            Minecraft.m_91087_().f_91065_.m_93063_(
                net.minecraft.network.chat.Component.m_237113_("⚠ You are a ")
                    .m_130940_(ChatFormatting.WHITE)
                    .m_7220_(net.minecraft.network.chat.Component.m_237113_("TARGET").m_130940_(ChatFormatting.RED)),
                false
            );
        });
        // The message is marked handled at once; the queued lambda runs later on the game thread.
        ctx.get().setPacketHandled(true);
    }
}
