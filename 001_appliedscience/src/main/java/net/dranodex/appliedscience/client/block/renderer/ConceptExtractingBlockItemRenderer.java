/*
 * Draws ConceptExtractingBlockItem with GeckoLib's item renderer; the no-argument constructor
 * builds its own ConceptExtractingBlockItemModel instead of taking one.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.ConceptExtractingBlockItem;
import net.dranodex.appliedscience.client.block.model.ConceptExtractingBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ConceptExtractingBlockItemRenderer extends GeoItemRenderer<ConceptExtractingBlockItem> {
    public ConceptExtractingBlockItemRenderer() {
        super(new ConceptExtractingBlockItemModel());
    }
}
