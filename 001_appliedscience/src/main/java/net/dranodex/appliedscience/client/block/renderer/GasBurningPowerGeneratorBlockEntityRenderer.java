package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.GasBurningGeneratorBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * GeckoLib renderer for the gas-burning generator that draws the supplied model unchanged.
 */
public class GasBurningPowerGeneratorBlockEntityRenderer extends GeoBlockRenderer<GasBurningGeneratorBlockEntity> {
    public GasBurningPowerGeneratorBlockEntityRenderer(GeoModel<GasBurningGeneratorBlockEntity> model) {
        super(model);
    }
}
