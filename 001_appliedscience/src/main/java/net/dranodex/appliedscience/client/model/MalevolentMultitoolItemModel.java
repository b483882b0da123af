/*
 * Points GeckoLib at the model, texture and animation files for MalevolentMultiToolItem, each
 * under the appliedscience namespace and named from malevolent_multitool_item, in lower case
 * throughout. The animatable argument is never read, so every instance shares the same three
 * files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.MalevolentMultiToolItem;

import software.bernie.geckolib.model.GeoModel;

public class MalevolentMultitoolItemModel extends GeoModel<MalevolentMultiToolItem> {
    @Override
    public ResourceLocation getModelResource(MalevolentMultiToolItem animatable) {
        return new ResourceLocation("appliedscience", "geo/malevolent_multitool_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MalevolentMultiToolItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/malevolent_multitool_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MalevolentMultiToolItem animatable) {
        return new ResourceLocation("appliedscience", "animations/malevolent_multitool_item.animation.json");
    }
}
