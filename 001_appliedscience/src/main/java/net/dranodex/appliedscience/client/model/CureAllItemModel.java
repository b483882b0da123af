/*
 * Points GeckoLib at the model, texture and animation files for CureAllItem, each under the
 * appliedscience namespace and named from cure_all_item. The animatable argument is never read, so
 * every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.CureAllItem;

import software.bernie.geckolib.model.GeoModel;

public class CureAllItemModel extends GeoModel<CureAllItem> {
    @Override
    public ResourceLocation getModelResource(CureAllItem animatable) {
        return new ResourceLocation("appliedscience", "geo/cure_all_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CureAllItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/cure_all_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CureAllItem animatable) {
        return new ResourceLocation("appliedscience", "animations/cure_all_item.animation.json");
    }
}
