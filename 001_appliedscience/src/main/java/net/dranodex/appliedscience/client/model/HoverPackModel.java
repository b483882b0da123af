/*
 * Points GeckoLib at the model, texture and animation files for HoverPackItem, each under the
 * appliedscience namespace and named from hoverpack_item, written as one word. The animatable
 * argument is never read, so every instance shares the same files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.armor.HoverPackItem;

import software.bernie.geckolib.model.GeoModel;

public class HoverPackModel extends GeoModel<HoverPackItem> {
    @Override
    public ResourceLocation getModelResource(HoverPackItem animatable) {
        return new ResourceLocation("appliedscience", "geo/hoverpack_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HoverPackItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/hoverpack_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HoverPackItem animatable) {
        return new ResourceLocation("appliedscience", "animations/hoverpack_item.animation.json");
    }
}
