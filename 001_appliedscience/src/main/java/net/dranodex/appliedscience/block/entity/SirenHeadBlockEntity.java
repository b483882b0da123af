/*
 * Holds GeckoLib animation state for a block with no stored data and no ticking: one controller
 * whose handler returns STOP, so the "scream" animation plays only when it is triggered by that
 * name on "controller".
 */
package net.dranodex.appliedscience.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SirenHeadBlockEntity extends BlockEntity implements GeoBlockEntity {

    public SirenHeadBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SIREN_HEAD.get(), pPos, pBlockState);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A trigger must use these exact strings; the transition length of 0 means the animation
        // starts with no blend ticks.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                .triggerableAnim("scream", RawAnimation.begin().thenPlay("animation.scream")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
