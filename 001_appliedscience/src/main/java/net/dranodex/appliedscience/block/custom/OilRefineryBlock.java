/*
 * Links an oil refinery block to its block entity: it names the OIL_REFINERY type for
 * ModMachineBlock, builds a fresh OilRefineryBlockEntity per position, and supplies that entity's
 * static tick as the ticker.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.OilRefineryBlockEntity;

import org.jetbrains.annotations.Nullable;

public class OilRefineryBlock extends ModMachineBlock {

    public OilRefineryBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Reads the same OIL_REFINERY holder as the ticker below, so the two must change together.
     */
    @Override
    protected net.minecraft.world.level.block.entity.BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.OIL_REFINERY.get();
    }

    /**
     * Each call builds a new entity from the given position and state; nothing is cached.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new OilRefineryBlockEntity(pPos, pState);
    }

    /**
     * Returns null while level.f_46443_ is true; otherwise passes the requested type, the
     * OIL_REFINERY type and OilRefineryBlockEntity::tick to the inherited m_152132_ and returns
     * its result.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.OIL_REFINERY.get(), OilRefineryBlockEntity::tick);
    }
}
