/*
 * Tells GeckoLib to draw the shock machete from its own geometry and a shock_machete_3d texture,
 * with animations from the machete file the toxic machete model also uses.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ShockMacheteItem;

import software.bernie.geckolib.model.GeoModel;

public class ShockMacheteItemModel extends GeoModel<ShockMacheteItem> {

    @Override
    public ResourceLocation getModelResource(ShockMacheteItem gravityModifierItem) {
        return new ResourceLocation("appliedscience", "geo/shock_machete.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ShockMacheteItem gravityModifierItem) {
        return new ResourceLocation("appliedscience", "textures/item/shock_machete_3d.png");
    }

    /**
     * This file is shared with the toxic machete, so both machetes take their animations from one
     * file.
     */
    @Override
    public ResourceLocation getAnimationResource(ShockMacheteItem gravityModifierItem) {
        return new ResourceLocation("appliedscience", "animations/machete_item.animation.json");
    }
}
