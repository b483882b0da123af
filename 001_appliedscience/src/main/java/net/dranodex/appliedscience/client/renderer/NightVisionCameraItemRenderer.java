/*
 * Renders the night vision camera through GeckoLib. It records each render's display context in a
 * shared static field and draws with a render type that RenderType.m_110473_ builds from the
 * texture.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.NightVisionCameraItemModel;
import net.dranodex.appliedscience.item.custom.NightVisionCameraItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NightVisionCameraItemRenderer extends GeoItemRenderer<NightVisionCameraItem> {
    public NightVisionCameraItemRenderer() {
        super(new NightVisionCameraItemModel());
    }
    /**
     * Shared by every instance. It reads NONE before any render and afterwards the context of the
     * most recent one.
     */
    public static ItemDisplayContext currentContext = ItemDisplayContext.NONE;
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Set before the parent render, so it is already current while that render runs.
        currentContext = displayContext;
        super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
    }
    /**
     * Only the texture argument decides the render type. The animatable, buffer source and partial
     * tick are ignored.
     */
    @Override
    public RenderType getRenderType(NightVisionCameraItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }

}
