/*
 * Points GeckoLib at the model, texture and animation files for BonkingHammerItem, each under the
 * appliedscience namespace and named from bonking_hammer_item. The animatable argument is never
 * read, so every instance of the item shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.BonkingHammerItem;

import software.bernie.geckolib.model.GeoModel;

public class BonkingHammerItemModel extends GeoModel<BonkingHammerItem> {
    @Override
    public ResourceLocation getModelResource(BonkingHammerItem animatable) {
        return new ResourceLocation("appliedscience", "geo/bonking_hammer_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BonkingHammerItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/bonking_hammer_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BonkingHammerItem animatable) {
        return new ResourceLocation("appliedscience", "animations/bonking_hammer_item.animation.json");
    }
}
