/*
 * Drives a slam fall for players marked with "appliedscience:should_cause_impact_on_fall", keeping
 * its state as keys in the player's persistent data. On the first END-phase tick it sets
 * should_prevent_fall and fall_dist_amplified, drives vertical velocity to ±5 (±7.5 with
 * NuclearArmorBoots) and sends the motion to the client. While m_20096_() is false, later ticks
 * store the vertical speed as final_velocity and damage entities close by. Once it is true, the
 * landing branch hurts and launches entities within 5 blocks, may bounce the player, and clears
 * the state keys. onDamage cancels one damage event whose source carries DamageTypeTags.f_268549_
 * while either prevent-fall flag is set.
 */
package net.dranodex.appliedscience.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class FallImpactEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, so each step happens once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        var player = event.player;
        var gravFlip = GravityHandler.isFlipped(player);

        // Without the trigger key nothing happens; every other key used below is set or cleared as
        // part of this one fall.
        if (!player.getPersistentData().m_128441_("appliedscience:should_cause_impact_on_fall")) return;
        var data = player.getPersistentData();
        var velo = player.m_20184_();

        // should_prevent_fall stays set through the fall so that onDamage can cancel the landing's
        // fall damage.
        if (!data.m_128441_("appliedscience:should_prevent_fall")) {
            data.m_128379_("appliedscience:should_prevent_fall", true);
        }
        // A missing fall_dist_amplified key means this is the first tick of the fall; setting it
        // moves later ticks into the else branch.
        if (!data.m_128441_("appliedscience:fall_dist_amplified")) {
            double multiplier = 1.0;

            // If wearing nuclear boots, make it hella worse
            if (player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof NuclearArmorBoots) {
                multiplier = 1.5;
            }
            
        
            // With the boots, vertical velocity becomes -5.0 × 1.5 = -7.5, or +7.5 when
            // GravityHandler reports the player flipped; the horizontal components are kept.
            if (!gravFlip) {
                player.m_20334_(player.m_20184_().f_82479_, -5.0 * multiplier, player.m_20184_().f_82481_);
            }
            else {
                player.m_20334_(player.m_20184_().f_82479_, 5.0 * multiplier, player.m_20184_().f_82481_);
            }
            data.m_128379_("appliedscience:fall_dist_amplified", true);
            ((ServerPlayer) player).f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
            player.f_19864_ = true;
        } else {
            // This branch runs every tick until m_20096_() turns true. Each pass overwrites
            // final_velocity, so the landing branch reads the last airborne vertical speed.
            if (!player.m_20096_()){
                data.m_128347_("appliedscience:final_velocity", velo.f_82480_);
                player.f_19864_ = true;

                var valueToJob = data.m_128459_("appliedscience:final_velocity");
                var registryAccess = player.m_9236_().m_9598_();
                var aabb = new AABB(player.m_20182_(), player.m_20182_()).m_82377_(1.0, 1.0, 1.0);
                // A single source of type DamageTypes.f_268464_ is built once per tick and reused
                // for every target hit on that tick.
                var oh = new DamageSource(registryAccess
                        .m_255025_(Registries.f_268580_)
                        .m_255043_(DamageTypes.f_268464_));
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.4f, 0.4f, 0.4f, .1f);
                }
                for (LivingEntity target : player.m_9236_().m_45976_(LivingEntity.class, aabb)) {
                    if (target == player) continue;
                    if (!target.m_6087_() || target.m_5833_()) continue;
                    if (player.m_20270_(target) > 6) continue;
                    // The key is set only after the hit, so the LivingDamageEvent from this same
                    // hit does not clear it. That keeps the entity from being hit again on later
                    // airborne ticks until it next takes damage.
                    if (target.getPersistentData().m_128441_("appliedscience:was_hit_by_fall")) continue;
                    // Damage is 8 times the magnitude of the stored vertical speed; for example,
                    // -7.5 gives 60.
                    target.m_6469_(oh, (float) Math.abs(valueToJob) * 8);
                    player.m_9236_().m_5594_(null, target.m_20183_(), ModSounds.FLESH_CRUSH_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                    target.getPersistentData().m_128379_("appliedscience:was_hit_by_fall", true);
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ModParticleTypes.BLEED_PARTICLE.get(), target.m_20185_(), target.m_20186_(), target.m_20189_(), 50, 0.5, 0.2, 0.5, .1);
                    }
                }
            } else {
                /*
                If we've hit the ground absolutely obliterate our enemies around us
                 */
                AABB aabb = new AABB(player.m_20182_(), player.m_20182_()).m_82377_(5.0, 5.0, 5.0);
                var valueToJob = data.m_128459_("appliedscience:final_velocity");
                for (LivingEntity target : player.m_9236_().m_45976_(LivingEntity.class, aabb)) {
                    if (target == player) continue;
                    if (!target.m_6087_() || target.m_5833_()) continue;
                    var registryAccess = player.m_9236_().m_9598_();
                    var smileCrit = new DamageSource(registryAccess
                            .m_255025_(Registries.f_268580_)
                            .m_255043_(AppliedScience.SLAM));

                    // The speed is capped at 14 and scaled by 0.6. A final velocity of -7.5 gives
                    // 4.5, which means 9 damage, a push of 0.45 along the direction away from the
                    // player and 2.25 upward. Speeds above 14 all give 8.4, or 16.8 damage.
                    double horizontal = Math.min(14.0, Math.abs(valueToJob)) * 0.6f;
                    target.m_6469_(smileCrit, (float) horizontal * 2);
                    Vec3 dir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    target.m_20334_(dir.f_82479_ * horizontal * 0.1, horizontal * 0.5, dir.f_82481_ * horizontal * 0.1);
                    target.f_19864_ = true;
                }

                // The pitch ranges from 1.0 up to 1.1.
                float pitch = Math.min((float) (Math.random() * 0.1f) + 1f, 2 );

                // Sound and particles need a stored speed above 1 in magnitude, so a slow landing
                // makes no crash sound or particles.
                if (Math.abs(valueToJob) > 1) {
                    player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.CRASH_SOUND.get(), SoundSource.PLAYERS, 0.5f, pitch);
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ModParticleTypes.FALL_PARTICLE.get(), player.m_20185_(), player.m_20186_(), player.m_20189_(), 50, 0.5, 0.2, 0.5, .1);
                        serverLevel.m_8767_(ModParticleTypes.FALL_PARTICLE_2.get(), player.m_20185_(), player.m_20186_(), player.m_20189_(), 50, 0.5, 0.2, 0.5, .1);
                    }
                }

                // A bounce needs the should_bounce key and unflipped gravity. It launches the
                // player upward at 0.6 times the landing speed, capped at 3: a speed of 7.5 gives
                // 3.0, and a speed of 2 gives 1.2. It swaps should_prevent_fall for
                // should_prevent_fall_twice, so onDamage still cancels the next matching damage
                // event.
                if (player.m_20096_() && data.m_128441_("appliedscience:should_bounce") && !gravFlip) {
                    var calculated = Math.min(Math.abs(valueToJob) * 0.6, 3.0);
                    player.m_20334_(velo.f_82479_, calculated, velo.f_82481_);
                    player.f_19864_ = true;
                    data.m_128379_("appliedscience:should_prevent_fall_twice", true);
                    data.m_128473_("appliedscience:should_bounce");
                    data.m_128473_("appliedscience:should_prevent_fall");
                }
                // Clearing these three keys ends the cycle; it restarts only when
                // should_cause_impact_on_fall is set again. Without a bounce, should_prevent_fall
                // remains so onDamage can cancel the landing damage.
                data.m_128473_("appliedscience:final_velocity");
                data.m_128473_("appliedscience:fall_dist_amplified");
                data.m_128473_("appliedscience:should_cause_impact_on_fall");
            }
        }
    }

    // cancel fall damage
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        // Any damage event on any entity clears was_hit_by_fall, so that entity can be struck by a
        // later fall.
        if (event.getEntity().getPersistentData().m_128441_("appliedscience:was_hit_by_fall")) {
            event.getEntity().getPersistentData().m_128473_("appliedscience:was_hit_by_fall");
        }

        if (!(event.getEntity() instanceof Player player)) return;
        // Only sources carrying DamageTypeTags.f_268549_ are cancelled; all other damage passes
        // through.
        if (!event.getSource().m_269533_(DamageTypeTags.f_268549_)) return;
        if (player.getPersistentData().m_128441_("appliedscience:should_prevent_fall") || player.getPersistentData().m_128441_("appliedscience:should_prevent_fall_twice")) {
            // One cancel clears both flags, so at most one matching event is cancelled each time a
            // flag is set.
            event.setCanceled(true);
            player.getPersistentData().m_128473_("appliedscience:should_prevent_fall");
            player.getPersistentData().m_128473_("appliedscience:should_prevent_fall_twice");
        }
    }
}
