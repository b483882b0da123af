/*
 * Points GeckoLib at the model, texture and animation files for AdrenalineItem, each under the
 * appliedscience namespace and named from adrenaline_item. The animatable argument is never read,
 * so every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.AdrenalineItem;

import software.bernie.geckolib.model.GeoModel;

public class AdrenalineItemModel extends GeoModel<AdrenalineItem> {
    @Override
    public ResourceLocation getModelResource(AdrenalineItem animatable) {
        return new ResourceLocation("appliedscience", "geo/adrenaline_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AdrenalineItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/adrenaline_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AdrenalineItem animatable) {
        return new ResourceLocation("appliedscience", "animations/adrenaline_item.animation.json");
    }
}
