/*
 * Renders the simple solid processor block entity with GeckoLib, forwarding the supplied GeoModel
 * unchanged to GeoBlockRenderer, which does all the drawing.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SimpleSolidProcessorBlockEntityRenderer extends GeoBlockRenderer<SimpleSolidProcessorBlockEntity> {
    public SimpleSolidProcessorBlockEntityRenderer(GeoModel<SimpleSolidProcessorBlockEntity> model) {
        super(model);
    }
}
