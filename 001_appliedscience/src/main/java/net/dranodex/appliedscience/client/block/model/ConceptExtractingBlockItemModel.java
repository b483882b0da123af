/*
 * Gives the concept extracting block's item form the same three asset paths as the block entity
 * model, so the inventory item mirrors the placed block exactly.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.ConceptExtractingBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class ConceptExtractingBlockItemModel extends GeoModel<ConceptExtractingBlockItem> {
    @Override
    public ResourceLocation getModelResource(ConceptExtractingBlockItem animatable) {
        // The geometry file is shared with the block entity model, so editing the model's shape
        // changes both forms together.
        return new ResourceLocation("appliedscience", "geo/concept_extracting_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ConceptExtractingBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/concept_extracting_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ConceptExtractingBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/concept_extracting_block.animation.json");
    }
}
