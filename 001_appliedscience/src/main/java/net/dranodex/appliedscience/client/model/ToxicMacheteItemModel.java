/*
 * Resolves the toxic machete's GeckoLib resources: its own geometry and toxic_machete_3d texture,
 * plus the machete animation file that the shock machete model also returns.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.ToxicMacheteItem;

import software.bernie.geckolib.model.GeoModel;

public class ToxicMacheteItemModel extends GeoModel<ToxicMacheteItem> {

    @Override
    public ResourceLocation getModelResource(ToxicMacheteItem gravityModifierItem) {
        return new ResourceLocation("appliedscience", "geo/toxic_machete.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ToxicMacheteItem gravityModifierItem) {
        return new ResourceLocation("appliedscience", "textures/item/toxic_machete_3d.png");
    }

    /**
     * Changing this shared file alters the shock machete's animations too. The parameter, named
     * gravityModifierItem, is unused.
     */
    @Override
    public ResourceLocation getAnimationResource(ToxicMacheteItem gravityModifierItem) {
        return new ResourceLocation("appliedscience", "animations/machete_item.animation.json");
    }
}
