/*
 * Supplies GeckoLib with the siren head block entity's geometry, texture and animation files, each
 * a constant location in the appliedscience namespace.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.SirenHeadBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class SirenHeadBlockEntityModel extends GeoModel<SirenHeadBlockEntity> {
    @Override
    public ResourceLocation getModelResource(SirenHeadBlockEntity animatable) {
        // Shared with SirenHeadBlockItemModel; because the entity is not consulted, every siren
        // head block renders with the same model, texture and animations.
        return new ResourceLocation("appliedscience",
                "geo/siren_head_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SirenHeadBlockEntity animatable) {
        return new ResourceLocation("appliedscience",
                "textures/block/siren_head_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SirenHeadBlockEntity animatable) {
        return new ResourceLocation("appliedscience",
                "animations/siren_head_block.animation.json");
    }
}
