/*
 * Supplies the farming station's item form with the same geometry, texture and animation paths as
 * the block entity model, so the inventory item and the placed block match.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.FarmingStationBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class FarmingStationBlockItemModel extends GeoModel<FarmingStationBlockItem> {
    @Override
    public ResourceLocation getModelResource(FarmingStationBlockItem animatable) {
        // The geometry is shared with the placed block, so any shape change applies to both.
        return new ResourceLocation("appliedscience", "geo/farming_station_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FarmingStationBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/farming_station_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FarmingStationBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/farming_station_block.animation.json");
    }
}
