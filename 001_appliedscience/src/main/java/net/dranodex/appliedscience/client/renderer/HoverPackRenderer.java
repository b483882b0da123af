/*
 * Draws the hover pack as worn armor through GeckoLib's armor renderer, taking geometry, textures
 * and animation from one HoverPackModel instance.
 */
package net.dranodex.appliedscience.client.renderer;

import net.dranodex.appliedscience.client.model.HoverPackModel;
import net.dranodex.appliedscience.item.armor.HoverPackItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class HoverPackRenderer extends GeoArmorRenderer<HoverPackItem> {
    public HoverPackRenderer() {
        super(new HoverPackModel());
    }
}
