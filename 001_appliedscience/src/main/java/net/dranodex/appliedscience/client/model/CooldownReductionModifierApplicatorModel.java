/*
 * Tells GeckoLib where to find the geometry, texture and animation files for the cooldown
 * reduction modifier applicator item. Each getter ignores the item instance and returns a fixed
 * path in the appliedscience namespace, so every stack shares the same assets.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.CooldownReductionModifierApplicator;

import software.bernie.geckolib.model.GeoModel;

public class CooldownReductionModifierApplicatorModel extends GeoModel<CooldownReductionModifierApplicator> {
    @Override
    public ResourceLocation getModelResource(CooldownReductionModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "geo/cooldown_reduction_modifier_applicator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CooldownReductionModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "textures/item/cooldown_reduction_modifier_applicator.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CooldownReductionModifierApplicator animatable) {
        // Unlike the geometry and texture paths, the animation path is not named after the
        // cooldown reduction item.
        return new ResourceLocation("appliedscience", "animations/modifier_applicator_animation.json");
    }
}
