/*
 * Points GeckoLib at the placed farming station's geometry, texture and animation. Each path is
 * fixed in the appliedscience namespace and no entity state is consulted, so every station looks
 * alike.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.FarmingStationBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class FarmingStationBlockEntityModel extends GeoModel<FarmingStationBlockEntity> {
    @Override
    public ResourceLocation getModelResource(FarmingStationBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/farming_station_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FarmingStationBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "textures/block/farming_station_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FarmingStationBlockEntity animatable) {
        // The item model returns this same animation path, so both forms stay in step.
        return new ResourceLocation("appliedscience", "animations/farming_station_block.animation.json");
    }
}
