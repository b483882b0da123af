/*
 * An energy-powered item that calls down a bomb where the player is looking. On server-side use
 * with at least 5,000,000 energy stored, it casts a ray 128 blocks from the player's eyes along
 * the look direction. On a block hit it extracts that energy and spawns a BombEntity 180 blocks
 * above the hit block. It then draws a column of particles, triggers a GeckoLib animation, stores
 * a time under a player key and sets a 600 cooldown. Too little energy, or no capability, plays a
 * fail sound instead.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.client.renderer.AirStrikeItemRenderer;
import net.dranodex.appliedscience.item.entity.BombEntity;
import net.dranodex.appliedscience.item.entity.register.ModEntities;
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

public class AirStrikeItem extends AcceptsEnergyItem implements GeoItem {

    /**
     * This is the GeckoLib instance cache returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private AirStrikeItemRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created once on first request and reused after that.
                if(renderer == null) {
                    renderer = new AirStrikeItemRenderer();
                }

                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller never plays on its own; only triggering "animation.use" by name from the
        // use method runs it.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                .triggerableAnim("animation.use", RawAnimation.begin().thenPlay("animation.use"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * With 5,000,000 taken per use, a full 25,000,000 charge covers five uses.
     */
    private static final int capacity = 25_000_000;
    /**
     * At 500,000 per receive call, restoring the energy for one use takes 10 calls.
     */
    private static final int maxReceive = 500_000;
    /**
     * The extract limit is at least the per-use cost, so a single extractEnergy call of 5,000,000
     * is not cut short by it.
     */
    private static final int maxExtract = 25_000_000;
    private static final int extracted = 5_000_000;

    public AirStrikeItem(Properties properties) {
        // The constants go to AcceptsEnergyItem, whose initCapabilities builds each stack's
        // storage from them.
        super(properties, capacity, maxReceive, maxExtract);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // The client returns at once, so the energy check, ray cast and spawning happen only on
        // the server.
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage != null) {
            // The energy check comes before the ray cast, so a stack that is short of energy goes
            // straight to the fail sound.
            if(energyStorage.getEnergyStored() >= extracted) {
                // Raytrace 128 blocks
                Vec3 start = pPlayer.m_146892_();
                Vec3 look = pPlayer.m_20154_();
                double range = 128;
                // The end point is 128 blocks along the look vector from the eye position.
                Vec3 end = start.m_82549_(look.m_82490_(range));
                final BlockHitResult result = pLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, pPlayer));
                // A miss returns without taking energy and without the fail sound.
                if(result.m_6662_() == HitResult.Type.MISS) {
                    return InteractionResultHolder.m_19100_(stack);
                }
                energyStorage.extractEnergy(extracted, false);
                // drop a bomb there
                BombEntity bomb = ModEntities.BOMB.get().m_20615_(pLevel);
                BlockPos pos = result.m_82425_();
                if(bomb == null) {
                    return InteractionResultHolder.m_19100_(stack);
                }
                // spawn 180 blocks above the block
                bomb.m_6034_(pos.m_123341_(), pos.m_123342_() + 180, pos.m_123343_());
                // Stores the current m_46467_() value plus 7 in the player's persistent data under
                // this key.
                pPlayer.getPersistentData().m_128356_("appliedscience:should_play_bomb_select_sound", pLevel.m_46467_() + 7);

                this.triggerAnim(pPlayer, GeoItem.getOrAssignId(stack, (ServerLevel) pLevel), "controller", "animation.use");

                bomb.m_20334_(0, 0, 0);
                pLevel.m_7967_(bomb);
                ServerLevel serverLevel = (ServerLevel) pLevel;

                // spawn a beam of particles from the position to 10 blocks above
                for(double y = pos.m_123342_(); y < pos.m_123342_() + 10; y += 0.25) {
                    serverLevel.m_8767_(ModParticleTypes.AIR_STRIKE_PARTICLE.get(), pos.m_123341_(), y, pos.m_123343_(), 1, 0.05, 0, 0.05, 0);
                }

                // set cooldown in player for 30 seconds
                pPlayer.m_36335_().m_41524_(stack.m_41720_(), 600);
                return InteractionResultHolder.m_19096_(stack);
            }
        }
        // This is reached when there is no energy capability or when less than 5,000,000 is
        // stored.
        pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

        return InteractionResultHolder.m_19100_(stack);
    }

}
