/*
 * Binds the laser item repair station block to a LaserItemRepairStationBlockEntity. It names the
 * LASER_ITEM_REPAIR_STATION type, creates that entity and forwards ticks to its static tick. It is
 * a separate type from the plain laser item repair block and keeps no state of its own.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.LaserItemRepairStationBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class LaserItemRepairStationBlock extends ModMachineBlock {
    public LaserItemRepairStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        // The station uses its own LASER_ITEM_REPAIR_STATION type. Swapping it for
        // LASER_ITEM_REPAIR would break the match with m_142354_ and the lambda's cast.
        return ModBlockEntities.LASER_ITEM_REPAIR_STATION.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new LaserItemRepairStationBlockEntity(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState,
                                                                  BlockEntityType<T> pBlockEntityType) {
        // Null is returned, so nothing ticks, when pLevel.f_46443_ is true. Otherwise m_152132_
        // receives the requested type, LASER_ITEM_REPAIR_STATION and a lambda calling
        // LaserItemRepairStationBlockEntity.tick.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, ModBlockEntities.LASER_ITEM_REPAIR_STATION.get(),
                (world, pos, state, be) -> LaserItemRepairStationBlockEntity.tick(world, pos, state, (LaserItemRepairStationBlockEntity) be));
    }
}
