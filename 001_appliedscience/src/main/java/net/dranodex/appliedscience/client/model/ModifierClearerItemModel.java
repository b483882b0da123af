/*
 * Gives GeckoLib three fixed asset locations for the modifier clearer item: its geo.json geometry,
 * its item texture and its animation file. Each getter returns the same path whichever
 * ModifierClearerItem asks, and builds a new ResourceLocation on every call.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ModifierClearerItem;

import software.bernie.geckolib.model.GeoModel;

public class ModifierClearerItemModel extends GeoModel<ModifierClearerItem> {
    @Override
    public ResourceLocation getModelResource(ModifierClearerItem animatable) {
        return new ResourceLocation("appliedscience", "geo/modifier_clearer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ModifierClearerItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/modifier_clearer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ModifierClearerItem animatable) {
        return new ResourceLocation("appliedscience", "animations/modifier_clearer.animation.json");
    }
}
