/*
 * Declares the mod's sixteen particle types and queues each one for Forge's particle-type registry
 * under the "appliedscience" namespace. Each field holds a RegistryObject handle whose supplier
 * builds a plain SimpleParticleType only when the registry fires. get() on these handles therefore
 * works only after registration, and the client provider registration depends on that. PARTICLES
 * has to be hooked to the mod event bus before any entry is created.
 */
package net.dranodex.appliedscience.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    /**
     * One DeferredRegister backs every entry below, and each entry's registry name becomes
     * appliedscience:<name>. The client also uses that name to find the particle's sprite
     * definition.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "appliedscience");

    /**
     * The false passed to every SimpleParticleType leaves these particles subject to the client's
     * particle limiter instead of overriding it. A SimpleParticleType carries no extra options, so
     * spawning one needs only the type itself.
     */
    public static final RegistryObject<SimpleParticleType> SHOCK_EFFECT = PARTICLES.register("shock_effect", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> TELEPORT_EFFECT = PARTICLES.register("teleport_effect", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> SHORT_TELEPORT_EFFECT = PARTICLES.register("short_teleport_effect", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> TUNG_PARTICLE = PARTICLES.register("tung_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> BLEED_PARTICLE = PARTICLES.register("bleed_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HAS_ENERGY_PARTICLE = PARTICLES.register("has_energy_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> NULL_PARTICLE = PARTICLES.register("null_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> TIME_PARTICLE = PARTICLES.register("time_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> AIR_STRIKE_PARTICLE = PARTICLES.register("air_strike_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> STASIS_PARTICLE = PARTICLES.register("stasis_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> TOXIC_PARTICLE = PARTICLES.register("toxic_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FALL_PARTICLE = PARTICLES.register("fall_particle", ()-> new SimpleParticleType(false));
    /**
     * FALL_PARTICLE_2 is a separate type with its own name and its own client provider, not a
     * setting of FALL_PARTICLE.
     */
    public static final RegistryObject<SimpleParticleType> FALL_PARTICLE_2 = PARTICLES.register("fall_particle_2", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> PARRY_PARTICLE = PARTICLES.register("parry_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> ARROW_PARRY_PARTICLE = PARTICLES.register("arrow_parry_particle", ()-> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> GRAVITY_PARTICLE = PARTICLES.register("gravity_particle", ()-> new SimpleParticleType(false));
}
