/*
 * Renders the simple chemical processor as an item through GeckoLib. It builds a new
 * SimpleChemicalProcessorBlockItemModel for each renderer, so the caller supplies nothing.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.SimpleChemicalProcessorBlockItem;
import net.dranodex.appliedscience.client.block.model.SimpleChemicalProcessorBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SimpleChemicalProcessorBlockItemRenderer extends GeoItemRenderer<SimpleChemicalProcessorBlockItem> {
    public SimpleChemicalProcessorBlockItemRenderer() {
        super(new SimpleChemicalProcessorBlockItemModel());
    }
}
