/*
 * Captures a living non-player entity in the player's line of sight into the item's NBT, and later
 * releases it where the player aims, powered by stored energy. Each server-side use checks that at
 * least extracted energy is stored and triggers the synced GeckoLib use animation. It then
 * captures if the has_entity flag is absent, or releases if both the flag and entity_type are
 * present. Capture saves the type id and entity NBT under appliedscience: keys, charges energy and
 * removes the entity. Release rebuilds the entity from those keys and clears them, so the item
 * holds at most one entity at a time.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.client.renderer.ContainmentChamberItemRenderer;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ContainmentChamberItem extends AcceptsEnergyItem implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // The renderer is built lazily on the first request and then reused for every later
            // call.
            private ContainmentChamberItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ContainmentChamberItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // The handler always returns STOP, so nothing plays by itself; the only animation comes
        // from the animation.use trigger fired in the use method, whose controller name
        // "controller" must match this one.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            return PlayState.STOP;
        }).triggerableAnim("animation.use", RawAnimation.begin().thenPlay("animation.use")));
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


    /**
     * These are energy limits passed to the AcceptsEnergyItem superclass; capacity equals the
     * 10,000,000 cap on the capture cost in the use method.
     */
    public static final int capacity = 10000000; // 10 MFE
    public static final int maxExtract = 10000000;   // 10 MFE
    public static final int maxReceive = 500000; // 500 kFE

    /**
     * This is the minimum stored energy for any use, capture or release; it is only checked, never
     * drained as such, so a release costs nothing beyond passing the check.
     */
    public static final int extracted = 20000; // 20 kFE
    public ContainmentChamberItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
        // Registering as a synced animatable is what lets triggerAnim, called on the server, reach
        // the animation controller.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // When level.f_46443_ is true the method returns at once; past this point level is cast to
        // ServerLevel to get the animation id.
        if (level.f_46443_) return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));

        ItemStack stack = player.m_21120_(usedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // This sound plays on every use that gets this far, before the energy check, whether the
        // use later fails or succeeds.
        level.m_5594_(null, player.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);
        // A use with less than 20,000 stored fails with a second sound; with exactly 20,000 stored
        // it goes ahead.
        if (energyStorage.getEnergyStored() < extracted) {
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19100_(stack);
        }


        // getOrAssignId gives the stack an id if it lacks one, tying the animation to this stack;
        // the trigger fires before it is known whether anything will be captured or released.
        this.triggerAnim( player, GeoItem.getOrAssignId(stack, (ServerLevel) level), "controller", "animation.use");

        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_();
        double range = 32.0;
        // The ray reaches 32 blocks from the eye. The box spanning its two ends, grown by 0.2 on
        // each axis, only pre-filters entities; the exact test is the per-entity clip below.
        Vec3 end = start.m_82549_(look.m_82490_(range));

        // Create a box for the ray to check for entities in the player's look direction
        AABB box = new AABB(start, end).m_82377_(0.2, 0.2, 0.2);

        // Capture mode is chosen by the has_entity flag alone; release also needs entity_type.
        if (!stack.m_41784_().m_128441_("appliedscience:has_entity")) {
            // If no entity is stored, find the closest non-player entity in the player's look direction
            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;

            // Each candidate's bounding box is clipped against the ray segment and the hit nearest
            // the eye wins, so an entity inside the box but off the ray is ignored, and players
            // are never chosen.
            for (LivingEntity entity : level.m_45976_(LivingEntity.class, box)) {
                if (entity instanceof Player) continue; // Skip players

                Optional<Vec3> hit = entity.m_20191_().m_82371_(start, end);
                if (hit.isPresent()) {
                    double dist = hit.get().m_82554_(start);
                    if (dist < closestDist) {
                        closest = entity;
                        closestDist = dist;
                    }
                }
            }

            // With nothing on the ray there is no capture and no energy cost, though the animation
            // and first sound have already happened.
            if (closest == null) return InteractionResultHolder.m_19100_(stack);

            LivingEntity entity = closest;

            // Set a flag in the item's NBT to indicate the entity has been stored
            stack.m_41784_().m_128379_("appliedscience:has_entity", true);
            // The type is saved as its registry key string so the release branch can look it up in
            // ForgeRegistries.ENTITY_TYPES.
            String typeName = EntityType.m_20613_(closest.m_6095_()).toString();
            stack.m_41784_().m_128359_("appliedscience:entity_type", typeName);

            // The cost is 20,000 per unit of closest.m_21223_(), capped at 10,000,000: a value of
            // 20 costs 400,000, and any value of 500 or more costs the cap. The false argument
            // makes this a real extraction, not a simulation.
            energyStorage.extractEnergy((int) Math.min(10_000_000, 20_000 * closest.m_21223_()), false);


            level.m_5594_(null, player.m_20183_(), ModSounds.THEFT_SOUND.get(), SoundSource.PLAYERS, 2.0F, 1.0F);

            // Create and spawn particles with sweep effect
            if (level instanceof ServerLevel serverLevel) {
                double particleSpacing = 0.2;
                double dist = start.m_82554_(end);
                // Over the 32-block ray this gives 160 steps at 0.2 spacing, each sending 4
                // particles; progress runs from 0 to 159/160, so the far end itself gets none.
                int iterations = (int)(dist / particleSpacing);
                for (int i = 0; i < iterations; i++) {
                    double progress = (double) i / iterations;
                    Vec3 particlePos = start.m_165921_(end, progress);
                    serverLevel.m_8767_(ModParticleTypes.SHORT_TELEPORT_EFFECT.get(),
                            particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                            4, 0.1, 0.1, 0.1, 0.0);
                }
            }

            // Store the entity's NBT data in the item's tag
            CompoundTag entityNBT = new CompoundTag();
            // The NBT is written before the entity is removed, so the stored copy reflects its
            // state at the moment of capture.
            closest.m_20223_(entityNBT);
            stack.m_41784_().m_128365_("appliedscience:entity_nbt", entityNBT);

            // Remove the entity from the world
            entity.m_146870_();
        } else {
            // If has_entity is set but entity_type is missing, neither branch acts and the stack
            // is returned as it is.
            if (stack.m_41784_().m_128441_("appliedscience:entity_type")) {
                // If the item already has an entity, spawn it back into the world
                BlockHitResult result = level.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player));
                // Fluids count for this ray. Release goes ahead whether the ray hit a block or
                // missed; any other result type leaves the entity stored.
                if (result.m_6662_() == HitResult.Type.BLOCK || result.m_6662_() == HitResult.Type.MISS)
                {
                    String typeName = stack.m_41784_().m_128461_("appliedscience:entity_type");
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(typeName));
                    if (level instanceof ServerLevel serverLevel) {
                        CompoundTag entityNBT = stack.m_41784_().m_128469_("appliedscience:entity_nbt");
                        var newEntity = type.m_20615_(serverLevel);
                        // If m_20615_ gives null, the keys are kept, so the entity stays stored
                        // and a later use can try again.
                        if (newEntity != null) {
                            // The saved NBT is loaded first and the position is set after it, so
                            // the stored position is replaced by the ray's hit location.
                            newEntity.m_20258_(entityNBT);
                            newEntity.m_6027_(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
                            double strength = 1D;
                            Vec3 motion = start.m_82549_(look.m_82490_(strength));
                            serverLevel.m_7967_(newEntity);
                            if (level instanceof ServerLevel) {
                                double particleSpacing = 0.2;
                                double dist = start.m_82554_(end);
                                int iterations = (int)(dist / particleSpacing);
                                for (int i = 0; i < iterations; i++) {
                                    double progress = (double) i / iterations;
                                    Vec3 particlePos = start.m_165921_(end, progress);
                                    serverLevel.m_8767_(ModParticleTypes.SHORT_TELEPORT_EFFECT.get(),
                                            particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                                            4, 0.1, 0.1, 0.1, 0.0);
                                }
                            }
                            // Clear the item's NBT data
                            stack.m_41784_().m_128473_("appliedscience:has_entity");
                            // The keys are cleared only after m_7967_ adds the entity, so the next
                            // use goes back to capture mode.
                            stack.m_41784_().m_128473_("appliedscience:entity_type");
                            stack.m_41784_().m_128473_("appliedscience:entity_nbt");
                            level.m_5594_(null, player.m_20183_(), ModSounds.THEFT_SOUND.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                        }
                    }
                }

                return InteractionResultHolder.m_19096_(stack);
            }
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);


        // Only the SHIFT branch explains capture and release; otherwise the sole added line is the
        // hint.
        if (Screen.m_96638_()) {
            tooltipComponents.add(Component.m_237113_("Right click to steal an entity, right click again to release them ")
                    .m_130940_(ChatFormatting.RED));
        }
        else {
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }

    }
}
