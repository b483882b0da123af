/*
 * Draws ChemicalReactorStationBlockItem with GeckoLib's item renderer; each renderer builds its
 * own ChemicalReactorStationBlockItemModel in the no-argument constructor instead of receiving
 * one.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.ChemicalReactorStationBlockItem;
import net.dranodex.appliedscience.client.block.model.ChemicalReactorStationBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ChemicalReactorStationBlockItemRenderer extends GeoItemRenderer<ChemicalReactorStationBlockItem> {
    public ChemicalReactorStationBlockItemRenderer() {
        super(new ChemicalReactorStationBlockItemModel());
    }
}
