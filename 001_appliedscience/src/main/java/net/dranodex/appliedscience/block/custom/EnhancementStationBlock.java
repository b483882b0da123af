/*
 * Attaches a ModMachineBlock to the ENHANCEMENT_STATION block entity type. m_142194_ makes an
 * EnhancementStationBlockEntity from a position and state, and m_142354_ hands back a ticker that
 * defers to EnhancementStationBlockEntity.tick.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.EnhancementStationBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class EnhancementStationBlock extends ModMachineBlock {
    public EnhancementStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Fetched via get() every time. Keep it in step with the ENHANCEMENT_STATION entry used in
     * m_142354_.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.ENHANCEMENT_STATION.get();
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new EnhancementStationBlockEntity(blockPos, blockState);
    }

    /**
     * Null whenever level.f_46443_ is true, so the station gets no ticker. Otherwise m_152132_
     * receives the requested type, ENHANCEMENT_STATION and a lambda passing the four arguments
     * straight to the static tick.
     */
    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        return level.f_46443_ ? null :
                m_152132_(blockEntityType, ModBlockEntities.ENHANCEMENT_STATION.get(),
                        (pLevel, pPos, pState, pBlockEntity) -> EnhancementStationBlockEntity.tick(pLevel, pPos, pState, pBlockEntity));
    }
}
