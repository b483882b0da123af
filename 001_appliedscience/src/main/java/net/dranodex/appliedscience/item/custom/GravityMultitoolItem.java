/*
 * An energy-powered, GeckoLib-animated tool item whose behaviour depends on the string under
 * "appliedscience:selected_mode" in the stack's tag: "gravity_inverter", "gravity_setter" or
 * "gravity_glove". m_7203_ checks stored energy and then, by mode, flips or unflips gravity
 * through GravityHandler and GravityFlipPacket, gives a ray-picked entity a timed no-gravity
 * state, or starts a held use. While that use lasts, m_5929_ keeps a grabbed entity in front of
 * the player, tracked by its UUID and hold distance in the stack tag. m_5551_ throws the entity
 * and clears both keys. m_6883_ drops a grab that is no longer in use and plays each mode's switch
 * animation and sound once.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.client.renderer.GravityMultitoolItemRenderer;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.GravityFlipPacket;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The energy limits below go to AcceptsEnergyItem; GeoItem supplies the triggerAnim calls that
 * carry server-side mode switches to clients.
 */
public class GravityMultitoolItem extends AcceptsEnergyItem implements GeoItem {
    /**
     * There is one cache per item instance, so all stacks share it; GeoItem.getOrAssignId keeps
     * their animations apart.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Capacity, maxReceive and maxExtract only feed the super constructor.
     */
    private static final int capacity = 100_000_000;
    private static final int maxReceive = 10_000_000;
    /**
     * This is the minimum stored energy every mode needs before it acts, and the exact amount a
     * player flip costs.
     */
    private static final int energy_extracted = 500_000;
    private static final int maxExtract = 50_000_000;

