/*
 * Draws the chemical reactor station block entity with GeckoLib, using whichever GeoModel the
 * caller passes in and adding nothing to GeoBlockRenderer's default drawing.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.ChemicalReactorStationBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ChemicalReactorStationBlockEntityRenderer extends GeoBlockRenderer<ChemicalReactorStationBlockEntity> {
    public ChemicalReactorStationBlockEntityRenderer(GeoModel<ChemicalReactorStationBlockEntity> model) {
        super(model);
    }
}
