/*
 * Gives GeckoLib the token generator block entity's geometry, texture and animation files as
 * constant appliedscience locations that ignore the entity argument.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class TokenGeneratorBlockEntityModel extends GeoModel<TokenGeneratorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(TokenGeneratorBlockEntity animatable) {
        // Same paths as TokenGeneratorBlockItemModel, so both renderers load one asset set; a
        // renamed file needs both classes edited.
        return new ResourceLocation("appliedscience", "geo/token_generator_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TokenGeneratorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "textures/block/token_generator_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TokenGeneratorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/token_generator_block.animation.json");
    }
}
