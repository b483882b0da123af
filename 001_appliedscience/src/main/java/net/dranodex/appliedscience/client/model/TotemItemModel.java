/*
 * Gives GeckoLib the totem item's geometry, a totem_item_3d texture and its animation file, each
 * as a fixed appliedscience location.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.TotemItem;

import software.bernie.geckolib.model.GeoModel;

public class TotemItemModel extends GeoModel<TotemItem> {

    public ResourceLocation getModelResource(TotemItem object) {
        return new ResourceLocation("appliedscience", "geo/totem_item.geo.json");
    }

    public ResourceLocation getTextureResource(TotemItem object) {
        return new ResourceLocation("appliedscience", "textures/item/totem_item_3d.png");
    }

    public ResourceLocation getAnimationResource(TotemItem animatable) {
        return new ResourceLocation("appliedscience", "animations/totem_item.animation.json");
    }
}
