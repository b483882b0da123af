/*
 * Implements a powered, animated multitool whose right-click action depends on a mode string kept
 * in the stack's tag. The modes are capturing and later releasing a living entity, breaking a
 * targeted block into the player's inventory, and trading places with the nearest entity along the
 * look ray. The use method draws energy through the stack's Forge energy capability and keeps all
 * per-item state in tag entries: mode, captured entity data, pending sound time and the animation
 * flag. The per-tick method reads those same entries to play a switch sound and trigger a GeckoLib
 * animation while the played flag is absent, and to fire a delayed sound scheduled for the
 * position swapper. Whether animation plays depends on a static display context that the item
 * renderer publishes.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.client.renderer.ImpossibilityMultitoolItemRenderer;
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

public class ImpossibilityMultitoolItem extends AcceptsEnergyItem implements GeoItem {

    /**
     * GeckoLib animation state for this item; getAnimatableInstanceCache returns it, and the
     * triggered animations below use it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with three triggerable clips. The trigger names must
        // match the strings passed to triggerAnim in the per-tick method, and thenPlayAndHold
        // keeps each clip on its last frame.
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::animationHandler)
                        .triggerableAnim(
                            "swap_to_block_picker",
                                    RawAnimation.begin().thenPlayAndHold("animation.swap_to_block_picker")
                        )
                        .triggerableAnim(
                                "swap_to_position_swapper",
                                RawAnimation.begin().thenPlayAndHold("animation.swap_to_position_swapper")
                        )
                        .triggerableAnim(
                                "swap_to_entity_container",
                                RawAnimation.begin().thenPlayAndHold("animation.swap_to_entity_container")
                        )
        );

    }

    /**
     * Reads the context that ImpossibilityMultitoolItemRenderer last stored in its static field,
     * so the result follows whatever the renderer drew most recently rather than this state
     * object. Only the two first-person contexts keep the controller running.
     */
    private PlayState animationHandler(AnimationState<ImpossibilityMultitoolItem> state) {
        ItemDisplayContext context = ImpossibilityMultitoolItemRenderer.currentContext;

        // If the rendered item is in first person, then we continue animating
        if (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            return PlayState.CONTINUE;
        }

        // Any other context stops the controller, including null before the renderer has stored
        // one.
        return PlayState.STOP;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            // Shared by every getCustomRenderer call on this extension object, so only one
            // renderer is ever built for it.
            private ImpossibilityMultitoolItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Initialize the renderer if it hasn't been initialized yet
                if (this.renderer == null)
                    this.renderer = new ImpossibilityMultitoolItemRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Acts only for players and only when f_46443_ is false; the (ServerLevel) casts further down
     * are reached only after this guard.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (entity instanceof Player player) {
            if (level.f_46443_) {
                return;
            }


            // This tag holds the state shared with the use method: selected mode, played-animation
            // flag and pending sound time.
            CompoundTag data = stack.m_41784_();

            // The position swapper branch stores a target m_46467_ value. Once the level's
            // m_46467_ reaches it, the night vision sound plays and the key is removed, so it
            // fires once.
            if (data.m_128441_("appliedscience:trigger_nvg_sound_at")) {
                if (data.m_128454_("appliedscience:trigger_nvg_sound_at") <= level.m_46467_()) {
                    level.m_5594_(null, player.m_20183_(), ModSounds.NIGHT_VISION_SOUND.get(), SoundSource.PLAYERS, 1F, 1F);
                    data.m_128473_("appliedscience:trigger_nvg_sound_at");
                }
            }

            // The use method sets the mode on its first call; until then there is nothing to
            // animate.
            if (!data.m_128441_("appliedscience:selected_mode")) {
                return;
            }

            // The flag limits the sound and animation to one play. Each branch below sets it and
            // nothing in this class removes it. A mode string other than the three listed sets no
            // flag and plays nothing.
            if (!data.m_128441_("appliedscience:played_switch_animation")) {
                if (data.m_128461_("appliedscience:selected_mode").equals("block_picker")) {
                    level.m_5594_(null, player.m_20183_(), ModSounds.IMPOSSIBILITY_MULTITOOL_SWITCH_SOUND.get(), SoundSource.PLAYERS, 1F, 1F);
                    // getOrAssignId gives the stack a persistent id, so the trigger addresses this
                    // particular stack's animation.
                    this.triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "swap_to_block_picker");
                    stack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                } else

                if (data.m_128461_("appliedscience:selected_mode").equals("position_swapper")) {
                    level.m_5594_(null, player.m_20183_(), ModSounds.IMPOSSIBILITY_MULTITOOL_SWITCH_SOUND.get(), SoundSource.PLAYERS, 1F, 1F);
                    this.triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "swap_to_position_swapper");
                    stack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                    if (!stack.m_41784_().m_128441_("appliedscience:trigger_nvg_sound_at")) {
                        // Schedules the night vision sound 32 m_46467_ units after the switch:
                        // switching at 1000 stores 1032. A value that is already pending is kept
                        // rather than pushed back.
                        stack.m_41784_().m_128356_("appliedscience:trigger_nvg_sound_at",  level.m_46467_() + 29 + 3);
                    }
                } else

                if (data.m_128461_("appliedscience:selected_mode").equals("containment_chamber")) {
                    level.m_5594_(null, player.m_20183_(), ModSounds.IMPOSSIBILITY_MULTITOOL_SWITCH_SOUND.get(), SoundSource.PLAYERS, 1F, 1F);
                    this.triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "swap_to_entity_container");
                    stack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                }
            }
        }
    }

    /**
     * Limits passed to AcceptsEnergyItem. extracted is the base cost unit for the use method,
     * which does nothing below 20,000 stored.
     */
    public static final int capacity = 100000000;
    public static final int maxExtract = 10000000;
    public static final int maxReceive = 25000000;
    public static final int extracted = 20000;

    public ImpossibilityMultitoolItem(Properties properties) {

        super(properties, capacity, maxReceive, maxExtract);
        // GeckoLib needs a singleton item registered as a synced animatable so that triggerAnim
        // calls made on the server reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {

        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        }

        ItemStack stack = player.m_21120_(usedHand);
        IEnergyStorage storage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (storage == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Plays the failure sound before any mode code runs; every branch below can rely on at
        // least 20,000 being stored.
        if (storage.getEnergyStored() < extracted) {
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1F, 1F);
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!stack.m_41784_().m_128441_("appliedscience:selected_mode")) {
            // A fresh stack starts in containment_chamber; the per-tick method also waits for this
            // key before animating.
            stack.m_41784_().m_128359_("appliedscience:selected_mode", "containment_chamber");
        }

        // Works in two phases keyed on appliedscience:has_entity. The first use captures the
        // nearest non-player living entity on the segment from start to start + look × 128; the
        // next use releases it.
        if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("containment_chamber")) {
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            double reach = 128.0;
            Vec3 end = start.m_82549_(look.m_82490_(reach));

            // The box spans the whole segment and is grown by 0.2 on each side. It only gathers
            // candidates; the exact hit test is the intersection below.
            AABB searchBox = new AABB(start, end).m_82377_(0.2, 0.2, 0.2);


            if (!stack.m_41784_().m_128441_("appliedscience:has_entity")) {
                LivingEntity nearest = null;
                double nearestDist = Double.MAX_VALUE;

                for (LivingEntity entity : level.m_45976_(LivingEntity.class, searchBox)) {
                    // Every Player is skipped, so players can never be captured.
                    if (entity instanceof Player) continue;

                    // m_82371_ gives the point where the segment enters the entity's box. The
                    // entity whose entry point lies nearest start wins, so one standing behind
                    // another is not chosen.
                    Optional<Vec3> hitPos = entity.m_20191_().m_82371_(start, end);
                    if (hitPos.isPresent()) {
                        double dist = hitPos.get().m_82554_(start);
                        if (dist < nearestDist) {
                            nearest = entity;
                            nearestDist = dist;
                        }
                    }
                }

                if (nearest != null) {
                    stack.m_41784_().m_128379_("appliedscience:has_entity", true);
                    String entityType = EntityType.m_20613_(nearest.m_6095_()).toString();
                    stack.m_41784_().m_128359_("appliedscience:entity_type", entityType);
                    // Costs 20,000 per unit of the target's m_21223_ value, capped at 2,000,000: a
                    // value of 20 costs 400,000, and any value from 100 up costs the cap. Only the
                    // 20,000 minimum checked earlier comes before this extraction.
                    storage.extractEnergy((int) Math.min(2000000f, 20000f * nearest.m_21223_()) , false);
                    level.m_5594_(null, player.m_20183_(), ModSounds.THEFT_SOUND.get(), SoundSource.PLAYERS, 2.0f, 1.0f);

                    if (level instanceof ServerLevel serverLevel) {
                        double step = 0.2;
                        double distance = start.m_82554_(end);
                        // One burst every 0.2 along the segment. A length of 128 gives 640 points
                        // at fractions i/640, so start is drawn but the exact end is not. A length
                        // of zero gives no points, so the loop never divides by zero.
                        int particles = (int)(distance / step);

                        for (int i = 0; i < particles; i++) {
                            Vec3 pos = start.m_82549_(end.m_82546_(start).m_82490_((double)i / particles));

                            serverLevel.m_8767_(
                                    ModParticleTypes.SHORT_TELEPORT_EFFECT.get(),
                                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                                    4,
                                    0.1, 0.1, 0.1,
                                    0
                            );
                        }
                    }


                    // Serializes the entity before calling m_146870_ on it, so the saved data
                    // reflects its state at capture. Together with the type id stored above, this
                    // lets the release phase rebuild it.
                    CompoundTag entityData = new CompoundTag();
                    nearest.m_20223_(entityData);
                    stack.m_41784_().m_128365_("appliedscience:entity_nbt", entityData);
                    nearest.m_146870_();
                } else {
                    // Nothing was hit: no energy is spent and the tag is unchanged.
                    return InteractionResultHolder.m_19100_(stack);
                }
            } else {
                if (stack.m_41784_().m_128441_("appliedscience:entity_type")) {
                    // Casts against block outlines, and fluids count as hits. A MISS result's
                    // location is also accepted as the spawn point.
                    BlockHitResult hitResult = level.m_45547_(new ClipContext(
                            start,
                            end,
                            ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.ANY,
                            player
                    ));

                    if (hitResult.m_6662_() == HitResult.Type.BLOCK ||
                            hitResult.m_6662_() == HitResult.Type.MISS) {

                        // Get the stored entity type
                        String entityTypeName = stack.m_41784_().m_128461_("appliedscience:entity_type");
                        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(entityTypeName));
                        if (level instanceof ServerLevel serverLevel) {

                            CompoundTag nbt = stack.m_41784_().m_128469_("appliedscience:entity_nbt");
                            // m_20615_ builds a fresh entity, and the saved tag is loaded onto it.
                            // The following m_6027_ call replaces whatever position that data held
                            // with the hit location.
                            Entity entity = entityType.m_20615_(serverLevel);
                            if (entity != null) {
                                entity.m_20258_(nbt);
                                entity.m_6027_(
                                        hitResult.m_82450_().f_82479_,
                                        hitResult.m_82450_().f_82480_,
                                        hitResult.m_82450_().f_82481_
                                );

                                serverLevel.m_7967_(entity);
                                if (level instanceof ServerLevel) {
                                    double step = 0.2;
                                    double distance = start.m_82554_(end);
                                    int particles = (int)(distance / step);

                                    for (int i = 0; i < particles; i++) {
                                        Vec3 pos = start.m_82549_(end.m_82546_(start).m_82490_((double)i / particles));

                                        serverLevel.m_8767_(
                                                ModParticleTypes.SHORT_TELEPORT_EFFECT.get(),
                                                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                                                4,
                                                0.1, 0.1, 0.1,
                                                0
                                        );
                                    }
                                }

                                // The capture keys are cleared only after a successful spawn. If
                                // m_20615_ returns null they stay, and the next use tries again.
                                stack.m_41784_().m_128473_("appliedscience:has_entity");
                                stack.m_41784_().m_128473_("appliedscience:entity_type");
                                stack.m_41784_().m_128473_("appliedscience:entity_nbt");
                                level.m_5594_(null, player.m_20183_(), ModSounds.THEFT_SOUND.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
                            }
                        }
                    }
                }
                // Release costs no energy beyond passing the 20,000 check at the top.
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19096_(stack);
        }

        // Casts 32 along the look vector, ignoring fluids. It breaks the hit block and gives it to
        // the player at a cost tied to the block's m_60800_ value.
        if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("block_picker")) {
            Vec3 playerPos = player.m_146892_();
            Vec3 lookVec = player.m_20154_();
            double reach = 32; // Adjust this value to change how far you can reach

            BlockHitResult result = level.m_45547_(new ClipContext(
                    playerPos,
                    playerPos.m_82520_(lookVec.f_82479_ * reach, lookVec.f_82480_ * reach, lookVec.f_82481_ * reach),
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE,
                    player
            ));

            if (result.m_6662_() == HitResult.Type.MISS) {
                return InteractionResultHolder.m_19100_(stack);
            }

            BlockPos pos = result.m_82425_();
            BlockState state = level.m_8055_(pos);

            if (result.m_6662_() == HitResult.Type.MISS) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // ModBlocks.NULL_EXIT_BLOCK can never be taken.
            if (state.m_60734_().equals(ModBlocks.NULL_EXIT_BLOCK.get())) {
                return InteractionResultHolder.m_19100_(stack);
            }
            // The m_60800_ value is capped at 500 and truncated to int, and any value of -1 or
            // below maps to 500. For example, 1.5 gives 1, 50 gives 50 (a cost of 1,000,000) and
            // 0.5 gives 0.
            int energyMultiplier = (int) Math.min(500, state.m_60800_(level, pos) <= -1 ? 500 : state.m_60800_(level, pos));

            // Needs m_7966_ to allow the player at pos and extracted × multiplier stored. If this
            // fails, nothing breaks, yet the m_19096_ holder is still returned.
            if (level.m_7966_(player, pos) && storage.getEnergyStored() >= extracted * energyMultiplier) {
                // Here the check above demanded 10,000,000 (500 × 20,000), but only 2,000,000 is
                // taken. The block is removed without giving an item.
                if (state.m_60800_(level, pos) <= -1) {
                    storage.extractEnergy(extracted * 100, false);
                    level.m_46953_(pos, false, player);
                } else {
                    // Math.max raises a multiplier truncated to 0 back to 1, so the cost is never
                    // below 20,000.
                    storage.extractEnergy(extracted * Math.max(1, energyMultiplier), false);
                    level.m_46953_(pos, false, player);

                    // Blocks capped at 500 are destroyed and not returned. Below that, the block's
                    // item goes to m_36356_, and if that returns false it is passed to m_36176_.
                    if (energyMultiplier < 500) {
                        ItemStack picked = new ItemStack(Item.m_41439_(state.m_60734_()));
                        if (!player.m_36356_(picked)) player.m_36176_(picked, false);
                    }
                }
            }
            return InteractionResultHolder.m_19096_(stack);
        }

        // Picks the living entity whose box the look segment enters first, skipping only the user,
        // so other players qualify. The user then trades places with it.
        if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("position_swapper")) {
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            double reach = 128.0;
            Vec3 end = start.m_82549_(look.m_82490_(reach));

            AABB searchBox = new AABB(start, end).m_82377_(0.1, 0.1, 0.1);

            LivingEntity nearest = null;
            double nearestDist = Double.MAX_VALUE;

            for (LivingEntity entity : level.m_45976_(LivingEntity.class, searchBox)) {
                if (entity == player) continue;

                Optional<Vec3> hitPos = entity.m_20191_().m_82371_(start, end);
                if (hitPos.isPresent()) {
                    double dist = hitPos.get().m_82554_(start);
                    if (dist < nearestDist) {
                        nearest = entity;
                        nearestDist = dist;
                    }
                }
            }

            if (nearest == null) {
                return InteractionResultHolder.m_19100_(stack);
            }

            BlockHitResult blockHit = level.m_45547_(new ClipContext(
                    start,
                    end,
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE,
                    player
            ));

            Vec3 entityPos = nearest.m_20182_();
            Vec3 playerPos = player.m_20182_();

            Vec3 teleportTarget;
            // If a block on the segment is nearer than the entity's entry point, the user lands at
            // the block hit point instead of the entity's position. The entity still goes to the
            // user's old spot.
            if (blockHit.m_6662_() == HitResult.Type.BLOCK && blockHit.m_82450_().m_82554_(start) < nearestDist) {
                teleportTarget = blockHit.m_82450_();
            } else {
                teleportTarget = entityPos;
            }

            if (level instanceof ServerLevel serverLevel) {
                // Perform the swap
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_6021_(teleportTarget.f_82479_, teleportTarget.f_82480_, teleportTarget.f_82481_);
                }

                // For the entity, handle both players and mobs
                if (nearest instanceof ServerPlayer serverEntity) {
                    serverEntity.m_6021_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
                } else {
                    nearest.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
                }

                player.m_20334_(0, 0, 0);
                nearest.m_20334_(0, 0, 0);
                player.m_183634_();
                nearest.m_183634_();

                // Effects appear twice: once at the user's old and new positions, and once at the
                // entity's old position.
                serverLevel.m_5594_(
                        null,
                        BlockPos.m_274446_(playerPos),
                        ModSounds.TELEPORT_NOISE.get(),
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f
                );
                serverLevel.m_8767_(
                        ModParticleTypes.TELEPORT_EFFECT.get(),
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        20,
                        0.4,
                        0.4,
                        0.4,
                        0.1
                );

                serverLevel.m_5594_(
                        null,
                        BlockPos.m_274446_(entityPos),
                        ModSounds.TELEPORT_NOISE.get(),
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f
                );
                serverLevel.m_8767_(
                        ModParticleTypes.TELEPORT_EFFECT.get(),
                        entityPos.f_82479_,
                        entityPos.f_82480_,
                        entityPos.f_82481_,
                        20,
                        0.4,
                        0.4,
                        0.4,
                        0.1
                );

                // A flat 20,000, charged only when the swap actually ran on a ServerLevel.
                storage.extractEnergy(extracted, false);
                return InteractionResultHolder.m_19096_(stack);

            }

            return InteractionResultHolder.m_19096_(stack);
        }
        // An unrecognised mode string does nothing but still returns the m_19096_ holder.
        return InteractionResultHolder.m_19096_(stack);
    }
}
