/*
 * Points GeckoLib at the simple solid processor block item's geometry, texture and animations
 * through three constant appliedscience locations.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.custom.blockitem.SimpleSolidProcessorBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class SimpleSolidProcessorBlockItemModel extends GeoModel<SimpleSolidProcessorBlockItem> {
    @Override
    public ResourceLocation getModelResource(SimpleSolidProcessorBlockItem animatable) {
        // Unlike most models here, these paths have no "_block" suffix; they match
        // SimpleSolidProcessorBlockModel, and each must equal the asset file name exactly.
        return new ResourceLocation("appliedscience", "geo/simple_solid_processor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SimpleSolidProcessorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "textures/block/simple_solid_processor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SimpleSolidProcessorBlockItem animatable) {
        return new ResourceLocation("appliedscience", "animations/simple_solid_processor.animation.json");
    }
}
