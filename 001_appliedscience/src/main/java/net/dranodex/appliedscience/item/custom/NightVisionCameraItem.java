/*
 * Energy-powered toggle that keeps MobEffects.f_19611_ on its holder while switched on. A use on
 * the server flips the "appliedscience:can_use_night_vision" flag in the stack tag, refusing with
 * a fail sound when under extracted energy. While the flag is on, each m_6883_ call on the server
 * switches it off if the stack is not held or energy is short; otherwise it drains extracted
 * energy and reapplies the effect. The same flag picks the open or close GeckoLib animation, which
 * plays only in the first-person contexts reported by a static field on the renderer.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.client.renderer.NightVisionCameraItemRenderer;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NightVisionCameraItem extends AcceptsEnergyItem implements GeoItem {
    /**
     * A full charge of 20000 lasts 20000 / 20 = 1000 calls of m_6883_ while the camera is on and
     * held. maxReceive and maxExtract only configure AcceptsEnergyItem.
     */
    public static final int capacity = 20000;
    public static final int maxExtract = 20;
    public static final int maxReceive = 80;
    public static final int extracted = 20;

    /**
     * GeckoLib animation state for this item, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A zero transition length means the handler's choice of open or close takes effect
        // without blending.
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::animationHandler)
        );
    }

    private PlayState animationHandler(AnimationState<NightVisionCameraItem> state) {
        // currentContext is a single static value on the renderer, shared by all stacks rather
        // than stored per stack.
        ItemDisplayContext context = NightVisionCameraItemRenderer.currentContext;
        // Outside the two first-person hand contexts the animation stops, so other views never
        // show open or close.
        if (context != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND && context != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            return PlayState.STOP;
        }
        ItemStack stack = state.getData(DataTickets.ITEMSTACK);
        // Reads the same tag flag that the use method toggles; a missing key reads as false, which
        // selects the close animation.
        boolean isOn = stack.m_41784_().m_128471_("appliedscience:can_use_night_vision");
        if (isOn) {
            state.getController().setAnimation(RawAnimation.begin().thenPlay("animation.camera.open"));
        } else {
            state.getController().setAnimation(RawAnimation.begin().thenPlay("animation.camera.close"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public NightVisionCameraItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
        // Registers with GeckoLib for synced animation, as the other GeckoLib items here do.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    // Reuse the custom renderer
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Returns one lazily built NightVisionCameraItemRenderer per extension object.
        consumer.accept(new IClientItemExtensions() {
            private NightVisionCameraItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new NightVisionCameraItemRenderer();
                return renderer;
            }
        });
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // When f_46443_ is set, the method returns before the energy check, the sounds and the
        // toggle.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        }
        ItemStack stack = player.m_21120_(usedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null)
            return InteractionResultHolder.m_19100_(stack);

        // Checked before the toggle, so with under 20 stored the flag cannot be flipped either way
        // here; m_6883_ switches off an on camera on its next run.
        if (energyStorage.getEnergyStored() < extracted) {
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
            return InteractionResultHolder.m_19100_(stack);
        }

        CompoundTag tag = stack.m_41784_();
        boolean isOn = tag.m_128471_("appliedscience:can_use_night_vision");
        // isOn keeps the old value, so the branches below act on the state being left.
        tag.m_128379_("appliedscience:can_use_night_vision", !isOn);
        // Switching off removes the effect at once instead of waiting for it to expire.
        if (isOn) {
            level.m_5594_(null, player.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);
            player.m_21195_(MobEffects.f_19611_);
        } else {
            // Switching on draws no energy; the first drain happens in m_6883_.
            level.m_5594_(null, player.m_20183_(), ModSounds.CAMERA_SHUTTER.get(), SoundSource.PLAYERS, 1f, 1f);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // When f_46443_ is set nothing runs, so energy is drawn only off that side.
        if (level.f_46443_) return;
        if (entity instanceof Player player) {
            CompoundTag tag = stack.m_41784_();
            // With the flag off there is nothing to do, and no effect is removed here; removal
            // happens on the transitions to off.
            if (!tag.m_128471_("appliedscience:can_use_night_vision"))
                return;
            // Held means the selected slot, or the same stack instance returned by m_21206_,
            // compared with == rather than by contents.
            boolean isHeld = isSelected || player.m_21206_() == stack;
            if (!isHeld) {
                // Switches the camera off as soon as it leaves the hand, so it cannot keep
                // draining while stored.
                stack.m_41784_().m_128379_("appliedscience:can_use_night_vision", false);
                player.m_21195_(MobEffects.f_19611_);
                return;
            }

            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            // A stack without the energy capability stays on but neither drains nor reapplies the
            // effect.
            if (energyStorage == null)
                return;
            // Mirrors the stored amount into the tag before the shortfall check, so the tag is
            // updated even on the tick the camera switches off.
            tag.m_128405_("appliedscience:energy_stored_in_cam", energyStorage.getEnergyStored());

            // With 19 stored the camera switches off and drops the effect; with 20 it drains to 0
            // this tick and switches off on the next.
            if (energyStorage.getEnergyStored() < extracted) {
                tag.m_128379_("appliedscience:can_use_night_vision", false);
                player.m_21195_(MobEffects.f_19611_);
                return;
            }

            energyStorage.extractEnergy(extracted, false);
            // Duration is 200 + 20 = 220 ticks at amplifier 0, reapplied on each call, so the
            // effect never runs out while the camera stays on.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 200 + extracted, 0, false, false, false));
        }
    }
}
