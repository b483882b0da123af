/*
 * Renders the token generator's item form through GeckoLib, building a
 * TokenGeneratorBlockItemModel inside the constructor so no model needs to be passed in.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.custom.blockitem.TokenGeneratorBlockItem;
import net.dranodex.appliedscience.client.block.model.TokenGeneratorBlockItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TokenGeneratorBlockItemRenderer extends GeoItemRenderer<TokenGeneratorBlockItem> {
    public TokenGeneratorBlockItemRenderer() {
        super(new TokenGeneratorBlockItemModel());
    }
}
