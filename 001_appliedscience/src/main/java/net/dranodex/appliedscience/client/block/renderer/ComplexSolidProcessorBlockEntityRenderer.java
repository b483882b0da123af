/*
 * Draws the complex solid processor block entity with GeckoLib, using whichever GeoModel the
 * caller supplies and adding nothing to GeoBlockRenderer's default drawing.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.ComplexSolidProcessorBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ComplexSolidProcessorBlockEntityRenderer extends GeoBlockRenderer<ComplexSolidProcessorBlockEntity> {
    public ComplexSolidProcessorBlockEntityRenderer(GeoModel<ComplexSolidProcessorBlockEntity> model) {
        super(model);
    }
}
