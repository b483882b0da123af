/*
 * Points GeckoLib at the model, texture and animation files for FireModifierApplicator, each under
 * the appliedscience namespace and named from fire_modifier_applicator, with no item suffix. The
 * animatable argument is never read, so every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.FireModifierApplicator;

import software.bernie.geckolib.model.GeoModel;

public class FireModifierApplicatorModel extends GeoModel<FireModifierApplicator> {
    @Override
    public ResourceLocation getModelResource(FireModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "geo/fire_modifier_applicator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FireModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "textures/item/fire_modifier_applicator.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FireModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "animations/fire_modifier_applicator.animation.json");
    }
}
