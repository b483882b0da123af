/*
 * Gives GeckoLib the pipe wrench item's model, texture and animation as fixed appliedscience
 * locations, all named from the pipe_wrench_item stem.
 */
package net.dranodex.appliedscience.client.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.custom.PipeWrenchItem;

import software.bernie.geckolib.model.GeoModel;

public class PipeWrenchItemModel extends GeoModel<PipeWrenchItem> {

    /**
     * Each of the three getters builds a new ResourceLocation per call and does not look at the
     * wrench instance it receives.
     */
    @Override
    public ResourceLocation getModelResource(PipeWrenchItem animatable) {
        return new ResourceLocation("appliedscience", "geo/pipe_wrench_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PipeWrenchItem animatable) {
        return new ResourceLocation("appliedscience", "textures/item/pipe_wrench_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PipeWrenchItem animatable) {
        return new ResourceLocation("appliedscience", "animations/pipe_wrench_item.animation.json");
    }
}
