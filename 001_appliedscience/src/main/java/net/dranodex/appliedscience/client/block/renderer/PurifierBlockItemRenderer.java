/*
 * Draws the purifier's item form with GeckoLib; the no-argument constructor always binds a newly
 * created PurifierBlockItemModel.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.PurifierBlockItem;
import net.dranodex.appliedscience.client.block.model.PurifierBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PurifierBlockItemRenderer extends GeoItemRenderer<PurifierBlockItem> {
    public PurifierBlockItemRenderer() {
        super(new PurifierBlockItemModel());
    }
}
