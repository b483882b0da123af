/*
 * Renders TotemItem through GeckoLib with a TotemItemModel. First-person right and left hand draw
 * unchanged. Every other context first sets the model's "root" bone X rotation to zero, then
 * delegates to the parent renderer.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.TotemItemModel;
import net.dranodex.appliedscience.item.custom.TotemItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TotemItemRenderer extends GeoItemRenderer<TotemItem> {

	public TotemItemRenderer() {
		super(new TotemItemModel());
	}

	@Override
	public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight, int packedOverlay) {

		if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
			super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
		}
		else {
			// The reset must precede the super call, which does the draw. If the model lacks a
			// bone named "root", ifPresent does nothing and the draw proceeds as is.
			getGeoModel().getBone("root").ifPresent(bone -> bone.setRotX(0f));
			super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
		}
	}
}
