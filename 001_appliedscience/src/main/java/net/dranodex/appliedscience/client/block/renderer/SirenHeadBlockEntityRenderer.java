/*
 * Draws the siren head block entity via GeckoLib, passing the caller's GeoModel straight to
 * GeoBlockRenderer without overriding any rendering step.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.SirenHeadBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SirenHeadBlockEntityRenderer extends GeoBlockRenderer<SirenHeadBlockEntity> {
    public SirenHeadBlockEntityRenderer(GeoModel<SirenHeadBlockEntity> model) {
        super(model);
    }
}
