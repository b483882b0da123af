/*
 * Supplies the coal blaster's item form with the same three coal_blaster_block asset paths that
 * the block entity model uses, so the item looks like the placed generator.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.CoalBlasterBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class CoalBlasterBlockItemModel extends GeoModel<CoalBlasterBlockItem> {
    @Override
    public ResourceLocation getModelResource(CoalBlasterBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/coal_blaster_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CoalBlasterBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/coal_blaster_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CoalBlasterBlockItem animatable) {
        // The animation file is shared with the block entity model, so both forms load from one
        // definition.
        return new ResourceLocation("appliedscience", "animations/coal_blaster_block.animation.json");
    }
}
