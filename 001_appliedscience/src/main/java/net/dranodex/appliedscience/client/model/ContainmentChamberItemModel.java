/*
 * Points GeckoLib at the model, texture and animation files for ContainmentChamberItem, each under
 * the appliedscience namespace and named from containment_chamber_item. The animatable argument is
 * never read, so every instance of the item shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ContainmentChamberItem;

import software.bernie.geckolib.model.GeoModel;

public class ContainmentChamberItemModel extends GeoModel<ContainmentChamberItem> {
    @Override
    public ResourceLocation getModelResource(ContainmentChamberItem animatable) {
        return new ResourceLocation("appliedscience", "geo/containment_chamber_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ContainmentChamberItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/containment_chamber_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ContainmentChamberItem animatable) {
        return new ResourceLocation("appliedscience", "animations/containment_chamber_item.animation.json");
    }
}
