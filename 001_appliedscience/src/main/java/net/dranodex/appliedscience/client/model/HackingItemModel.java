/*
 * Points GeckoLib at the model, texture and animation files for HackingItem, each under the
 * appliedscience namespace and named from hacking_item. The animatable argument is never read, so
 * every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.HackingItem;

import software.bernie.geckolib.model.GeoModel;

public class HackingItemModel extends GeoModel<HackingItem> {
    @Override
    public ResourceLocation getModelResource(HackingItem animatable) {
        return new ResourceLocation("appliedscience", "geo/hacking_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HackingItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/hacking_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HackingItem animatable) {
        return new ResourceLocation("appliedscience", "animations/hacking_item.animation.json");
    }
}
