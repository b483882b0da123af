/*
 * Drives the mod's item and effect behaviour from Forge event handlers. Each static method reacts
 * to one game event (jump, equipment change, level, player or living tick, hurt, damage, heal,
 * death, looting, knockback) and reads or writes state that items arm elsewhere. That state lives
 * in three places: item stack NBT (parry window, railgun timer, stored kinetic energy), each
 * entity's persistent data (mostly game-time deadlines that tick handlers compare against the
 * level clock and then remove), and entity tag strings such as parried or has_sealed_fate.
 * Parrying spans several handlers: the hurt handlers cancel damage during the window, onPlayerTick
 * deflects projectiles and closes the window, and onLevelTick trails and prunes parried arrows.
 * All tick handlers except toxicTick return early on the client.
 */
package net.dranodex.appliedscience.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.data.ArrowHandler;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.GravityFlipPacket;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.armor.BladeRunnerItem;
import net.dranodex.appliedscience.item.armor.HoverPackItem;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;
import net.dranodex.appliedscience.item.custom.BatteryItem;
import net.dranodex.appliedscience.item.custom.ChainsawItem;
import net.dranodex.appliedscience.item.custom.FireMacheteItem;
import net.dranodex.appliedscience.item.custom.KineticAbsorber;
import net.dranodex.appliedscience.item.custom.LastStandItem;
import net.dranodex.appliedscience.item.custom.LavaPropeller;
import net.dranodex.appliedscience.item.custom.LeechMacheteItem;
import net.dranodex.appliedscience.item.custom.NightVisionCameraItem;
import net.dranodex.appliedscience.item.custom.ParryItem;
import net.dranodex.appliedscience.item.custom.PowerBankBatteryItem;
import net.dranodex.appliedscience.item.custom.RailgunItem;
import net.dranodex.appliedscience.item.custom.TormentNexusItem;
import net.dranodex.appliedscience.item.custom.TotemItem;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class ModEvents {
    /**
     * A fixed UUID lets the same modifier be recognised and removed later, even after a reload.
     */
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("a8f3c2d1-44b7-4e9a-b123-7f6e8d9c0a12");

    /**
     * ADDITION adds a flat 4.0 to the swim speed attribute. Here it is only checked for and
     * removed, in onEquipmentChange, when a LavaPropeller stack leaves a slot.
     */
    private static final AttributeModifier SPEED_MODIFIER =
            new AttributeModifier(SPEED_MODIFIER_UUID, "lava_propeller_speed", 4.0, AttributeModifier.Operation.ADDITION);

    /**
     * Separate from the other UUIDs so the chainsaw and Blade Runner speed modifiers can sit on
     * the movement speed attribute together and be removed one at a time.
     */
    private static final UUID CHAINSAW_SPEED_MODIFIER_UUID = UUID.fromString("a7b3c1d2-e4f5-6789-abcd-ef0123456789");
    /**
     * MULTIPLY_TOTAL scales the final attribute value by 1 + amount, so 4.0 makes movement speed
     * five times its value. It is removed by UUID when a ChainsawItem leaves a slot.
     */
    private static final AttributeModifier CHAINSAW_SPEED_MODIFIER =
            new AttributeModifier(CHAINSAW_SPEED_MODIFIER_UUID, "chainsaw_speed", 4.0, AttributeModifier.Operation.MULTIPLY_TOTAL);

    /**
     * Identifies the Blade Runner modifier, which onPlayerTick adds and onEquipmentChange removes.
     */
    private static final UUID BLADE_RUNNER_SPEED_MODIFIER_UUID = UUID.fromString("a7b39cd2-eb85-6789-abcd-ef0123456789");
    /**
     * With MULTIPLY_TOTAL, 1.6 multiplies speed by 2.6. A speed of 0.1 becomes 0.26 while the legs
     * item is worn.
     */
    private static final AttributeModifier BLADE_RUNNER_SPEED_MODIFIER =
            new AttributeModifier(BLADE_RUNNER_SPEED_MODIFIER_UUID, "blade_runner_speed", 1.6, AttributeModifier.Operation.MULTIPLY_TOTAL);

    public BlockPos lastPreviewPos = null;

    /**
     * Gives players who wear a BladeRunnerItem in the legs slot a higher jump and a jump sound.
     */
    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        // Mobs and other living entities also fire jump events; only players are handled.
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        if (legs.m_41720_() instanceof BladeRunnerItem) {
            // Adds 0.25 to the current vertical velocity, so the boost stacks on top of the normal
            // jump impulse instead of replacing it.
            player.m_20256_(player.m_20184_().m_82520_(0.0, 0.25, 0.0));
            // Pitch is randomised into [0.95, 1.05) so repeated jumps do not sound identical.
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.BLADE_RUNNER_JUMP.get(), SoundSource.PLAYERS, 1.0F, 0.95F + (float) Math.random() * 0.1F);

        }
    }

    /**
     * Undoes per-item effects when a stack leaves an equipment slot (getFrom), whether it was
     * swapped out, dropped or broken. Each item type is checked on its own, so one change can
     * trigger more than one cleanup branch.
     */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // The modifier is removed only if the attribute exists and currently holds it, so a stack
        // that never applied it changes nothing.
        if (event.getFrom().m_41720_() instanceof LavaPropeller lavaPropeller) {
            AttributeInstance swimSpeed = event.getEntity().m_21051_(ForgeMod.SWIM_SPEED.get());

            if (swimSpeed != null && swimSpeed.m_22109_(SPEED_MODIFIER))
                swimSpeed.m_22130_(SPEED_MODIFIER);
        }
        // Removal goes by UUID. It does nothing if the chainsaw modifier was never added, so no
        // presence check is needed.
        if (event.getFrom().m_41720_() instanceof ChainsawItem chainsawItem) {
            AttributeInstance speedAttr = event.getEntity().m_21051_(Attributes.f_22279_);
            if (speedAttr != null) {
                speedAttr.m_22120_(CHAINSAW_SPEED_MODIFIER_UUID);
            }
        }

        // The departing camera stack loses its night-vision permission flag and the entity loses
        // effect f_19611_. The flag then has to be set again before the camera works.
        if(event.getFrom().m_41720_() instanceof NightVisionCameraItem cameraItem) {
            CompoundTag tag = event.getFrom().m_41784_();
            tag.m_128379_("appliedscience:can_use_night_vision", false);
            event.getEntity().m_21195_(MobEffects.f_19611_);
            event.getEntity().m_21195_(MobEffects.f_19611_);
        }

        // Paired with the per-tick re-add in onPlayerTick: taking the legs off removes the speed
        // boost, and wearing them again restores it on the next player tick.
        if(event.getFrom().m_41720_() instanceof BladeRunnerItem bladeRunnerItem) {
            AttributeInstance speedAttr = event.getEntity().m_21051_(Attributes.f_22279_);
            if (speedAttr != null) {
                speedAttr.m_22120_(BLADE_RUNNER_SPEED_MODIFIER_UUID);
            }
        }
    }

    /**
     * Runs once per server level tick to draw trails behind arrows that a parry has deflected and
     * to drop entries that no longer need one.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Level ticks fire in both START and END phases; filtering to END runs the trail code once
        // per tick, after entities have moved.
        if (event.phase != TickEvent.Phase.END) return;

        // The shared parriedArrows collection is only ever edited on the server.
        if(event.level.f_46443_) return;

        // Only run on server side
        if (event.level instanceof ServerLevel serverLevel) {
            // Drop missing, removed, grounded or non-arrow entries; trail particles behind the rest
            ArrowHandler.parriedArrows.removeIf(id -> {
                // Ids are looked up in the level being ticked. The collection is shared by all
                // levels, so an id that is not found in this level is removed too.
                Entity entity = serverLevel.m_6815_(id);
                if (entity == null || entity.m_213877_()) return true;

                if (entity instanceof AbstractArrow arrow) {
                    if (arrow.m_20096_()) {
                        return true;
                    }

                    // The previous position comes from the three fields kept from the last tick.
                    // Interpolating between the two positions fills the gap a fast arrow leaves in
                    // one tick.
                    Vec3 current = arrow.m_20182_();
                    Vec3 previous = new Vec3(arrow.f_19790_, arrow.f_19791_, arrow.f_19792_);

                    // Draw a line of particles between previous and current position
                    double distance = current.m_82554_(previous);
                    // Example: an arrow that moved 1.0 blocks gives ceil(1.0 / 0.2) = 5 steps, so
                    // 6 particles at t = 0, 0.2, …, 1.0. A motionless arrow gives 0 steps and a
                    // single particle.
                    int steps = (int) Math.ceil(distance / 0.2); // Step every 0.2 units along the line
                    for (int i = 0; i <= steps; i++) {
                        // The zero-steps case is guarded so a stationary arrow does not divide by
                        // zero and produce NaN coordinates.
                        double t = steps == 0 ? 0 : i / (double) steps;
                        Vec3 point = previous.m_165921_(current, t);
                        // One particle per point, with zero spread and zero speed, so the trail
                        // stays exactly on the line.
                        serverLevel.m_8767_(ModParticleTypes.ARROW_PARRY_PARTICLE.get(),
                                point.f_82479_, point.f_82480_, point.f_82481_,
                                1,
                                0, 0, 0,
                                0
                        );
                    }
                    // The arrow is still flying, so it stays in the collection for the next tick's
                    // trail.
                    return false;
                }
                // Entities that exist but are not arrows are dropped; onPlayerTick only ever adds
                // AbstractArrow ids.
                return true;
            });
        }
    }

    /**
     * Empties parriedArrows when any non-client level unloads. The ids are plain entity numbers
     * that only mean something while their entities are loaded.
     */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Clear parriedArrows on level unload
        if (!event.getLevel().m_5776_()) {
            // The whole collection is cleared, including ids that belong to other levels that are
            // still loaded.
            ArrowHandler.parriedArrows.clear();
        }
    }

    /**
     * Handles parries against damage in tag f_268415_. onHurt handles every other source, so each
     * hurt event reaches at most one of the two parry paths.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Only damage sources in tag f_268415_ pass; the reverse test in onHurt covers the rest.
        if (!event.getSource().m_269533_(DamageTypeTags.f_268415_)) return;

        // The main hand is tried first, and the off hand only when the main hand does not hold a
        // ParryItem.
        ItemStack stack = player.m_21205_();

        if (!(stack.m_41720_() instanceof ParryItem))
            stack = player.m_21206_();

        if (!(stack.m_41720_() instanceof ParryItem))
            return;

        // The window key exists only while a parry is armed. onPlayerTick removes it, along with
        // the other per-window keys, once the window has lapsed.
        if (!stack.m_41784_().m_128441_("appliedscience:parry_active_until"))
            return;

        long activeUntil = stack.m_41784_().m_128454_("appliedscience:parry_active_until");

        // The deadline is inclusive: at a game time equal to activeUntil the parry still counts.
        if (player.m_9236_().m_46467_() > activeUntil) return;

        // Cancel explosion damage
        event.setCanceled(true);

        // Marking a hit lets onPlayerTick give the shorter 10-tick value instead of 40 when this
        // window closes.
        stack.m_41784_().m_128379_("appliedscience:found_projectile", true);

        // played_parry_sound limits the sound to once per window. The flag is cleared together
        // with the window keys.
        if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound"))
            event.getEntity().m_9236_().m_5594_(
                    null, // player to exclude from playing the sound (null means everyone hears)
                    event.getEntity().m_20183_(), // position to play sound at
                    ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                    SoundSource.PLAYERS, // sound source category
                    1.5F, // volume (1.0 is default, max audible distance is affected by this)
                    1.0F  // pitch (1.0 is default)
            );

        stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);

        // Launch player along the line to the explosion source
        Entity source = event.getSource().m_7639_();

        // Unit vector from the source entity to the player. With no source entity, the negated
        // vector from m_20154_ is used instead.
        Vec3 awayFromExplosion = source != null
                ? player.m_20182_().m_82546_(source.m_20182_()).m_82541_()
                : player.m_20154_().m_82490_(-1);

        // Apply knockback to player
        player.m_20256_(awayFromExplosion.m_82490_(-1.5));
        player.f_19864_ = true;
    }

    /**
     * Parries hurt events outside tag f_268415_, cancels the damage and hits a living attacker
     * back for twice the amount.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Sources in f_268415_ belong to onPlayerHurt.
        if (event.getSource().m_269533_(DamageTypeTags.f_268415_)) return;

        ItemStack stack = player.m_21205_();

        if (!(stack.m_41720_() instanceof ParryItem))
            stack = player.m_21206_();

        if (!(stack.m_41720_() instanceof ParryItem))
            return;

        if (!stack.m_41784_().m_128441_("appliedscience:parry_active_until"))
            return;

        DamageSource src = event.getSource();

        long activeUntil = stack.m_41784_().m_128454_("appliedscience:parry_active_until");

        if (player.m_9236_().m_46467_() > activeUntil) return;

        // A source is parriable if it is in tag f_268524_ or has a causing entity. Sourceless
        // damage outside that tag is not parried, and the player takes it.
        boolean isParriable =
                src.m_269533_(DamageTypeTags.f_268524_) ||
                        src.m_7639_() != null;

        if (!isParriable) return;

        Entity attacker = event.getSource().m_7639_();
        // Only a living attacker takes the reflected hit. Example: an incoming 6.0 hurts the
        // attacker for 12.0, credited to the player.
        if (attacker instanceof LivingEntity living) {
            // Apply 2x incoming damage to the attacker
            living.m_6469_(player.m_269291_().m_269075_(player), event.getAmount() * 2);

            // The sound plays only in the living-attacker branch. The flag below is set either
            // way, so a parry of a non-living source uses up the window's sound silently.
            if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound"))
                event.getEntity().m_9236_().m_5594_(
                        null, // player to exclude from playing the sound (null means everyone hears)
                        event.getEntity().m_20183_(), // position to play sound at
                        ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                        SoundSource.PLAYERS, // sound source category
                        1.5F, // volume (1.0 is default, max audible distance is affected by this)
                        1.0F  // pitch (1.0 is default)
                );
        }

        stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);
        // Cancelling drops the whole hurt event, so the parrying player takes no damage from this
        // hit.
        event.setCanceled(true);
        stack.m_41784_().m_128379_("appliedscience:found_projectile", true);
    }

    /**
     * On any living death, credits souls to a TormentNexusItem held by a killing player, then
     * detonates entities marked for an antimatter explosion. It runs at default priority: if the
     * HIGHEST-priority onPlayerDeath cancels a player's death for a totem, Forge skips this
     * handler for that event.
     */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        DamageSource source = event.getSource();
        Entity ent = source.m_7639_();

        if (ent != null) {
            if (ent instanceof Player player) {
                // The main hand is preferred; the off hand counts only if the main hand is not a
                // TormentNexusItem. null means neither hand holds one.
                ItemStack stack =
                        player.m_21205_().m_41720_() instanceof TormentNexusItem
                                ? player.m_21205_()
                                : player.m_21206_().m_41720_() instanceof TormentNexusItem
                                ? player.m_21206_()
                                : null;

                if (stack != null) {
                    TormentNexusItem tnexus = (TormentNexusItem) stack.m_41720_();
                    // The soul count is the dying entity's m_21233_() cut down to an int, so a
                    // value of 20.5 credits 20.
                    tnexus.receiveSouls(stack, (int) event.getEntity().m_21233_());
                }
            }
        }

        // Any entity whose persistent data holds the antimatter key explodes on death, whatever
        // killed it.
        if (!event.getEntity().getPersistentData().m_128441_("appliedscience:should_antimatter_explode")) return;

        LivingEntity entity = event.getEntity();
        // Power 2.0 with ExplosionInteraction.MOB and no source entity, centred on the dying
        // entity's position.
        entity.m_9236_().m_254849_(
                null,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                2.0f,
                Level.ExplosionInteraction.MOB
        );
        // The key is removed after the explosion so a revived or reused entity does not explode
        // again.
        entity.getPersistentData().m_128473_("appliedscience:should_antimatter_explode");
    }

    /**
     * Server-side per-player upkeep, run once at the end of each player tick. It covers the
     * railgun timer, the parry window, delayed item consumption and sounds, sealed fate, Blade
     * Runner speed, the equip-sound flag, momentum, adrenaline, totem after-effects, inventory
     * battery charging and powered hovering. Each section keys off its own NBT and does not depend
     * on the others, apart from reading the same clock.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        if (event.phase != TickEvent.Phase.END) return;

        if (player.m_9236_().f_46443_) {
            return;
        }

        if (event.player instanceof Player) {
            // The main hand is preferred; the off hand is used only if the main hand holds no
            // RailgunItem.
            ItemStack optionalStack =
                    event.player.m_21205_().m_41720_() instanceof RailgunItem
                            ? event.player.m_21205_()
                            : event.player.m_21206_().m_41720_() instanceof RailgunItem
                            ? event.player.m_21206_()
                            : null;

            if (optionalStack != null) {
                CompoundTag tag = optionalStack.m_41784_();
                if (tag.m_128441_("appliedscience:fire_timer")) {
                    // Counts down one per tick. Example: a stored 3 becomes 2, then 1, and on the
                    // third tick reaches 0, which removes both firing and fire_timer.
                    int timer = tag.m_128451_("appliedscience:fire_timer") - 1;
                    if (timer <= 0) {
                        tag.m_128473_("appliedscience:firing");
                        tag.m_128473_("appliedscience:fire_timer");
                    } else {
                        tag.m_128405_("appliedscience:fire_timer", timer);
                    }
                }
            }
        }

        // These tag reads can be null for stacks with no NBT, hence the null checks. Looking for
        // the window key here skips the whole parry block for players not parrying.
        CompoundTag mainTag = player.m_21205_().m_41783_();
        CompoundTag offTag = player.m_21206_().m_41783_();

        if (mainTag != null && mainTag.m_128441_("appliedscience:parry_active_until") || offTag != null && offTag.m_128441_("appliedscience:parry_active_until")) {
            ItemStack stack = null;

            ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);

            // The main hand wins when both hands hold a ParryItem, even if only the off-hand stack
            // carries the window key.
            if (mainHand.m_41720_() instanceof ParryItem parryItem)
                stack = mainHand;
            else if (offHand.m_41720_() instanceof ParryItem offParryItem)
                stack = offHand;

            if (stack != null) {
                // The box is built from the player's position with 12.0 per axis; only entities
                // inside it can be deflected this tick.
                AABB box = AABB.m_165882_(player.m_20182_(), 12.0, 12.0, 12.0);
                long activeUntil = stack.m_41784_().m_128454_("appliedscience:parry_active_until");

                // While the window is open every projectile in range is processed. Once the time
                // passes activeUntil, the else branch closes the window.
                if (player.m_9236_().m_46467_() <= activeUntil) {
                    for (Entity entity : player.m_9236_().m_45976_(Entity.class, box)) {
                        if (entity == player) continue;

                        if (entity instanceof AbstractArrow abstractArrow) {
                            // The player's own arrows are skipped so shooting during a parry does
                            // not deflect them.
                            if (abstractArrow.m_19749_() == player) continue;
                            // The appliedscience:parried tag, added a few lines below, makes each
                            // arrow get deflected once. Without it the arrow would be redirected
                            // and buffed again on every tick of the window.
                            if (abstractArrow.m_19880_().contains("appliedscience:parried"))
                                continue;

                            stack.m_41784_().m_128379_("appliedscience:found_projectile", true);
                            // Registers the arrow for the particle trail that onLevelTick draws
                            // until it lands or is removed.
                            ArrowHandler.parriedArrows.add(abstractArrow.m_19879_());

                            // Scales the player's velocity to zero, once per window. The flag
                            // stops later deflections in the same window from stopping the player
                            // again.
                            if (!stack.m_41784_().m_128441_("appliedscience:paused_player")) {
                                player.m_20256_(player.m_20184_().m_82490_(0));
                                stack.m_41784_().m_128379_("appliedscience:paused_player", true);
                            }

                            abstractArrow.m_20049_("appliedscience:parried");
                            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                // Four particles with 0.2 spread on each axis and speed 0.1 mark
                                // the deflection point.
                                serverLevel.m_8767_(ModParticleTypes.PARRY_PARTICLE.get(), abstractArrow.m_20185_(), abstractArrow.m_20186_(), abstractArrow.m_20189_(), 4, 0.2F, 0.2F, 0.2F, 0.1);
                            }


                            // Three outcomes: a shooter within 30 is aimed at directly, a shooter
                            // farther away gets the arrow reversed and sped up, and an arrow
                            // without an owner is reversed the same way. Arrows whose check at
                            // m_20096_ is true are not redirected, but still get the damage boost
                            // at the end.
                            Entity owner = abstractArrow.m_19749_();
                            if (owner != null && owner != player) {
                                if (abstractArrow.m_20270_(owner) < 30) {
                                    if (abstractArrow.m_20096_() == false) {
                                        float distToOrigin = player.m_20270_(owner);
                                        // Distance scaled down by 10, used to lower the sound's
                                        // volume and pitch for far shooters.
                                        float usableNumber = (distToOrigin / 10f);
                                        // Aim at original shooter
                                        Vec3 direction = owner
                                                .m_146892_() // 1. Get target (shooter's eyes)'s eye position
                                                .m_82546_(abstractArrow.m_20182_()) // 2. Subtract projectile's position to get direction vector
                                                .m_82541_(); // 3. Normalize to make it a consistent length
                                        // The 1.5 speed replaces the arrow's old velocity
                                        // entirely, so incoming speed does not matter on this
                                        // path.
                                        abstractArrow.m_20256_(direction.m_82490_(1.5));// 4. Multiply by speed

                                        abstractArrow.m_5602_(player); // <- change the projectile's owner to the player

                                        abstractArrow.m_36762_(true);
                                        player.f_19802_ = 10;

                                        if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound")) {
                                            // Volume is clamped to [0.1, 2]. Example: a shooter 15
                                            // away gives 1.5 and volume 1.5; one 5 away gives 0.5
                                            // and 2.5, clamped to 2.
                                            float volume = Math.min(Math.max(3f - usableNumber, 0.1f), 2f);
                                            // Pitch is a random 0.95 to 1.05 minus usableNumber,
                                            // clamped to [0.5, 2]. From about 0.55 upward, which
                                            // is 5.5 blocks, the pitch sits at the 0.5 floor.
                                            float pitch = Math.min(Math.max(0.95F + (float) Math.random() * 0.1F - usableNumber, 0.5f), 2f);

                                            player.m_9236_().m_5594_(
                                                    null, // player to exclude from playing the sound (null means everyone hears)
                                                    player.m_20183_(), // position to play sound at
                                                    ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                                                    SoundSource.PLAYERS, // sound source category
                                                    volume, // volume (1.0 is default, max audible distance is affected by this)
                                                    pitch  // pitch (1.0 is default)
                                            );
                                            stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);
                                        }
                                    }
                                } else {
                                    if (abstractArrow.m_20096_() == false) {
                                        abstractArrow.m_5602_(player);
                                        Vec3 arrowDelta = abstractArrow.m_20184_();
                                        abstractArrow.m_36762_(true);
                                        // Reverses and speeds up the current velocity. Example:
                                        // (0, 0, 2) becomes (0, 0, -3), so the arrow flies back
                                        // along its incoming line, not at the shooter.
                                        abstractArrow.m_20256_(arrowDelta.m_82490_(-1.5));

                                        // Double the arrow's knockback, at least 2
                                        abstractArrow.m_36735_(Math.max(abstractArrow.m_150123_() * 2, 2));

                                        player.f_19802_ = 10;

                                        if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound")) {
                                            player.m_9236_().m_5594_(
                                                    null, // player to exclude from playing the sound (null means everyone hears)
                                                    player.m_20183_(), // position to play sound at
                                                    ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                                                    SoundSource.PLAYERS, // sound source category
                                                    1.5F, // volume (1.0 is default, max audible distance is affected by this)
                                                    1.0F  // pitch (1.0 is default)
                                            );
                                            stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);
                                        }
                                    }
                                }
                            } else {
                                // Same reversal as the far-shooter case, used when the arrow has
                                // no owner to aim at.
                                if (abstractArrow.m_20096_() == false) {
                                    abstractArrow.m_5602_(player);

                                    Vec3 arrowDelta = abstractArrow.m_20184_();

                                    abstractArrow.m_36762_(true);
                                    abstractArrow.m_20256_(arrowDelta.m_82490_(-1.5));

                                    // Double the arrow's knockback, at least 2
                                    abstractArrow.m_36735_(Math.max(abstractArrow.m_150123_() * 2, 2));

                                    player.f_19802_ = 10;

                                    if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound")) {
                                        player.m_9236_().m_5594_(
                                                null, // player to exclude from playing the sound (null means everyone hears)
                                                player.m_20183_(), // position to play sound at
                                                ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                                                SoundSource.PLAYERS, // sound source category
                                                1.5F, // volume (1.0 is default, max audible distance is affected by this)
                                                1.0F  // pitch (1.0 is default)
                                        );
                                        stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);
                                    }
                                }
                            }


                            // Triple the arrow's damage, at least 20
                            abstractArrow.m_36781_(Math.max(abstractArrow.m_36789_() * 3.0, 20.0));
                        } else if (entity instanceof Projectile projectile) {
                            // Other projectiles get the same one-time tag. They are not added to
                            // parriedArrows, so they get no trail.
                            if (projectile.m_19880_().contains("appliedscience:parried")) continue;
                            projectile.m_20049_("appliedscience:parried");

                            stack.m_41784_().m_128379_("appliedscience:found_projectile", true);

                            if (!stack.m_41784_().m_128441_("appliedscience:paused_player")) {
                                player.m_20256_(player.m_20184_().m_82490_(0));
                                stack.m_41784_().m_128379_("appliedscience:paused_player", true);
                            }


                            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                serverLevel.m_8767_(ModParticleTypes.PARRY_PARTICLE.get(), projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_(), 4, 0.2F, 0.2F, 0.2F, 0.1);

                                // Hurting projectiles are steered through the three fields
                                // f_36813_, f_36814_ and f_36815_ rather than their velocity.
                                // Their aim range is 80 blocks, against 30 for arrows.
                                if (projectile instanceof AbstractHurtingProjectile hurtingProjectile) {

                                    Entity owner = projectile.m_19749_();

                                    // With no owner the distance is 0, so usableNumber is 0. The
                                    // volume then clamps from 3 down to 2, and the pitch stays in
                                    // 0.95 to 1.05.
                                    float distToOrigin = owner != null ? player.m_20270_(owner) : 0.0F;
                                    float usableNumber = (distToOrigin / 10f);

                                    if (owner != null && owner != player && projectile.m_20270_(owner) < 80 && projectile.m_20096_() == false) {
                                        // Aim at original shooter
                                        Vec3 direction = owner
                                                .m_146892_() // 1. Get target (shooter's eyes)'s eye position
                                                .m_82546_(projectile.m_20182_()) // 2. Subtract projectile's position to get direction vector
                                                .m_82541_()// 3. Normalize to make it a consistent length
                                                .m_82490_(1.5);// 4. Multiply by speed

                                        // The aimed, 1.5-scaled direction overwrites the three
                                        // steering fields.
                                        hurtingProjectile.f_36813_ = direction.f_82479_;
                                        hurtingProjectile.f_36814_ = direction.f_82480_;
                                        hurtingProjectile.f_36815_ = direction.f_82481_;

                                        hurtingProjectile.m_5602_(player); // <- change the projectile's owner to the player


                                        player.f_19802_ = 10;
                                    } else {
                                        hurtingProjectile.m_5602_(player);

                                        // Negating the three fields reverses the projectile's
                                        // steering. This covers a missing owner, an owner beyond
                                        // 80, and the m_20096_ check being true.
                                        hurtingProjectile.f_36813_ *= -1;
                                        hurtingProjectile.f_36814_ *= -1;
                                        hurtingProjectile.f_36815_ *= -1;

                                        player.f_19802_ = 10;
                                    }

                                    if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound")) {
                                        float volume = Math.min(Math.max(3f - usableNumber, 0.1f), 2f);
                                        float pitch = Math.min(Math.max(0.95F + (float) Math.random() * 0.1F - usableNumber, 0.5f), 2f);


                                        player.m_9236_().m_5594_(
                                                null, // player to exclude from playing the sound (null means everyone hears)
                                                player.m_20183_(), // position to play sound at
                                                ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                                                SoundSource.PLAYERS, // sound source category
                                                volume, // volume (1.0 is default, max audible distance is affected by this)
                                                pitch  // pitch (1.0 is default)
                                        );
                                        if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound")) {
                                            player.m_9236_().m_5594_(
                                                    null, // player to exclude from playing the sound (null means everyone hears)
                                                    player.m_20183_(), // position to play sound at
                                                    ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                                                    SoundSource.PLAYERS, // sound source category
                                                    1.5F, // volume (1.0 is default, max audible distance is affected by this)
                                                    Math.max(0.95F + (float) Math.random() * 0.1F, 1f)  // pitch (1.0 is default)
                                            );
                                            stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);
                                        }
                                    }
                                } else {
                                    // Other projectiles are only turned around at the same speed
                                    // (factor -1), with no speed-up or aim.
                                    projectile.m_20256_(projectile.m_20184_().m_82490_(-1));
                                    projectile.m_5602_(player);

                                    player.f_19802_ = 10;

                                    if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound")) {
                                        player.m_9236_().m_5594_(
                                                null, // player to exclude from playing the sound (null means everyone hears)
                                                player.m_20183_(), // position to play sound at
                                                ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), // the sound event to play
                                                SoundSource.PLAYERS, // sound source category
                                                1.5F, // volume (1.0 is default, max audible distance is affected by this)
                                                0.95F + (float) Math.random() * 0.1F  // pitch (1.0 is default)
                                        );
                                        stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Closes the window. m_41524_ gets 40 ticks when nothing was parried and 10
                    // when found_living or found_projectile was set, so a missed parry locks the
                    // item four times longer.
                    if (!stack.m_41784_().m_128441_("appliedscience:found_living") && !stack.m_41784_().m_128441_("appliedscience:found_projectile"))
                        player.m_36335_().m_41524_(stack.m_41720_(), 40);
                    else
                        player.m_36335_().m_41524_(stack.m_41720_(), 10);

                    // Clearing all per-window keys makes the next window start fresh: the sound,
                    // the pause and the hit markers are all re-armed.
                    stack.m_41784_().m_128473_("appliedscience:parry_active_until");
                    stack.m_41784_().m_128473_("appliedscience:found_living");
                    stack.m_41784_().m_128473_("appliedscience:found_projectile");
                    stack.m_41784_().m_128473_("appliedscience:played_parry_sound");
                    stack.m_41784_().m_128473_("appliedscience:paused_player");
                }
            }
        }

        // The delay key is an absolute game time. Once reached, one LastStandItem in the main or
        // off hand gets m_41774_(1).
        if (player.getPersistentData().m_128441_("appliedscience:last_stand_shrink_at")) {

            if (player.m_9236_().m_46467_() >= player.getPersistentData().m_128454_("appliedscience:last_stand_shrink_at")) {
                ItemStack lastStandStack = null;

                ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
                ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);

                if (mainHand.m_41720_() instanceof LastStandItem)
                    lastStandStack = mainHand;
                else if (offHand.m_41720_() instanceof LastStandItem)
                    lastStandStack = offHand;

                if (lastStandStack != null) {
                    lastStandStack.m_41774_(1);
                }

                // The key is removed even when no LastStandItem is held, so the delayed consume is
                // dropped rather than waiting.
                player.getPersistentData().m_128473_("appliedscience:last_stand_shrink_at");
            }
        }

        CompoundTag data = player.getPersistentData();
        // Unlike the Last Stand key, this one stays until a TotemItem is actually held once the
        // time is reached. onPlayerDeath sets it 14 ticks after the totem triggers.
        if (player.getPersistentData().m_128441_("appliedscience:totem/shrink_at")) {
            ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
            ItemStack totemStack = null;
            if (mainHand.m_41720_() instanceof TotemItem) {
                totemStack = mainHand;
            } else if (offHand.m_41720_() instanceof TotemItem) {
                totemStack = offHand;
            }
            if (player.m_9236_().m_46467_() >= player.getPersistentData().m_128454_("appliedscience:totem/shrink_at")
                    && totemStack != null) {
                totemStack.m_41774_(1);
                player.getPersistentData().m_128473_("appliedscience:totem/shrink_at");
            }
        }

        // Plays the same sound at a scheduled game time, then removes the key so it plays once.
        if (data.m_128441_("appliedscience:last_stand_sound_at") &&
                player.m_9236_().m_46467_() >= data.m_128454_("appliedscience:last_stand_sound_at")) {
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.CURE_INJECTOR_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            data.m_128473_("appliedscience:last_stand_sound_at");
        }

        // Same scheduled-sound pattern as above, with its own key so the two delays do not
        // overwrite each other.
        if (data.m_128441_("appliedscience:modifier_applicator_sound_at") &&
                player.m_9236_().m_46467_() >= data.m_128454_("appliedscience:modifier_applicator_sound_at")) {
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.CURE_INJECTOR_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            data.m_128473_("appliedscience:modifier_applicator_sound_at");
        }

        // Kills the player with the SEALED_FATE damage type and Float.MAX_VALUE damage when the
        // deadline passes. The second check does the same early as soon as effect f_19600_ is
        // absent.
        if (data.m_128441_("appliedscience:death_at")) {
            if (event.player.m_9236_().m_46467_() >= data.m_128454_("appliedscience:death_at")) {
                // The damage type is looked up by key in the level's registry access and wrapped
                // in a new DamageSource for each hit.
                event.player.m_6469_(new DamageSource(event.player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(AppliedScience.SEALED_FATE)), Float.MAX_VALUE);

                data.m_128473_("appliedscience:death_at");
                player.m_20137_("appliedscience:has_sealed_fate");
            }

            if (!player.m_21023_(MobEffects.f_19600_)) {
                event.player.m_6469_(new DamageSource(event.player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(AppliedScience.SEALED_FATE)), Float.MAX_VALUE);
                data.m_128473_("appliedscience:death_at");
                player.m_20137_("appliedscience:has_sealed_fate");
            }
        }

        // Re-adds the Blade Runner modifier each tick while the legs are worn, which restores it
        // after onEquipmentChange removed it. The presence check keeps it from being added twice.
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        if (legs.m_41720_() instanceof BladeRunnerItem) {
            AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
            if (speedAttr != null && !speedAttr.m_22109_(BLADE_RUNNER_SPEED_MODIFIER))
                speedAttr.m_22118_(BLADE_RUNNER_SPEED_MODIFIER);
        }

        if (event.player instanceof Player) {
            ItemStack stack = null;
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            // A non-empty main hand is chosen first, even when the off hand holds one of the sound
            // items.
            if (player.m_21205_().m_41720_() != Items.f_41852_) {
                stack = mainHand;
            } else if (offHand.m_41720_() != Items.f_41852_) {
                stack = offHand;
            }

            CompoundTag tag = player.getPersistentData();
            tag.m_128471_("appliedscience:has_played_equip_sound");

            ArrayList<Item> itemsThatPlaySound = new ArrayList<Item>();
            itemsThatPlaySound.add(ModItems.POSITION_SWAPPER_ITEM.get());
            itemsThatPlaySound.add(ModItems.MICRO_COMBUSTION_JET_ITEM.get());
            itemsThatPlaySound.add(ModItems.GRAVITY_INVERTER.get());

            boolean correctItemInHand = false;

            // The loop only matches the three listed items, and only when a stack was chosen.
            for (int i = 0; i < itemsThatPlaySound.size() && stack != null; i++) {
                if (stack.m_41720_() == itemsThatPlaySound.get(i)) {
                    correctItemInHand = true;
                    break;
                }
            }

            // Example: a sword in the main hand with GRAVITY_INVERTER in the off hand picks the
            // sword, so the flag is cleared and the equip sound can play again next time.
            if (stack == null || stack.m_41720_() == Items.f_41852_ || correctItemInHand == false) {
                tag.m_128473_("appliedscience:has_played_equip_sound");

            }
        }

        // Every fifth game tick while the key exists, velocity is doubled. (0.3, 0, 0) becomes
        // (0.6, 0, 0). The step uses the global clock, so the first doubling can come 0 to 4 ticks
        // after the key is set.
        if (data.m_128441_("appliedscience:momentum_preservation_time") &&
                player.m_9236_().m_46467_() % 5 == 0) {
            Vec3 delta = player.m_20184_();
            player.m_20334_(delta.f_82479_ + delta.f_82479_, delta.f_82480_ + delta.f_82480_, delta.f_82481_ + delta.f_82481_);
            player.f_19812_ = true;
        }

        // The key holds the end time, so comparing it against the game time ends the effect.
        if (player.m_9236_().m_46467_() >= data.m_128454_("appliedscience:momentum_preservation_time")) {
            data.m_128473_("appliedscience:momentum_preservation_time");
        }

        // ADRENALINE
        if (player.m_19880_().contains("appliedscience/on_adrenaline")) {

            FoodData foodData = player.m_36324_();
            if (!data.m_128441_("appliedscience:adrenaline_pre_food_value")) {
                data.m_128405_("appliedscience:adrenaline_pre_food_value", foodData.m_38702_());
                data.m_128350_("appliedscience:adrenaline_pre_saturation_value", foodData.m_38722_());
                data.m_128356_("appliedscience:adrenaline_started_at", player.m_9236_().m_46467_());
            }
            foodData.m_38717_(20.0F);
            foodData.m_38705_(20);

            long startedAt = data.m_128454_("appliedscience:adrenaline_started_at");
            // A 5-tick grace keeps the state from being unwound in the first ticks, even if effect
            // f_19617_ is not yet present.
            boolean graceOver = player.m_9236_().m_46467_() >= startedAt + 5;

            // Once f_19617_ has ended, the saved food and saturation are restored exactly and the
            // three keys are dropped, so the next dose saves fresh values.
            if (graceOver && !player.m_21023_(MobEffects.f_19617_)) {
                player.m_20137_("appliedscience/on_adrenaline");
                foodData.m_38705_(data.m_128451_("appliedscience:adrenaline_pre_food_value"));
                foodData.m_38717_(data.m_128457_("appliedscience:adrenaline_pre_saturation_value"));
                data.m_128473_("appliedscience:adrenaline_pre_food_value");
                data.m_128473_("appliedscience:adrenaline_pre_saturation_value");
                data.m_128473_("appliedscience:adrenaline_started_at");
            }
        }

        // Handles totem effects and buffs
        if (data.m_128441_("appliedscience:totem_activated")) {
            if (!player.m_21023_(MobEffects.f_19596_)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 150, 2));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
                data.m_128473_("appliedscience:totem_activated");
            }
        }


        // Clears the player-level night-vision flag as soon as neither hand holds a
        // NightVisionCameraItem.
        if (data.m_128441_("appliedscience:can_use_night_vision_player")) {
            ItemStack stack = null;
            ItemStack mainHand = player.m_21205_();
            if (mainHand.m_41720_() instanceof NightVisionCameraItem) {
                stack = mainHand;
            } else {
                ItemStack offHand = player.m_21206_();
                if (offHand.m_41720_() instanceof NightVisionCameraItem) {
                    stack = offHand;
                }
            }

            if (stack == null) {
                data.m_128473_("appliedscience:can_use_night_vision_player");
            }

        }

        // Each main-inventory BatteryItem that can give energy charges the other chargeable
        // stacks. Targets are the main inventory, the off hand and the armour, and each battery is
        // walked in turn.
        for (ItemStack batteryStack : player.m_150109_().f_35974_) {
            // The target list includes the battery itself, hence the identity check below.
            List<ItemStack> chargeTargets = new ArrayList<>(player.m_150109_().f_35974_);
            chargeTargets.add(player.m_21120_(InteractionHand.OFF_HAND));
            for (ItemStack armorStack : player.m_6168_()) {
                chargeTargets.add(armorStack);
            }

            if (batteryStack.m_41619_() || !(batteryStack.m_41720_() instanceof BatteryItem)) continue;
            IEnergyStorage batteryEnergyStorage = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (batteryEnergyStorage == null ||
                    !batteryEnergyStorage.canExtract() ||
                    batteryEnergyStorage.getEnergyStored() <= 0) continue;

            for (ItemStack toolStack : chargeTargets) {
                if (toolStack == batteryStack) continue; // don't charge from itself
                // Plain batteries are never charged by other batteries; PowerBankBatteryItem
                // stacks are the exception and can receive.
                if (toolStack.m_41720_() instanceof BatteryItem && !(toolStack.m_41720_() instanceof PowerBankBatteryItem))
                    continue;
                if (!toolStack.getCapability(ForgeCapabilities.ENERGY).isPresent())
                    continue;
                if (toolStack.m_41720_() instanceof BatteryItem && !(toolStack.m_41720_() instanceof PowerBankBatteryItem))
                    continue;
                // Stacks tagged should_never_receive_from_battery are skipped, unless they are
                // power banks.
                if (toolStack.m_41783_() != null && toolStack.m_41783_().m_128441_("appliedscience:should_never_receive_from_battery") && !(toolStack.m_41720_() instanceof PowerBankBatteryItem))
                    continue;
                IEnergyStorage toolEnergyStorage = toolStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                if (toolEnergyStorage == null ||
                        !toolEnergyStorage.canReceive() ||
                        toolEnergyStorage == batteryEnergyStorage) continue;
                // Example: a tool at 50,000 of 200,000 needs 150,000, capped to 100,000 per
                // battery per target per tick. A battery holding 30,000 then yields extracted =
                // 30,000, which is what the tool receives.
                int needed = toolEnergyStorage.getMaxEnergyStored() - toolEnergyStorage.getEnergyStored();
                if (needed <= 0) continue; // fully charged
                int toTransfer = Math.min(needed, 100_000); // limit per tick
                // Simulating first means the battery only gives up what the tool can actually
                // accept.
                int simulatedReceive = toolEnergyStorage.receiveEnergy(toTransfer, true);
                if (simulatedReceive <= 0) continue;
                int extracted = batteryEnergyStorage.extractEnergy(simulatedReceive, false);
                if (extracted > 0) {
                    toolEnergyStorage.receiveEnergy(extracted, false);
                } else {
                    // A failed extraction stops this battery for the rest of the tick; the outer
                    // loop moves on to the next battery.
                    break;
                }
            }
        }

        // Under the m_7500_/m_5833_ condition, both ability fields are cleared each tick and only
        // set again while powered hovering applies. m_6885_ then runs after either outcome.
        if (!player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            // --- NuclearArmorChestplate and HoverPackItem check ---
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            net.minecraft.world.item.Item chestItem = chest.m_41720_();
            // The Nuclear chestplate needs both the HOVER_PACK key and should_hover set true in
            // its NBT. A HoverPackItem chest needs neither.
            boolean hasUpgradeTag = chest.m_41782_() && chest.m_41783_().m_128441_("appliedscience:chestplate_HOVER_PACK") && chest.m_41783_().m_128471_("appliedscience:should_hover");
            boolean isNuclearWithUpgrade = chestItem instanceof NuclearArmorChestplate && hasUpgradeTag;
            boolean isHoverPackChest = chestItem instanceof HoverPackItem;
            if (isNuclearWithUpgrade || isHoverPackChest) {
                // Scans every block position within 32 on each axis, a 65-block cube. anyMatch
                // stops at the first block entity that qualifies.
                AABB box = new AABB(player.m_20183_(), player.m_20183_()).m_82377_(32.0, 32.0, 32.0);
                boolean hasPower = BlockPos.m_121990_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_)).anyMatch(pos -> {
                    BlockEntity be = player.m_9236_().m_7702_(pos);
                    if (be == null) return false;
                    IEnergyStorage energyStorage = null;
                    // Uses the first side of the block entity that exposes an energy capability.
                    for (Direction dir : Direction.values()) {
                        energyStorage = be.getCapability(ForgeCapabilities.ENERGY, dir).orElse(null);
                        if (energyStorage != null) break;
                    }
                    if (energyStorage == null) return false;
                    // A source qualifies only with at least 1000 stored and extraction allowed. It
                    // then pays 1000 for this tick, so hovering costs 1000 energy per tick from
                    // one source.
                    if (energyStorage.getEnergyStored() < 1000) return false;
                    if (!energyStorage.canExtract()) return false;
                    energyStorage.extractEnergy(1000, false);
                    return true;
                });
                if (hasPower) {
                    player.m_150110_().f_35936_ = true;

                    player.m_150110_().f_35935_ = true;

                    if (player.m_150110_().f_35935_) {
                        Vec3 delta = player.m_20184_();
                        // Damps velocity each tick: x and z by 0.8, y by 0.7. Example: a fall
                        // speed of -1.0 becomes -0.7.
                        player.m_20256_(delta.m_82542_(0.8, 0.7, 0.8));
                    }
                }
            }
            // --- END NuclearArmorChestplate check ---
            player.m_6885_();
        }
    }

    /**
     * Runs at HIGHEST priority so it can revive a player with a TotemItem, by cancelling the
     * death, before default-priority death handlers see it. It also resets inverted gravity and
     * clears the retarget key on any dying entity.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.getPersistentData().m_128441_("appliedscience:inverted_gravity_for")) {
            entity.getPersistentData().m_128473_("appliedscience:inverted_gravity_for");

            // The flip is undone on the server, and a packet carrying false goes to the player
            // themselves and to everyone tracking the entity. TRACKING_ENTITY does not include the
            // entity itself, hence the separate PLAYER send.
            GravityHandler.unFlip(entity);

            if(entity instanceof ServerPlayer target)
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target),
                        new GravityFlipPacket(false, target.m_19879_()));

            ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                    new GravityFlipPacket(false, entity.m_19879_()));
        }

        // Clearing the key stops onTarget from pulling nearby mobs toward the dead entity.
        if (entity.getPersistentData().m_128441_("appliedscience:all_target_end")) {
            entity.getPersistentData().m_128473_("appliedscience:all_target_end");
        }

        if(event.getEntity().getPersistentData().m_128441_("appliedscience:all_target_end")) {
            if(!(event.getEntity() instanceof ServerPlayer target)) return ;

            event.getEntity().getPersistentData().m_128473_("appliedscience:all_target_end");
        }

        if (event.getEntity() instanceof Player player) {
            // A sealed-fate death goes through: f_42747_ stacks in either hand get m_41774_(1).
            // The return keeps the totem revive below from running, and the tag is removed.
            if(player.m_19880_().contains("appliedscience:has_sealed_fate")) {
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();

                if(offHand.m_41720_() == Items.f_42747_)
                    offHand.m_41774_(1);

                if(mainHand.m_41720_() == Items.f_42747_)
                    mainHand.m_41774_(1);

                event.setCanceled(false);

                player.m_20137_("appliedscience:has_sealed_fate");
                return ;
            }

            ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
            ItemStack totemStack = null;
            if (mainHand.m_41720_() instanceof TotemItem) {
                totemStack = mainHand;
            } else if (offHand.m_41720_() instanceof TotemItem) {
                totemStack = offHand;
            }
            // Without a TotemItem in either hand the death proceeds.
            if (totemStack == null) return;

            if (totemStack.m_41720_() instanceof TotemItem totemItem) {
                totemItem.triggerAnim(player, GeoItem.getOrAssignId(totemStack, (ServerLevel) player.m_9236_()), "controller", "totem_activate");
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            // Animation length in ticks
            long animLength = 14;
            CompoundTag playerTag = player.getPersistentData();
            playerTag.m_128356_("appliedscience:totem/shrink_at", player.m_9236_().m_46467_() + animLength);

            // Cancelling stops the death. The code below then restores the player by hand.
            event.setCanceled(true);
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // Clears effects before applying the revive buffs. Health is set to 1.0, then 6.0
                // is added through m_5634_.
                player.m_21219_();
                player.m_21153_(1.0f);
                player.m_5634_(6.0f);

                player.f_19802_ = 20;

                player.m_36324_().m_38705_(20);
                // Five effects for 600 ticks. When the first of them ends, onPlayerTick applies
                // the totem_activated follow-up effects.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 2));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 600, 2));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 600, 1));

                player.getPersistentData().m_128379_("appliedscience:totem_activated", true);

                // Mobs within 5 blocks of the player's box are pushed away horizontally. Example:
                // a mob 3 blocks east gets push (1, 0, 0) and velocity (2, 0.5, 0).
                player.m_9236_().m_45976_(Mob.class, player.m_20191_().m_82400_(5)).forEach(mob -> {
                    Vec3 push = mob.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    mob.m_20334_(push.f_82479_ * 2, 0.5, push.f_82481_ * 2);
                });
            }
        }
    }

    /**
     * Sets looting to 3 for kills by a player with a FireMacheteItem in the main hand. The value
     * replaces any existing looting level rather than adding to it.
     */
    @SubscribeEvent
    public static void onLooting(LootingLevelEvent event) {
        // Deaths with no damage source keep their looting level unchanged.
        if (event.getDamageSource() == null) {
            return;
        }

        if (event.getDamageSource().m_7639_() instanceof Player player) {
            if (!(player.m_21205_().m_41720_() instanceof FireMacheteItem)) return;

            event.setLootingLevel(3);
        }
    }

    /**
     * For damage types f_268671_ and f_268576_: wearing BladeRunnerItem legs cancels the damage,
     * and a Kinetic Absorber can cancel it by turning energy into stored kinetic energy.
     */
    @SubscribeEvent
    public static void onFallDamage(LivingDamageEvent event) {
        if (event.getSource().m_276093_(DamageTypes.f_268671_) || event.getSource().m_276093_(DamageTypes.f_268576_)) {
            if (event.getEntity() instanceof Player player) {
                ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
                if (legs.m_41720_() instanceof BladeRunnerItem bladeRunnerItem) {
                    event.setCanceled(true);
                }
            }

            final float MAX_KINETIC = 638875;

            if (event.getEntity() instanceof Player player) {
                // Finds the first matching absorber in the main inventory. An off-hand
                // KineticAbsorber replaces that choice.
                var absorber = player.m_150109_().f_35974_.stream()
                        .filter(e -> !e.m_41619_())
                        .filter(e -> e.m_150930_(ModItems.KINETIC_ABSORBER.get()))
                        .findFirst();

                if (player.m_21120_(InteractionHand.OFF_HAND).m_41720_() instanceof KineticAbsorber)
                    absorber = Optional.of(player.m_21120_(InteractionHand.OFF_HAND));

                absorber.ifPresent(x -> x.getCapability(ForgeCapabilities.ENERGY).ifPresent(given -> {
                    IEnergyStorage energyStorage = (IEnergyStorage) given;
                    // An empty store falls back to 1000. Since energy is then 0, the check below
                    // fails and an empty absorber cancels nothing.
                    int potentialEnergyCost = (energyStorage.getEnergyStored() > 0) ? (energyStorage.getEnergyStored()) : 1000;
                    // Example: damage 5.0 with 8,000 stored gives min(10,000, 8,000) = 8,000, so
                    // any stored energy absorbs the whole hit. Damage 3.0 with 50,000 stored costs
                    // only 6,000.
                    int cost = Math.min((int) (event.getAmount() * 2000), potentialEnergyCost);
                    int energy = energyStorage.getEnergyStored();
                    if (energy >= cost && cost > 0) {
                        event.setCanceled(true);
                        player.f_19864_ = false;
                        CompoundTag tag = x.m_41784_();
                        float existing = tag.m_128457_("StoredKineticEnergy");
                        energyStorage.extractEnergy(cost, false);
                        // Each unit of energy spent adds three of StoredKineticEnergy, capped at
                        // MAX_KINETIC. The 6,000 cost above adds 18,000.
                        tag.m_128350_("StoredKineticEnergy", Math.min(existing + cost * 3, MAX_KINETIC));
                    }
                }));
            }
        }
    }

    /**
     * Leech Machete hits: a combo stack count in the attacker's persistent data boosts damage,
     * heals the attacker, and moves hunger toward them. It fires for any damage whose causing
     * entity is a player holding the machete in the main hand.
     */
    @SubscribeEvent
    public static void onDamaged(LivingDamageEvent event) {
        float damage = event.getAmount();
        Entity target = event.getEntity();
        Entity attacker = event.getSource().m_7639_();

        if (!(attacker instanceof Player player))
            return;

        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof LeechMacheteItem))
            return;

        CompoundTag attackerData = attacker.getPersistentData();
        long currentTime = attacker.m_9236_().m_46467_();

        // Reset stacks if hit was too long ago
        if (attackerData.m_128441_("appliedscience:leech_last_hit")) {
            long lastHit = attackerData.m_128454_("appliedscience:leech_last_hit");
            // More than 80 ticks since the last hit resets the combo, so stacks only build during
            // sustained attacks.
            if (currentTime - lastHit > 80) { // 80 ticks = 4 seconds
                attackerData.m_128473_("appliedscience:leech_stacks");
                attackerData.m_128473_("appliedscience:leech_last_hit");
            }
        }

        // Define base healing and hunger values
        float mobHeal = Math.min(6f, damage * 0.2f); // cap at 6 HP
        float pvpHeal = Math.min(4f, damage * 0.15f);// cap at 4 HP
        int mobHunger = 1;
        int playerHunger = 2;

        // Missing HP scaling
        float missingHP = 1f + (1f - (player.m_21223_() / player.m_21233_()));

        // Increase leech stacks
        int leechValue = 1;
        attackerData.m_128356_("appliedscience:leech_last_hit", currentTime);
        // Stacks are raised before the bonus is read, so the first hit already gets +10%. They cap
        // at 10, a ×2 bonus.
        attackerData.m_128405_("appliedscience:leech_stacks", Math.min(attackerData.m_128451_("appliedscience:leech_stacks") + leechValue, 10));

        // Apply damage bonus
        float stackBonus = 1f + (attackerData.m_128451_("appliedscience:leech_stacks") * 0.1f); // +10% per stack
        // Example: 10 damage with 3 earlier stacks gives 4 stacks and 14 damage.
        event.setAmount(event.getAmount() * stackBonus);

        // Apply effects
        if (target instanceof Player attackedPlayer) {
            // PvP: steal hunger + small heal
            player.m_36324_().m_38705_(Math.min(20, player.m_36324_().m_38702_() + playerHunger));
            // In PvP 2 hunger moves from the victim to the attacker, clamped to [0, 20] on each
            // side.
            attackedPlayer.m_36324_().m_38705_(Math.max(0, attackedPlayer.m_36324_().m_38702_() - playerHunger));
            player.m_5634_(pvpHeal);
        } else {
            // PvE: heal scaled by missing HP + restore hunger
            player.m_5634_(mobHeal * missingHP);
            player.m_36324_().m_38705_(Math.min(20, player.m_36324_().m_38702_() + mobHunger));
        }
    }

    /**
     * Reduces healing for entities marked is_poisoned according to toxic_val, and clears the
     * poison keys once effect f_19614_ is gone.
     */
    @SubscribeEvent
    public static void onPlayerHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        if (!entity.getPersistentData().m_128441_("appliedscience:is_poisoned"))
            return;

        int toxicVal = entity.getPersistentData().m_128451_("appliedscience:toxic_val");
        // Example: toxic_val 0 or 1 gives 0.8; 2 gives 0.6; 3 gives 0.4.
        float toxicImpact = 1f - Math.max(0.2f, toxicVal * 0.2f); // healing cut by 20% per toxic level, at least 20%

        event.setAmount(event.getAmount() * toxicImpact);

        // Cleanup happens after this heal is scaled, so the last heal that arrives after the
        // effect ends is still reduced.
        if (!entity.m_21023_(MobEffects.f_19614_)) {
            entity.getPersistentData().m_128473_("appliedscience:is_poisoned");
            entity.getPersistentData().m_128473_("appliedscience:toxic_val");
            entity.getPersistentData().m_128473_("appliedscience:toxic_last_hit");
        }
    }

    /**
     * Restores normal gravity when the no_gravity_time deadline passes. onKnockback multiplies
     * knockback for as long as that key exists.
     */
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null) return;
        if (entity.m_9236_().f_46443_) {
            return;
        }
        CompoundTag data = entity.getPersistentData();

        if (data.m_128441_("appliedscience:no_gravity_time")) {
            long expiry = data.m_128454_("appliedscience:no_gravity_time");
            if (entity.m_9236_().m_46467_() >= expiry) {
                // m_20242_(false) is called before the key is removed, so the entity is back to
                // normal the same tick the deadline is reached.
                entity.m_20242_(false);
                data.m_128473_("appliedscience:no_gravity_time");
            }
        }
    }

    /**
     * Once a second, makes each PathfinderMob flee from players when any player within 64 blocks
     * carries has_scared, and lifts that again when none does.
     */
    @SubscribeEvent
    public static void entityTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;

        if (mob.m_9236_().f_46443_) return;

        if (!(mob instanceof PathfinderMob)) return;

        // Uses the global clock, so every mob checks on the same tick instead of spreading the box
        // queries out.
        if (mob.m_9236_().m_46467_() % 20 != 0) {
            return;
        }

        // A box 64 blocks out on each axis around the mob's block position.
        AABB box = new AABB(mob.m_20183_(), mob.m_20183_()).m_82377_(64.0, 64.0, 64.0);

        boolean scaredPlayerNearby = mob.m_9236_().m_45976_(
                        Player.class,
                        box
                ).stream()
                .anyMatch(p -> p.getPersistentData().m_128441_("appliedscience:has_scared"));

        if (scaredPlayerNearby) {
            // Avoid adding the goal more than once
            if (!mob.getPersistentData().m_128471_("appliedscience:flee_goal_added")) {
                // Priority 0 puts fleeing ahead of other goals. The goal avoids every player
                // within 64 blocks, not only the one carrying has_scared.
                mob.f_21345_.m_25352_(0, new AvoidEntityGoal<>(
                        (PathfinderMob) mob,
                        Player.class,
                        64f,  // avoid distance
                        1.5, // walk speed
                        2.0  // run speed
                ));
                // A flag in the mob's persistent data stops the goal being added again every
                // second.
                mob.getPersistentData().m_128379_("appliedscience:flee_goal_added", true);
            }
        } else if (mob.getPersistentData().m_128471_("appliedscience:flee_goal_added")) { // no longer scared: drop the goal
            // The predicate matches any AvoidEntityGoal, not only the one added here.
            mob.f_21345_.m_262460_(goal -> goal instanceof AvoidEntityGoal<?>);
            mob.getPersistentData().m_128473_("appliedscience:flee_goal_added");
        }
    }

    /**
     * Deals 2 TOXIC damage every 60 game ticks while the toxic_poisoned key exists. The key holds
     * an expiry time.
     */
    @SubscribeEvent
    public static void toxicTick(LivingEvent.LivingTickEvent event) {
        // Deal toxic damage every 60 ticks while poisoned
        LivingEntity entity = event.getEntity();
        if (entity.getPersistentData().m_128441_("appliedscience:toxic_poisoned") &&
                entity.m_9236_().m_46467_() % 60 == 0) {
            entity.m_6469_(new DamageSource(entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                    .m_246971_(AppliedScience.TOXIC)), 2);

        }
        // Remove the tag and time when tag expires
        if (entity.getPersistentData().m_128441_("appliedscience:toxic_poisoned") &&
                entity.m_9236_().m_46467_() >= entity.getPersistentData().m_128454_("appliedscience:toxic_poisoned")) {
            // When the expiry tick is also a multiple of 60, the damage above still lands before
            // the key is removed.
            entity.getPersistentData().m_128473_("appliedscience:toxic_poisoned");
        }
    }


    /**
     * Pushes entities with inverted gravity upward each tick, and restores them when the stored
     * end time passes.
     */
    @SubscribeEvent
    public static void onInvertedGravTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        if (level.f_46443_) return;

        if (entity.getPersistentData().m_128441_("appliedscience:inverted_gravity_for")) {
            // Toss them upwards and keep them afloat
            Vec3 delta = entity.m_20184_();

            double yVel = delta.f_82480_;

            // Upward acceleration
            yVel += 0.08;  // gravity-ish but reversed


            // Cap the upward speed
            yVel = Math.min(yVel, 4.0); // max upward speed


            // The 0.08 is added once before the cap and once again here, so vertical speed rises
            // 0.16 per tick. Example: 0 becomes 0.16. The most that can be set is 4.08.
            entity.m_20334_(delta.f_82479_, yVel + 0.08, delta.f_82481_);
            entity.f_19864_ = true;

            // Once the stored time has passed, unflip the entity
            if (level.m_46467_() >= entity.getPersistentData().m_128454_("appliedscience:inverted_gravity_for")) {
                entity.getPersistentData().m_128473_("appliedscience:inverted_gravity_for");

                level.m_5594_(null, entity.m_20183_(), ModSounds.GRAVITY_INVERTER_UNFLIP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);


                // Same unflip and sync as in onPlayerDeath: one packet to the player, one to
                // trackers. The sound plays first, at the entity's position.
                GravityHandler.unFlip(entity);

                if(entity instanceof ServerPlayer target)
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target),
                            new GravityFlipPacket(false, target.m_19879_()));

                ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                        new GravityFlipPacket(false, entity.m_19879_()));
            }
        }
    }

    /**
     * Multiplies knockback while an entity has no gravity, so hits launch it farther.
     */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null) return;
        if (entity.m_9236_().f_46443_) {
            return;
        }
        CompoundTag data = entity.getPersistentData();

        if (data.m_128441_("appliedscience:no_gravity_time")) {
            // If no gravity is active, adjust knockback
            event.setStrength(Math.max(event.getStrength(), 1f) * 6);
        }
    }

    /**
     * While all_target_end has not passed, every Mob within 256 blocks on each axis is set to
     * target this entity, re-applied every tick.
     */
    @SubscribeEvent
    public static void onTarget(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if(entity.m_9236_().f_46443_) {
            return;
        }
        if (entity == null) return;
        CompoundTag data = entity.getPersistentData();

        // The key is an end time. Reaching it removes the key, and no retargeting happens that
        // tick.
        if (data.m_128441_("appliedscience:all_target_end")) {
            if (entity.m_9236_().m_46467_() >= data.m_128454_("appliedscience:all_target_end")) {
                data.m_128473_("appliedscience:all_target_end");
                return;
            }

            // Only run AI retargeting on server-side
            if (entity.m_9236_().m_5776_()) return;

            // Get a bounding box around the entity
            AABB box = new AABB(entity.m_20182_(), entity.m_20182_()).m_82377_(256.0, 256.0, 256.0);

            // Retarget all mobs within a wide radius
            for (LivingEntity attackingEntity : entity.m_9236_().m_45976_(LivingEntity.class, box)) {
                // Skip if this is the entity itself or it's dead
                if (attackingEntity == entity || !attackingEntity.m_6084_()) continue;

                // If the mob can target, force it to attack this entity
                if (attackingEntity instanceof Mob mob) {
                    // Runs every tick, so a mob that switches target is pulled back on the next
                    // one. Only Mob instances are retargeted; other living entities in range are
                    // skipped.
                    mob.m_6710_(entity);
                }
            }
        }
    }

}
