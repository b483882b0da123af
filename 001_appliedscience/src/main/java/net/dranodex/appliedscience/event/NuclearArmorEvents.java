/*
 * Applies the effects of the nuclear armor pieces through Forge event handlers. Each handler reads
 * the stack in one equipment slot and acts only if it is the matching armor item and its tag holds
 * a given appliedscience key. The per-event handlers change experience drops, cancel damage, boost
 * jumps, smelt block drops and scale knockback. The server-side end-of-tick handler keeps the
 * leggings speed modifier in step with its tag toggle, and also heals, charges energy items and
 * applies effects. Shared state lives in the stack tags, the player's persistent data and one
 * fixed speed modifier, which the equipment-change handler removes when the leggings come off.
 */
package net.dranodex.appliedscience.event;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;
import net.dranodex.appliedscience.item.armor.NuclearArmorHelmet;
import net.dranodex.appliedscience.item.armor.NuclearArmorLeggings;
import net.dranodex.appliedscience.sound.ModSounds;

/**
 * Registered on the Forge event bus for appliedscience; every handler is static, and the only
 * class-level state is the fixed modifier below.
 */
@Mod.EventBusSubscriber(modid = "appliedscience")
public class NuclearArmorEvents {
    /**
     * The fixed UUID lets both the tick handler and the equipment-change handler find and remove
     * the same modifier, and lets the tick handler check whether it is already present.
     */
    private static final UUID NUCLEAR_LEGGINGS_SPEED_MODIFIER_UUID = UUID.fromString("a7c49cd7-eb85-6789-abcd-ef0123456789");
    /**
     * MULTIPLY_TOTAL with 2.0 multiplies the final speed by 1 + 2.0, so a speed of 0.1 becomes
     * 0.3.
     */
    private static final AttributeModifier NUCLEAR_LEGGINGS_SPEED_MODIFIER = new AttributeModifier(
            NUCLEAR_LEGGINGS_SPEED_MODIFIER_UUID,
            "nuclear_leggings_speed",
            2.0,
            AttributeModifier.Operation.MULTIPLY_TOTAL
    );

    /**
     * Only kills with an attacking player are touched, and only when that player's head-slot stack
     * is a nuclear helmet holding the EXP boost key; 7 experience then becomes 14.
     */
    @SubscribeEvent
    public static void livingExperienceDropEvent(LivingExperienceDropEvent event) {
        Player entity = event.getAttackingPlayer();
        if (entity == null) {
            return;
        }
        ItemStack stack = entity.m_6844_(EquipmentSlot.HEAD);
        if (!(stack.m_41720_() instanceof NuclearArmorHelmet)) {
            return;
        }
        if (!stack.m_41784_().m_128441_("appliedscience:helmet_EXP_BOOST")) {
            return;
        }
        event.setDroppedExperience(event.getDroppedExperience() * 2);
    }

