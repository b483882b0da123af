/*
 * Defines a block with no block entity that draws nothing but returns a fixed shape,
 * Shapes.m_83144_(), for every state, position and context.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Invisible block that still has a full-block shape.
 */
public class BigMachinePart extends Block {

    public BigMachinePart(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * RenderShape.INVISIBLE is returned for every state, and no property is checked.
     */
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.INVISIBLE;
    }

    /**
     * All four arguments are ignored, so the shape never changes with position or context.
     */
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return Shapes.m_83144_();
    }
}
