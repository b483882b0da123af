/*
 * Block item that is also a GeckoLib animatable. It hands the client a custom renderer that is
 * built once per extension object and reused afterwards. Its single animation controller always
 * answers STOP, and the instance cache created at construction is returned on every request.
 */
package net.dranodex.appliedscience.block.custom.blockitem;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.block.renderer.ConceptExtractingBlockItemRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ConceptExtractingBlockItem extends BlockItem implements GeoItem {
    /**
     * Built from this item during field initialisation and kept for the item's lifetime;
     * getAnimatableInstanceCache returns this same object on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ConceptExtractingBlockItem(Block pBlock, Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is created lazily on the first getCustomRenderer call and then reused by
        // this extension object, so no renderer exists until one is actually requested.
        consumer.accept(new IClientItemExtensions() {
            private ConceptExtractingBlockItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new ConceptExtractingBlockItemRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller is named "controller" with a transition time of 0, and its handler
        // returns PlayState.STOP on every call, whatever state it is given.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
