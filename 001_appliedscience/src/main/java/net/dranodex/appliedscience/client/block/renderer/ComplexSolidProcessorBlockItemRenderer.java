/*
 * Draws ComplexSolidProcessorBlockItem with GeckoLib's item renderer; the no-argument constructor
 * builds its own ComplexSolidProcessorBlockItemModel instead of receiving one from the caller.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.ComplexSolidProcessorBlockItem;
import net.dranodex.appliedscience.client.block.model.ComplexSolidProcessorBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ComplexSolidProcessorBlockItemRenderer extends GeoItemRenderer<ComplexSolidProcessorBlockItem> {
    public ComplexSolidProcessorBlockItemRenderer() {
        super(new ComplexSolidProcessorBlockItemModel());
    }
}
