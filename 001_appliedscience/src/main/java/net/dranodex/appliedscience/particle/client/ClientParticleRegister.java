/*
 * Binds a client-side particle factory to each of the sixteen particle types in ModParticleTypes,
 * so the game can build and draw them when they are spawned. The handler runs on the mod event bus
 * during RegisterParticleProvidersEvent, and only on the physical client. That keeps the client
 * particle classes from loading on a dedicated server.
 */
package net.dranodex.appliedscience.particle.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.particle.ModParticleTypes;

@Mod.EventBusSubscriber(modid = "appliedscience", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientParticleRegister {
    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // registerSpriteSet passes the SpriteSet loaded for each type to the Provider constructor,
        // so every Provider class needs a constructor that takes one SpriteSet. get() is valid
        // here because the particle-type registry is already filled when this event fires.
        event.registerSpriteSet(ModParticleTypes.SHOCK_EFFECT.get(), ShockParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.TELEPORT_EFFECT.get(), TeleportParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.BLEED_PARTICLE.get(), BleedParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.SHORT_TELEPORT_EFFECT.get(), ShortTeleportEffect.Provider::new);
        event.registerSpriteSet(ModParticleTypes.TOXIC_PARTICLE.get(), ToxicParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.PARRY_PARTICLE.get(), ParryParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.FALL_PARTICLE_2.get(), FallParticle2.Provider::new);
        event.registerSpriteSet(ModParticleTypes.FALL_PARTICLE.get(), FallParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.ARROW_PARRY_PARTICLE.get(), ArrowParryParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.GRAVITY_PARTICLE.get(), GravityParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.STASIS_PARTICLE.get(), StasisParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.NULL_PARTICLE.get(), NullParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.TUNG_PARTICLE.get(), TungParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.AIR_STRIKE_PARTICLE.get(), AirStrikeParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.TIME_PARTICLE.get(), TimeParticle.Provider::new);
        event.registerSpriteSet(ModParticleTypes.HAS_ENERGY_PARTICLE.get(), HasEnergyParticle.Provider::new);
    }
}
