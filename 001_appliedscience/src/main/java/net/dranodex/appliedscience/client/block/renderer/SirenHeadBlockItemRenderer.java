/*
 * Draws the siren head's item form via GeckoLib, with the constructor always giving
 * GeoItemRenderer a new SirenHeadBlockItemModel.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.SirenHeadBlockItem;
import net.dranodex.appliedscience.client.block.model.SirenHeadBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SirenHeadBlockItemRenderer extends GeoItemRenderer<SirenHeadBlockItem> {
    public SirenHeadBlockItemRenderer() {
        super(new SirenHeadBlockItemModel());
    }
}
