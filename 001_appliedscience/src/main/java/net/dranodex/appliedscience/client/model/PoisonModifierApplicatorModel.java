/*
 * Supplies the poison modifier applicator's GeckoLib resources. The geometry and texture are
 * specific to the poison applicator, while the potion duration and wither applicator models return
 * the same animation path.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.PoisonModifierApplicator;

import software.bernie.geckolib.model.GeoModel;

public class PoisonModifierApplicatorModel extends GeoModel<PoisonModifierApplicator> {

    @Override
    public ResourceLocation getModelResource(PoisonModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "geo/poison_modifier_applicator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PoisonModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "textures/item/poison_modifier_applicator.png");
    }

    /**
     * This file is shared, so editing it changes the animation of all three applicators.
     */
    @Override
    public ResourceLocation getAnimationResource(PoisonModifierApplicator animatable) {
        return new ResourceLocation("appliedscience", "animations/modifier_applicator_animation.json");
    }
}
