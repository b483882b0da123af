/*
 * Couples a pressing station block to PressingStationBlockEntity: the PRESSING_STATION type is
 * handed to ModMachineBlock, every position gets a new entity, and that entity's static tick is
 * used as the ticker.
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
import net.dranodex.appliedscience.block.entity.PressingStationBlockEntity;

import org.jetbrains.annotations.Nullable;

public class PressingStationBlock extends ModMachineBlock {
    public PressingStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Uses the PRESSING_STATION holder, the same one the ticker reads; change both together.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.PRESSING_STATION.get();
    }

    /**
     * A new entity is built on each call from the given position and state; none is shared.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new PressingStationBlockEntity(pPos, pState);
    }

    /**
     * Gives no ticker while level.f_46443_ is true; otherwise the inherited m_152132_ gets the
     * requested type, PRESSING_STATION and PressingStationBlockEntity::tick, and its result is
     * returned.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.PRESSING_STATION.get(), PressingStationBlockEntity::tick);
    }
}
