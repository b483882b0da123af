/*
 * Implements an energy-powered beam held in use. While the player keeps using it in the main hand
 * on the server, m_5929_ first arms a 40-tick delay; once it passes, each call drains energy,
 * casts a 128-block ray along the player's look, explodes at a struck block and damages a struck
 * living entity. State between calls lives in the stack's tag under four appliedscience keys;
 * m_5551_ and the low-energy branch remove them, so the next use starts again from the delay.
 * animationHandler reads start_firing_antimatter_at to choose the start or stop animation, in
 * first-person views only.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.client.renderer.AntimatterCannonItemRenderer;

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

public class AntimatterCannonItem extends net.dranodex.appliedscience.item.custom.AcceptsEnergyItem implements GeoItem {

    /**
     * One GeckoLib cache per item object, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks, with animationHandler deciding every frame what plays.
        controllers.add(new AnimationController<>(this, "controller", 0, this::animationHandler));
    }

    /**
     * isOn from the previous animationHandler call, kept on the item object; a change from false
     * to true marks the start of firing.
     */
    private boolean wasOn = false;

    private PlayState animationHandler(AnimationState<AntimatterCannonItem> state) {
        // Static context written by AntimatterCannonItemRenderer; any context other than the two
        // first-person hands returns STOP.
        ItemDisplayContext context = AntimatterCannonItemRenderer.currentContext;

        boolean isHandView = context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

        if (!isHandView) {
            return PlayState.STOP;
        }

        ItemStack stack = state.getData(DataTickets.ITEMSTACK);
        // Tests only whether the key exists, not whether its tick has passed, so the start
        // animation begins as soon as m_5929_ arms the delay.
        boolean isOn = stack.m_41784_().m_128441_("appliedscience:start_firing_antimatter_at");

        if (isOn) {
            // The reset happens only on the false-to-true change, so later calls keep the running
            // start animation instead of restarting it.
            if (!wasOn)
            {
                state.getController().forceAnimationReset();
                state.getController().setAnimation(RawAnimation.begin().thenPlay("antimatter.fire.start"));
            }
        }
        else {
            // Set on every call while the key is absent.
            state.getController().setAnimation(RawAnimation.begin().thenPlay("antimatter.fire.stop"));
        }

        wasOn = isOn;

        // Both first-person branches keep the controller running.
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public AntimatterCannonItem(Item.Properties properties) {
        // Passes 40,000,000, 250,000 and 1,000,000 in that order, the same figures as the
        // constants below.
        super(properties, 40 * 1000000 /* 40 MFE */, 250000 /*250 kFE */, 1000000 /* 1 MFE */);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private net.dranodex.appliedscience.client.renderer.AntimatterCannonItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Defer creation of our renderer then return it
                if (this.renderer == null)
                    this.renderer = new net.dranodex.appliedscience.client.renderer.AntimatterCannonItemRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level l, Player player, InteractionHand usedHand) {
        // Starts the use on every call with no checks; energy, hand and side are all checked in
        // m_5929_.
        player.m_6672_(usedHand);
        return InteractionResultHolder.m_19096_(player.m_21120_(usedHand));
    }

    private static final int capacity = 40 * 1000000; /* 40 MFE */
    private static final int maxReceive = 1000000; /* 1 MFE */
    /**
     * Energy drained on every firing call, and the least stored amount that lets firing go on.
     */
    private static final int energy_extracted = 250000; /* 250 kFE */

    /**
     * Returned by getMaxExtract for AcceptsEnergyItem.
     */
    private static final int maxExtract = 250000; /* 250 kFE */

    @Override
    public int getMaxExtract() { return maxExtract; }

    /**
     * Each key is removed only if present, so firing restarts from the 40-tick delay on the next
     * use; both looping sounds are stopped for server players before super runs.
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        // reset flags
        if (stack.m_41784_().m_128441_("appliedscience:start_firing_antimatter_at"))
            stack.m_41784_().m_128473_("appliedscience:start_firing_antimatter_at");

        if (stack.m_41784_().m_128441_("appliedscience:is_firing_antimatter"))
            stack.m_41784_().m_128473_("appliedscience:is_firing_antimatter");

        if (stack.m_41784_().m_128441_("appliedscience:played_antimatter_sound"))
            stack.m_41784_().m_128473_("appliedscience:played_antimatter_sound");

        if (stack.m_41784_().m_128441_("appliedscience:start_playing_antimatter_sound"))
            stack.m_41784_().m_128473_("appliedscience:start_playing_antimatter_sound");

        if (livingEntity instanceof ServerPlayer player1) {
            player1.f_8906_.m_9829_(new ClientboundStopSoundPacket(net.dranodex.appliedscience.sound.ModSounds.ANTIMATTER_FIRING.get().m_11660_(),
                    SoundSource.PLAYERS));

            player1.f_8906_.m_9829_(new ClientboundStopSoundPacket(net.dranodex.appliedscience.sound.ModSounds.ANTIMATTER_WINDING.get().m_11660_(),
                    SoundSource.PLAYERS));
        }

        super.m_5551_(stack, level, livingEntity, timeCharged);
    }

    @Override
    public int m_8105_(ItemStack s)  { return 72000; }

    @Override
    public void m_5929_(net.minecraft.world.level.Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (level.f_46443_) return; // never run on client

        // Only server players, and below only the main hand, reach the firing logic; others return
        // with the tag untouched.
        if (!(livingEntity instanceof ServerPlayer)) return;

        ServerPlayer player = (ServerPlayer) livingEntity;
        // check that it's the main hand
        if (player.m_7655_() != InteractionHand.MAIN_HAND) return;

        // A stack with no energy capability does nothing.
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) return;

        // check if player had sufficient energy
        if (energyStorage.getEnergyStored() < energy_extracted) {
            stack.m_41784_().m_128473_("appliedscience:start_firing_antimatter_at");
            stack.m_41784_().m_128473_("appliedscience:is_firing_antimatter");
            stack.m_41784_().m_128473_("appliedscience:played_antimatter_sound");
            stack.m_41784_().m_128473_("appliedscience:start_playing_antimatter_sound");

            level.m_5594_(null, player.m_20183_(), net.dranodex.appliedscience.sound.ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1, 1);
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(net.dranodex.appliedscience.sound.ModSounds.ANTIMATTER_FIRING.get().m_11660_(),
                    SoundSource.PLAYERS));

            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(net.dranodex.appliedscience.sound.ModSounds.ANTIMATTER_WINDING.get().m_11660_(),
                    SoundSource.PLAYERS));
            player.m_5810_(); // stop using the item
            return;
        }

        // start "firing" antimatter animation
        if (!stack.m_41784_().m_128441_("appliedscience:start_firing_antimatter_at")) {
            stack.m_41784_().m_128356_("appliedscience:start_firing_antimatter_at", level.m_46467_() + 40); // 2 seconds (40 ticks)
            return;
        }
        // "pseudo-windup" sound
        if (level.m_46467_() >= stack.m_41784_().m_128454_("appliedscience:start_firing_antimatter_at")) {
            // played_antimatter_sound limits the winding sound to once per use.
            if (!stack.m_41784_().m_128471_("appliedscience:played_antimatter_sound")) {
                level.m_5594_(null, player.m_20183_(), net.dranodex.appliedscience.sound.ModSounds.ANTIMATTER_WINDING.get(), SoundSource.PLAYERS, 1, 1);
                stack.m_41784_().m_128379_("appliedscience:played_antimatter_sound", true);
            }
        }
        // now that the timer's over, we can fire
        if (level.m_46467_() >= stack.m_41784_().m_128454_("appliedscience:start_firing_antimatter_at")) {
            if (!stack.m_41784_().m_128441_("appliedscience:is_firing_antimatter")) {
                stack.m_41784_().m_128379_("appliedscience:is_firing_antimatter", true);
            }

            // repeating sound
            if (level.m_46467_() % 60 == 0 || !stack.m_41784_().m_128441_("appliedscience:start_playing_antimatter_sound")) {
                level.m_5594_(null, player.m_20183_(), net.dranodex.appliedscience.sound.ModSounds.ANTIMATTER_FIRING.get(), SoundSource.PLAYERS, 1, 1);
                stack.m_41784_().m_128379_("appliedscience:start_playing_antimatter_sound", true);
            }

            Vec3 look = player.m_20154_();

            // Drain energy. Isn't free
            energyStorage.extractEnergy(energy_extracted, false);

            // Vector strip from player eyes to target
            Vec3 start = player.m_146892_();
            double maxDistance = 128.0;
            // The beam reaches from the eye position to 128 blocks along the look vector.
            Vec3 end = start.m_82549_(look.m_82490_(maxDistance));

            // Raycast for entities
            EntityHitResult entityHit = ProjectileUtil.m_37304_(
                    level,
                    player,
                    start,
                    end,
                    new AABB(start, end).m_82400_(0.5),
                    entity -> entity != player && entity.m_6084_()
            );

            // Raycast for blocks
            ClipContext blockClip = new ClipContext(
                    start,
                    end,
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE,
                    player
            );
            BlockHitResult blockHit = level.m_45547_(blockClip);
            blockHit.m_82425_();
            if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
                // the beam stops at the first block it meets
                if (entityHit != null && start.m_82557_(entityHit.m_82450_()) > start.m_82557_(blockHit.m_82450_()))
                    entityHit = null;
                // A block hit costs 100,000 more energy and causes an explosion of power 2 at the
                // hit point with ExplosionInteraction.BLOCK.
                energyStorage.extractEnergy(100000, false);
                level.m_254849_(null, blockHit.m_82450_().f_82479_, blockHit.m_82450_().f_82480_, blockHit.m_82450_().f_82481_, 2, Level.ExplosionInteraction.BLOCK);
            }

            // damage the entity hit by the beam
            if (entityHit != null) {
                Entity entity = entityHit.m_82443_();

                // The ANTIMATTER damage type is looked up in the level's registry on every hit.
                Registry<DamageType> damageTypes = level.m_9598_().m_175515_(Registries.f_268580_);
                DamageSource antimatterSource = new DamageSource(damageTypes.m_246971_(net.dranodex.appliedscience.AppliedScience.ANTIMATTER));

                if (entity instanceof LivingEntity livingEntity1) {
                    // The flag goes into the entity's persistent data before damage is applied.
                    livingEntity1.getPersistentData().m_128379_("appliedscience:should_antimatter_explode", true);

                    // f_19802_ is forced to 0 before m_6469_ deals 6 damage, so each firing call
                    // starts from 0 whatever the previous hit left; afterwards it is set to 10 for
                    // players and 5 for other living entities.
                    livingEntity1.f_19802_ = 0;

                    livingEntity1.m_6469_(new DamageSource(damageTypes.m_246971_(net.dranodex.appliedscience.AppliedScience.ANTIMATTER)),6);

                    livingEntity1.f_19802_ = (livingEntity1 instanceof Player) ? 10 : 5;
                }
            }
        }


    }
}
