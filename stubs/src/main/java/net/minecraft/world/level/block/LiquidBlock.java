// Stand-in for Minecraft's LiquidBlock: the block form of a fluid; a source (level 0) spreads down and sideways into air as its flowing form, one level weaker per block, to level 7; not the real game.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    public static final IntegerProperty f_54688_ = BlockStateProperties.f_61422_;
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public FlowingFluid getFluid() { return fluid.get(); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54688_); }

    @Override public FluidState m_5888_(BlockState state) {
        return (state.m_61143_(f_54688_) == 0 ? getFluid().m_5613_() : getFluid().m_5615_()).m_76145_();
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The game schedules a fluid tick at the fluid's own delay, longer for lava, and first
        // lets lava meeting water harden; here either liquid gets a block tick after 5.
        if (level instanceof ServerLevel server) server.m_186460_(pos, this, 5);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int next = state.m_61143_(f_54688_) + 1;
        if (next > 7) return;
        BlockState flowing = state.m_61124_(f_54688_, next);
        if (level.m_46859_(pos.m_7495_())) {
            level.m_7731_(pos.m_7495_(), flowing, 3);
            return;
        }
        for (Direction dir : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST})
            if (level.m_46859_(pos.m_121945_(dir))) level.m_7731_(pos.m_121945_(dir), flowing, 3);
    }
}
