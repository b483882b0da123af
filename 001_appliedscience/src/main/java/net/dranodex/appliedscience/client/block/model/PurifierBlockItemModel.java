/*
 * Supplies the purifier block item's geometry, texture and animation locations to GeckoLib as
 * fixed paths that do not depend on the item passed in.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.PurifierBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class PurifierBlockItemModel extends GeoModel<PurifierBlockItem> {
    @Override
    public ResourceLocation getModelResource(PurifierBlockItem object) {
        // Mirrors PurifierBlockEntityModel, so item and placed block draw from the same three
        // asset files.
        return new ResourceLocation("appliedscience", "geo/purifier_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PurifierBlockItem object) {
        return new ResourceLocation("appliedscience", "textures/block/purifier_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PurifierBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/purifier_block.animation.json");
    }
}
