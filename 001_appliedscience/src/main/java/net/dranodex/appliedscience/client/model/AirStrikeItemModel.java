/*
 * Points GeckoLib at the model, texture and animation files for AirStrikeItem, each under the
 * appliedscience namespace and named from air_strike_item. The animatable argument is never read,
 * so every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.AirStrikeItem;

import software.bernie.geckolib.model.GeoModel;

public class AirStrikeItemModel extends GeoModel<AirStrikeItem> {
    @Override
    public ResourceLocation getModelResource(AirStrikeItem animatable) {
        return new ResourceLocation("appliedscience", "geo/air_strike_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AirStrikeItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/air_strike_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AirStrikeItem animatable) {
        return new ResourceLocation("appliedscience", "animations/air_strike_item.animation.json");
    }
}
