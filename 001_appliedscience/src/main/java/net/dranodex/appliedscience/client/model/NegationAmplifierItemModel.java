/*
 * Maps the negation amplifier item to its GeckoLib geometry, texture and animation files in the
 * appliedscience namespace. The animatable parameter is never read, so all NegationAmplifier
 * instances share these assets, and renaming a file means changing the matching string here.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.NegationAmplifier;

import software.bernie.geckolib.model.GeoModel;

public class NegationAmplifierItemModel extends GeoModel<NegationAmplifier> {
    @Override
    public ResourceLocation getModelResource(NegationAmplifier animatable) {
        return new ResourceLocation("appliedscience", "geo/negation_amplifier_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NegationAmplifier animatable) {
        return new ResourceLocation("appliedscience", "textures/item/negation_amplifier_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NegationAmplifier animatable) {
        return new ResourceLocation("appliedscience", "animations/negation_amplifier_item.animation.json");
    }
}
