/*
 * Maps the placed component combiner to its GeckoLib geometry, texture and animation files. Each
 * getter returns a fixed location in the appliedscience namespace and ignores the entity, so every
 * combiner renders the same.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.ComponentCombinerBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ComponentCombinerBlockEntityModel extends GeoModel<ComponentCombinerBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ComponentCombinerBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/component_combiner_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ComponentCombinerBlockEntity animatable) {
        // The texture stays the same whatever the combiner is doing, because no state is read
        // here.
        return new ResourceLocation("appliedscience", "textures/block/component_combiner_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ComponentCombinerBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/component_combiner_block.animation.json");
    }
}
