/*
 * Draws BonkingHammerItem stacks through GeckoLib with a BonkingHammerItemModel, recording the
 * display context of each call in a static field before drawing.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.BonkingHammerItemModel;
import net.dranodex.appliedscience.item.custom.BonkingHammerItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BonkingHammerItemRenderer extends GeoItemRenderer<BonkingHammerItem> {
    public BonkingHammerItemRenderer() {
        super(new BonkingHammerItemModel());
    }

    /**
     * One value shared across all instances; it starts as NONE and afterwards holds the context of
     * the latest m_108829_ call.
     */
    public static ItemDisplayContext currentContext = ItemDisplayContext.NONE;

    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext transformType,
                          PoseStack poseStack,
                          MultiBufferSource bufferSource,
                          int packedLight,
                          int packedOverlay) {
        // Written before the superclass draws, so code reading currentContext during that draw
        // gets the context of this stack.
        currentContext = transformType;
        super.m_108829_(stack,
                transformType,
                poseStack,
                bufferSource,
                packedLight,
                packedOverlay);
    }
}
