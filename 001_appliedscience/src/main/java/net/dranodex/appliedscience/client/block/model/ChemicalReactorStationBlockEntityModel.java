/*
 * Tells GeckoLib where to find the geometry, texture and animation for the placed chemical reactor
 * station. None of the three getters reads the entity passed in, so every reactor in the world
 * renders and animates from the same assets whatever its state.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.ChemicalReactorStationBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ChemicalReactorStationBlockEntityModel extends GeoModel<ChemicalReactorStationBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ChemicalReactorStationBlockEntity animatable) {
        // The path resolves inside the appliedscience namespace. The item model returns the
        // identical path, so renaming this asset means editing both files.
        return new ResourceLocation("appliedscience", "geo/chemical_reactor_station_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ChemicalReactorStationBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "textures/block/chemical_reactor_station_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ChemicalReactorStationBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/chemical_reactor_station_block.animation.json");
    }
}
