// Stand-in for Minecraft's ParticleType: a kind of particle (registered by name; drawing is not done here); not the real game.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) { }
}
