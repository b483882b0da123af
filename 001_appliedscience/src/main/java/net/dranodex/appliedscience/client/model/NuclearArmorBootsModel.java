/*
 * Supplies GeckoLib with resource locations for the nuclear armor boots. The boots get their own
 * geometry, but they read the texture from textures/models/armor and the animation file also named
 * by the helmet, chestplate and leggings models.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;

import software.bernie.geckolib.model.GeoModel;

public class NuclearArmorBootsModel extends GeoModel<NuclearArmorBoots>  {
    @Override
    public ResourceLocation getModelResource(NuclearArmorBoots nuclearArmorBoots) {
        return new ResourceLocation("appliedscience", "geo/nuclear_armor_boots.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NuclearArmorBoots nuclearArmorBoots) {
        return new ResourceLocation("appliedscience", "textures/models/armor/nuclear_armor.png");
    }

    /**
     * The argument is unused, so the path alone decides the result.
     */
    @Override
    public ResourceLocation getAnimationResource(NuclearArmorBoots nuclearArmorBoots) {
        return new ResourceLocation("appliedscience", "animations/nuclear_armor.animation.json");
    }
}
