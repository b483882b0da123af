/*
 * Handles the energy-powered parry on the server. Each successful use costs a fixed amount of
 * energy, sets a 10-tick cooldown and writes an expiry tick into the stack's tag. It then triggers
 * the "parry" animation, pushes every other living entity in a box around the player away from
 * them, and spawns shock particles. The client side gets a lazily built renderer. The GeckoLib
 * controller's predicate always returns STOP, so the animation plays only when it is triggered by
 * name.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ParryItem extends AcceptsEnergyItem implements GeoItem {

    public ParryItem(Properties properties) {
        // These three numbers are passed to AcceptsEnergyItem and match the capacity, maxReceive
        // and maxExtract constants below. Change both places together.
        super(properties, 250000, 10000, 50000); // default caps
        // Registers the item with GeckoLib so that the triggerAnim call on the server reaches
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final int capacity = 250000;
    private static final int maxReceive = 10000;
    /**
     * This is the energy taken per successful use. A stack holding 9999 fails; one holding 10000
     * succeeds and is left at 0.
     */
    private static final int energy_cost = 10000;
    private static final int maxExtract = 50000;

    // forge
    @Override
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
        consumer.accept(new net.minecraftforge.client.extensions.common.IClientItemExtensions() {
            private net.dranodex.appliedscience.client.renderer.ParryItemRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and reused afterwards.
                if (renderer == null) renderer = new net.dranodex.appliedscience.client.renderer.ParryItemRenderer();
                return renderer;
            }
        });
    }

    // geckolib
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller name "controller" and the animation name "parry" must match the strings
        // passed to triggerAnim in m_7203_.
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                        .triggerableAnim("parry", RawAnimation.begin().thenPlay("parry"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 1;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // On the client side this returns at once. Every effect below runs on the server only, and
        // the cast to ServerLevel further down depends on this return.
        if (pLevel.f_46443_) return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        IEnergyStorage energyStorage = stack.getCapability(net.minecraftforge.common.capabilities.ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);
        // When energy is short, only the fail sound plays. No energy is taken, no cooldown is set
        // and the tag is not written.
        if (energyStorage.getEnergyStored() < energy_cost) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19100_(stack);
        }
        // 0.5 second cooldown
        pPlayer.m_36335_().m_41524_(stack.m_41720_(), 10);
        // set the logic parry
        stack.m_41784_().m_128356_("appliedscience:parry_active_until", pLevel.m_46467_() + 6);
        // The energy is taken after the cooldown and the expiry tick are written. The false
        // argument makes the extraction real rather than simulated.
        energyStorage.extractEnergy(energy_cost, false);
        // play animation
        triggerAnim(pPlayer, GeoItem.getOrAssignId(stack, (net.minecraft.server.level.ServerLevel) pLevel), "controller", "parry");
        // check for nearby living entities
        net.minecraft.world.phys.AABB entityBox = net.minecraft.world.phys.AABB.m_165882_(pPlayer.m_20182_(), (double) 6.0F, (double) 6.0F, (double) 6.0F);
        for (LivingEntity entity : pLevel.m_45976_(LivingEntity.class, entityBox)) {
            // The query box is centred on the player, so the player is always among the results.
            if (entity == pPlayer) continue;
            // set the nbt
            stack.m_41784_().m_128379_("appliedscience:found_living", true);

            // This is the unit direction from the player to the entity. Only its horizontal parts
            // are used, doubled, and the vertical speed is fixed at 0.5. Example: an entity due
            // east gives push (1,0,0) and velocity (2, 0.5, 0).
            Vec3 push = entity.m_20182_().m_82546_(pPlayer.m_20182_()).m_82541_();
            entity.m_20334_(push.f_82479_ * 2, 0.5, push.f_82481_ * 2);
            entity.f_19864_ = true;
            pPlayer.f_19802_ = 10;

            // The flag lives on the stack and nothing in this class removes it. So the sound plays
            // at most once while that tag survives, not once per use.
            if (!stack.m_41784_().m_128441_("appliedscience:played_parry_sound")) {
                pLevel.m_5594_(null, pPlayer.m_20183_(), net.dranodex.appliedscience.sound.ModSounds.ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED.get(), SoundSource.PLAYERS, 1.5F, 1.0F);
                stack.m_41784_().m_128379_("appliedscience:played_parry_sound", true);
            }
        }
        ServerLevel serverLevel = (ServerLevel) pLevel;
        // Thirty particles spread 6 wide on both horizontal axes around the player, on every
        // successful use, even when no entity was found.
        serverLevel.m_8767_(ModParticleTypes.SHOCK_EFFECT.get(), pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), 30, 6, 0, 6, 0.2D);
        return InteractionResultHolder.m_19096_(stack);
    }
}
