/*
 * Gives GeckoLib the helmet-specific geometry together with the texture and animation paths that
 * the chestplate and leggings models also return. Edits to those two files show up on all three
 * pieces.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.armor.NuclearArmorHelmet;

import software.bernie.geckolib.model.GeoModel;

public class NuclearArmorHelmetModel extends GeoModel<NuclearArmorHelmet> {
    @Override
    public ResourceLocation getModelResource(NuclearArmorHelmet nuclearArmorHelmet) {
        return new ResourceLocation("appliedscience", "geo/nuclear_armor_helmet.geo.json");
    }

    /**
     * Changing this path alone would split the helmet's texture from the chestplate's and
     * leggings'.
     */
    @Override
    public ResourceLocation getTextureResource(NuclearArmorHelmet nuclearArmorHelmet) {
        return new ResourceLocation("appliedscience", "textures/item/nuclear_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NuclearArmorHelmet nuclearArmorHelmet) {
        return new ResourceLocation("appliedscience", "animations/nuclear_armor.animation.json");

    }
}
