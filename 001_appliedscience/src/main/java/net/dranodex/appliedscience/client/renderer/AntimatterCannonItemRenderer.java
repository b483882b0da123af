/*
 * Draws AntimatterCannonItem stacks through GeckoLib, stores each call's display context in a
 * static field before drawing, and swaps the superclass render type for one built from the
 * texture.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.AntimatterCannonItemModel;
import net.dranodex.appliedscience.item.custom.AntimatterCannonItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AntimatterCannonItemRenderer extends GeoItemRenderer<AntimatterCannonItem> {
    public AntimatterCannonItemRenderer() {
        super(new AntimatterCannonItemModel());
    }

    /**
     * Shared by all instances and overwritten on every m_108829_ call; it holds NONE until the
     * first call and afterwards the last context drawn.
     */
    public static ItemDisplayContext currentContext = ItemDisplayContext.NONE;

    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext transformType,
                          PoseStack poseStack,
                          MultiBufferSource bufferSource,
                          int packedLight,
                          int packedOverlay) {
        // Assigned before the superclass call, so anything reading currentContext while this stack
        // is drawn sees this stack's context.
        currentContext = transformType;
        super.m_108829_(stack,
                transformType,
                poseStack,
                bufferSource,
                packedLight,
                packedOverlay);
    }

    /**
     * Ignores the animatable, buffer and partial tick and returns RenderType.m_110473_ built from
     * the given texture.
     */
    @Override
    public RenderType getRenderType(AntimatterCannonItem animatable,
                                    ResourceLocation texture,
                                    MultiBufferSource bufferSource,
                                    float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
