/*
 * Resolves the placed enchantment manufacturer's geometry, texture and animation for GeckoLib from
 * constant enchantment_manufacturer_block paths. The entity argument is unused, so every
 * manufacturer renders and animates identically.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.EnchantmentManufacturerBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class EnchantmentManufacturerBlockEntityModel extends GeoModel<EnchantmentManufacturerBlockEntity> {
    @Override
    public ResourceLocation getModelResource(EnchantmentManufacturerBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/enchantment_manufacturer_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EnchantmentManufacturerBlockEntity animatable) {
        // The texture path is shared with the item model, so replacing this image changes both
        // forms.
        return new ResourceLocation("appliedscience", "textures/block/enchantment_manufacturer_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(EnchantmentManufacturerBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/enchantment_manufacturer_block.animation.json");
    }
}
