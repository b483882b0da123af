/*
 * Tells GeckoLib which geometry, texture and animation files to load for the bomb entity. Each
 * getter ignores its entity argument and returns a fixed path in the appliedscience namespace, so
 * every bomb instance is drawn with the same resources.
 */
package net.dranodex.appliedscience.client.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.entity.BombEntity;

import software.bernie.geckolib.model.GeoModel;

public class BombEntityModel extends GeoModel<BombEntity> {
    @Override
    public ResourceLocation getModelResource(BombEntity object) {
        return new ResourceLocation("appliedscience", "geo/bomb.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BombEntity object) {
        return new ResourceLocation("appliedscience", "textures/item/bomb.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BombEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/throwing_knife_entity.animation.json");
    }

}
