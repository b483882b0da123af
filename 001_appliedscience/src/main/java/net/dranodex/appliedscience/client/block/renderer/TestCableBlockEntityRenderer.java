/*
 * GeckoLib renderer for the cable block entity. Before each draw, it reads the block state and
 * hides or shows one model bone for each of the six directions according to that direction's
 * connection property, then delegates the actual drawing to the parent. The facing is fixed, so
 * the state alone decides which arms appear.
 */
package net.dranodex.appliedscience.client.block.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.custom.pipes.TestCableBlock;
import net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity;
import net.dranodex.appliedscience.client.block.model.TestCableBlockEntityModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class TestCableBlockEntityRenderer extends GeoBlockRenderer<TestCableBlockEntity> {
    public TestCableBlockEntityRenderer(TestCableBlockEntityModel model) {
        super(model);
    }

    @Override
    protected Direction getFacing(TestCableBlockEntity block) {
        // Returns a constant, so the model is never turned by the block's state; direction comes
        // only from which bones are visible.
        return Direction.NORTH;
    }

    @Override
    public void actuallyRender(PoseStack poseStack, TestCableBlockEntity animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The cable's current block state, read fresh on every render call.
        BlockState state = animatable.m_58900_();

        // Only the arms towards connected neighbours are drawn
        for (Direction dir : Direction.values()) {
            // The arm shows only when both the m_61138_ test and the value read by m_61143_ are
            // true for this direction's connection property. The first is checked before the
            // second is reached.
            boolean connected = state.m_61138_(TestCableBlock.getConnectionDir(dir)) && state.m_61143_(TestCableBlock.getConnectionDir(dir));
            // The bone name comes from dir via m_122433_. If the model has no such bone, ifPresent
            // skips it and nothing fails.
            model.getBone(dir.m_122433_()).ifPresent(bone -> bone.setHidden(!connected));
        }

        // Visibility is set for all six directions on every call before drawing, so an arm shown
        // earlier is hidden again once its connection turns false.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
