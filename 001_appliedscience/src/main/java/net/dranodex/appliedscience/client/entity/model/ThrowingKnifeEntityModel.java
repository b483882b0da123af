/*
 * Supplies GeckoLib with the resource paths for the thrown knife's geometry, texture and
 * animation, all under the appliedscience namespace. None of the paths depends on the entity
 * passed in, so renaming a file here affects every knife. Each returned location must match an
 * asset that exists.
 */
package net.dranodex.appliedscience.client.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.dranodex.appliedscience.item.entity.register.ThrowingKnifeProjectileEntity;

import software.bernie.geckolib.model.GeoModel;

public class ThrowingKnifeEntityModel extends GeoModel<ThrowingKnifeProjectileEntity> {
    @Override
    public ResourceLocation getModelResource(ThrowingKnifeProjectileEntity object) {
        return new ResourceLocation("appliedscience", "geo/throwing_knife_entity.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ThrowingKnifeProjectileEntity object) {
        return new ResourceLocation("appliedscience", "textures/item/throwing_knife_entity.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ThrowingKnifeProjectileEntity animatable) {
        return new ResourceLocation("appliedscience", "animations/throwing_knife_entity.animation.json");
    }
}
