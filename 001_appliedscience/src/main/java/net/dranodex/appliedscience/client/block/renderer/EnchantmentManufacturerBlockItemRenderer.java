/*
 * Draws EnchantmentManufacturerBlockItem through GeckoLib's item renderer, with every renderer
 * instance creating a fresh EnchantmentManufacturerBlockItemModel in its no-argument constructor.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.EnchantmentManufacturerBlockItem;
import net.dranodex.appliedscience.client.block.model.EnchantmentManufacturerBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class EnchantmentManufacturerBlockItemRenderer extends GeoItemRenderer<EnchantmentManufacturerBlockItem> {
    public EnchantmentManufacturerBlockItemRenderer() {
        super(new EnchantmentManufacturerBlockItemModel());
    }
}
