/*
 * Supplies the geometry, texture and animation files for the simple chemical processor block
 * entity to GeckoLib, as fixed locations in the appliedscience namespace.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.SimpleChemicalProcessorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class SimpleChemicalProcessorBlockModel extends GeoModel<SimpleChemicalProcessorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(SimpleChemicalProcessorBlockEntity animatable) {
        // Shared with SimpleChemicalProcessorBlockItemModel; the entity argument is ignored, so
        // every placed processor uses one model.
        return new ResourceLocation("appliedscience", "geo/simple_chemical_processor_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SimpleChemicalProcessorBlockEntity animatable) {
        // No entity state selects a different texture.
        return new ResourceLocation("appliedscience", "textures/block/simple_chemical_processor_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SimpleChemicalProcessorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/simple_chemical_processor_block.animation.json");
    }
}
