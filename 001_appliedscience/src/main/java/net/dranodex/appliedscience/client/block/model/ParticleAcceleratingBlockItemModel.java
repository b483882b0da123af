/*
 * Points GeckoLib at the geometry, texture and animation files for the particle accelerating block
 * item, using constant locations that ignore the item passed in.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.ParticleAcceleratingBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class ParticleAcceleratingBlockItemModel extends GeoModel<ParticleAcceleratingBlockItem> {
    @Override
    public ResourceLocation getModelResource(ParticleAcceleratingBlockItem object) {
        // Same files as ParticleAcceleratingBlockEntityModel, so the held item renders with the
        // block's own model and animations.
        return new ResourceLocation("appliedscience", "geo/particle_accelerating_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ParticleAcceleratingBlockItem object) {
        return new ResourceLocation("appliedscience", "textures/block/particle_accelerating_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ParticleAcceleratingBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/particle_accelerating_block.animation.json");
    }
}
