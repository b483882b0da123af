/*
 * Resolves GeckoLib assets for the placed gas burning generator from constant
 * gas_burning_power_generator_block paths. The entity passed in is ignored, so the look does not
 * follow the generator's state, and the item model returns the same three paths.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.GasBurningGeneratorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class GasBurningPowerGeneratorBlockEntityModel extends GeoModel<GasBurningGeneratorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(GasBurningGeneratorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/gas_burning_power_generator_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GasBurningGeneratorBlockEntity animatable) {
        // This single texture has no on or off variant, unlike the electric furnace model's
        // energy-based choice.
        return new ResourceLocation("appliedscience", "textures/block/gas_burning_power_generator_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GasBurningGeneratorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/gas_burning_power_generator_block.animation.json");
    }
}
