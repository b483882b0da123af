/*
 * Tells GeckoLib where the simple chemical processor block item's geometry, texture and animations
 * live; the three getters return constant appliedscience locations.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.SimpleChemicalProcessorBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class SimpleChemicalProcessorBlockItemModel extends GeoModel<SimpleChemicalProcessorBlockItem> {
    @Override
    public ResourceLocation getModelResource(SimpleChemicalProcessorBlockItem animatable) {
        // Same paths as SimpleChemicalProcessorBlockModel; these names carry a "_block" suffix,
        // and each path must match its asset file name exactly.
        return new ResourceLocation("appliedscience", "geo/simple_chemical_processor_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SimpleChemicalProcessorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/simple_chemical_processor_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SimpleChemicalProcessorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/simple_chemical_processor_block.animation.json");
    }
}
