/*
 * Supplies GeckoLib with the test cable's geometry, texture and animations; only the texture
 * varies, chosen from the entity's powered flag.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class TestCableBlockEntityModel extends GeoModel<TestCableBlockEntity> {
    @Override
    public ResourceLocation getModelResource(TestCableBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/test_cable_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TestCableBlockEntity animatable) {
        // Read on every texture request: true selects the powered image, false the unpowered one,
        // so flipping powered changes the look on the next draw.
        if (animatable.powered) {
            return new ResourceLocation("appliedscience", "textures/block/test_cable_block_powered.png");
        } else {
            return new ResourceLocation("appliedscience", "textures/block/test_cable_block_unpowered.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(TestCableBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/test_cable_block.animation.json");
    }
}
