/*
 * Client-only handler that plays the MALEVOLENCE_SONG sound and shows a two-coloured warning
 * message when called. The @OnlyIn(Dist.CLIENT) marker keeps it out of a dedicated server.
 */
package net.dranodex.appliedscience.data.packet;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.dranodex.appliedscience.sound.ModSounds;

@OnlyIn(Dist.CLIENT)
public class ClientPacketHandler
{

    public static void handleMalevolenceNight()
    {
        Minecraft mc = Minecraft.m_91087_();
        // Volume 0.7, pitch 1, not looping. Attenuation NONE means the sound plays at the same
        // loudness wherever the player stands.
        mc.m_91106_().m_120367_(new SimpleSoundInstance(
                ModSounds.MALEVOLENCE_SONG.get().m_11660_(),
                SoundSource.PLAYERS, 0.7f, 1, RandomSource.m_216327_(),
                false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true));

        // The white prefix and the red "TARGET" are joined into one component; the false flag is
        // passed to m_93063_ as given.
        mc.f_91065_.m_93063_(Component.m_237113_("⚠ You are a ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_("TARGET").m_130940_(ChatFormatting.RED)), false);
    }

}
