/*
 * Shows trailing particles around players and other living entities while a game-time deadline
 * stored in their persistent data has not passed. Each of the three keys holds a long. While a key
 * exists, the server spawns four particles at the entity's position every tick and removes the key
 * on the first tick the game time exceeds it. Both handlers skip when the level's f_46443_ flag is
 * set.
 */
package net.dranodex.appliedscience.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.particle.ModParticleTypes;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class ParticleTrackEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        if (event.phase != TickEvent.Phase.END) return;
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();

        // The key is removed before the spawn in the same branch, so the tick that passes the
        // deadline still emits once. A deadline of 1000 gives a last burst at game time 1001.
        if (data.m_128441_("appliedscience:fire_particle_for")) {
            if (player.m_9236_().m_46467_() > data.m_128454_("appliedscience:fire_particle_for")) {
                data.m_128473_("appliedscience:fire_particle_for");
            }

            if (player.m_9236_() instanceof ServerLevel server){
                server.m_8767_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        4, 0.2F, 0.1F, 0.1F, 0.2);
            }
        }

        // Same deadline handling as the fire key, with a different particle type.
        if (data.m_128441_("appliedscience:air_particle_for")) {
            if (player.m_9236_().m_46467_() > data.m_128454_("appliedscience:air_particle_for")) {
                data.m_128473_("appliedscience:air_particle_for");
            }

            if (player.m_9236_() instanceof ServerLevel server){
                server.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        4, 0.2F, 0.1F, 0.1F, 0.2);
            }
        }
    }

    /**
     * Fires for every living entity, players included, and has no phase check, unlike the player
     * tick above.
     */
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        CompoundTag data = entity.getPersistentData();

        if (data.m_128441_("appliedscience:kinetic_particle_for")) {
            if (entity.m_9236_().m_46467_() > data.m_128454_("appliedscience:kinetic_particle_for")) {
                data.m_128473_("appliedscience:kinetic_particle_for");
            }

            if (entity.m_9236_() instanceof ServerLevel server){
                server.m_8767_((SimpleParticleType) ModParticleTypes.GRAVITY_PARTICLE.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        4, 0.2F, 0.1F, 0.1F, 0.2);
            }
        }

    }

}
