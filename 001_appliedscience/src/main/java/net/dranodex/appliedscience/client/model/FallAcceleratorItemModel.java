/*
 * Points GeckoLib at the model, texture and animation files for FallAcceleratorItem, each under
 * the appliedscience namespace and named from fall_accelerator_item. The animatable argument is
 * never read, so every instance of the item shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.FallAcceleratorItem;

import software.bernie.geckolib.model.GeoModel;

public class FallAcceleratorItemModel extends GeoModel<FallAcceleratorItem> {
    @Override
    public ResourceLocation getModelResource(FallAcceleratorItem animatable) {
        return new ResourceLocation("appliedscience", "geo/fall_accelerator_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FallAcceleratorItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/fall_accelerator_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FallAcceleratorItem animatable) {
        return new ResourceLocation("appliedscience", "animations/fall_accelerator_item.animation.json");
    }
}
