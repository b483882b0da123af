/*
 * Tells GeckoLib where the geometry, texture and animation files for LastStandItem live under the
 * appliedscience namespace. Each getter ignores the instance passed in, so every LastStandItem
 * uses the same set of assets.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.LastStandItem;

import software.bernie.geckolib.model.GeoModel;

public class LastStandItemModel extends GeoModel<LastStandItem> {
    @Override
    public ResourceLocation getModelResource(LastStandItem animatable) {
        return new ResourceLocation("appliedscience", "geo/last_stand_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LastStandItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/last_stand_item_3d.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LastStandItem animatable) {
        return new ResourceLocation("appliedscience", "animations/last_stand_item.animation.json");
    }
}
