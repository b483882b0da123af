/*
 * Resolves the three GeckoLib assets for the placed coal blaster generator from constant
 * coal_blaster_block paths. No getter inspects the entity, so nothing about an individual
 * generator changes how it looks or animates.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class CoalBlasterBlockEntityModel extends GeoModel<CoalBlasterGeneratorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(CoalBlasterGeneratorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/coal_blaster_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CoalBlasterGeneratorBlockEntity animatable) {
        // Unlike the electric furnace model, this texture is fixed and is not chosen from the
        // entity's stored energy.
        return new ResourceLocation("appliedscience", "textures/block/coal_blaster_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CoalBlasterGeneratorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/coal_blaster_block.animation.json");
    }
}
