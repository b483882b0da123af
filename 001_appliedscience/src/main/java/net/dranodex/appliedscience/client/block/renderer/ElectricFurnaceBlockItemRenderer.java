/*
 * Draws ElectricFurnaceBlockItem with GeckoLib's item renderer; the no-argument constructor builds
 * its own ElectricFurnaceBlockItemModel instead of receiving one.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.ElectricFurnaceBlockItem;
import net.dranodex.appliedscience.client.block.model.ElectricFurnaceBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ElectricFurnaceBlockItemRenderer extends GeoItemRenderer<ElectricFurnaceBlockItem> {
    public ElectricFurnaceBlockItemRenderer() {
        super(new ElectricFurnaceBlockItemModel());
    }
}
