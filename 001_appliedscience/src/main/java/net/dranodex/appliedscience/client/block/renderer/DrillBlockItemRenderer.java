/*
 * Draws DrillBlockItem through GeckoLib's item renderer, with every renderer instance creating a
 * fresh DrillBlockItemModel in its no-argument constructor.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.DrillBlockItem;
import net.dranodex.appliedscience.client.block.model.DrillBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class DrillBlockItemRenderer extends GeoItemRenderer<DrillBlockItem> {
    public DrillBlockItemRenderer() {
        super(new DrillBlockItemModel());
    }
}
