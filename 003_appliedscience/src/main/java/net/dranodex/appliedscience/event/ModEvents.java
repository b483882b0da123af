/*
 * Forge event handlers that run timed item and status effects by storing deadlines and flags in
 * entities' persistent NBT data. One-shot handlers (death, damage, heal, looting, knockback) write
 * or read keys such as totem/shrink_at, totem_activated, leech stacks and toxic values. The
 * player-tick and living-tick handlers later compare stored longs against m_46467_() and remove
 * each key once it fires, so most features span two handlers sharing the same key names. Each
 * end-phase player tick also moves energy from battery stacks into other energy-capable stacks.
 * The only in-memory state is the set of mobs already given an avoid goal.
 */
package net.dranodex.appliedscience.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.StopSoundPacket;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.custom.BatteryItem;
import net.dranodex.appliedscience.item.custom.FireMacheteItem;
import net.dranodex.appliedscience.item.custom.KineticAbsorber;
import net.dranodex.appliedscience.item.custom.LastStandItem;
import net.dranodex.appliedscience.item.custom.LeechMacheteItem;
import net.dranodex.appliedscience.item.custom.PowerBankBatteryItem;
import net.dranodex.appliedscience.item.custom.TotemItem;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class ModEvents {
    /**
     * Backed by a WeakHashMap, so mobs drop out once nothing else holds them. add returns false
     * for a mob already present, which lets entityTick attach the avoid goal at most once per mob.
     */
    private static final Set<Mob> SCARED_GOAL_MOBS = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Runs the player-side timers in a fixed order: last stand shrink, totem shrink, sound, sealed
     * fate, momentum, adrenaline, totem aftermath, then battery charging. Each timer is driven by
     * a key that other handlers set.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        Player player = event.player;
        // Forge fires PlayerTickEvent in both a START and an END phase; keeping only END makes
        // every timer below advance once per tick.
        if(event.phase != TickEvent.Phase.END)
            return;
        if(player.m_9236_().f_46443_)
            return;
        //last stand
        if (player.getPersistentData().m_128441_("appliedscience:last_stand_shrink_at")) {
            // The key holds a long deadline. Using >= rather than equality means a deadline is
            // still honoured if the exact value was skipped.
            long shrinkAt = player.getPersistentData().m_128454_("appliedscience:last_stand_shrink_at");
            if (player.m_9236_().m_46467_() >= shrinkAt) {
                // The main hand is checked first, so when both hands hold a LastStandItem only the
                // main-hand stack loses one.
                ItemStack lastStandStack = null;
                ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
                ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);

                // Check if the last stand item is in the main hand
                if (mainHand.m_41720_() instanceof LastStandItem) {
                    lastStandStack = mainHand;
                }
                // Check if the last stand item is in the off hand if not found in main hand
                else if (offHand.m_41720_() instanceof LastStandItem) {
                    lastStandStack = offHand;
                }

                // Shrink the item stack by 1
                if (lastStandStack != null) {
                    lastStandStack.m_41774_(1);
                }
                // The key is removed even when neither hand holds the item, so the deadline fires
                // once and a missing item simply means nothing is consumed.
                player.getPersistentData().m_128473_("appliedscience:last_stand_shrink_at");

            }
        }
        //totem
        if (player.getPersistentData().m_128441_("appliedscience:totem/shrink_at")) {
            // onPlayerDeath writes this key as m_46467_() + 14, giving the activation animation
            // time to play before the item leaves the hand.
            ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
            ItemStack totemStack = null;

            // Check if the totem is in the main hand
            if (mainHand.m_41720_() instanceof TotemItem) {
                totemStack = mainHand;
            }

            // Check if the totem is in the off hand if not found in main hand
            else if (offHand.m_41720_() instanceof TotemItem) {
                totemStack = offHand;
            }

            // Unlike the last-stand path, the key stays until a TotemItem is actually in a hand.
            // If the player swaps it away, the shrink happens on the first later tick where one is
            // held again.
            if (player.m_9236_().m_46467_() >= player.getPersistentData().m_128454_("appliedscience:totem/shrink_at") && totemStack != null) {
                totemStack.m_41774_(1);
                player.getPersistentData().m_128473_("appliedscience:totem/shrink_at");
            }
        }
        //sound
        CompoundTag data = player.getPersistentData();
        // One-shot sound: it plays once the stored value is reached, and the key is then removed
        // so it never repeats.
        if (data.m_128441_("appliedscience:last_stand_sound_at") && player.m_9236_().m_46467_() >= data.m_128454_("appliedscience:last_stand_sound_at")) {
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.CURE_INJECTOR_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            data.m_128473_("appliedscience:last_stand_sound_at");
        }

        //sealed fate
        if (data.m_128441_("appliedscience:death_at")) {
            // Either trigger ends in the same outcome: damage of Float.MAX_VALUE using the
            // SEALED_FATE damage type, removal of death_at, and removal of the has_sealed_fate
            // marker.
            if (event.player.m_9236_().m_46467_() >= data.m_128454_("appliedscience:death_at")) {
                event.player.m_6469_(new DamageSource(event.player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(AppliedScience.SEALED_FATE)), Float.MAX_VALUE);
                data.m_128473_("appliedscience:death_at");
                player.m_20137_("appliedscience:has_sealed_fate");
            }
            // The second trigger fires as soon as the f_19600_ effect is missing, even before the
            // deadline, so clearing that effect does not save the player.
            if(!player.m_21023_(MobEffects.f_19600_)) {
                event.player.m_6469_(new DamageSource(event.player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(AppliedScience.SEALED_FATE)), Float.MAX_VALUE);
                data.m_128473_("appliedscience:death_at");
                player.m_20137_("appliedscience:has_sealed_fate");
            }
            //instant death once the effect is no longer active
        }
        //momentum_preservation
        if(data.m_128441_("appliedscience:momentum_preservation_time"))
        {
            // Runs only when m_46467_() is a multiple of 5. Each velocity component is added to
            // itself, so (0.3, -0.1, 0.0) becomes (0.6, -0.2, 0.0).
            if(player.m_9236_().m_46467_() % 5 == 0)
            {
                Vec3 delta = player.m_20184_();
                player.m_20334_(delta.f_82479_ + delta.f_82479_, delta.f_82480_ + delta.f_82480_, delta.f_82481_ + delta.f_82481_);
                player.f_19812_ = true;
            }
        }
        // This sits outside the presence check above, so the expiry test runs every tick. Doubling
        // stops from the tick the stored value is reached.
        if(player.m_9236_().m_46467_() >= data.m_128454_("appliedscience:momentum_preservation_time"))
            data.m_128473_("appliedscience:momentum_preservation_time");
        //adrenaline_rush
        if(player.m_19880_().contains("appliedscience/on_adrenaline"))
        {
            // While the on_adrenaline marker is present, both food values are pinned at 20 every
            // tick, and the originals are kept in persistent data so they can be put back.
            FoodData foodData = player.m_36324_();
            float saturation = foodData.m_38722_();
            int foodLevel = foodData.m_38702_();
            if(!data.m_128441_("appliedscience:adrenaline_pre_food_value")) {
                // ensure we get the initial value and not 20
                data.m_128405_("appliedscience:adrenaline_pre_food_value", foodLevel);
                data.m_128350_("appliedscience:adrenaline_pre_saturation_value", saturation);
            }
            foodData.m_38717_(20);
            foodData.m_38705_(20);
            // When the f_19617_ effect ends, the saved food and saturation values go back through
            // the same two setters that were pinned at 20. Removing the saved keys lets the next
            // adrenaline use capture fresh values.
            if(!player.m_21023_(MobEffects.f_19617_)) {
                player.m_20137_("appliedscience/on_adrenaline");
                foodData.m_38705_(data.m_128451_("appliedscience:adrenaline_pre_food_value"));
                foodData.m_38717_(data.m_128457_("appliedscience:adrenaline_pre_saturation_value"));
                data.m_128473_("appliedscience:adrenaline_pre_food_value");
                data.m_128473_("appliedscience:adrenaline_pre_saturation_value");
            }
        }
        //totem
        if(data.m_128441_("appliedscience:totem_activated"))
            if(!player.m_21023_(MobEffects.f_19596_))
            {
                // Runs once after a totem save, when the f_19596_ effect applied for 600 ticks has
                // run out. Three follow-up effects are applied: 150 ticks at amplifier 2, and 200
                // ticks at amplifier 1 twice. The flag is removed so this does not repeat.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 150, 2));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
                data.m_128473_("appliedscience:totem_activated");
            }
        //battery charging
        for (ItemStack batteryStack : player.m_150109_().f_35974_) {
            // build target list: inventory + offhand + armor
            List<ItemStack> chargeTargets = new ArrayList<>(player.m_150109_().f_35974_);
            chargeTargets.add(player.m_21120_(InteractionHand.OFF_HAND));
            for (ItemStack armorStack : player.m_6168_()) chargeTargets.add(armorStack);

            if (batteryStack.m_41619_()) continue;
            if (!(batteryStack.m_41720_() instanceof BatteryItem)) continue;

            // Batteries without the energy capability, that refuse extraction, or that are empty
            // are skipped before any target is examined.
            IEnergyStorage batteryEnergyStorage = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (batteryEnergyStorage == null || !batteryEnergyStorage.canExtract() || batteryEnergyStorage.getEnergyStored() <= 0) continue;

            for (ItemStack toolStack : chargeTargets) {
                // Reference comparison, so the battery never tries to charge itself. An identical
                // stack in another slot is still a valid target.
                if (toolStack == batteryStack) continue;
                // Plain batteries are never filled, but a PowerBankBatteryItem is, so power banks
                // can be topped up from other batteries.
                if (toolStack.m_41720_() instanceof BatteryItem && !(toolStack.m_41720_() instanceof PowerBankBatteryItem)) continue; // don't charge normal batteries
                if (!toolStack.getCapability(ForgeCapabilities.ENERGY).isPresent()) continue;                            // no energy cap
                if(toolStack.m_41720_() instanceof BatteryItem && !(toolStack.m_41720_() instanceof PowerBankBatteryItem))
                    continue;
                IEnergyStorage toolEnergyStorage = toolStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                if (toolEnergyStorage == null || !toolEnergyStorage.canReceive()) continue;

                // how much the tool can still accept
                int needed = toolEnergyStorage.getMaxEnergyStored() - toolEnergyStorage.getEnergyStored();
                if (needed <= 0) continue;

                // cap per-tick transfer
                final int PER_TICK_MAX = 100_000;
                // The cap applies per battery and per target each tick. A tool needing 300000 gets
                // at most 100000 from each battery in one tick.
                int toTransfer = Math.min(needed, PER_TICK_MAX);

                // simulate how much the tool can accept (consume)
                int simulatedReceive = toolEnergyStorage.receiveEnergy(toTransfer, true); // simulate
                if (simulatedReceive <= 0) continue;

                // now extract that simulated amount from the battery (non-simulate)
                int extracted = batteryEnergyStorage.extractEnergy(simulatedReceive, false);

                // A zero extraction ends this battery's target loop only; the outer loop still
                // moves on to the next battery.
                if (extracted <= 0) {
                    // cannot extract more from battery (probably empty)
                    break;
                }

                // finally apply to the tool (this actually stores the energy)
                toolEnergyStorage.receiveEnergy(extracted, false);
            }
        }
    }
    /**
     * HIGHEST priority lets the totem cancel the death before normal-priority listeners run.
     * Listeners that don't receive cancelled events never see a saved death.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent event)
    {
        // An entity dying while its all_target_end window is open has the window closed. A
        // ServerPlayer also gets a StopSoundPacket sent only to itself. Non-ServerPlayer entities
        // return here with the key left for onTarget to expire.
        if(event.getEntity().getPersistentData().m_128441_("appliedscience:all_target_end")) {
            if (!(event.getEntity() instanceof ServerPlayer target))
                return;
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target),
                    new StopSoundPacket());
            event.getEntity().getPersistentData().m_128473_("appliedscience:all_target_end");
        }
        if (!(event.getEntity() instanceof Player player))
            return;
        // A death that carries the has_sealed_fate marker is let through and skips the totem
        // entirely. One Items.f_42747_ is taken from each hand that holds it, and the marker is
        // removed.
        if(player.m_19880_().contains("appliedscience:has_sealed_fate"))
        {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();
            if(offHand.m_41720_() == Items.f_42747_)
                offHand.m_41774_(1);
            if(mainHand.m_41720_() == Items.f_42747_)
                mainHand.m_41774_(1);
            event.setCanceled(false);
            player.m_20137_("appliedscience:has_sealed_fate");
            return;
        }
        ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
        ItemStack totemStack = null;
        // Check if either the main hand or off hand item is a TotemItem
        if (mainHand.m_41720_() instanceof TotemItem) {
            totemStack = mainHand;
        } else if (offHand.m_41720_() instanceof TotemItem) {
            totemStack = offHand;
        }
        // With no TotemItem in either hand, the handler returns without touching the event and the
        // death goes ahead normally.
        if (totemStack == null)
            return;

        //trigger the animation
        if(totemStack.m_41720_() instanceof TotemItem totem)
        {
            // The GeckoLib id is looked up or assigned for this stack on the server level, and the
            // "totem_activate" animation on its "controller" plays for this player.
            totem.triggerAnim(player, GeoItem.getOrAssignId(totemStack, (ServerLevel) player.m_9236_()), "controller", "totem_activate");
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        // The stack is not consumed here. The 14 added to m_46467_() is the delay that
        // onPlayerTick waits before shrinking it.
        long animLength = 14;
        CompoundTag playerTag = player.getPersistentData();
        playerTag.m_128356_("appliedscience:totem/shrink_at", player.m_9236_().m_46467_() + animLength);
        // Cancelling the death event keeps the player alive; the recovery steps that follow run
        // only when m_9236_() is a ServerLevel.
        event.setCanceled(true);

        if(!(player.m_9236_() instanceof ServerLevel serverLevel))
            return;

        player.m_21219_();
        player.m_21153_(1.0f);
        player.m_5634_(6);
        player.f_19802_ = 20;
        player.m_36324_().m_38705_(20);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 600, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 600, 1));
        // This flag makes onPlayerTick apply the follow-up effects once the 600-tick f_19596_
        // effect expires.
        player.getPersistentData().m_128379_("appliedscience:totem_activated", true);

        // Apply knockback to nearby enemies
        player.m_9236_().m_45976_(Mob.class, player.m_20191_().m_82400_(5.0D))
                .forEach(mob -> {
                    // The offset from the player to each mob goes through m_82541_. Its x and z
                    // are then doubled and y is fixed at 0.5, so every mob in range is thrown away
                    // from the player and upward.
                    Vec3 push = mob.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    mob.m_20334_(push.f_82479_ * 2.0D, 0.5D, push.f_82481_ * 2.0D);
                });
        }
    @SubscribeEvent
    public static void onLooting(LootingLevelEvent event)
    {
        // Only kills credited to a Player through m_7639_() are affected. Holding a
        // FireMacheteItem in m_21205_() replaces whatever looting level was computed with 3.
        if(!(event.getDamageSource().m_7639_() instanceof Player player))
            return;
        if(player.m_21205_().m_41720_() instanceof FireMacheteItem)
            event.setLootingLevel(3);
    }
    @SubscribeEvent
    public static void onFallDamage(LivingDamageEvent event) {
        // Upper bound for the StoredKineticEnergy float kept on the absorber stack.
        final float MAX_KINETIC = 638875f;
        // Acts only on the two damage types checked here and only for players. Other damage passes
        // through untouched.
        if ((event.getSource().m_276093_(DamageTypes.f_268671_) || event.getSource().m_276093_(DamageTypes.f_268576_))) {
            if(event.getEntity() instanceof Player player)
            {
                // The first KINETIC_ABSORBER stack in the f_35974_ list is found, but a
                // KineticAbsorber in the off hand replaces that choice.
                Optional<ItemStack> absorber = player.m_150109_().f_35974_.stream()
                        .filter(e -> !e.m_41619_())
                        .filter(e -> e.m_150930_(ModItems.KINETIC_ABSORBER.get()))
                        .findFirst();
                if (player.m_21120_(InteractionHand.OFF_HAND).m_41720_() instanceof KineticAbsorber)
                    absorber = Optional.of(player.m_21120_(InteractionHand.OFF_HAND));
                absorber.ifPresent(stack -> {
                    stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(capability -> {
                        IEnergyStorage storage = (IEnergyStorage) capability;
                        // An absorber holding some energy never asks for more than it holds.
                        // Example: 5 damage costs 10000, and with 8000 stored the cost becomes
                        // 8000, so the hit is still fully cancelled. An empty absorber is priced
                        // at 1000 and fails the energy >= cost test.
                        int potentialEnergyCost = storage.getEnergyStored() > 0 ? storage.getEnergyStored() : 1000;
                        int cost = Math.min((int) (event.getAmount() * 2000), potentialEnergyCost);
                        int energy = storage.getEnergyStored();
                        if (energy >= cost && cost > 0) {
                            event.setCanceled(true);
                            player.f_19864_ = false;
                            CompoundTag tag = stack.m_41784_();
                            float existing = tag.m_128457_("StoredKineticEnergy");
                            storage.extractEnergy(cost, false);
                            // Three kinetic units are stored per energy spent: a cost of 8000 adds
                            // 24000, and the total stops at 638875.
                            tag.m_128350_("StoredKineticEnergy", Math.min(existing + (cost * 3), MAX_KINETIC));
                        }
                    });
                });
            }
        }
    }
    /**
     * Runs for any LivingDamageEvent whose m_7639_() is a Player holding a LeechMacheteItem in
     * m_21205_(). It tracks a combo in the attacker's persistent data and heals the attacker from
     * the hit.
     */
    @SubscribeEvent
    public static void onDamaged(LivingDamageEvent event)
    {
        float damage = event.getAmount();
        Entity target = event.getEntity();
        Entity attacker = event.getSource().m_7639_();

        if (!(attacker instanceof Player player)) return;
        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof LeechMacheteItem)) return;

        // Both the combo count and the last-hit time live in the attacker's persistent data, so
        // the combo follows the player across targets.
        CompoundTag attackerData = attacker.getPersistentData();
        long currentTime = attacker.m_9236_().m_46467_();

        // Reset combo if >4 seconds (80 ticks) since last hit
        if (attackerData.m_128441_("appliedscience:leech_last_hit")) {
            long lastHit = attackerData.m_128454_("appliedscience:leech_last_hit");
            if (currentTime - lastHit > 80) {
                attackerData.m_128473_("appliedscience:leech_stacks");
                attackerData.m_128473_("appliedscience:leech_last_hit");
            }
        }

        // --- Configurable values ---
        float mobHeal = Math.min(6.0f, damage * 0.20f);     // up to 3 hearts heal vs mobs
        // Heal amounts are based on the damage read before the stack bonus is applied. For 10
        // damage, mobHeal is min(6, 2.0) = 2.0 and pvpHeal is min(4, 1.5) = 1.5.
        float pvpHeal = Math.min(4.0f, damage * 0.15f);      // up to 2 hearts heal vs players
        int mobHunger = 1;                                   // ~1 food unit vs mobs
        int playerHunger = 2;                                // ~1 full shank vs players
        // The multiplier is 1 plus one minus the ratio of m_21223_() to m_21233_(). At 5 of 20 it
        // is 1.75, so a mobHeal of 2.0 becomes 3.5.
        float healthPercent = 1.0f + (1.0f - player.m_21223_() / player.m_21233_()); // up to +100% at low health
        int leechValue = 1; // base stacks per hit

        // Update combo stacks (max 10)
        attackerData.m_128356_("appliedscience:leech_last_hit", currentTime);
        // The count goes up by one per hit and is capped at 10. It is read back straight away, so
        // the bonus includes this hit: going from 3 to 4 stacks gives 1.4, and 10 damage becomes
        // 14.
        attackerData.m_128405_("appliedscience:leech_stacks", Math.min(attackerData.m_128451_("appliedscience:leech_stacks") + leechValue, 10));
        float stackBonus = 1.0f + (attackerData.m_128451_("appliedscience:leech_stacks") * 0.10f); // +10% per stack

        // --- Apply bonus to this hit ---
        event.setAmount(event.getAmount() * stackBonus);

        // --- Leeching ---
        if (target instanceof Player attackedPlayer) {
            // PvP Leech
            player.m_36324_().m_38705_(Math.min(20, player.m_36324_().m_38702_() + playerHunger));
            // In PvP the attacker gains 2 food (capped at 20) and the victim loses 2 (floored at
            // 0). The heal is the flat pvpHeal with no health scaling.
            attackedPlayer.m_36324_().m_38705_(Math.max(0, attackedPlayer.m_36324_().m_38702_() - playerHunger));
            player.m_5634_(pvpHeal);
        } else {
            // PvE Leech
            float actualHeal = mobHeal * healthPercent;
            player.m_5634_(actualHeal);
            // Against non-players the scaled heal is applied and only 1 food is gained, still
            // capped at 20.
            player.m_36324_().m_38705_(Math.min(20, player.m_36324_().m_38702_() + mobHunger));
        }
    }
    /**
     * Applies to any LivingEntity marked is_poisoned and scales its healing down by the stored
     * toxic hit count.
     */
    @SubscribeEvent
    public static void onPlayerHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        CompoundTag data = entity.getPersistentData();

        // Check if the player is poisoned
        if (!data.m_128441_("appliedscience:is_poisoned")) return;

        // Get the number of toxic hits the player is poisoned with
        int toxicVal = data.m_128451_("appliedscience:toxic_val");

        // Calculate the reduction in healing (20% per toxic hit, at least 20%)
        float toxicImpact = 1.0f - Math.max(0.2f, (toxicVal * 0.2f));

        // Reduce the healing event's amount based on the toxicImpact
        event.setAmount(event.getAmount() * toxicImpact);
        // The heal has already been reduced by the time the f_19614_ effect is found missing. Only
        // later heals return to full once the three toxic keys are removed.
        if(!entity.m_21023_(MobEffects.f_19614_))
        {
            entity.getPersistentData().m_128473_("appliedscience:is_poisoned");
            entity.getPersistentData().m_128473_("appliedscience:toxic_val");
            entity.getPersistentData().m_128473_("appliedscience:toxic_last_hit");
        }
    }
    /**
     * Expires the no_gravity_time window: once m_46467_() reaches the stored long, m_20242_(false)
     * is called and the key is removed.
     */
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event)
    {
        LivingEntity entity = event.getEntity();
        if(entity == null)
            return;
        if(entity.m_9236_().f_46443_)
            return;
        CompoundTag data = entity.getPersistentData();
        if(data.m_128441_("appliedscience:no_gravity_time"))
        {
            long expiry = data.m_128454_("appliedscience:no_gravity_time");
            if(entity.m_9236_().m_46467_() >= expiry) {
                entity.m_20242_(false);
                data.m_128473_("appliedscience:no_gravity_time");
            }
        }
    }
    /**
     * At most once every 20 ticks, each PathfinderMob scans a box 64 blocks around its m_20183_()
     * position for players. If any of them has has_scared, the mob gets a priority-0
     * AvoidEntityGoal against all players, with distance 64, walk speed 1.5 and sprint speed 2.0.
     */
    @SubscribeEvent
    public static void entityTick(LivingEvent.LivingTickEvent event)
    {
        if(!(event.getEntity() instanceof Mob mob))
            return;
        if(mob.m_9236_().f_46443_)
            return;
        if(!(mob instanceof PathfinderMob))
            return;
        long time = mob.m_9236_().m_46467_();
        int range = 64;
        int checkInterval = 20;
        if(time % (long) checkInterval != 0)
            return;
        AABB box = new AABB(mob.m_20183_(), mob.m_20183_()).m_82377_(range, range, range);
        mob.m_9236_().m_45976_(Player.class, box).forEach(p -> {
            // SCARED_GOAL_MOBS.add returning false keeps the goal from being stacked on later
            // scans. The goal is not removed here when has_scared goes away.
            if(p.getPersistentData().m_128441_("appliedscience:has_scared") && SCARED_GOAL_MOBS.add(mob)) {
                mob.f_21345_.m_25352_(0, new AvoidEntityGoal<>((PathfinderMob) mob, Player.class, (float) range, 1.5, 2.0));
            }
        });
    }

    /**
     * While an entity carries no_gravity_time, every knockback it takes has its strength replaced
     * with 6, whatever the original strength was.
     */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        LivingEntity entity = event.getEntity();
        if(entity == null)
            return;
        if(entity.m_9236_().f_46443_)
            return;
        CompoundTag data = entity.getPersistentData();
        if(data.m_128441_("appliedscience:no_gravity_time"))
            event.setStrength(6);
    }

    /**
     * Until the stored all_target_end value is reached, every tick each live Mob within 256 blocks
     * of the marked entity, other than that entity, has m_6710_ called with it. The key is removed
     * once the value is reached, or on death in onPlayerDeath.
     */
    @SubscribeEvent
    public static void onTarget(LivingEvent.LivingTickEvent event)
    {
        LivingEntity entity = event.getEntity();
        if(entity.m_9236_().f_46443_)
            return;
        if(entity == null)
            return;
        CompoundTag data = entity.getPersistentData();
        if(data.m_128441_("appliedscience:all_target_end"))
        {
            if(entity.m_9236_().m_46467_() >= data.m_128454_("appliedscience:all_target_end")) {
                data.m_128473_("appliedscience:all_target_end");
            }
            else {
                if(!entity.m_9236_().m_5776_())
                {
                    AABB box = new AABB(entity.m_20182_(), entity.m_20182_()).m_82377_(256, 256, 256);
                    for (LivingEntity attackingEntity : entity.m_9236_().m_45976_(LivingEntity.class, box)) {
                        if (attackingEntity == entity)
                            continue;
                        if (!attackingEntity.m_6084_())
                            continue;
                        if (attackingEntity instanceof Mob mob) {
                            mob.m_6710_(entity);
                        }
                    }
                }
            }
        }
    }
}
