/*
 * Gives the electric furnace's item form the same geometry and animation as the placed block. The
 * texture is pinned to the off variant, because no energy is read for an item.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.ElectricFurnaceBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class ElectricFurnaceBlockItemModel extends GeoModel<ElectricFurnaceBlockItem> {
    @Override
    public ResourceLocation getModelResource(ElectricFurnaceBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/electric_furnace_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ElectricFurnaceBlockItem animatable) {
        // This matches the texture the block entity model returns at 10 energy or less.
        return new ResourceLocation("appliedscience", "textures/block/electric_furnace_block_off.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ElectricFurnaceBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/electric_furnace_block.animation.json");
    }
}
