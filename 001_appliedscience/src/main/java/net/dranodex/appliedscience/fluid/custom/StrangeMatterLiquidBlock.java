/*
 * Liquid block whose onFluidTick does no work on the world. On a ServerLevel with f_46443_ false,
 * it only calls m_186460_ with this position, this block and the fluid's m_6718_ value. m_6807_
 * runs it before the parent's m_6807_, and both are skipped when f_46443_ is set. m_213897_ is not
 * overridden here, and m_7892_ only forwards to the parent.
 */
package net.dranodex.appliedscience.fluid.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public class StrangeMatterLiquidBlock extends LiquidBlock {

    public StrangeMatterLiquidBlock(Supplier<? extends FlowingFluid> pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }
    /**
     * Returns at once on any Level that is not a ServerLevel, even when f_46443_ is false.
     */
    public void onFluidTick(BlockState pState, Level pLevel, BlockPos pPos) {
        if (pLevel.f_46443_ || !(pLevel instanceof ServerLevel serverLevel)) return;

        serverLevel.m_186460_(pPos, this, this.getFluid().m_6718_(pLevel));
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        if (!pLevel.f_46443_) {
            this.onFluidTick(pState, pLevel, pPos);
            super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
        }
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        super.m_7892_(pState, pLevel, pPos, pEntity);

    }
}
