/*
 * Energy-powered GeckoLib item whose right-click either changes the world's weather or marks and
 * returns to a saved position. The choice comes from the string under appliedscience:selected_mode
 * in the stack's NBT. On the server, m_7203_ checks stored energy, defaults the mode to
 * weather_changer, then runs one mode's branch, charging energy, playing sounds and sending mod
 * packets to the using player. m_6883_ reads the same mode key and, once per mode, triggers a swap
 * animation on the swap_controller registered in registerControllers, guarded by the
 * appliedscience:played_switch_animation flag. The orbit animation reads the renderer's static
 * currentContext, so it depends on the renderer having set it before the controller runs.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.client.renderer.TimeMultitoolItemRenderer;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.CheckWeatherPacket;
import net.dranodex.appliedscience.data.packet.TimeRewinderCostInfoPacket;
import net.dranodex.appliedscience.data.packet.TimeRewinderInfoPacket;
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
 * TimeMultitoolItem is an energy-powered item with two modes, stored in its NBT: a weather changer and a time rewinder.
 * As a weather changer, right-clicking toggles rain, while crouching forces a thunderstorm.<br>
 * As a time rewinder, the first right-click marks the current position, the next one teleports the player back to it,
 * and right-clicking while crouching clears the mark instead.
 */
public class TimeMultitoolItem extends AcceptsEnergyItem implements GeoItem {

    /**
     * Capacity and both transfer limits are all 25,000,000 units; maxReceive also serves as the
     * upper cap on the teleport cost below.
     */
    private static final int capacity = 10000*2500;
    private static final int maxReceive = 10000*2500;
    private static final int maxExtract = 10000*2500;
    /**
     * Flat charge for weather changes and for marking a position, and the minimum stored energy
     * any right-click needs before it does anything.
     */
    private static final int extracted = 10000;

