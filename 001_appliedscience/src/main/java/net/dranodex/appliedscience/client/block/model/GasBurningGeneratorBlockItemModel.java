/*
 * Gives the gas burning power generator's item form the same geometry, texture and animation paths
 * as the block entity model. Each path uses the gas_burning_power_generator_block name, so the
 * item and the placed block share their assets.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.GasBurningPowerGeneratorBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class GasBurningGeneratorBlockItemModel extends GeoModel<GasBurningPowerGeneratorBlockItem> {
    @Override
    public ResourceLocation getModelResource(GasBurningPowerGeneratorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "geo/gas_burning_power_generator_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GasBurningPowerGeneratorBlockItem animatable) {
        // The texture is constant, because the item argument is never inspected.
        return new ResourceLocation("appliedscience", "textures/block/gas_burning_power_generator_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GasBurningPowerGeneratorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/gas_burning_power_generator_block.animation.json");
    }
}
