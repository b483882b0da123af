/*
 * Renders the particle accelerating block entity in the world through GeckoLib, using whatever
 * GeoModel the caller supplies instead of building its own.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.ParticleAcceleratingBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ParticleAcceleratingBlockEntityRenderer extends GeoBlockRenderer<ParticleAcceleratingBlockEntity> {
    public ParticleAcceleratingBlockEntityRenderer(GeoModel<ParticleAcceleratingBlockEntity> model) {
        super(model);
    }
}
