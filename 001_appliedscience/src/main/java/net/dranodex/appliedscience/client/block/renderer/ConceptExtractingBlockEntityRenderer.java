/*
 * Draws ConceptExtractingBlockEntity with GeckoLib, using whichever GeoModel the caller supplies
 * and adding nothing beyond GeoBlockRenderer's default drawing.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.ConceptExtractingBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ConceptExtractingBlockEntityRenderer extends GeoBlockRenderer<ConceptExtractingBlockEntity> {
    public ConceptExtractingBlockEntityRenderer(GeoModel<ConceptExtractingBlockEntity> model) {
        super(model);
    }
}
