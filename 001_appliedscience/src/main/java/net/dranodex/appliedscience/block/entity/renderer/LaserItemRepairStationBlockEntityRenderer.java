/*
 * Draws the item in slot 0 of the repair station's item handler as a small item lying at the
 * block's centre. Nothing is drawn when the block entity has no level or the slot is empty. The
 * pose is offset to (0.5, 0.38125, 0.5), scaled to 0.2, and turned 90 degrees. It is pushed before
 * these changes and popped after, so they do not leak into later rendering. Light comes from
 * getLightLevel at the block's position, not from the packed light that is passed in.
 */
package net.dranodex.appliedscience.block.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.dranodex.appliedscience.block.entity.LaserItemRepairStationBlockEntity;

public class LaserItemRepairStationBlockEntityRenderer implements BlockEntityRenderer<LaserItemRepairStationBlockEntity> {

    public LaserItemRepairStationBlockEntityRenderer(BlockEntityRendererProvider.Context context) {

    }

    @Override
    public void m_6922_(LaserItemRepairStationBlockEntity be, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        ItemRenderer renderer = Minecraft.m_91087_().m_91291_();

        ItemStack stack = be.itemStackHandler.getStackInSlot(0);

        Level level = be.m_58904_();

        if (level == null) return;

        if (stack.m_41619_()) return;

        pPoseStack.m_85836_();

        pPoseStack.m_252880_(0.5F, 0.38125F, 0.5F);
        pPoseStack.m_85841_(0.2F, 0.2F, 0.2F);

        pPoseStack.m_252781_(Axis.f_252529_.m_252977_(90));

        renderer.m_269128_(stack, ItemDisplayContext.FIXED, getLightLevel(level, be.m_58899_()), OverlayTexture.f_118083_, pPoseStack, pBuffer, level, 1);

        pPoseStack.m_85849_();
    }

    /**
     * Reads the block light and sky light at pos and packs the two into one value that the item
     * renderer can use.
     */
    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }

}
