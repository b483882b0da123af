// Stand-in for Minecraft's SoundManager: accepts play and stop requests; no audio.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public void m_120367_(SoundInstance sound) {}

    public void m_120386_(ResourceLocation sound, SoundSource source) {}
}
