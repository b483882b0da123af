/*
 * Tells GeckoLib which geometry, texture and animation files draw the particle accelerating block
 * entity; each getter returns a fixed location in the appliedscience namespace.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.ParticleAcceleratingBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ParticleAcceleratingBlockEntityModel extends GeoModel<ParticleAcceleratingBlockEntity> {

    @Override
    public ResourceLocation getModelResource(ParticleAcceleratingBlockEntity object) {
        // These three paths match the ones in ParticleAcceleratingBlockItemModel, so the placed
        // block and its item share assets; renaming a file means editing both classes.
        return new ResourceLocation("appliedscience", "geo/particle_accelerating_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ParticleAcceleratingBlockEntity object) {
        return new ResourceLocation("appliedscience", "textures/block/particle_accelerating_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ParticleAcceleratingBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/particle_accelerating_block.animation.json");
    }
}
