/*
 * Maps the potion duration modifier applicator to its own geometry and texture, and to the
 * applicator animation file shared with the poison and wither applicator models. None of the
 * getters reads the item passed in.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.PotionDurationModifierApplicator;

import software.bernie.geckolib.model.GeoModel;

public class PotionDurationModifierApplicatorModel extends GeoModel<PotionDurationModifierApplicator> {

    @Override
    public ResourceLocation getModelResource(PotionDurationModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "geo/potion_duration_modifier_applicator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PotionDurationModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "textures/item/potion_duration_modifier_applicator.png");
    }

    /**
     * Renaming this shared file means updating the poison and wither applicator models as well.
     */
    @Override
    public ResourceLocation getAnimationResource(PotionDurationModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "animations/modifier_applicator_animation.json");
    }
}