    /**
     * This is public and mutable on the item, so it applies to every stack at once. While it is
     * false, the glove drops any player it picks.
     */
    public boolean canGloveGrabPlayers = false;

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller uses a transition of 0 ticks. The glove and inverter swaps hold their
        // last frame, while the setter swap plays once and ends.
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::animationHandler)
                        .triggerableAnim("swap_to_gravity_glove", RawAnimation.begin().thenPlayAndHold("animation.swap_to_gravity_glove"))
                        .triggerableAnim("swap_to_gravity_inverter", RawAnimation.begin().thenPlayAndHold("animation.swap_to_gravity_inverter"))
                        .triggerableAnim("swap_to_gravity_setter", RawAnimation.begin().thenPlay("animation.swap_to_gravity_setter")));
    }

    /**
     * Animation only runs while the renderer's static currentContext is a first-person hand; in
     * every other display context it is stopped.
     */
    private PlayState animationHandler(AnimationState<GravityMultitoolItem> state) {
        ItemDisplayContext context = GravityMultitoolItemRenderer.currentContext;
        if (context != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                && context != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            // The renderer is built on the first request and reused after that.
            private GravityMultitoolItemRenderer renderer;

            // Returning the new BEWLR property.
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new GravityMultitoolItemRenderer();

                return renderer;
            }
        });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public GravityMultitoolItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
        // This registration lets the server-side triggerAnim calls in m_6883_ reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Only players are handled.
        if (!(entity instanceof Player player)) {
            return;
        } else {
            // The rest runs only when f_46443_ is false, and the ServerLevel casts below depend on
            // that.
            if (level.f_46443_) {
                return;
            }


            // A stored grab counts as stale when m_21211_ of the player is not this exact stack
            // object (an identity test). The entity is looked up by UUID, its m_20242_ flag is
            // reset, and both grab keys are removed.
            CompoundTag data = stack.m_41784_();
            if (data.m_128403_("GrabbedEntity") && player.m_21211_() != stack) {
                Entity held = ((ServerLevel) level).m_8791_(data.m_128342_("GrabbedEntity"));
                if (held != null) {
                    held.m_20242_(false);
                }
                data.m_128473_("GrabbedEntity");
                data.m_128473_("GrabbedDist");
            }
            // The switch feedback fires only while "appliedscience:played_switch_animation" is
            // absent, and each known branch sets it, so the next call skips it. An unknown mode
            // never sets the flag.
            if (data.m_128441_("appliedscience:selected_mode")
                && !data.m_128441_("appliedscience:played_switch_animation")
            ) {
                // All three branches play the same inverter switch sound and differ only in the
                // animation they trigger.
                if (data.m_128461_("appliedscience:selected_mode").equals("gravity_setter")) {
                    triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level),
                            "controller", "swap_to_gravity_setter");
                    stack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                    level.m_5594_(null, player.m_20183_(),
                            ModSounds.GRAVITY_MULTITOOL_INVERTER_SWITCH_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                } else if (data.m_128461_("appliedscience:selected_mode").equals("gravity_glove")) {

                    level.m_5594_(null, player.m_20183_(),
                            ModSounds.GRAVITY_MULTITOOL_INVERTER_SWITCH_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                    triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level),
                            "controller", "swap_to_gravity_glove");
                    stack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                } else if (data.m_128461_("appliedscience:selected_mode").equals("gravity_inverter")) {
                    level.m_5594_(null, player.m_20183_(),
                            ModSounds.GRAVITY_MULTITOOL_INVERTER_SWITCH_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                    triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level),
                            "controller", "swap_to_gravity_inverter");
                    stack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                }
            }
        }
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // When f_46443_ is set, nothing is done and the m_19100_ holder is returned.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        } else {
            // This is true only when m_6047_ is true and the player already carries the inversion
            // key, so using the tool while in that state undoes the player's own flip.
            boolean hasPlayerFlippedThemself = player.m_6047_() && player.getPersistentData().m_128441_("appliedscience:inverted_gravity_for");
            ItemStack stack = player.m_21120_(usedHand);

            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

            // A stack without an energy capability fails silently, while too little energy plays
            // the fail sound.
            if (energyStorage == null) {
                return InteractionResultHolder.m_19100_(stack);
            } else if (energyStorage.getEnergyStored() < energy_extracted) {
                level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                return InteractionResultHolder.m_19100_(stack);
            } else {
                // A stack with no mode yet defaults to the inverter, and that default is written
                // into the tag.
                if (!stack.m_41784_().m_128441_("appliedscience:selected_mode")) {
                    stack.m_41784_().m_128359_("appliedscience:selected_mode", "gravity_inverter");
                }

                if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("gravity_inverter")) {
                    // The look ray runs 24 blocks from m_146892_ along m_20154_.
                    Vec3 start = player.m_146892_();
                    Vec3 look = player.m_20154_();
                    double range = 24.0D;
                    Vec3 end = start.m_82549_(look.m_82490_(range));

                    // The inflated box only gathers candidates. Each one's bounding box is then
                    // clipped exactly against the segment, and the nearest entry point wins: hits
                    // at 5 and 9 blocks pick the one at 5.
                    AABB box = new AABB(start, end).m_82377_(0.2D, 0.2D, 0.2D);
                    LivingEntity closest = null;
                    double closestDist = Double.MAX_VALUE;

                    for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
                        if (e == player)
                            continue;

                        Optional<Vec3> clip = e.m_20191_().m_82371_(start, end);

                        if (clip.isPresent()) {
                            double dist = clip.get().m_82554_(start);
                            if (dist < closestDist) {
                                closest = e;
                                closestDist = dist;
                            }
                        }
                    }

                    // When m_6047_ is true, the ray result is discarded and the player targets
                    // themselves.
                    if (player.m_6047_()) {
                        closest = player;
                        hasPlayerFlippedThemself = player.getPersistentData().m_128441_("appliedscience:inverted_gravity_for");
                    }

                    // Unflipping costs no energy. The key is removed, GravityHandler resets the
                    // player, and the packet goes both to the player and to everyone tracking
                    // them.
                    if (hasPlayerFlippedThemself) {
                        level.m_5594_(
                                null,
                                player.m_20183_(),
                                ModSounds.GRAVITY_INVERTER_UNFLIP.get(),
                                SoundSource.PLAYERS,
                                1.0f,
                                1.0f
                        );
                        player.getPersistentData().m_128473_("appliedscience:inverted_gravity_for");
                        GravityHandler.unFlip(player);

                        ModNetwork.CHANNEL.send(
                                PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                                new GravityFlipPacket(false, player.m_19879_())
                        );

                        ModNetwork.CHANNEL.send(
                                PacketDistributor.TRACKING_ENTITY.with(() -> player),
                                new GravityFlipPacket(false, player.m_19879_())
                        );

                        return InteractionResultHolder.m_19096_(stack);
                    }

                    // The key stores an expiry 120 ticks ahead: at game time 1000 it holds 1120.
                    // It is refreshed even when the target is already flipped, but energy, sound
                    // and packets happen only on a fresh flip.
                    if (closest instanceof Player closestPlayer && !hasPlayerFlippedThemself) {
                        closestPlayer.getPersistentData().m_128356_(
                                "appliedscience:inverted_gravity_for",
                                level.m_46467_() + 120L
                        );

                        if (!GravityHandler.isFlipped(closestPlayer)) {
                            GravityHandler.flip(closestPlayer);
                            ModNetwork.CHANNEL.send(
                                    PacketDistributor.PLAYER.with(() -> (ServerPlayer) closestPlayer),
                                    new GravityFlipPacket(true, closestPlayer.m_19879_())
                            );

                            ModNetwork.CHANNEL.send(
                                    PacketDistributor.TRACKING_ENTITY.with(() -> closestPlayer),
                                    new GravityFlipPacket(true, closestPlayer.m_19879_())
                            );

                            level.m_5594_(
                                    null,
                                    closestPlayer.m_20183_(),
                                    ModSounds.GRAVITY_INVERTER_FLIP.get(),
                                    SoundSource.PLAYERS,
                                    1.0f,
                                    1.0f
                            );
                            // A player flip costs exactly 500,000.
                            energyStorage.extractEnergy(energy_extracted, false);
                            return InteractionResultHolder.m_19096_(stack);
                        }
                    }

                    // Non-player targets must pass both the m_5833_ and m_6087_ checks. Players
                    // who are already flipped fall through to the final success result without
                    // being charged.
                    if (closest != null && !closest.m_5833_() && closest.m_6087_() && (!(closest instanceof Player))) {
                        closest.getPersistentData().m_128356_(
                                "appliedscience:inverted_gravity_for",
                                level.m_46467_() + 120L
                        );

                        // This drains min(1,000,000, stored): with 700,000 stored, all 700,000
                        // goes. The packet goes only to trackers, since the entity has no client
                        // of its own.
                        if (!GravityHandler.isFlipped(closest)) {
                            energyStorage.extractEnergy(
                                    Math.min(1_000_000, energyStorage.getEnergyStored()),
                                    false);
                            level.m_5594_(null, closest.m_20183_(),
                                    ModSounds.GRAVITY_INVERTER_FLIP.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                            GravityHandler.flip(closest);
                            // An effectively final copy is needed for the lambda, because closest
                            // was reassigned.
                            LivingEntity finalClosest = closest;
                            ModNetwork.CHANNEL.send(
                                    PacketDistributor.TRACKING_ENTITY.with(() -> finalClosest),
                                    new GravityFlipPacket(true, finalClosest.m_19879_())
                            );

                            return InteractionResultHolder.m_19096_(stack);
                        }
                    }
                } else if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("gravity_setter")) {
                    // The setter repeats the nearest-entity ray pick with a 20-block reach.
                    LivingEntity closest = null;
                    double closestDist = Double.MAX_VALUE;

                    Vec3 start = player.m_146892_();
                    double reach = 20.0D;
                    Vec3 end = start.m_82549_(player.m_20154_().m_82490_(reach));

                    AABB box = new AABB(start, end).m_82377_(0.2D, 0.2D, 0.2D);
                    for (LivingEntity entity : level.m_45976_(LivingEntity.class, box)) {
                        if (entity == player)
                            continue;

                        Optional<Vec3> clip = entity.m_20191_().m_82371_(start, end);

                        if (clip.isPresent()) {
                            double dist = clip.get().m_82554_(start);
                            if (dist < closestDist) {
                                closestDist = dist;
                                closest = entity;
                            }
                        }
                    }

                    // With no entity on the ray, the action fails and costs nothing.
                    if (closest == null) {
                        return InteractionResultHolder.m_19100_(stack);
                    }

                    // The block raycast uses outline shapes and ignores fluids. A block nearer
                    // than the entity blocks the action: an entity at 12 with a block at 8 fails.
                    BlockHitResult hit = level.m_45547_(new ClipContext(
                            start,
                            end,
                            ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.NONE,
                            player
                    ));

                    if (hit.m_6662_() == HitResult.Type.BLOCK && hit.m_82450_().m_82554_(start) < closestDist) return InteractionResultHolder.m_19100_(stack);

                    Vec3 target = hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82450_() : closest.m_20182_();

                    // The key written below stores the end time 180 ticks ahead, so at game time
                    // 1000 it holds 1180.
                    closest.m_20242_(true);

                    CompoundTag data = closest.getPersistentData();
                    final long gameTime = level.m_46467_();

                    data.m_128356_("appliedscience:no_gravity_time", gameTime + 180L);

                    // Like the inverter, this costs min(1,000,000, stored), which is at least
                    // 500,000 because of the earlier check.
                    energyStorage.extractEnergy(
                            Math.min(1_000_000, energyStorage.getEnergyStored()),
                            false
                    );

                    if (level instanceof ServerLevel serverLevel) {
                        // This spawns 30 gravity particles at the entity's position with zero
                        // spread and speed 0.1.
                        serverLevel.m_8767_(
                                ModParticleTypes.GRAVITY_PARTICLE.get(),
                                closest.m_20185_(), closest.m_20186_(), closest.m_20189_(),
                                30,
                                0.0, 0.0, 0.0,
                                0.1F
                        );
                    }
                    // The effect lasts 120 ticks at amplifier 0 and is shown, not ambient.
                    closest.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 120, 0, false, true));

                    return InteractionResultHolder.m_19096_(stack);
                } else if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("gravity_glove")) {
                    // Glove mode only starts the held use and plays a sound here; the per-tick
                    // drain happens in m_5929_.
                    player.m_6672_(usedHand);
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                }

                // This is also reached when the inverter found no valid or unflipped target, and
                // when the mode string is unknown; no energy is drawn in either case.
                return InteractionResultHolder.m_19096_(stack);
            }
        }
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // m_5929_ works only in glove mode and only when f_46443_ is false.
        if (level.f_46443_) return;

        if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("gravity_glove")) {
            // The same 500,000 gate applies. When it fails, the fail sound plays only on game
            // times divisible by 20, once a second at 20 ticks per second, and any existing grab
            // is left alone.
            boolean hasEnergy = stack.getCapability(ForgeCapabilities.ENERGY)
                    .map(storage -> storage.getEnergyStored() >= energy_extracted)
                    .orElse(false);
            if (!hasEnergy) {
                if (level.m_46467_() % 20 == 0) {
                    level.m_5594_(null, livingEntity.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                }
                return;
            }

            if (!(livingEntity instanceof Player player)) return;

            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            // The glove reaches 80 blocks.
            double range = 80.0D;
            Vec3 end = start.m_82549_(look.m_82490_(range));

            CompoundTag tag = stack.m_41784_();
            LivingEntity grabbed = null;

            // An existing grab is found again by UUID among living entities inside the player's
            // box grown by 80 in every direction. If it is not found, grabbed stays null and the
            // keys are cleared below.
            if (tag.m_128403_("GrabbedEntity")) {
                UUID id = tag.m_128342_("GrabbedEntity");
                grabbed = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(range))
                        .stream()
                        .filter(e -> e.m_20148_().equals(id))
                        .findFirst()
                        .orElse(null);
            } else {
                // A new grab uses the same nearest-hit ray pick. The grab sound plays before the
                // player check, so it also plays for a player who is then refused.
                double closestDist = Double.MAX_VALUE;
                AABB box = new AABB(start, end).m_82377_(0.2D, 0.2D, 0.2D);

                for (LivingEntity e : level.m_45976_(LivingEntity.class, box)) {
                    if (e == player) continue;

                    Optional<Vec3> clip = e.m_20191_().m_82371_(start, end);
                    if (clip.isPresent()) {
                        double dist = clip.get().m_82554_(start);
                        if (dist < closestDist) {
                            closestDist = dist;
                            grabbed = e;
                        }
                    }
                }

                if (grabbed != null && !tag.m_128403_("GrabbedEntity")) {
                    level.m_6263_(null, grabbed.m_20185_(), grabbed.m_20186_(), grabbed.m_20189_(), ModSounds.GRAVITY_GLOVE_GRAB.get(), SoundSource.AMBIENT, 1.0f, 1.0f);
                }

                if (grabbed != null) {
                    if (grabbed instanceof Player && canGloveGrabPlayers) {
                        // The hold distance is fixed at the moment of the grab: an entity hit 6.5
                        // blocks away stays 6.5 blocks ahead.
                        tag.m_128362_("GrabbedEntity", grabbed.m_20148_());
                        tag.m_128347_("GrabbedDist", closestDist);
                    } else if (grabbed instanceof Player && !canGloveGrabPlayers) {
                        grabbed = null; // cancel grabbing
                    } else {
                        tag.m_128362_("GrabbedEntity", grabbed.m_20148_());
                        tag.m_128347_("GrabbedDist", closestDist);
                    }
                }

            }

            // Having no target, or having a player refused, removes both keys and ends this tick.
            if (grabbed == null) {
                tag.m_128473_("GrabbedEntity");
                tag.m_128473_("GrabbedDist");
                return;
            }

            // When the hand given by m_7655_ no longer holds a multitool, the keys are removed, so
            // the next tick picks a target afresh.
            if (player.m_21120_(player.m_7655_()).m_41619_() ||
                    !(player.m_21120_(player.m_7655_()).m_41720_() instanceof GravityMultitoolItem)) {
                tag.m_128473_("GrabbedEntity");
                tag.m_128473_("GrabbedDist");
            }

            double grabbedDist = tag.m_128459_("GrabbedDist");
            Vec3 holdPos = start.m_82549_(look.m_82490_(grabbedDist));
            // A block between the eyes and the hold point moves the target to the block hit, so
            // the entity is not placed inside or behind the block.
            BlockHitResult hit = level.m_45547_(new ClipContext(
                    start, holdPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

            Vec3 safeTarget = hit.m_6662_() == HitResult.Type.BLOCK
                    ? hit.m_82450_()
                    : holdPos;

            // This runs every tick: the flag is set, the entity is moved, f_19812_ is set, and a
            // 3-tick f_19619_ effect is given again, so the effect lasts only as long as the hold.
            grabbed.m_20242_(true);
            grabbed.m_146884_(safeTarget);
            grabbed.f_19812_ = true;
            grabbed.m_147215_(new MobEffectInstance(MobEffects.f_19619_, 3, 0, false, true), null);

            LivingEntity finalGrabbed = grabbed;
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> {
                // The first extract call only simulates the per-tick cost of 25,000. A zero
                // result, or less stored than that amount, ends the use with m_5810_, clears the
                // keys and resets the entity's flag. The real drain below then runs in every case.
                int extracted = storage.extractEnergy(25_000, true); // check energy left per tick
                if (extracted == 0 || storage.getEnergyStored() < extracted) {
                    player.m_5810_(); //cancel grab
                    tag.m_128473_("GrabbedEntity");
                    tag.m_128473_("GrabbedDist");
                    finalGrabbed.m_20242_(false);
                }
                storage.extractEnergy(extracted, false); // actually drain it
            });

        }

    }


    @Override
    public int m_8105_(ItemStack stack) {
        // That is 72,000 ticks.
        return 20 * 60 * 60; // 1 hr
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (level.f_46443_) {
            return;
        } else {
            // Release acts only in glove mode, on a ServerLevel, and only when a grabbed UUID is
            // stored and still resolves to an entity.
            if (level instanceof ServerLevel serverLevel && stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("gravity_glove")) {
                if (!stack.m_41784_().m_128441_("GrabbedEntity")) {
                    return;
                } else {
                    UUID uuid = stack.m_41784_().m_128342_("GrabbedEntity");
                    Entity entity = serverLevel.m_8791_(uuid);
                    if (entity == null) {
                        return;
                    }
                    // The entity is thrown with three times the look vector as its new velocity.
                    // Then the keys are removed and its flag is reset. The super call is made only
                    // on this path.
                    entity.m_20256_(livingEntity.m_20154_().m_82490_(3.0D));
                    entity.f_19812_ = true;
                    stack.m_41784_().m_128473_("GrabbedEntity");
                    stack.m_41784_().m_128473_("GrabbedDist");
                    entity.m_20242_(false);
                    super.m_5551_(stack, level, livingEntity, timeCharged);
                }
            }
        }
    }
}
