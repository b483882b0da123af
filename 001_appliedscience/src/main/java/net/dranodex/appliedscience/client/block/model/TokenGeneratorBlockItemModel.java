/*
 * Points GeckoLib at the geometry, texture and animations for the token generator block item,
 * using fixed locations that do not vary per item.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.TokenGeneratorBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class TokenGeneratorBlockItemModel extends GeoModel<TokenGeneratorBlockItem> {
    @Override
    public ResourceLocation getModelResource(TokenGeneratorBlockItem animatable) {
        // Matches TokenGeneratorBlockEntityModel, so the held item looks and animates like the
        // placed block.
        return new ResourceLocation("appliedscience", "geo/token_generator_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TokenGeneratorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/token_generator_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TokenGeneratorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/token_generator_block.animation.json");
    }
}
