/*
 * Registers, on the client-side mod event bus, a sprite-set provider for each of the four custom
 * particle types, so spawned particles of those types can be built and textured.
 */
package net.dranodex.appliedscience.particle.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.particle.ModParticleTypes;

@Mod.EventBusSubscriber(modid = "appliedscience", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientParticleRegister {

    /**
     * Each registerSpriteSet call pairs a registered type, resolved through get(), with a Provider
     * constructor that receives that type's sprite set; a type left out here would have no factory
     * on the client.
     */
    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(
                ModParticleTypes.SHOCK_EFFECT.get(),
                ShockParticle.Provider::new
        );

        event.registerSpriteSet(
                ModParticleTypes.TELEPORT_EFFECT.get(),
                TeleportParticle.Provider::new
        );

        event.registerSpriteSet(
                ModParticleTypes.BLEED_PARTICLE.get(),
                BleedParticle.Provider::new
        );

        event.registerSpriteSet(
                ModParticleTypes.TOXIC_PARTICLE.get(),
                ToxicParticle.Provider::new
        );
    }
}
