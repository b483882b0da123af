/*
 * Gives the enchantment manufacturer's item form the same three asset paths as the block entity
 * model, so the held item looks like the placed block.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.EnchantmentManufacturerBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class EnchantmentManufacturerBlockItemModel extends GeoModel<EnchantmentManufacturerBlockItem> {
    @Override
    public ResourceLocation getModelResource(EnchantmentManufacturerBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/enchantment_manufacturer_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EnchantmentManufacturerBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/enchantment_manufacturer_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EnchantmentManufacturerBlockItem animatable) {
        // The animation path matches the block entity model's, so both forms play from one
        // animation file.
        return new ResourceLocation("appliedscience", "animations/enchantment_manufacturer_block.animation.json");
    }
}
