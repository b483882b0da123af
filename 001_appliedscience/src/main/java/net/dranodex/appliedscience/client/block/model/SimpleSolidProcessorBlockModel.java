/*
 * Gives GeckoLib the geometry, texture and animation locations for the simple solid processor
 * block entity; each getter returns a fixed path and ignores the entity.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class SimpleSolidProcessorBlockModel extends GeoModel<SimpleSolidProcessorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(SimpleSolidProcessorBlockEntity animatable) {
        // Same three files as SimpleSolidProcessorBlockItemModel, so renaming an asset means
        // editing both classes.
        return new ResourceLocation("appliedscience", "geo/simple_solid_processor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SimpleSolidProcessorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "textures/block/simple_solid_processor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SimpleSolidProcessorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/simple_solid_processor.animation.json");
    }
}
