/*
 * Draws an item pipe's GeckoLib model after deciding, side by side, which connection bones to
 * show. A side's bones appear only when the block state marks it connected and either the
 * neighbouring block entity is also an ItemPipeBlockEntity or the side's mode is not NONE. The
 * input and output overlay bones then follow the mode. setBoneVisible applies each decision and
 * silently skips bones the model lacks.
 */
package net.dranodex.appliedscience.client.block.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.custom.pipes.ItemPipeBlock;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;
import net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity;
import net.dranodex.appliedscience.client.block.model.ItemPipeBlockEntityModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ItemPipeBlockEntityRenderer extends GeoBlockRenderer<ItemPipeBlockEntity> {
    public ItemPipeBlockEntityRenderer(ItemPipeBlockEntityModel context) {
        super(new ItemPipeBlockEntityModel());
    }

    /**
     * A fixed facing keeps the model unrotated, so each "conn_" bone named after a direction stays
     * on that world side.
     */
    @Override
    protected Direction getFacing(ItemPipeBlockEntity block) {
        return Direction.NORTH;
    }

    @Override
    public void actuallyRender(PoseStack poseStack, ItemPipeBlockEntity animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        BlockState state = animatable.m_58900_();
        // The level can be null, and in that case the neighbour test below is false for every
        // side.
        Level level = animatable.m_58904_();

        for (Direction dir : Direction.values()) {
            boolean isConnectedForGeo = state.m_61143_(ItemPipeBlock.getConnectionDir(dir));
            IPipeSidedConfigurable.PipeSideMode mode = animatable.getSideMode(dir);

            // The neighbour position is this pipe's position moved one step toward dir, and only
            // an ItemPipeBlockEntity there counts as a pipe.
            boolean neighborIsPipe = level != null && level.m_7702_(animatable.m_58899_().m_121945_(dir)) instanceof ItemPipeBlockEntity;
            // For example, a side connected to a non-pipe block in mode NONE stays hidden; the
            // same side in INPUT mode shows its connection and input bones. A connected pipe
            // neighbour shows the bone in any mode.
            boolean showBone = isConnectedForGeo && (neighborIsPipe || mode != IPipeSidedConfigurable.PipeSideMode.NONE);

            String dirName = dir.m_122433_();
            // Each bone name is "conn_" plus the direction string, optionally followed by "_input"
            // or "_output", and all three are set on every call.
            setBoneVisible(model, "conn_" + dirName, showBone);
            setBoneVisible(model, "conn_" + dirName + "_input", showBone && mode == IPipeSidedConfigurable.PipeSideMode.INPUT);
            setBoneVisible(model, "conn_" + dirName + "_output", showBone && mode == IPipeSidedConfigurable.PipeSideMode.OUTPUT);
        }

        // The model is drawn only after every side's bones are set, so this frame uses the new
        // flags.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * A visible flag is turned into the bone's hidden flag by inverting it; a missing bone is
     * ignored.
     */
    private void setBoneVisible(BakedGeoModel model, String boneName, boolean visible) {
        model.getBone(boneName).ifPresent(bone -> bone.setHidden(!visible));
    }
}
