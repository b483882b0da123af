/*
 * Points GeckoLib at the model, texture and animation files for LeechMacheteItem, each under the
 * appliedscience namespace and named from leech_machete, with no item suffix. The animatable
 * argument is never read, so every instance shares the same files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.LeechMacheteItem;

import software.bernie.geckolib.model.GeoModel;

public class LeechMacheteItemModel extends GeoModel<LeechMacheteItem> {
    @Override
    public ResourceLocation getModelResource(LeechMacheteItem animatable) {
        return new ResourceLocation("appliedscience", "geo/leech_machete.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LeechMacheteItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/leech_machete.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LeechMacheteItem animatable) {
        return new ResourceLocation("appliedscience", "animations/leech_machete.animation.json");
    }
}
