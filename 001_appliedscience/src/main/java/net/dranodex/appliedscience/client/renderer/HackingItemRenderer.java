/*
 * Draws HackingItem stacks through GeckoLib with a HackingItemModel, recording each call's display
 * context in a static field before drawing.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.HackingItemModel;
import net.dranodex.appliedscience.item.custom.HackingItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HackingItemRenderer extends GeoItemRenderer<HackingItem> {
    public HackingItemRenderer() {
        super(new HackingItemModel());
    }

    /**
     * Shared by all instances; it reads NONE until the first call, then holds whichever context
     * m_108829_ received most recently.
     */
    public static ItemDisplayContext currentContext = ItemDisplayContext.NONE;

    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext transformType,
                          PoseStack poseStack,
                          MultiBufferSource bufferSource,
                          int packedLight,
                          int packedOverlay) {
        // Written before the superclass call, so readers of currentContext during that draw see
        // this stack's context.
        currentContext = transformType;
        super.m_108829_(stack,
                transformType,
                poseStack,
                bufferSource,
                packedLight,
                packedOverlay);
    }
}
