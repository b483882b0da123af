/*
 * A GeckoLib-animated item whose only animation, totem_activate, plays when triggered. The
 * constructor registers it as a synced singleton animatable, and registerControllers adds one
 * controller that stays stopped unless triggered. initializeClient gives the client a
 * TotemItemRenderer built on first use and reused for every render, and the instance cache holds
 * the animation state GeckoLib tracks.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.TotemItemRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TotemItem extends Item implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TotemItem(Properties properties) {
        super(properties);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private TotemItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and reused after that.
                if (this.renderer == null) {
                    this.renderer = new TotemItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP, so nothing plays on its own. Triggering
        // "totem_activate" on "controller" plays the animation once, with a transition of 0 ticks.
        controllers.add(
                new AnimationController<>(this, "controller", 0, animationState -> PlayState.STOP)
                        .triggerableAnim("totem_activate", RawAnimation.begin().thenPlay("totem_activate"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
