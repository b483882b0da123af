// Stand-in for Minecraft's ParticleRenderType: the named sheet a particle is drawn with.
package net.minecraft.client.particle;

public final class ParticleRenderType {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("PARTICLE_SHEET_TRANSLUCENT");

    private final String name;

    private ParticleRenderType(String name) { this.name = name; }

    public String toString() { return name; }
}
