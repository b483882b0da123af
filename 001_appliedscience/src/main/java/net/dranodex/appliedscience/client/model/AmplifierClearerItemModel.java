/*
 * Points GeckoLib at the model, texture and animation files for AmpClearer, each under the
 * appliedscience namespace and named from amplifier_clearer_item. The animatable argument is never
 * read, so every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.AmpClearer;

import software.bernie.geckolib.model.GeoModel;

public class AmplifierClearerItemModel extends GeoModel<AmpClearer> {
    @Override
    public ResourceLocation getModelResource(AmpClearer animatable) {
        return new ResourceLocation("appliedscience", "geo/amplifier_clearer_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AmpClearer animatable) {
        return new ResourceLocation("appliedscience", "textures/item/amplifier_clearer_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AmpClearer animatable) {
        return new ResourceLocation("appliedscience", "animations/amplifier_clearer_item.animation.json");
    }
}
