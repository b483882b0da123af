/*
 * Points GeckoLib at the complex solid processor's geometry, texture and animation for the placed
 * block. Every path is constant and the entity argument goes unused, so all processors share one
 * appearance regardless of what they hold.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.ComplexSolidProcessorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ComplexSolidProcessorBlockEntityModel extends GeoModel<ComplexSolidProcessorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ComplexSolidProcessorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/complex_solid_processor_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ComplexSolidProcessorBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "textures/block/complex_solid_processor_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ComplexSolidProcessorBlockEntity animatable) {
        // The item model returns this same animation path, so changes to this file affect both the
        // block and the item forms.
        return new ResourceLocation("appliedscience", "animations/complex_solid_processor_block.animation.json");
    }
}
