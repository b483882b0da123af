/*
 * Points GeckoLib at the model, texture and animation files for BreakSpeedModifierApplicator, each
 * under the appliedscience namespace and named from break_speed_modifier_applicator, with no item
 * suffix. The animatable argument is never read, so every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.BreakSpeedModifierApplicator;

import software.bernie.geckolib.model.GeoModel;

public class BreakSpeedModifierApplicatorModel extends GeoModel<BreakSpeedModifierApplicator> {
    @Override
    public ResourceLocation getModelResource(BreakSpeedModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "geo/break_speed_modifier_applicator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BreakSpeedModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "textures/item/break_speed_modifier_applicator.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BreakSpeedModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "animations/break_speed_modifier_applicator.animation.json");
    }
}
