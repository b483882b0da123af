/*
 * Tells GeckoLib where the nullifier item's geometry, texture and animation live. Every path
 * follows the same nullifier_item stem, and none depends on the item instance passed in.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.NullifierItem;

import software.bernie.geckolib.model.GeoModel;

public class NullifierItemModel extends GeoModel<NullifierItem> {

    @Override
    public ResourceLocation getModelResource(NullifierItem animatable) {
        return new ResourceLocation("appliedscience", "geo/nullifier_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NullifierItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/nullifier_item.png");
    }

    /**
     * Paths are looked up under assets/appliedscience, so the file must sit at
     * assets/appliedscience/animations/nullifier_item.animation.json.
     */
    @Override
    public ResourceLocation getAnimationResource(NullifierItem animatable) {
        return new ResourceLocation("appliedscience", "animations/nullifier_item.animation.json");
    }
}
