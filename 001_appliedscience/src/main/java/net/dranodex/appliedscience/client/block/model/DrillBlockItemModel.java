/*
 * Gives the drill's item form the shared drill geometry and animation, but always the no-drill
 * texture. This model reads nothing from the item, so the head-specific textures of the block
 * entity model never appear on it.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.DrillBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class DrillBlockItemModel extends GeoModel<DrillBlockItem> {

    @Override
    public ResourceLocation getModelResource(DrillBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/drill_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DrillBlockItem animatable) {
        // This is the same fallback texture the block entity model uses when slot 18 matches no
        // known head.
        return new ResourceLocation("appliedscience", "textures/block/drill_block_no_drill.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DrillBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/drill_block.animation.json");
    }
}
