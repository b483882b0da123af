/*
 * Points GeckoLib at the model, texture and animation files for GravityInverter, each under the
 * appliedscience namespace and named from gravity_inverter, with no item suffix. The animatable
 * argument is never read, so every instance shares the same files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.GravityInverter;

import software.bernie.geckolib.model.GeoModel;

public class GravityInverterModel extends GeoModel<GravityInverter> {
    @Override
    public ResourceLocation getModelResource(GravityInverter animatable) {
        return new ResourceLocation("appliedscience", "geo/gravity_inverter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GravityInverter animatable) {
        return new ResourceLocation("appliedscience", "textures/item/gravity_inverter.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GravityInverter animatable) {
        return new ResourceLocation("appliedscience", "animations/gravity_inverter.animation.json");
    }
}
