/*
 * Draws the enchantment manufacturer block entity with GeckoLib, taking its GeoModel from the
 * caller and leaving geometry and animation to GeoBlockRenderer's defaults.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.EnchantmentManufacturerBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class EnchantmentManufacturerBlockEntityRenderer extends GeoBlockRenderer<EnchantmentManufacturerBlockEntity> {
    public EnchantmentManufacturerBlockEntityRenderer(GeoModel<EnchantmentManufacturerBlockEntity> model) {
        super(model);
    }
}
