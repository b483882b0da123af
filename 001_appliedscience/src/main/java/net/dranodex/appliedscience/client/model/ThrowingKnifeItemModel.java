/*
 * Returns the throwing knife item's GeckoLib geometry and animation from throwing_knife_item
 * files, while the texture comes from the throwing_knife_entity image.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ThrowingKnifeItem;

import software.bernie.geckolib.model.GeoModel;

public class ThrowingKnifeItemModel extends GeoModel<ThrowingKnifeItem> {
    @Override
    public ResourceLocation getModelResource(ThrowingKnifeItem animatable) {
        return new ResourceLocation("appliedscience", "geo/throwing_knife_item.geo.json");
    }

    /**
     * The path is fixed, and the knife instance passed in is not read.
     */
    @Override
    public ResourceLocation getTextureResource(ThrowingKnifeItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/throwing_knife_entity.png");
    }

    /**
     * Each call constructs a new location for the same path.
     */
    @Override
    public ResourceLocation getAnimationResource(ThrowingKnifeItem animatable) {
        return new ResourceLocation("appliedscience", "animations/throwing_knife_item.animation.json");
    }

}
