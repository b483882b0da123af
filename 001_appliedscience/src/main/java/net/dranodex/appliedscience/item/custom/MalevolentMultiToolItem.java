/*
 * Implements an energy-powered GeckoLib tool with two modes chosen by the stack's
 * "appliedscience:selected_mode" tag. A use with at least 1,000,000 stored does one of two things:
 * in malevolence_director mode it marks the nearest living entity on a 128-block ray, and in
 * air_striker mode it drops a BombEntity above the block hit by a 256-block ray. m_6883_ reads the
 * same tag on the server and triggers the matching swap animation once per stack, and m_7203_
 * writes the tag with a default on first use. The triggered animations reach clients because the
 * constructor registers the item as a synced animatable.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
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
import net.dranodex.appliedscience.client.renderer.MalevolentMultitoolItemRenderer;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.MalevolenceDirectorTargetPacket;
import net.dranodex.appliedscience.data.packet.MalevolenceDirectorTargetPacketNight;
import net.dranodex.appliedscience.item.entity.BombEntity;
import net.dranodex.appliedscience.item.entity.register.ModEntities;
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

public class MalevolentMultiToolItem extends AcceptsEnergyItem implements GeoItem {
    /**
     * One GeckoLib cache for the item, returned by getAnimatableInstanceCache; single stacks are
     * addressed through the ids from GeoItem.getOrAssignId.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller name and both animation names must match the strings passed to
        // triggerAnim in m_6883_. The air-strike swap holds its last frame, while the director
        // swap plays once.
        controllers.add(new AnimationController<>(this, "controller", 0, this::animationHandler)
                .triggerableAnim("swap_to_air_strike", RawAnimation.begin().thenPlayAndHold("animation.swap_to_air_strike"))
                .triggerableAnim("swap_to_malevolence_director", RawAnimation.begin().thenPlay("animation.swap_to_malevolence_director")));
    }

    /**
     * The controller keeps running only while the renderer reports a first-person hand context;
     * any other context stops it.
     */
    private PlayState animationHandler(AnimationState<MalevolentMultiToolItem> state) {
        //This is from my item renderer, don't change.
        ItemDisplayContext context = MalevolentMultitoolItemRenderer.currentContext;
        if (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * The renderer is created on the first getCustomRenderer call, and that same instance is
     * reused afterwards.
     */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MalevolentMultitoolItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new MalevolentMultitoolItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * These limits are passed to AcceptsEnergyItem; because extraction may reach the full
     * capacity, one air strike can take the whole charge.
     */
    private static final int capacity = 50000000;
    private static final int maxReceive = 5000000;
    /**
     * Cost of one director mark, but m_7203_ also checks it as the minimum charge for both modes,
     * so an air strike with less than 1,000,000 stored is refused.
     */
    private static final int energy_extracted = 1000000; // MALEVOLENCE DIRECTOR ONLY.
    private static final int maxExtract = 50000000;
    public MalevolentMultiToolItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
        // Without this registration, the server-side triggerAnim calls in m_6883_ would not reach
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }


    /**
     * For a Player on the server, a set mode with no played flag triggers that mode's swap
     * animation and then stores the flag, so each animation fires once per stack. An unknown mode
     * string triggers nothing and leaves the flag unset, so the check repeats on every call.
     */
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (pEntity instanceof Player pPlayer) {
            // This return is required because the getOrAssignId calls below cast pLevel to
            // ServerLevel.
            if (pLevel.f_46443_) return;
            CompoundTag data = pStack.m_41784_();
            if (data.m_128441_("appliedscience:selected_mode") && !data.m_128441_("appliedscience:played_switch_animation")) {
                if (data.m_128461_("appliedscience:selected_mode").equals("malevolence_director")) {
                        triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "swap_to_malevolence_director");
                    pStack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                } else if (data.m_128461_("appliedscience:selected_mode").equals("air_striker")) {
                    triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "swap_to_air_strike");
                    pStack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                }
            }
        }
    }

    /**
     * Returns at once when pLevel.f_46443_ is set. Otherwise the stack needs an energy capability
     * with at least 1,000,000 stored, or a fail sound plays; after that the mode gets its default
     * and the branch for the stored mode runs.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }

        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);

        if (energyStorage.getEnergyStored() < energy_extracted) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
            return InteractionResultHolder.m_19100_(stack);
        }

        // After this default is written, m_6883_ can trigger the director swap animation.
        if (!stack.m_41784_().m_128441_("appliedscience:selected_mode")) {
            stack.m_41784_().m_128359_("appliedscience:selected_mode", "malevolence_director");
        }


        if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("malevolence_director")) {
            // Example: looking along (1,0,0) from (0,64,0), the search box runs from about
            // (-0.1,63.9,-0.1) to (128.1,64.1,0.1).
            Vec3 look = pPlayer.m_20154_();
            Vec3 start = pPlayer.m_146892_();
            double range = 128;
            Vec3 end = start.m_82549_(look.m_82490_(range));
            AABB rayBox = new AABB(start, end).m_82377_(0.1, 0.1, 0.1);

            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;

            // The box only narrows the search: each candidate's own m_20191_ box must cross the
            // segment, the crossing nearest the start wins, and the user is skipped.
            for (LivingEntity entity : pLevel.m_45976_(LivingEntity.class, rayBox)) {
                if (entity == pPlayer) continue;

                Optional<Vec3> clip = entity.m_20191_().m_82371_(start, end);
                if (clip.isPresent()) {
                    double dist = clip.get().m_82554_(start);
                    if (dist < closestDist) {
                        closestDist = dist;
                        closest = entity;
                    }
                }
            }

            // With nothing hit, the user becomes the target only when pPlayer.m_6047_() is true;
            // otherwise the use fails with no energy spent.
            if (closest == null) {
                if (pPlayer.m_6047_()) closest = pPlayer;
                else return InteractionResultHolder.m_19100_(stack);
            }

            CompoundTag data = closest.getPersistentData();

            if (data.m_128441_("appliedscience:has_scared")) {
                data.m_128473_("appliedscience:has_scared");
            }

            // all_target_end acts as the active-mark flag, so an already marked target costs
            // nothing and is not re-marked, although has_scared is still cleared above. A new mark
            // stores m_46467_() plus 2260, the same figure as the effect duration; for example,
            // 10,000 stores 12,260.
            if (!data.m_128441_("appliedscience:all_target_end")) {
                data.m_128356_("appliedscience:all_target_end", pLevel.m_46467_() + 2260);
                energyStorage.extractEnergy(energy_extracted, false);
                closest.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 2260, 0, false, true));
                pLevel.m_6263_(null, closest.m_20185_(), closest.m_20186_(), closest.m_20189_(), ModSounds.MALEVOLENCE_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);

                // Only player targets get a packet. The night packet is sent when m_46468_ mod
                // 24000 falls within 13000–23000 inclusive, when the target's y is 50 or less, or
                // when the dimension is either compared Level constant. For example, 37,500 mod
                // 24,000 is 13,500, which gives the night packet.
                if (closest instanceof ServerPlayer targetPlayer) {
                    long timeOfDay = pLevel.m_46468_() % 24000L;
                    if ((timeOfDay >= 13000 && timeOfDay <= 23000) || closest.m_20186_() <= 50 || pLevel.m_46472_() == Level.f_46430_ || pLevel.m_46472_() == Level.f_46429_) {
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> targetPlayer), new MalevolenceDirectorTargetPacketNight());
                    } else {
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> targetPlayer), new MalevolenceDirectorTargetPacket());
                    }
                }
            }
            return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
        }

        if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("air_striker")) {
            Vec3 start = pPlayer.m_146892_();
            Vec3 look = pPlayer.m_20154_();
            double range = 256;
            Vec3 end = start.m_82549_(look.m_82490_(range));

            // The ray is checked against block outlines and any fluid, so a fluid surface counts
            // as a hit. A MISS ends the use with no energy taken.
            ClipContext ctx = new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, pPlayer);
            BlockHitResult result = pLevel.m_45547_(ctx);

            if (result.m_6662_() == HitResult.Type.MISS) return InteractionResultHolder.m_19100_(stack);

            // This takes the whole stored charge up to maxExtract rather than a fixed cost; with
            // 3,000,000 stored it requests 3,000,000.
            energyStorage.extractEnergy(Math.min(maxExtract, energyStorage.getEnergyStored()), false);

            BombEntity bomb = ModEntities.BOMB.get().m_20615_(pLevel);
            BlockPos pos = result.m_82425_();

            if (bomb == null) return InteractionResultHolder.m_19100_(stack);

            // The bomb spawns 180 above the hit block with zero velocity; a hit at (10,64,-5)
            // gives (10,244,-5).
            bomb.m_6034_(pos.m_123341_(), pos.m_123342_() + 180, pos.m_123343_());
            bomb.m_20334_(0, 0, 0);
            pLevel.m_7967_(bomb);

            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.BOMB_SELECT_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);

            ServerLevel serverLevel = (ServerLevel) pLevel;
            // This draws a 10-block column in 0.25 steps, which is 40 particles with 0.05
            // horizontal spread. The ServerLevel cast relies on the f_46443_ return at the top.
            for (double y = pos.m_123342_(); y < pos.m_123342_() + 10; y += 0.25) {
                serverLevel.m_8767_(ModParticleTypes.AIR_STRIKE_PARTICLE.get(), pos.m_123341_(), y, pos.m_123343_(), 1, 0.05, 0.0, 0.05, 0);
            }
            return InteractionResultHolder.m_19096_(stack);
        }
        // A mode matching neither branch returns the success result without taking energy.
        return InteractionResultHolder.m_19096_(stack);
    }
}
