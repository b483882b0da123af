/*
 * Renders BladeRunnerItem as a held item through GeckoLib's GeoItemRenderer with a new
 * BladeRunnerItemModel and no overrides; BladeRunnerRenderer uses the same model class for armor.
 */
package net.dranodex.appliedscience.client.renderer;

import net.dranodex.appliedscience.client.model.BladeRunnerItemModel;
import net.dranodex.appliedscience.item.armor.BladeRunnerItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BladeRunnerHeldRenderer extends GeoItemRenderer<BladeRunnerItem> {
    public BladeRunnerHeldRenderer() {
        super(new BladeRunnerItemModel());
    }
}
