/*
 * Supplies GeckoLib with the geometry, texture and animation files for item pipe block entities,
 * all in the appliedscience namespace.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ItemPipeBlockEntityModel extends GeoModel<ItemPipeBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ItemPipeBlockEntity animatable) {
        // The animatable argument is never read, so every pipe gets the same three files.
        return new ResourceLocation("appliedscience", "geo/item_pipe_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ItemPipeBlockEntity animatable) {
        // A single still texture is returned whatever the entity's state.
        return new ResourceLocation("appliedscience", "textures/block/item_pipe_block_still.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ItemPipeBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/item_pipe_block.animation.json");
    }
}
