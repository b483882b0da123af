/*
 * Renders BladeRunnerItem as worn armor through GeckoLib's GeoArmorRenderer, using the same model
 * class that BladeRunnerHeldRenderer uses for the held item.
 */
package net.dranodex.appliedscience.client.renderer;

import net.dranodex.appliedscience.client.model.BladeRunnerItemModel;
import net.dranodex.appliedscience.item.armor.BladeRunnerItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class BladeRunnerRenderer extends GeoArmorRenderer<BladeRunnerItem> {
    public BladeRunnerRenderer() {
        super(new BladeRunnerItemModel());
    }
}
