/*
 * Draws FireModifierApplicator stacks through GeckoLib with its own FireModifierApplicatorModel;
 * unless the context is a first-person hand, it sets the "root" bone's X rotation to zero before
 * drawing.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.FireModifierApplicatorModel;
import net.dranodex.appliedscience.item.custom.FireModifierApplicator;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class FireModifierApplicatorRenderer extends GeoItemRenderer<FireModifierApplicator> {
    public FireModifierApplicatorRenderer() {
        super(new FireModifierApplicatorModel());
    }

    /**
     * The display context splits the work into two paths that end in an identical superclass call,
     * so the split affects only the bone reset, not the arguments passed on.
     */
    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext displayContext,
                          PoseStack poseStack,
                          MultiBufferSource buffer,
                          int packedLight,
                          int packedOverlay) {
        // Taken for FIRST_PERSON_RIGHT_HAND or FIRST_PERSON_LEFT_HAND only; GUI, GROUND or
        // THIRD_PERSON_RIGHT_HAND take the else branch.
        if (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            // Leave root rotation to the model in first person

            super.m_108829_(stack,
                    displayContext,
                    poseStack,
                    buffer,
                    packedLight,
                    packedOverlay);
        } else {
            // Neutral root rotation outside first person
            getGeoModel()
                    .getBone("root")
                    .ifPresent(bone -> bone.setRotX(0f));

            // Comes after the reset so the zero X rotation applies during drawing; if the model
            // holds no "root" bone, the Optional is empty and drawing goes ahead with no change.
            super.m_108829_(stack,
                    displayContext,
                    poseStack,
                    buffer,
                    packedLight,
                    packedOverlay);
        }
    }
}
