/*
 * Resolves the nuclear armor leggings' GeckoLib geometry, texture and animation, each as a new
 * location under the appliedscience namespace. Only the geometry path is specific to the leggings.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.armor.NuclearArmorLeggings;

import software.bernie.geckolib.model.GeoModel;

public class NuclearArmorLeggingsModel extends GeoModel<NuclearArmorLeggings> {
    @Override
    public ResourceLocation getModelResource(NuclearArmorLeggings nuclearArmorLeggings) {
        return new ResourceLocation("appliedscience", "geo/nuclear_armor_leggings.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NuclearArmorLeggings nuclearArmorLeggings) {
        return new ResourceLocation("appliedscience", "textures/item/nuclear_armor.png");
    }

    /**
     * The boots, helmet and chestplate models use this same animation file, so all four pieces
     * draw their animations from one file.
     */
    @Override
    public ResourceLocation getAnimationResource(NuclearArmorLeggings nuclearArmorLeggings) {
        return new ResourceLocation("appliedscience", "animations/nuclear_armor.animation.json");
    }
}
