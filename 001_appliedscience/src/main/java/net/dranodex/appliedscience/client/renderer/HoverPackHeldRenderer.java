/*
 * Renders HoverPackItem as a held item through GeckoLib's GeoItemRenderer with a new
 * HoverPackModel, adding no overrides of its own.
 */
package net.dranodex.appliedscience.client.renderer;

import net.dranodex.appliedscience.client.model.HoverPackModel;
import net.dranodex.appliedscience.item.armor.HoverPackItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HoverPackHeldRenderer extends GeoItemRenderer<HoverPackItem> {
    public HoverPackHeldRenderer() {
        super(new HoverPackModel());
    }
}
