// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns; not the real game.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false); // flame
    public static final SimpleParticleType f_123750_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false); // smoke
    public static final SimpleParticleType f_123767_ = new SimpleParticleType(false); // totem of undying
}
