/*
 * Gives the chemical reactor station's item form the same geometry, texture and animation paths as
 * the block entity model, so the held or inventory item matches the placed block. The argument is
 * never read, so every stack renders identically.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.ChemicalReactorStationBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class ChemicalReactorStationBlockItemModel extends GeoModel<ChemicalReactorStationBlockItem> {
    @Override
    public ResourceLocation getModelResource(ChemicalReactorStationBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/chemical_reactor_station_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ChemicalReactorStationBlockItem animatable) {
        // This points into the block texture folder rather than an item one, because the item
        // reuses the placed block's texture.
        return new ResourceLocation("appliedscience", "textures/block/chemical_reactor_station_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ChemicalReactorStationBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/chemical_reactor_station_block.animation.json");
    }
}