    /**
     * Runs for every slot change. Taking off leggings, even to put on another pair, removes the
     * modifier by UUID; the tick handler adds it back on its next run if the new pair's toggle
     * asks for it. Removing the modifier when it is absent changes nothing.
     */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (event.getFrom().m_41720_() instanceof NuclearArmorLeggings) {
            AttributeInstance speedAttr = event.getEntity().m_21051_(Attributes.f_22279_);
            if (speedAttr != null) {
                speedAttr.m_22120_(NUCLEAR_LEGGINGS_SPEED_MODIFIER_UUID);
            }
        }
        // Clears the same effect that the tick handler's night-vision branch keeps reapplying, but
        // only when the helmet is swapped for a non-helmet.
        if (event.getFrom().m_41720_() instanceof NuclearArmorHelmet && !(event.getTo().m_41720_() instanceof NuclearArmorHelmet)) {
            event.getEntity().m_21195_(MobEffects.f_19611_);
        }
    }

    /**
     * Only players are handled; any damage type not checked below passes through unchanged.
     */
    @SubscribeEvent
    public static void livingHurtEvent(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // The boots flag cancels the whole hurt event for this one damage type; the early return
        // skips the chestplate check.
        if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
            ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
            if (boots.m_41720_() instanceof NuclearArmorBoots &&
                    boots.m_41784_().m_128441_("appliedscience:boots_NO_FALL_DAMAGE")) {
                event.setCanceled(true);
                return;
            }
        }

        // Any of these four damage types is cancelled outright while the chestplate holds the
        // thermal insulation key.
        if (event.getSource().m_276093_(DamageTypes.f_268631_) ||
                event.getSource().m_276093_(DamageTypes.f_268468_) ||
                event.getSource().m_276093_(DamageTypes.f_268546_) ||
                event.getSource().m_276093_(DamageTypes.f_268434_)) {
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            if (chest.m_41720_() instanceof NuclearArmorChestplate &&
                    chest.m_41784_().m_128441_("appliedscience:chestplate_THERMAL_INSULATION")) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Requires both the leggings' speed-boost upgrade key and its should_speed_boost toggle. This
     * is the same pair the tick handler uses to add the speed modifier.
     */
    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        if (legs.m_41720_() instanceof NuclearArmorLeggings &&
                legs.m_41784_().m_128441_("appliedscience:leggings_SPEED_BOOST") &&
                legs.m_41784_().m_128441_("appliedscience:should_speed_boost")) {
            // Adds 0.5 to the current vertical velocity on top of the normal jump instead of
            // replacing it.
            player.m_20256_(player.m_20184_().m_82520_(0.0, 0.5, 0.0));
            // Pitch is 0.95 plus a random part in [0, 0.1), so it varies from 0.95 up to just
            // under 1.05.
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.BLADE_RUNNER_JUMP.get(),
                    SoundSource.PLAYERS, 1.0F, 0.95F + (float) Math.random() * 0.1F);
        }
    }

    /**
     * Replaces the normal drops with smelted results when the chestplate holds the auto-smelt key.
     * The drops are computed on the server from the block state, its block entity, the player and
     * the stack from m_21205_.
     */
    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack stack = player.m_6844_(EquipmentSlot.CHEST);

        if (!(stack.m_41720_() instanceof NuclearArmorChestplate)) {
            return;
        }

        if (!stack.m_41784_().m_128441_("appliedscience:chestplate_AUTO_SMELT")) {
            return;
        }

        BlockState state = event.getState();
        Block block = state.m_60734_();

        Level level = player.m_9236_();
        BlockPos pos = event.getPos();

        if (level instanceof ServerLevel server) {
            List<ItemStack> drops = Block.m_49874_(state, server, pos, server.m_7702_(pos), player, player.m_21205_());

            for (ItemStack drop : drops) {
                // The copy in a one-slot container is used only for the recipe lookup; the drop
                // itself is kept for the no-recipe fallback.
                SimpleContainer simpleContainer = new SimpleContainer(drop.m_41777_());
                Optional<SmeltingRecipe> recipe = level.m_7465_().m_44015_(RecipeType.f_44108_, simpleContainer, level);

                if (recipe.isPresent()) {
                    ItemStack result = recipe.get().m_8043_(level.m_9598_()).m_41777_();
                    // Scales the recipe output by the drop's count: 3 dropped items with a recipe
                    // yielding 1 give a stack of 3.
                    result.m_41764_(result.m_41613_() * drop.m_41613_());
                    Block.m_49840_(level, pos, result);
                    server.m_8767_(ParticleTypes.f_123744_, pos.m_252807_().f_82479_, pos.m_252807_().f_82480_, pos.m_252807_().f_82481_, 7, 0.1F, 0.1F, 0.1F, 0.003F);
                } else {
                    Block.m_49840_(level, pos, drop);
                }

                // Once any drop is handled, the event is cancelled and the block is replaced here
                // with flag 2. If there are no drops, the event stays uncancelled and the normal
                // break runs.
                event.setCanceled(true);
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
            }
            // Cancelling stops the normal break, so the tool use and the experience orbs are
            // handled here, once, after all drops.
            if (event.isCanceled()) {
                player.m_21205_().m_41686_(level, state, pos, player);
                ExperienceOrb.m_147082_(server, pos.m_252807_(), event.getExpToDrop());
            }
        }
    }

    /**
     * Multiplies knockback strength by 0.6 while the leggings hold the reduction key, so 0.4
     * becomes 0.24.
     */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack stack = player.m_6844_(EquipmentSlot.LEGS);

        if (!(stack.m_41720_() instanceof NuclearArmorLeggings)) {
            return;
        }

        if (!stack.m_41784_().m_128441_("appliedscience:leggings_KNOCKBACK_REDUCTION")) {
            return;
        }

        event.setStrength(event.getStrength() * 0.6F);
    }

    /**
     * Runs once per player tick, at END only, and skips when the level's f_46443_ flag is set.
     * Stale markers in persistent data are cleared first, so the armor checks below see this
     * tick's state.
     */
    @SubscribeEvent
    public static void playerTickEvent(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        if (event.phase != TickEvent.Phase.END) return;
        if (player.m_9236_().f_46443_) return;

        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);

        // The double-jump marker is removed on the first tick the negated m_60795_ check on
        // m_20075_ passes.
        if (player.getPersistentData().m_128441_("appliedscience:double_jumped") &&
                !player.m_20075_().m_60795_()) {
            player.getPersistentData().m_128473_("appliedscience:double_jumped");
        }

        // Removing this marker once the m_20069_ check fails lets the helmet branch grant water
        // breathing again on the next entry.
        if (player.getPersistentData().m_128441_("appliedscience:gave_water_breathing") &&
                !player.m_20069_()) {
            player.getPersistentData().m_128473_("appliedscience:gave_water_breathing");
        }

        if (boots.m_41720_() instanceof NuclearArmorBoots) {
        }

        if (leggings.m_41720_() instanceof NuclearArmorLeggings) {
            ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
            AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);

            // The modifier is added or removed only when its presence differs from the toggle, so
            // the attribute is not rewritten every tick. Without the upgrade key the modifier is
            // left as it is.
            if (legs.m_41784_().m_128441_("appliedscience:leggings_SPEED_BOOST")) {
                boolean shouldBoost = legs.m_41784_().m_128441_("appliedscience:should_speed_boost");

                if (speedAttr != null) {
                    boolean hasModifier = speedAttr.m_22109_(NUCLEAR_LEGGINGS_SPEED_MODIFIER);
                    if (shouldBoost && !hasModifier) {
                        speedAttr.m_22118_(NUCLEAR_LEGGINGS_SPEED_MODIFIER);
                    } else if (!shouldBoost && hasModifier) {
                        speedAttr.m_22120_(NUCLEAR_LEGGINGS_SPEED_MODIFIER_UUID);
                    }
                }
            }

            // Heals only while the m_6047_ check passes and health is below maximum. It heals once
            // every 20 game ticks by up to 2, capped at the gap, so 19 of 20 heals 1. Particles
            // are sent on every tick the condition holds.
            if (leggings.m_41784_().m_128441_("appliedscience:leggings_AUTO_HEAL") && player.m_6047_()) {
                float health = player.m_21223_();
                if (health < player.m_21233_()) {
                    if (player.m_9236_().m_46467_() % 20 == 0) {
                        player.m_5634_(Math.min(2.0F, player.m_21233_() - health));
                    }

                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        Vec3 playerPos = player.m_20183_().m_252807_();
                        serverLevel.m_8767_(ParticleTypes.f_123750_, playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_, 6, 0.1F, 0.1F, 0.1F, 0.01F);
                    }
                }
            }
        }

        // While the m_6060_ check passes, each stack in f_35974_ that has an energy capability and
        // is not full is offered 1000 / 5 = 200 energy per tick. The storage may accept less.
        if (chestplate.m_41720_() instanceof NuclearArmorChestplate && chestplate.m_41784_().m_128441_("appliedscience:chestplate_THERMAL_INSULATION")) {
            if (player.m_6060_()) {
                for (ItemStack stack : player.m_150109_().f_35974_) {
                    IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                    if (energyStorage == null) continue;

                    if (energyStorage.getEnergyStored() < energyStorage.getMaxEnergyStored()) {
                        energyStorage.receiveEnergy(1000 / 5, false);
                    }
                }
            }
        }

        if (helmet.m_41720_() instanceof NuclearArmorHelmet) {
            Level level = player.m_9236_();
            if (helmet.m_41784_().m_128441_("appliedscience:helmet_NIGHT_VISION") &&
                    helmet.m_41784_().m_128441_("appliedscience:helmet_night_vision_on")) {
                // Reapplied every tick with 220 ticks, amplifier 3 and no particles, so it never
                // runs out while the toggle is on. Removal on unequip happens in
                // onEquipmentChange.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 3, false, false));

                // Every 20 ticks, each living entity within 20 blocks on each axis that is not the
                // player and passes both checks gets f_19619_ for 25 ticks. The 5-tick overlap
                // keeps the effect from lapsing between refreshes.
                if (level.m_46467_() % 20 == 0) {
                    AABB area = new AABB(player.m_20183_()).m_82377_(20.0, 20.0, 20.0);
                    List<LivingEntity> entities = level.m_45976_(LivingEntity.class, area);
                    for (LivingEntity entity : entities) {
                        if (entity != player && entity.m_6087_() && !entity.m_5833_()) {
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 25, 0, false, false));
                        }
                    }
                }
            }

            if (helmet.m_41784_().m_128441_("appliedscience:helmet_WATER_BREATHING")) {
                // Granted once per water entry for 400 ticks; the marker blocks a new grant every
                // tick until the cleanup above removes it.
                if (player.m_20069_() && !player.getPersistentData().m_128441_("appliedscience:gave_water_breathing")) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 400, 1, false, true));
                    player.getPersistentData().m_128379_("appliedscience:gave_water_breathing", true);
                }
            }
        }
    }

}
