/*
 * Points GeckoLib at the time multitool item's geometry, texture and animation files. All three
 * are fixed paths in the appliedscience namespace built from the time_multitool_item stem.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.TimeMultitoolItem;

import software.bernie.geckolib.model.GeoModel;

public class TimeMultitoolItemModel extends GeoModel<TimeMultitoolItem> {

    /**
     * Each getter makes a new ResourceLocation on every call and returns it without reading the
     * multitool passed in.
     */
    @Override
    public ResourceLocation getModelResource(TimeMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "geo/time_multitool_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TimeMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/time_multitool_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TimeMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "animations/time_multitool_item.animation.json");
    }
}
