/*
 * Draws ComponentCombinerBlockEntity with GeckoLib, taking its GeoModel from the caller and
 * leaving geometry and animation to GeoBlockRenderer's defaults.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.ComponentCombinerBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ComponentCombinerBlockEntityRenderer extends GeoBlockRenderer<ComponentCombinerBlockEntity> {
    public ComponentCombinerBlockEntityRenderer(GeoModel<ComponentCombinerBlockEntity> model) {
        super(model);
    }
}
