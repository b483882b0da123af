/*
 * Draws ElectricFurnaceBlockEntity with GeckoLib, using whichever GeoModel the caller supplies and
 * adding nothing to GeoBlockRenderer's default drawing.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.ElectricFurnaceBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ElectricFurnaceBlockEntityRenderer extends GeoBlockRenderer<ElectricFurnaceBlockEntity> {
    public ElectricFurnaceBlockEntityRenderer(GeoModel<ElectricFurnaceBlockEntity> model) {
        super(model);
    }
}
