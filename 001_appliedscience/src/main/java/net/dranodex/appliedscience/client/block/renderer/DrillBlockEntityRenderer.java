/*
 * Draws DrillBlockEntity with GeckoLib, taking its GeoModel from the caller and relying entirely
 * on GeoBlockRenderer's defaults.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.DrillBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class DrillBlockEntityRenderer extends GeoBlockRenderer<DrillBlockEntity> {
    public DrillBlockEntityRenderer(GeoModel<DrillBlockEntity> model) {
        super(model);
    }
}
