/*
 * Block whose states carry a FACING direction. The constructor seeds FACING with NORTH. The
 * placement hook picks FACING from the placing context, and the rotate and mirror overrides
 * transform it. All of these rely on FACING being added to the state definition in m_7926_.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DirectionalBlock extends Block {
    /**
     * Shared static property; every state of this block and its subclasses holds one Direction
     * value in it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public DirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_((this.m_49965_().m_61090_()).m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the context's direction passed through m_122424_, so it depends on how
        // the block is placed rather than being fixed. The result is built on m_49966_, not on any
        // existing state in the world.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING changes under rotation; every other property of the incoming state is kept
        // as it was.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public @NotNull BlockState m_6943_(@NotNull BlockState state, Mirror mirror) {
        // Unlike the rotation override, the whole state goes through m_60717_, using the value
        // that mirror.m_54846_ derives from the current FACING.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        // Without this registration, FACING could not be set or read on this block's states, and
        // the constructor and placement hook would fail.
        builder.m_61104_(FACING);
    }
}
