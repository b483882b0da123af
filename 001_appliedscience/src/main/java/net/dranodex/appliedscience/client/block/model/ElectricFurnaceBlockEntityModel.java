/*
 * Supplies GeckoLib assets for the placed electric furnace, with fixed geometry and animation. The
 * texture switches between on and off variants according to the entity's stored energy, which
 * getTextureResource reads on every lookup.
 */
package net.dranodex.appliedscience.client.block.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.block.entity.ElectricFurnaceBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class ElectricFurnaceBlockEntityModel extends GeoModel<ElectricFurnaceBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ElectricFurnaceBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "geo/electric_furnace_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ElectricFurnaceBlockEntity animatable) {
        // The threshold is strict: with 10 energy stored the furnace still shows the off texture,
        // and with 11 it shows the on texture.
        if (animatable.energyStorage.getEnergyStored() > 10) {
            return new ResourceLocation("appliedscience", "textures/block/electric_furnace_block_on.png");
        }
        return new ResourceLocation("appliedscience", "textures/block/electric_furnace_block_off.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ElectricFurnaceBlockEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/electric_furnace_block.animation.json");
    }
}
