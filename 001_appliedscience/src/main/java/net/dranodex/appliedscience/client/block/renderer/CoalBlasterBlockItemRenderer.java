/*
 * Draws CoalBlasterBlockItem through GeckoLib's item renderer, with every renderer instance
 * creating a fresh CoalBlasterBlockItemModel in its constructor.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.CoalBlasterBlockItem;
import net.dranodex.appliedscience.client.block.model.CoalBlasterBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CoalBlasterBlockItemRenderer extends GeoItemRenderer<CoalBlasterBlockItem> {
    public CoalBlasterBlockItemRenderer() {
        super(new CoalBlasterBlockItemModel());
    }
}
