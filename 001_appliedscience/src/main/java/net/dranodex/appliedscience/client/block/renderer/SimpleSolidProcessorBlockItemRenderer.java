/*
 * Renders the simple solid processor's item form with GeckoLib. The constructor creates its own
 * SimpleSolidProcessorBlockItemModel, so every instance carries a separate model object.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.SimpleSolidProcessorBlockItem;
import net.dranodex.appliedscience.client.block.model.SimpleSolidProcessorBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SimpleSolidProcessorBlockItemRenderer extends GeoItemRenderer<SimpleSolidProcessorBlockItem> {
    public SimpleSolidProcessorBlockItemRenderer() {
        super(new SimpleSolidProcessorBlockItemModel());
    }
}
