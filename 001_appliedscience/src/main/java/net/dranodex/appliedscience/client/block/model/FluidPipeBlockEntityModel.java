/*
 * Tells GeckoLib which geometry, texture and animation to use for the placed fluid pipe. All three
 * are constant paths and the entity is never read, so the pipe's appearance does not reflect its
 * contents.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class FluidPipeBlockEntityModel extends GeoModel<FluidPipeBlockEntity> {
    @Override
    public ResourceLocation getModelResource(FluidPipeBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/fluid_pipe_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FluidPipeBlockEntity animatable) {
        // This file has no item-model counterpart, so this texture applies only to the placed
        // pipe.
        return new ResourceLocation("appliedscience", "textures/block/fluid_pipe_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FluidPipeBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/fluid_pipe_block.animation.json");
    }
}
