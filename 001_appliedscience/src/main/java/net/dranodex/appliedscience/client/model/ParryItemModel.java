/*
 * Binds the parry item to its GeckoLib resources by returning three fixed locations in the
 * appliedscience namespace.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ParryItem;

import software.bernie.geckolib.model.GeoModel;

public class ParryItemModel extends GeoModel<ParryItem> {

    /**
     * The animatable argument is never read, so every parry item shares one geometry, one texture
     * and one animation set.
     */
    @Override
    public ResourceLocation getModelResource(ParryItem animatable) {
        return new ResourceLocation("appliedscience", "geo/parry_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ParryItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/parry_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ParryItem animatable) {
        return new ResourceLocation("appliedscience", "animations/parry_item.animation.json");
    }
}
