/*
 * Renders the impossibility multitool through GeckoLib's item renderer and, on every render call,
 * stores the display context in a static field that other code can read.
 */
package net.dranodex.appliedscience.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.client.model.ImpossibilityMultitoolItemModel;
import net.dranodex.appliedscience.item.custom.ImpossibilityMultitoolItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ImpossibilityMultitoolItemRenderer extends GeoItemRenderer<ImpossibilityMultitoolItem> {
    public ImpossibilityMultitoolItemRenderer() {
        super(new ImpossibilityMultitoolItemModel());
    }
    /**
     * Public and static, so all instances and stacks share one value: NONE until the first render,
     * then the context of the latest one.
     */
    public static ItemDisplayContext currentContext = ItemDisplayContext.NONE;
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Set before delegating, so it is already current for anything that runs during the parent
        // render.
        currentContext = displayContext;
        super.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
    }
}
