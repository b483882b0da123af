/*
 * Gives GeckoLib the geometry, texture and animation locations for the purifier block entity, each
 * a constant path in the appliedscience namespace.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.PurifierBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class PurifierBlockEntityModel extends GeoModel<PurifierBlockEntity> {

    @Override
    public ResourceLocation getModelResource(PurifierBlockEntity object) {
        // Shared with PurifierBlockItemModel; the entity argument is not used, so all purifiers
        // render alike.
        return new ResourceLocation("appliedscience", "geo/purifier_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PurifierBlockEntity object) {
        return new ResourceLocation("appliedscience", "textures/block/purifier_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PurifierBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/purifier_block.animation.json");
    }
}
