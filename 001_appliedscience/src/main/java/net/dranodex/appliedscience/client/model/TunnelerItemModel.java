/*
 * Supplies GeckoLib with the tunneler item's geometry, its tunneler_item_3d texture and its
 * animation, each as a fixed location under the appliedscience namespace.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.TunnelerItem;

import software.bernie.geckolib.model.GeoModel;

public class TunnelerItemModel extends GeoModel<TunnelerItem> {

    /**
     * The tunneler instance is ignored, so every tunneler renders from the same resources.
     */
    @Override
    public ResourceLocation getModelResource(TunnelerItem animatable) {
        return new ResourceLocation("appliedscience", "geo/tunneler_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TunnelerItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/tunneler_item_3d.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TunnelerItem animatable) {
        return new ResourceLocation("appliedscience", "animations/tunneler_item.animation.json");
    }
}
