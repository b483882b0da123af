/*
 * Draws CoalBlasterGeneratorBlockEntity with GeckoLib, taking its GeoModel from the caller and
 * leaving all geometry and animation to GeoBlockRenderer's defaults.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class CoalBlasterBlockEntityRenderer extends GeoBlockRenderer<CoalBlasterGeneratorBlockEntity> {
    public CoalBlasterBlockEntityRenderer(GeoModel<CoalBlasterGeneratorBlockEntity> model) {
        super(model);
    }
}
