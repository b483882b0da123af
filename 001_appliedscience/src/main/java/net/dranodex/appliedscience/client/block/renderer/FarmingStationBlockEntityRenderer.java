/*
 * Draws FarmingStationBlockEntity with GeckoLib, using whichever GeoModel the caller supplies and
 * adding nothing to GeoBlockRenderer's default drawing.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.FarmingStationBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class FarmingStationBlockEntityRenderer extends GeoBlockRenderer<FarmingStationBlockEntity> {
    public FarmingStationBlockEntityRenderer(GeoModel<FarmingStationBlockEntity> model) {
        super(model);
    }
}
