// Stand-in for Minecraft's ParticleOptions: what a particle to spawn is (its type and settings); not the real game.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
