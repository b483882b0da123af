/*
 * Draws ComponentCombinerBlockItem through GeckoLib's item renderer, with every renderer instance
 * creating a fresh ComponentCombinerBlockItemModel in its no-argument constructor.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.ComponentCombinerBlockItem;
import net.dranodex.appliedscience.client.block.model.ComponentCombinerBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ComponentCombinerBlockItemRenderer extends GeoItemRenderer<ComponentCombinerBlockItem> {
    public ComponentCombinerBlockItemRenderer() {
        super(new ComponentCombinerBlockItemModel());
    }
}
