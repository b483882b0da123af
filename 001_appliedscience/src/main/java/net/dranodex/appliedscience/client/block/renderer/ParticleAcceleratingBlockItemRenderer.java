/*
 * Renders the particle accelerating block in its item form through GeckoLib. Each renderer
 * instance builds its own ParticleAcceleratingBlockItemModel, so callers pass no model.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.ParticleAcceleratingBlockItem;
import net.dranodex.appliedscience.client.block.model.ParticleAcceleratingBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ParticleAcceleratingBlockItemRenderer extends GeoItemRenderer<ParticleAcceleratingBlockItem> {
    public ParticleAcceleratingBlockItemRenderer() {
        super(new ParticleAcceleratingBlockItemModel());
    }
}