    /**
     * Per-item animation state handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The orbit controller has no triggers; orbitHandler chooses its looping animation each
        // time it is polled.
        controllers.add(new AnimationController<>(this, "orbit_controller", 0, this::orbitHandler));
        // Both swap animations start only through triggerAnim in m_6883_; the weather one plays
        // once, while the rewinder one holds its last frame until another animation replaces it.
        controllers.add(new AnimationController<>(this, "swap_controller", 0, this::swapHandler)
                .triggerableAnim("swap_to_weather_changer", RawAnimation.begin().thenPlay("animation.swap_to_weather_changer"))
                .triggerableAnim("swap_to_time_rewinder", RawAnimation.begin().thenPlayAndHold("animation.swap_to_time_rewinder"))
    );
    }

    private PlayState orbitHandler(AnimationState<TimeMultitoolItem> state) {
        // Only trigger animation in first person view
        var context = TimeMultitoolItemRenderer.currentContext;
        // currentContext is static on the renderer and shared by every stack, so it reflects
        // whichever item the renderer drew last; outside the two first-person hands this
        // controller stops.
        if (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND)
            state.getController().setAnimation(RawAnimation.begin().thenLoop("animation.orbit"));
        else
            return PlayState.STOP;

        return PlayState.CONTINUE;
    }

    /**
     * Returning CONTINUE with no animation set leaves this controller idle until a triggered
     * animation runs on it.
     */
    private PlayState swapHandler(AnimationState<TimeMultitoolItem> state) {
        return PlayState.CONTINUE;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private TimeMultitoolItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created lazily on the first request and reused for every later render.
                if (renderer == null) renderer = new TimeMultitoolItemRenderer();
                return renderer;
            }
        });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Plays a swap animation and sound depending on
     * which one of the weather mode and time mode is currently active.
     * The swap animation only plays once, tracked by a flag in the item's NBT
     * @param pStack The stack of this item
     * @param pLevel The entity's level
     * @param pEntity The entity holding the item
     * @param pSlotId The slot ID that the item is in
     * @param pIsSelected Whether the item is selected or not
     */
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Entities other than players are ignored, so the swap only plays while a player carries
        // the stack.
        if (pEntity instanceof Player pPlayer) {
            if (pLevel.f_46443_) return;
            CompoundTag data = pStack.m_41784_();
            // Runs only when a mode is set and the flag is absent; setting the flag afterwards
            // keeps the animation and sound from repeating on every call, so they replay only once
            // something removes that flag.
            if (data.m_128441_("appliedscience:selected_mode") && !data.m_128441_("appliedscience:played_switch_animation")) {
                // A mode string matching neither name sets no flag, so this check repeats on each
                // call without effect.
                if (data.m_128461_("appliedscience:selected_mode").equals("time_rewinder")) {
                    // Switch to time rewinder animation
                    triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "swap_controller", "swap_to_time_rewinder");
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.CAMERA_SHUTTER.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    pStack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                } else if (data.m_128461_("appliedscience:selected_mode").equals("weather_changer")) {
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "swap_controller", "swap_to_weather_changer");
                    pStack.m_41784_().m_128379_("appliedscience:played_switch_animation", true);
                }
            }
        } else return;
    }

    public TimeMultitoolItem(Item.Properties pProperties) {
        super(pProperties, capacity, maxReceive, maxExtract);
        // Registration lets triggerAnim, called on the server in m_6883_, reach clients for this
        // item.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Right-click using this item as either a weather changer or a time rewinder depending on the selected mode
     * @param pLevel The player's level
     * @param pPlayer The player entity
     * @param pUsedHand The hand that is being used
     * @return A result that shows what happened from right-clicking with this item
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        if (!pLevel.f_46443_) {
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            // Checked before any mode logic: with under 10,000 stored, or no energy capability,
            // only the failure sound plays and nothing changes.
            if (energyStorage == null || energyStorage.getEnergyStored() < extracted) {
                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                return InteractionResultHolder.m_19100_(stack);
            }

            // A stack with no mode yet behaves as a weather changer from its first use, and that
            // default is saved to its NBT.
            if (!stack.m_41784_().m_128441_("appliedscience:selected_mode")) {
                stack.m_41784_().m_128359_("appliedscience:selected_mode", "weather_changer");
            }

            // Weather changer mode
            if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("weather_changer")) {
                // Ray trace to check that no block is directly in front of the player
                Vec3 pStartVec = pPlayer.m_146892_();
                Vec3 pEyeDirection = pPlayer.m_20154_();
                double pSize = 1;

                // The probe spans one block from the eye along the look vector, so only something
                // directly in front blocks the change.
                Vec3 pEndVec = pStartVec.m_82549_(pEyeDirection.m_82490_(pSize));

                BlockHitResult result = pLevel.m_45547_(new ClipContext(pStartVec, pEndVec, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, pPlayer));

                // Any block outline or fluid within that block aborts: the failure sound plays and
                // no energy is spent.
                if (result.m_6662_() != HitResult.Type.MISS) {
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    return InteractionResultHolder.m_19096_(stack);
                }

                // Change weather
                ServerLevel serverLevel = (ServerLevel) pLevel;
                ServerLevelData data = (ServerLevelData) serverLevel.m_6106_();

                // True only when both level flags read false, so repeated plain uses alternate
                // between starting and stopping rain.
                boolean shouldRain = !data.m_6533_() && !data.m_6534_();
                boolean shouldThunder = false;

                // Crouching takes a separate path that passes true for both weather flags whatever
                // the current weather, charges 10,000 and returns before the particle line.
                if (pPlayer.m_6144_()) {
                    if (pPlayer instanceof ServerPlayer serverPlayer) {
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new CheckWeatherPacket(true, true));
                        serverLevel.m_8606_(0, 24000, true, true);
                    }
                    // Energy is taken here even if the player is not a ServerPlayer and the
                    // weather was left unchanged.
                    energyStorage.extractEnergy(extracted, false);
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    return InteractionResultHolder.m_19096_(stack);
                }

                // Thunder is always false on this path, so a plain use never starts a storm.
                serverLevel.m_8606_(0, 24000, shouldRain, shouldThunder);
                energyStorage.extractEnergy(extracted, false);

                if (pPlayer instanceof ServerPlayer serverPlayer) {
                    // The packet takes thunder first and rain second, the reverse of the order
                    // passed to m_8606_ above.
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new CheckWeatherPacket(shouldThunder, shouldRain));
                }

                // Set up particle "line" above the player
                BlockPos pos = pPlayer.m_20183_();
                // Steps of 0.1 from 0 to 32 give about 320 spawn calls, each asking for two
                // particles, in a column rising 32 blocks from the player's block coordinates;
                // float accumulation may add or drop one step.
                for (float i = 0; i < 32; i += 0.1f) {
                    serverLevel.m_8767_(ModParticleTypes.TIME_PARTICLE.get(), pos.m_123341_(), pos.m_123342_() + i, pos.m_123343_(), 2, 0.1F, 0.1F, 0.1F, 0.0);
                }

                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                return InteractionResultHolder.m_19096_(stack);
            // Time rewinder mode
            } else if (stack.m_41784_().m_128461_("appliedscience:selected_mode").equals("time_rewinder")) {
                CompoundTag data = stack.m_41784_();
                // This sound plays before any branch, including a teleport that later fails its
                // cost check.
                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                // Register set pos if none is stored yet
                if (!data.m_128441_("appliedscience:set_position_x")) {
                    energyStorage.extractEnergy(extracted, false);
                    data.m_128347_("appliedscience:set_position_x", pPlayer.m_20183_().m_123341_());
                    data.m_128347_("appliedscience:set_position_y", pPlayer.m_20183_().m_123342_() + 0.5);
                    data.m_128347_("appliedscience:set_position_z", pPlayer.m_20183_().m_123343_());
                    data.m_128359_("appliedscience:set_position_dim", pLevel.m_46472_().m_135782_().toString());
                // Clear set pos and teleport to it
                } else if (!pPlayer.m_6047_()) {
                    double markX = data.m_128459_("appliedscience:set_position_x");
                    double markY = data.m_128459_("appliedscience:set_position_y");
                    double markZ = data.m_128459_("appliedscience:set_position_z");
                    ResourceKey<Level> markDim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(data.m_128461_("appliedscience:set_position_dim")));


                    // Calculate required energy
                    int cost = Math.min(Math.max(10000 * (int)Math.sqrt(pPlayer.m_20275_(markX, markY, markZ)/5), 10000*10), maxReceive);

                    // The entry check only required 10,000, so this is where a long jump fails;
                    // the mark is kept, the client is told the cost, and no info packet follows.
                    if (energyStorage.getEnergyStored() < cost) {
                        if (pPlayer instanceof ServerPlayer serverPlayer) {
                            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new TimeRewinderCostInfoPacket(cost));
                        }
                        return InteractionResultHolder.m_19100_(stack);
                    }

                    // Teleport, and change dimension if necessary
                    if (pPlayer instanceof ServerPlayer serverPlayer && pLevel instanceof ServerLevel currentLevel) {
                        if (!currentLevel.m_46472_().equals(markDim)) {
                            ServerLevel targetLevel = currentLevel.m_7654_().m_129880_(markDim);
                            // An unloaded or unknown dimension key returns with the mark and the
                            // energy left intact.
                            if (targetLevel == null) return InteractionResultHolder.m_19100_(stack);
                            // Crossing dimensions keeps the player's current yaw and pitch and
                            // passes an empty flag set.
                            serverPlayer.m_264318_(targetLevel, markX, markY, markZ, Set.of(), pPlayer.m_146908_(), pPlayer.m_146909_());
                        } else {
                            pPlayer.m_6021_(markX, markY, markZ);
                        }
                    }

                    // pLevel is still the level the use began in, while the position is read after
                    // the move.
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.TELEPORT_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    // Energy is taken only after the move, so a failed dimension lookup above
                    // costs nothing.
                    energyStorage.extractEnergy(cost, false);
                    pPlayer.m_183634_();
                    data.m_128473_("appliedscience:set_position_x");
                    data.m_128473_("appliedscience:set_position_y");
                    data.m_128473_("appliedscience:set_position_z");
                    data.m_128473_("appliedscience:set_position_dim");

                    // Apply effects after teleporting
                    pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 20*20));
                    pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20*20));
                    pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 10*20));
                // Clear marked position
                } else {
                    // Crouching with a mark clears it without taking any energy.
                    data.m_128473_("appliedscience:set_position_x");
                    data.m_128473_("appliedscience:set_position_y");
                    data.m_128473_("appliedscience:set_position_z");
                    data.m_128473_("appliedscience:set_position_dim");
                }

                // The client learns whether a mark remains: true after marking, false after a
                // teleport or a clear.
                if (pPlayer instanceof ServerPlayer serverPlayer) {
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new TimeRewinderInfoPacket(data.m_128441_("appliedscience:set_position_x")));
                }
                return InteractionResultHolder.m_19096_(stack);
            }

            // Reached when the mode string names neither mode; nothing is charged.
            return InteractionResultHolder.m_19096_(stack);
        } else {
            // On the other side the use returns the same m_19100_ result as the energy failure,
            // with the stack unchanged.
            return InteractionResultHolder.m_19100_(stack);
        }
    }
}
