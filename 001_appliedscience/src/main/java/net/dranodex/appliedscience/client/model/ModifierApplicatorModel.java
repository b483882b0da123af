/*
 * Points GeckoLib at the modifier applicator's assets: one geometry file, one texture and one
 * animation file, all in the appliedscience namespace. None of the three getters reads the
 * animatable argument, so every applicator instance renders with the same model, skin and
 * animations.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ModifierApplicator;

import software.bernie.geckolib.model.GeoModel;

public class ModifierApplicatorModel extends GeoModel<ModifierApplicator> {
    @Override
    public ResourceLocation getModelResource(ModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "geo/modifier_applicator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "textures/item/modifier_applicator.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "animations/modifier_applicator.animation.json");
    }
}
