/*
 * Renders the simple chemical processor block entity through GeckoLib's block renderer, adding no
 * behaviour beyond forwarding the caller's GeoModel to the superclass.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.SimpleChemicalProcessorBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SimpleChemicalProcessorBlockEntityRenderer extends GeoBlockRenderer<SimpleChemicalProcessorBlockEntity> {
    public SimpleChemicalProcessorBlockEntityRenderer(GeoModel<SimpleChemicalProcessorBlockEntity> model) {
        super(model);
    }
}
