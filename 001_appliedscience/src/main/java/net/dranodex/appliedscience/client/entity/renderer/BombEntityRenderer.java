/*
 * Draws thrown bomb entities with GeckoLib, binding a new BombEntityModel to each renderer
 * instance.
 */
package net.dranodex.appliedscience.client.entity.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.dranodex.appliedscience.client.entity.model.BombEntityModel;
import net.dranodex.appliedscience.item.entity.BombEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BombEntityRenderer extends GeoEntityRenderer<BombEntity> {
    public BombEntityRenderer(EntityRendererProvider.Context renderManager) {
        // Java requires this superclass call to come first, before the constructor can set any
        // field on this renderer.
        super(renderManager, new BombEntityModel());
        // Disable shadows for bomb entities
        this.f_114477_ = 0.0F;
    }
}
