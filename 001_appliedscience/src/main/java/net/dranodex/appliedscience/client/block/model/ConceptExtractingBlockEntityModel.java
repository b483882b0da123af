/*
 * Tells GeckoLib which geometry, texture and animation to use for the placed concept extracting
 * block. The paths are constants and the entity argument is never read, so every instance looks
 * alike.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.ConceptExtractingBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ConceptExtractingBlockEntityModel extends GeoModel<ConceptExtractingBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ConceptExtractingBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/concept_extracting_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ConceptExtractingBlockEntity animatable) {
        // There is a single texture with no state-based variant, unlike the drill and electric
        // furnace models.
        return new ResourceLocation("appliedscience", "textures/block/concept_extracting_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ConceptExtractingBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/concept_extracting_block.animation.json");
    }
}
