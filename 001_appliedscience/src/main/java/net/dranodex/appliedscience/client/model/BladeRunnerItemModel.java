/*
 * Points GeckoLib at the model, texture and animation files for BladeRunnerItem, each under the
 * appliedscience namespace and named from blade_runner_item. The animatable argument is never
 * read, so every instance shares the same three files.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.armor.BladeRunnerItem;

import software.bernie.geckolib.model.GeoModel;

public class BladeRunnerItemModel extends GeoModel<BladeRunnerItem> {
    @Override
    public ResourceLocation getModelResource(BladeRunnerItem animatable) {
        return new ResourceLocation("appliedscience", "geo/blade_runner_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BladeRunnerItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/blade_runner_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BladeRunnerItem animatable) {
        return new ResourceLocation("appliedscience", "animations/blade_runner_item.animation.json");
    }
}
