/*
 * Points GeckoLib at the geometry, texture and animation files for the night vision camera item.
 * Each getter ignores its argument and builds a new location, so every camera renders from the
 * same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.NightVisionCameraItem;

import software.bernie.geckolib.model.GeoModel;

public class NightVisionCameraItemModel extends GeoModel<NightVisionCameraItem> {
    @Override
    public ResourceLocation getModelResource(NightVisionCameraItem animatable) {
        // The path resolves under assets/appliedscience, so renaming the geo file breaks this
        // lookup.
        return new ResourceLocation("appliedscience", "geo/night_vision_camera_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NightVisionCameraItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/night_vision_camera_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NightVisionCameraItem animatable) {
        return new ResourceLocation("appliedscience", "animations/night_vision_camera_item.animation.json");
    }
}
