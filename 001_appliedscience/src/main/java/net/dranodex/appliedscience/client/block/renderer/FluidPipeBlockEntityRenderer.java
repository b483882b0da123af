/*
 * Draws a fluid pipe in two passes. First comes a GeckoLib model whose per-side bones are shown or
 * hidden according to the block state's connection properties and each side's pipe mode. Then,
 * when the block entity reports a non-empty render stack, box-shaped cuboids are drawn, textured
 * with that fluid's still sprite and coloured by its tint. actuallyRender drives both passes in
 * that order. renderFluid reads the same block state to choose which arm cuboids to add, and
 * setBoneVisible silently skips any bone the model does not contain.
 */
package net.dranodex.appliedscience.client.block.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;
import net.dranodex.appliedscience.block.custom.pipes.FluidPipeBlock;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;
import net.dranodex.appliedscience.block.entity.renderer.FluidPipeRenderer;
import net.dranodex.appliedscience.client.block.model.FluidPipeBlockEntityModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class FluidPipeBlockEntityRenderer extends GeoBlockRenderer<FluidPipeBlockEntity> {
    public FluidPipeBlockEntityRenderer(FluidPipeBlockEntityModel context) {
        super(new FluidPipeBlockEntityModel());
    }

    /**
     * A fixed facing keeps the model unrotated for every pipe, so a bone named after a direction
     * always sits on that world side.
     */
    @Override
    protected Direction getFacing(FluidPipeBlockEntity block) {
        return Direction.NORTH;
    }

    @Override
    public void actuallyRender(PoseStack poseStack, FluidPipeBlockEntity animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The block state is read once and serves all six sides below.
        BlockState state = animatable.m_58900_();

        // All three bones of every direction are set explicitly on each call, so no hidden flag
        // left over from an earlier render decides what is drawn now.
        for (Direction dir : Direction.values()) {
            boolean isConnectedForConfig = state.m_61143_(FluidPipeBlock.getConnectionDir(dir));
            IPipeSidedConfigurable.PipeSideMode mode = animatable.getSideMode(dir);
            String dirName = dir.m_122433_();

            // The plain side bone depends only on the connection; the input or output overlay also
            // needs the matching mode. For example, a connected side in INPUT mode shows the plain
            // and input bones but hides the output bone, while any other mode shows only the plain
            // bone.
            setBoneVisible(model, dirName, isConnectedForConfig);
            setBoneVisible(model, dirName + "_input", isConnectedForConfig && mode == IPipeSidedConfigurable.PipeSideMode.INPUT);
            setBoneVisible(model, dirName + "_output", isConnectedForConfig && mode == IPipeSidedConfigurable.PipeSideMode.OUTPUT);
        }

        // The model is drawn only after the visibility loop, so this frame's bone flags are the
        // ones applied.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        // m_109912_ is called with the model's render type only when the buffer source is the
        // concrete BufferSource; other MultiBufferSource implementations skip it.
        if (bufferSource instanceof MultiBufferSource.BufferSource bufferSourceImpl) {
            bufferSourceImpl.m_109912_(renderType);
        }

        // With an empty render stack only the model is drawn and no fluid geometry is added.
        FluidStack fluidStack = animatable.getRenderStack();
        if (!fluidStack.isEmpty()) {
            renderFluid(poseStack, animatable, bufferSource, fluidStack, packedLight);

            // This is the same render type that renderFluid requests its fluid buffer with.
            if (bufferSource instanceof MultiBufferSource.BufferSource fluidBufferSource) {
                fluidBufferSource.m_109912_(RenderType.m_110466_());
            }
        }
    }

    /**
     * Builds the fluid geometry as a fixed centre cuboid plus one arm per connected side, all in
     * block units from 0 to 1 written as sixteenths. Every cuboid uses the same sprite, colour and
     * light.
     */
    private void renderFluid(PoseStack poseStack, FluidPipeBlockEntity be, MultiBufferSource bufferSource, FluidStack fluidStack, int packedLight) {
        BlockState state = be.m_58900_();
        // The client extensions for the fluid supply both the still texture and the tint used
        // below.
        IClientFluidTypeExtensions props = IClientFluidTypeExtensions.of(fluidStack.getFluid());
        
        // Look up the fluid's still texture in the block atlas
        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_)
                .apply(props.getStillTexture(fluidStack));

        // The tint is a packed ARGB int split into 0..1 channels. For example, 0xFF3F76E4 gives r
        // = 63/255 ≈ 0.247, g = 118/255 ≈ 0.463, b = 228/255 ≈ 0.894 and a = 255/255 = 1.
        int tint = props.getTintColor(fluidStack);
        float r = ((tint >> 16) & 0xFF) / 255.0f;
        float g = ((tint >> 8) & 0xFF) / 255.0f;
        float b = (tint & 0xFF) / 255.0f;
        // The unsigned shift keeps a high alpha byte positive. With a signed shift, an alpha of
        // 0xFF would become -1 and give a negative alpha.
        float a = (tint >>> 24) / 255.0f;

        // The buffer is requested from the same render type that actuallyRender later passes to
        // m_109912_.
        VertexConsumer fluidBuffer = bufferSource.m_6299_(RenderType.m_110466_());
        // Matched by m_85849_ at the end of the method, so the half-block shift stays inside this
        // method.
        poseStack.m_85836_();
        // Shift by half a block on X and Z before drawing the cuboids
        poseStack.m_85837_(-0.5, 0, -0.5); 
        
        // The pose is taken after the shift, so every cuboid below shares the translated matrix.
        PoseStack.Pose pose = poseStack.m_85850_();

        // Neutral part (Center)
        FluidPipeRenderer.addCuboid(fluidBuffer, pose, 6 / 16f, 7 / 16f, 6.7f / 16f, 10 / 16f, 9 / 16f, 9.3f / 16f, sprite, r, g, b, a, packedLight);

        // Connection parts
        if (state.m_61143_(FluidPipeBlock.DOWN))
            FluidPipeRenderer.addCuboid(fluidBuffer, pose, 6.7f / 16f, 0f, 7 / 16f, 9.3f / 16f, 6 / 16f, 9 / 16f, sprite, r, g, b, a, packedLight);
        // Each connected side adds an arm that runs inward from that block face. The UP arm spans
        // y from 10/16 to 1, and the DOWN arm before it spans y from 0 to 6/16, both over x
        // 6.7–9.3 and z 7–9 sixteenths. These arms read the direction properties directly rather
        // than through getConnectionDir.
        if (state.m_61143_(FluidPipeBlock.UP))
            FluidPipeRenderer.addCuboid(fluidBuffer, pose, 6.7f / 16f, 10 / 16f, 7 / 16f, 9.3f / 16f, 1f, 9 / 16f, sprite, r, g, b, a, packedLight);
        // The east and west arms run along x, from 10/16 to 1 and from 0 to 6/16, with the same y
        // and z cross-section as the centre.
        if (state.m_61143_(FluidPipeBlock.EAST))
            FluidPipeRenderer.addCuboid(fluidBuffer, pose, 10 / 16f, 7 / 16f, 6.7f / 16f, 1f, 9 / 16f, 9.3f / 16f, sprite, r, g, b, a, packedLight);
        if (state.m_61143_(FluidPipeBlock.WEST))
            FluidPipeRenderer.addCuboid(fluidBuffer, pose, 0f, 7 / 16f, 6.7f / 16f, 6 / 16f, 9 / 16f, 9.3f / 16f, sprite, r, g, b, a, packedLight);
        // The north and south arms run along z, from 0 to 6/16 and from 10/16 to 1, over x 6.7–9.3
        // and y 7–9 sixteenths.
        if (state.m_61143_(FluidPipeBlock.NORTH))
            FluidPipeRenderer.addCuboid(fluidBuffer, pose, 6.7f / 16f, 7 / 16f, 0f, 9.3f / 16f, 9 / 16f, 6 / 16f, sprite, r, g, b, a, packedLight);
        if (state.m_61143_(FluidPipeBlock.SOUTH))
            FluidPipeRenderer.addCuboid(fluidBuffer, pose, 6.7f / 16f, 7 / 16f, 10 / 16f, 9.3f / 16f, 9 / 16f, 1f, sprite, r, g, b, a, packedLight);

        poseStack.m_85849_();
    }

    /**
     * A visible flag is turned into the bone's hidden flag by inverting it; a bone name the model
     * lacks does nothing.
     */
    private void setBoneVisible(BakedGeoModel model, String boneName, boolean visible) {
        model.getBone(boneName).ifPresent(bone -> bone.setHidden(!visible));
    }
}
