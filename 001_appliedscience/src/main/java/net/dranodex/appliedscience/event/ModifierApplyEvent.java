/*
 * Applies the effects of player modifiers from Modifiers by reacting to death, respawn cloning,
 * login, per-tick, hurt and knockback events. Modifier state and cooldowns live in string keys in
 * each entity's persistent data. One key is a death negation cooldown that holds a future game
 * time; another is a random effect timer; others are per-effect doubled markers and a one-shot
 * knockback flag. The hurt handler sets the knockback flag on the victim, and the knockback
 * handler later reads it and clears it. Modifiers.getActiveModifier decides which branches run for
 * a player.
 */
package net.dranodex.appliedscience.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.sound.ModSounds;

/**
 * No bus is named, so these handlers run on the Forge event bus on both sides; the tick and hurt
 * handlers check the level flag themselves.
 */
@Mod.EventBusSubscriber(modid = "appliedscience")
public class ModifierApplyEvent {

    private static final float COOLDOWN_REDUCE = 0.75f;

    // SURVIVAL modifier. works if you haven't used it
    @SubscribeEvent
    public static void livingDeath(LivingDeathEvent event) {
        // Only players can negate death; any other dying entity leaves the event untouched.
        if (!(event.getEntity() instanceof Player player)) return;
        if (Modifiers.getActiveModifier(player).contains(Modifiers.ModifierTypes.NEGATE_DEATH)) {
            if (!player.getPersistentData().m_128441_("appliedscience:death_negation_used")) {
                // Raises f_19802_ to at least 10 but never lowers a larger value already present.
                if (player.f_19802_ < 10) {
                    player.f_19802_ = 10;
                }

                player.m_9236_().m_5594_(
                        null,
                        player.m_20183_(),
                        ModSounds.SURVIVAL_SOUND.get(),
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f
                );

                player.m_9236_().m_5594_(
                        null,
                        player.m_20183_(),
                        SoundEvents.f_12513_,
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f
                );

                // Stores the game time at which the ability recharges, not the time it was used:
                // used at game time 1000, the key holds 7000, and the tick handler clears it on
                // the first tick at or after 7000.
                player.getPersistentData().m_128356_(
                        "appliedscience:death_negation_used",
                        player.m_9236_().m_46467_() + 6000L // 5 mins
                );

                // m_21153_ is called with 10.0f before the event is cancelled, so the player comes
                // out of the cancelled death with this value in place.
                player.m_21153_(10.0f);

                // Particles are only spawned through a ServerLevel: 30 of them at the player's
                // position, with a spread of 0.1 on each axis and a speed of 0.45.
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123767_,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            30,
                            0.1f,
                            0.1f,
                            0.1f,
                            0.45f
                    );
                }

                // Cancelling LivingDeathEvent stops the death; with the key now set, a second
                // death before the recharge time is not cancelled.
                event.setCanceled(true);
            }
        }
    }

    // get nbt between death and respawn
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clones from returning from the End are ignored; data is carried over only when the clone
        // follows a death.
        if (!event.isWasDeath()) return;

        // The original's capabilities are revived before its data is read and invalidated
        // afterwards, so the old player is left as it was found.
        event.getOriginal().reviveCaps();
        CompoundTag old = event.getOriginal().getPersistentData();

        if (old.m_128441_("appliedscience:modifiers")) {
            // Copies the modifiers list, read as type 8 entries, into the new player's data, then
            // re-applies each active modifier to the new entity, because applied effects do not
            // carry across respawn.
            event.getEntity().getPersistentData().m_128365_("appliedscience:modifiers", old.m_128437_("appliedscience:modifiers", 8).m_6426_());
            for (Modifiers.ModifierTypes type : Modifiers.getActiveModifier(event.getEntity())) Modifiers.applyModifier(type, event.getEntity());
        }
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // Modifier effects are re-applied on every login, so applyModifier must give the same
        // result when applied to a player that already has the modifier.
        List<Modifiers.ModifierTypes> active = Modifiers.getActiveModifier(player);

        for (Modifiers.ModifierTypes type : active) {
            Modifiers.applyModifier(type, player);
        }

        if (player.getPersistentData().m_128441_("appliedscience:death_negation_used")) {
            player.getPersistentData().m_128356_(
                    "appliedscience:death_negation_used",
                    player.getPersistentData().m_128454_("appliedscience:death_negation_used")
            );
        }
    }


    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Acts once per tick, in the END phase, and only on the server, so both sides do not
        // change the same persistent data.
        if (event.phase != TickEvent.Phase.END) return;
        if (player.m_9236_().f_46443_) return;

        List<Modifiers.ModifierTypes> modifiers = Modifiers.getActiveModifier(player);

        //doubled potion effect modifier
        if (modifiers.contains(Modifiers.ModifierTypes.POTION_DURATION)) {
            // Builds one marker key per active effect, e.g. minecraft:speed becomes
            // appliedscience:doubled_minecraft_speed, and collects them so stale markers can be
            // removed afterwards.
            List<String> activeKeys = new ArrayList<>();
            for (MobEffectInstance effect : player.m_21220_()) {
                String effectKey = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()).toString();
                String nbtKey = "appliedscience:doubled_" + effectKey.replace(":", "_");
                activeKeys.add(nbtKey);

                // Only beneficial effects without a marker are doubled: a 600-tick effect is
                // re-added at 1200 ticks with the same amplifier, and the marker stops it being
                // doubled again on every later tick.
                if (effect.m_19544_().m_19483_().equals(MobEffectCategory.BENEFICIAL) &&
                        !player.getPersistentData().m_128441_(nbtKey)) {

                    player.m_7292_(new MobEffectInstance(
                            effect.m_19544_(),
                            effect.m_19557_() * 2,
                            effect.m_19564_()
                    ));
                    player.getPersistentData().m_128379_(nbtKey, true);
                }

                // Once an effect has at most one tick left, its marker is dropped, so a fresh
                // application of the same effect is doubled again.
                if (effect.m_19557_() <= 1) {
                    player.getPersistentData().m_128473_(nbtKey);
                }
            }

            // Iterates over a copy of the key set because keys are removed inside the loop; this
            // clears markers whose effect is no longer active.
            for (String key : new ArrayList<>(player.getPersistentData().m_128431_())) {
                if (key.startsWith("appliedscience:doubled_") && !activeKeys.contains(key)) {
                    player.getPersistentData().m_128473_(key);
                }
            }
        }

        //death negation recharge
        if (modifiers.contains(Modifiers.ModifierTypes.NEGATE_DEATH)) {
            // The stored value is the recharge time: once game time reaches it, the recharge sound
            // plays and the key is removed, re-arming death negation. This runs only while
            // NEGATE_DEATH is active.
            if (player.getPersistentData().m_128441_("appliedscience:death_negation_used")) {
                long usedAt = player.getPersistentData().m_128454_("appliedscience:death_negation_used");
                if (player.m_9236_().m_46467_() >= usedAt) {
                    player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.AMPLIFIER_RECHARGE_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                    player.getPersistentData().m_128473_("appliedscience:death_negation_used");
                }
            }
        }

        //random effect modifier
        if (modifiers.contains(Modifiers.ModifierTypes.RANDOM_EFFECT)) {
            // Picks one registry effect uniformly at random each tick, but applies it only if its
            // m_19486_ check passes and no timer key exists; it lasts 600 ticks and blocks the
            // next pick until game time passes the stored value.
            List<MobEffect> allEffects = new ArrayList<>(ForgeRegistries.MOB_EFFECTS.getValues());
            if (!allEffects.isEmpty()) {
                MobEffect randomEffect = allEffects.get(player.m_9236_().f_46441_.m_188503_(allEffects.size()));
                if (randomEffect.m_19486_() && !player.getPersistentData().m_128441_("appliedscience:random_effect_applied")) {
                    player.m_7292_(new MobEffectInstance(randomEffect, 600));
                    player.getPersistentData().m_128356_("appliedscience:random_effect_applied", player.m_9236_().m_46467_() + 600L);
                }
            }
        }

        // reset random effect timer
        if (player.getPersistentData().m_128441_("appliedscience:random_effect_applied")) {
            // Runs whether or not RANDOM_EFFECT is active, so a timer left behind is still
            // cleared; applied at 2000, the key holds 2600 and is removed at 2601.
            if (player.m_9236_().m_46467_() > player.getPersistentData().m_128454_("appliedscience:random_effect_applied")) {
                player.getPersistentData().m_128473_("appliedscience:random_effect_applied");
            }
        }
    }


    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        // Applies only when the damage source's m_7639_ entity is a player, and only server-side.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        List<Modifiers.ModifierTypes> modifiers = Modifiers.getActiveModifier(player);

        if (modifiers.contains(Modifiers.ModifierTypes.ATTACKS_DEAL_FIRE)) {
            // Passes 5 to m_20254_ on the victim on every qualifying hit.
            event.getEntity().m_20254_(5);
        }
        //signifies that the attacked entity should have increased knockback dealt to them
        if (modifiers.contains(Modifiers.ModifierTypes.ATTACKS_AMPLIFY_KNOCKBACK)) {
            // Marks the victim so that its next knockback event is amplified; the flag stays until
            // a knockback event consumes it.
            event.getEntity().getPersistentData().m_128379_("appliedscience:should_have_knockback_amplified", true);
        }
        if (modifiers.contains(Modifiers.ModifierTypes.ATTACKS_DEAL_POISON)) {
            // The victim gets f_19614_ for 240 ticks at amplifier 1, and f_19615_ below for 120
            // ticks at amplifier 0.
            event.getEntity().m_7292_(new MobEffectInstance(
                    MobEffects.f_19614_, 240, 1));
        }
        if (modifiers.contains(Modifiers.ModifierTypes.ATTACKS_DEAL_WITHER)) {
            event.getEntity().m_7292_(new MobEffectInstance(
                    MobEffects.f_19615_, 120, 0));
        }
    }

    //adjust knockback for the reduced and increased knockback modifiers
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        // Scales a player's incoming knockback by 0.25 when HALVED_KNOCKBACK is active.
        if (event.getEntity() instanceof Player player && Modifiers.getActiveModifier(player).contains(Modifiers.ModifierTypes.HALVED_KNOCKBACK)) {
            float halvedStrength = event.getStrength() * 0.25f;
            event.setStrength(halvedStrength);
        }

        // Applied after the player scaling, so both can stack: 0.4 becomes 0.1, then 0.25.
        // Removing the flag limits the boost to one knockback per flagged hit.
        if (event.getEntity().getPersistentData().m_128441_("appliedscience:should_have_knockback_amplified")) {
            // Amplify the knockback strength by 2.5x
            event.setStrength((float)(event.getStrength() * 2.5f));
            event.getEntity().getPersistentData().m_128473_("appliedscience:should_have_knockback_amplified");
        }
    }


}
