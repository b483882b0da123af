/*
 * Points GeckoLib at the model, texture and animation files for GravityMultitoolItem, each under
 * the appliedscience namespace and named from gravity_multitool_item. The animatable argument is
 * never read, so every instance of the item shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.GravityMultitoolItem;

import software.bernie.geckolib.model.GeoModel;

public class GravityMultitoolItemModel extends GeoModel<GravityMultitoolItem> {
    @Override
    public ResourceLocation getModelResource(GravityMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "geo/gravity_multitool_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GravityMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/gravity_multitool_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GravityMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "animations/gravity_multitool_item.animation.json");
    }
}
