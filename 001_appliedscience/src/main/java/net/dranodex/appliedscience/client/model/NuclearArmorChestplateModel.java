/*
 * Maps the nuclear armor chestplate to its GeckoLib resources. It has its own geometry file,
 * shares the texture path used by the helmet and leggings models, and shares the animation path
 * used by all four armor models.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;

import software.bernie.geckolib.model.GeoModel;

public class NuclearArmorChestplateModel extends GeoModel<NuclearArmorChestplate> {
    @Override
    public ResourceLocation getModelResource(NuclearArmorChestplate nuclearArmorChestplate) {
        return new ResourceLocation("appliedscience", "geo/nuclear_armor_chestplate.geo.json");

    }

    @Override
    public ResourceLocation getTextureResource(NuclearArmorChestplate nuclearArmorChestplate) {
        return new ResourceLocation("appliedscience", "textures/item/nuclear_armor.png");

    }

    /**
     * Each call returns a new location object for the same path.
     */
    @Override
    public ResourceLocation getAnimationResource(NuclearArmorChestplate nuclearArmorChestplate) {
        return new ResourceLocation("appliedscience", "animations/nuclear_armor.animation.json");

    }
}
