/*
 * Points GeckoLib at the model, texture and animation files for MacheteItem, each under the
 * appliedscience namespace and named from machete, with no item suffix. The animatable argument is
 * never read, so every instance shares the same files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.MacheteItem;

import software.bernie.geckolib.model.GeoModel;

public class MacheteItemModel extends GeoModel<MacheteItem> {
    @Override
    public ResourceLocation getModelResource(MacheteItem animatable) {
        return new ResourceLocation("appliedscience", "geo/machete.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MacheteItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/machete.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MacheteItem animatable) {
        return new ResourceLocation("appliedscience", "animations/machete.animation.json");
    }
}
