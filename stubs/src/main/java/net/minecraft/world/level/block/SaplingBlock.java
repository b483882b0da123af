// Stand-in for Minecraft's SaplingBlock: a sapling that bone meal moves on a stage, then grows into a small oak; not the real game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SaplingBlock extends BushBlock implements BonemealableBlock {
    public static final IntegerProperty f_55973_ = BlockStateProperties.f_61386_;

    public SaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_55973_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_55973_); }

    @Override
    public boolean m_7370_(Level level, BlockPos pos, BlockState state, boolean isClient) { return true; }

    // The first growth sets the stage; the next puts a four-log trunk with leaves on top in its place.
    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        if (state.m_61143_(f_55973_) == 0) {
            level.m_7731_(pos, state.m_61124_(f_55973_, 1), 4);
            return;
        }
        for (int i = 0; i < 4; i++) level.m_7731_(pos.m_7918_(0, i, 0), Blocks.f_49999_.m_49966_(), 3);
        level.m_7731_(pos.m_7918_(0, 4, 0), Blocks.f_50050_.m_49966_(), 3);
    }
}
