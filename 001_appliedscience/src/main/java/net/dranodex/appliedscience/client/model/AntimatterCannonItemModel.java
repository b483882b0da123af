/*
 * Points GeckoLib at the model, texture and animation files for AntimatterCannonItem, each under
 * the appliedscience namespace and named from antimatter_cannon_item. The animatable argument is
 * never read, so every instance of the item shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.AntimatterCannonItem;

import software.bernie.geckolib.model.GeoModel;

public class AntimatterCannonItemModel extends GeoModel<AntimatterCannonItem> {
    @Override
    public ResourceLocation getModelResource(AntimatterCannonItem animatable) {
        return new ResourceLocation("appliedscience", "geo/antimatter_cannon_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AntimatterCannonItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/antimatter_cannon_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AntimatterCannonItem animatable) {
        return new ResourceLocation("appliedscience", "animations/antimatter_cannon_item.animation.json");
    }
}
