/*
 * Points GeckoLib at the model, texture and animation files for HalvedKnockbackAmplifier, each
 * under the appliedscience namespace and named from halved_knockback_amplifier_item. The
 * animatable argument is never read, so every instance of the item shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.HalvedKnockbackAmplifier;

import software.bernie.geckolib.model.GeoModel;

public class HalvedKnockbackAmplifierItemModel extends GeoModel<HalvedKnockbackAmplifier> {
    @Override
    public ResourceLocation getModelResource(HalvedKnockbackAmplifier animatable) {
        return new ResourceLocation("appliedscience", "geo/halved_knockback_amplifier_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HalvedKnockbackAmplifier animatable) {
        return new ResourceLocation("appliedscience", "textures/item/halved_knockback_amplifier_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HalvedKnockbackAmplifier animatable) {
        return new ResourceLocation("appliedscience", "animations/halved_knockback_amplifier_item.animation.json");
    }
}
