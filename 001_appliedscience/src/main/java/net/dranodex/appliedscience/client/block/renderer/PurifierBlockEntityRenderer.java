/*
 * Draws the purifier block entity with GeckoLib's block renderer, taking the GeoModel from the
 * caller, who decides which model files are used.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.PurifierBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class PurifierBlockEntityRenderer extends GeoBlockRenderer<PurifierBlockEntity> {
    public PurifierBlockEntityRenderer(GeoModel<PurifierBlockEntity> model) {
        super(model);
    }
}
