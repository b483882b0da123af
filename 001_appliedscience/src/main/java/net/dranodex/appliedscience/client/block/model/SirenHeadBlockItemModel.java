/*
 * Tells GeckoLib which geometry, texture and animation files draw the siren head block item,
 * returning the same fixed locations for every item instance.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.SirenHeadBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class SirenHeadBlockItemModel extends GeoModel<SirenHeadBlockItem> {
    @Override
    public ResourceLocation getModelResource(SirenHeadBlockItem animatable) {
        // Mirrors SirenHeadBlockEntityModel, so the item in hand and the placed block share assets
        // and must be renamed together.
        return new ResourceLocation("appliedscience",
                "geo/siren_head_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SirenHeadBlockItem animatable) {
        return new ResourceLocation("appliedscience",
                "textures/block/siren_head_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SirenHeadBlockItem animatable) {
        return new ResourceLocation("appliedscience",
                "animations/siren_head_block.animation.json");
    }
}
