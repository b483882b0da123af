/*
 * Renders the token generator block entity through GeckoLib, handing the GeoModel supplied from
 * outside to GeoBlockRenderer and overriding nothing else.
 */
package net.dranodex.appliedscience.client.block.renderer;

import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class TokenGeneratorBlockEntityRenderer extends GeoBlockRenderer<TokenGeneratorBlockEntity> {
    public TokenGeneratorBlockEntityRenderer(GeoModel<TokenGeneratorBlockEntity> model) {
        super(model);
    }
}
