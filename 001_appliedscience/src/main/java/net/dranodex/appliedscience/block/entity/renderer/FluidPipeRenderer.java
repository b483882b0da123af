/*
 * Draws the fluid inside a fluid pipe as tinted boxes: one centre cube, plus an arm for each face
 * the block state marks as connected. The fluid comes from the block entity's getRenderStack, and
 * nothing is drawn when it is empty. The fluid type's still texture is looked up in the block
 * atlas, and its ARGB tint is split into four float channels. addCuboid builds a box from six
 * calls to quad. Each call writes four vertices that share one colour, the packed light, no
 * overlay and one normal.
 */
package net.dranodex.appliedscience.block.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;
import net.dranodex.appliedscience.block.custom.pipes.FluidPipeBlock;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;

public class FluidPipeRenderer implements BlockEntityRenderer<FluidPipeBlockEntity> {
    public FluidPipeRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(FluidPipeBlockEntity be, float pPartialTick, PoseStack pPoseStack,
                       MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        FluidStack fluidStack = be.getRenderStack();
        if (fluidStack.isEmpty()) return;

        IClientFluidTypeExtensions props = IClientFluidTypeExtensions.of(fluidStack.getFluid());
        BlockState state = be.m_58900_();
        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_)
                .apply(props.getStillTexture(fluidStack));
        int tint = props.getTintColor(fluidStack);
        // Example: tint 0xFF3F76E4 gives r = 0x3F/255 ≈ 0.247, g = 0x76/255 ≈ 0.463 and b =
        // 0xE4/255 ≈ 0.894.
        float r = ((tint >> 16) & 0xFF) / 255f;
        float g = ((tint >> 8)  & 0xFF) / 255f;
        float b = ( tint        & 0xFF) / 255f;
        // The unsigned shift keeps alpha in the range 0–255. A signed shift of 0xFF… would give −1
        // and a negative alpha.
        float a = ( tint >>> 24       ) / 255f;

        VertexConsumer buffer = pBuffer.m_6299_(RenderType.m_110466_());
        PoseStack.Pose pose = pPoseStack.m_85850_();

        // Center cube
        addCuboid(buffer, pose, 0.375F, 0.4375F, 0.41875F, 0.625F, 0.5625F, 0.58125F, sprite, r, g, b, a, pPackedLight);

        // Connections
        if (state.m_61143_(FluidPipeBlock.DOWN))
            addCuboid(buffer, pose, 0.41875F, 0.0F, 0.4375F, 0.58125F, 0.375F, 0.5625F, sprite, r, g, b, a, pPackedLight);
        // Each arm runs from the block face (0.0 or 1.0) to the centre on its own axis, and is
        // narrow on the other two axes.
        if (state.m_61143_(FluidPipeBlock.UP))
            addCuboid(buffer, pose, 0.41875F, 0.625F, 0.4375F, 0.58125F, 1.0F, 0.5625F, sprite, r, g, b, a, pPackedLight);
        if (state.m_61143_(FluidPipeBlock.EAST))
            addCuboid(buffer, pose, 0.625F, 0.4375F, 0.41875F, 1.0F, 0.5625F, 0.58125F, sprite, r, g, b, a, pPackedLight);
        if (state.m_61143_(FluidPipeBlock.WEST))
            addCuboid(buffer, pose, 0.0F, 0.4375F, 0.41875F, 0.375F, 0.5625F, 0.58125F, sprite, r, g, b, a, pPackedLight);
        if (state.m_61143_(FluidPipeBlock.NORTH))
            addCuboid(buffer, pose, 0.41875F, 0.4375F, 0.0F, 0.58125F, 0.5625F, 0.375F, sprite, r, g, b, a, pPackedLight);
        if (state.m_61143_(FluidPipeBlock.SOUTH))
            addCuboid(buffer, pose, 0.41875F, 0.4375F, 0.625F, 0.58125F, 0.5625F, 1.0F, sprite, r, g, b, a, pPackedLight);
    }

    /**
     * Emits the six faces of the box from (x0,y0,z0) to (x1,y1,z1). Each face's vertex order is
     * paired with its outward normal, such as (0,-1,0) for the bottom. Changing the order reverses
     * the winding, and the face then shows from the wrong side.
     */
    public static void addCuboid(VertexConsumer buffer, PoseStack.Pose pose,
                                  float x0, float y0, float z0, float x1, float y1, float z1,
                                  TextureAtlasSprite sprite, float r, float g, float b, float a, int light) {
        // BOTTOM
        quad(buffer, pose, sprite, r, g, b, a, light, x0, y0, z1, x0, y0, z0, x1, y0, z0, x1, y0, z1, 0, -1, 0);
        // TOP
        quad(buffer, pose, sprite, r, g, b, a, light, x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0, 0, 1, 0);
        // NORTH
        quad(buffer, pose, sprite, r, g, b, a, light, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0, 0, 0, -1);
        // SOUTH
        quad(buffer, pose, sprite, r, g, b, a, light, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1, 0, 0, 1);
        // WEST
        quad(buffer, pose, sprite, r, g, b, a, light, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0, -1, 0, 0);
        // EAST
        quad(buffer, pose, sprite, r, g, b, a, light, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1, 1, 0, 0);
    }

    public static void quad(VertexConsumer buffer, PoseStack.Pose pose, TextureAtlasSprite sprite,
                             float r, float g, float b, float a, int light,
                             float x0, float y0, float z0, float x1, float y1, float z1,
                             float x2, float y2, float z2, float x3, float y3, float z3,
                             float nx, float ny, float nz) {
        // The whole sprite is stretched over every face whatever its size. A 0.25-wide face and a
        // 0.375-long arm both show the full texture.
        float u0 = sprite.m_118409_(), u1 = sprite.m_118410_();
        float v0 = sprite.m_118411_(), v1 = sprite.m_118412_();
        // Corners get (u0,v0), (u1,v0), (u1,v1) and (u0,v1) in turn. The positions go through the
        // pose matrix and the normal through the pose's normal matrix, so the box follows the
        // current transform.
        buffer.m_252986_(pose.m_252922_(), x0, y0, z0)
                .m_85950_(r, g, b, a)
                .m_7421_(u0, v0)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), nx, ny, nz)
                .m_5752_();
        buffer.m_252986_(pose.m_252922_(), x1, y1, z1)
                .m_85950_(r, g, b, a)
                .m_7421_(u1, v0)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), nx, ny, nz)
                .m_5752_();
        buffer.m_252986_(pose.m_252922_(), x2, y2, z2)
                .m_85950_(r, g, b, a)
                .m_7421_(u1, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), nx, ny, nz)
                .m_5752_();
        buffer.m_252986_(pose.m_252922_(), x3, y3, z3)
                .m_85950_(r, g, b, a)
                .m_7421_(u0, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), nx, ny, nz)
                .m_5752_();
    }
}
