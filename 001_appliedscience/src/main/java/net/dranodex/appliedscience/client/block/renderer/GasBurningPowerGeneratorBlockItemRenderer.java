package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.GasBurningPowerGeneratorBlockItem;
import net.dranodex.appliedscience.client.block.model.GasBurningGeneratorBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Item form of the gas-burning generator; every instance builds its own
 * GasBurningGeneratorBlockItemModel.
 */
public class GasBurningPowerGeneratorBlockItemRenderer extends GeoItemRenderer<GasBurningPowerGeneratorBlockItem> {
    public GasBurningPowerGeneratorBlockItemRenderer() {
        super(new GasBurningGeneratorBlockItemModel());
    }
}
