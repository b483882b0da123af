/*
 * Supplies the component combiner's item form with the same geometry, texture and animation paths
 * as the block entity model, so the item and the placed block share their assets.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.ComponentCombinerBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class ComponentCombinerBlockItemModel extends GeoModel<ComponentCombinerBlockItem> {
    @Override
    public ResourceLocation getModelResource(ComponentCombinerBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/component_combiner_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ComponentCombinerBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/component_combiner_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ComponentCombinerBlockItem animatable) {
        // The item's animation file matches the block's, so both forms read one shared animation
        // definition.
        return new ResourceLocation("appliedscience", "animations/component_combiner_block.animation.json");
    }
}
