/*
 * Maps the wither modifier applicator to its own geometry and texture, and to the applicator
 * animation file that the poison and potion duration applicator models also return.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.WitherModifierApplicator;

import software.bernie.geckolib.model.GeoModel;

public class WitherModifierApplicatorModel extends GeoModel<WitherModifierApplicator> {

    @Override
    public ResourceLocation getModelResource(WitherModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "geo/wither_modifier_applicator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WitherModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "textures/item/wither_modifier_applicator.png");
    }

    /**
     * All three applicators animate from this one file, so a keyframe change here reaches each of
     * them.
     */
    @Override
    public ResourceLocation getAnimationResource(WitherModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "animations/modifier_applicator_animation.json");
    }
}
