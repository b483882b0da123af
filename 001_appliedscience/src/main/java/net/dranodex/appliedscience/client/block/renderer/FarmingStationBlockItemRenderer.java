/*
 * Draws FarmingStationBlockItem with GeckoLib's item renderer; the no-argument constructor builds
 * its own FarmingStationBlockItemModel instead of taking one.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.FarmingStationBlockItem;
import net.dranodex.appliedscience.client.block.model.FarmingStationBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class FarmingStationBlockItemRenderer extends GeoItemRenderer<FarmingStationBlockItem> {
    public FarmingStationBlockItemRenderer() {
        super(new FarmingStationBlockItemModel());
    }
}
