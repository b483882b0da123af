/*
 * Gives GeckoLib the geometry, texture and animation locations for the random effect amplifier
 * item. Each getter returns a fixed appliedscience path and leaves its parameter, named
 * gravityModifierItem, unread.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.RandomEffectAmplifier;

import software.bernie.geckolib.model.GeoModel;

public class RandomEffectModifierItemModel extends GeoModel<RandomEffectAmplifier> {

    @Override
    public ResourceLocation getModelResource(RandomEffectAmplifier gravityModifierItem) {
        return new ResourceLocation("appliedscience", "geo/random_effect_amplifier_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RandomEffectAmplifier gravityModifierItem) {
        return new ResourceLocation("appliedscience", "textures/item/random_effect_amplifier_item.png");
    }

    /**
     * This path uses amplifier_animation rather than the random_effect_amplifier_item stem of the
     * other two paths.
     */
    @Override
    public ResourceLocation getAnimationResource(RandomEffectAmplifier gravityModifierItem) {
        return new ResourceLocation("appliedscience", "animations/amplifier_animation.animation.json");
    }

}
