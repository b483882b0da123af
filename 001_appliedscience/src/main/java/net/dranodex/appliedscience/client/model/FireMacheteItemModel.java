/*
 * Points GeckoLib at the model, texture and animation files for FireMacheteItem, each under the
 * appliedscience namespace and named from fire_machete, with no item suffix. The animatable
 * argument is never read, so every instance shares the same files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.FireMacheteItem;

import software.bernie.geckolib.model.GeoModel;

public class FireMacheteItemModel extends GeoModel<FireMacheteItem> {
    @Override
    public ResourceLocation getModelResource(FireMacheteItem animatable) {
        return new ResourceLocation("appliedscience", "geo/fire_machete.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FireMacheteItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/fire_machete.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FireMacheteItem animatable) {
        return new ResourceLocation("appliedscience", "animations/fire_machete.animation.json");
    }
}
