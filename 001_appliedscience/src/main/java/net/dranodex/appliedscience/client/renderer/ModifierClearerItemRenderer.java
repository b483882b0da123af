/*
 * Renders the modifier clearer through GeckoLib. In every display context other than the
 * first-person hands, the root bone's pitch is reset to zero before the parent render draws the
 * model.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.ModifierClearerItemModel;
import net.dranodex.appliedscience.item.custom.ModifierClearerItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ModifierClearerItemRenderer extends GeoItemRenderer<ModifierClearerItem> {
    public ModifierClearerItemRenderer() {
        super(new ModifierClearerItemModel());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // First person renders without touching the root bone
        if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
            displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
            return;
        }
        // Reset pitch to 0 in all other contexts
        this.getGeoModel().getBone("root").ifPresent(bone -> bone.setRotX(0.0F));
        super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
    }
}
