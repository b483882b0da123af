/*
 * Attaches a polymer reactor block to PolymerReactorBlockEntity: the POLYMER_REACTOR type goes to
 * ModMachineBlock, each position gets a freshly built entity, and the entity's static tick serves
 * as the ticker.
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
import net.dranodex.appliedscience.block.entity.PolymerReactorBlockEntity;

import org.jetbrains.annotations.Nullable;

public class PolymerReactorBlock extends ModMachineBlock {
    public PolymerReactorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Must name the same POLYMER_REACTOR holder as the ticker, or the two would disagree.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.POLYMER_REACTOR.get();
    }

    /**
     * Each call returns a new entity built from the given position and state, never a shared one.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new PolymerReactorBlockEntity(pPos, pState);
    }

    /**
     * No ticker while level.f_46443_ is true; otherwise the requested type, POLYMER_REACTOR and
     * PolymerReactorBlockEntity::tick go to the inherited m_152132_, whose result is returned.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.POLYMER_REACTOR.get(), PolymerReactorBlockEntity::tick);
    }
}
