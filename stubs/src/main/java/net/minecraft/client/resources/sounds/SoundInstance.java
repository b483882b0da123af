// Stand-in for Minecraft's SoundInstance: a sound to be played by the sound manager, and how it fades with distance.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }
}
