/*
 * Points GeckoLib at the model, texture and animation files for ImpossibilityMultitoolItem, each
 * under the appliedscience namespace and named from impossibility_multitool_item. The animatable
 * argument is never read, so every instance of the item shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ImpossibilityMultitoolItem;

import software.bernie.geckolib.model.GeoModel;

public class ImpossibilityMultitoolItemModel extends GeoModel<ImpossibilityMultitoolItem> {
    @Override
    public ResourceLocation getModelResource(ImpossibilityMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "geo/impossibility_multitool_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ImpossibilityMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/impossibility_multitool_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ImpossibilityMultitoolItem animatable) {
        return new ResourceLocation("appliedscience", "animations/impossibility_multitool_item.animation.json");
    }
}
