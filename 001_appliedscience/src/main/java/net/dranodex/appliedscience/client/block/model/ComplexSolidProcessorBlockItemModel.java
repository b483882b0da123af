/*
 * Gives the complex solid processor's item form the same three asset paths as the block entity
 * model, which keeps the inventory item and the placed block visually identical.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.ComplexSolidProcessorBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class ComplexSolidProcessorBlockItemModel extends GeoModel<ComplexSolidProcessorBlockItem> {
    @Override
    public ResourceLocation getModelResource(ComplexSolidProcessorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/complex_solid_processor_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ComplexSolidProcessorBlockItem animatable) {
        // The texture comes from the block texture folder and is shared with the placed block, so
        // there is no item-specific texture.
        return new ResourceLocation("appliedscience", "textures/block/complex_solid_processor_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ComplexSolidProcessorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/complex_solid_processor_block.animation.json");
    }
}
