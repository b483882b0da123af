/*
 * A client particle drawn from a sprite set. Provider is the factory called for each spawn of its
 * SimpleParticleType: it passes the position and velocity straight to the constructor, together
 * with the sprite set it was created with.
 */
package net.dranodex.appliedscience.particle.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ParryParticle extends TextureSheetParticle {
    protected ParryParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        // Set to 20 for every particle, whatever velocity it was spawned with.
        this.f_107225_ = 20;
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // The sprites come between position and velocity here, while the super constructor
            // takes velocity directly after position.
            return new ParryParticle(level, x, y, z, this.sprites, xd, yd, zd);
        }
    }
}
