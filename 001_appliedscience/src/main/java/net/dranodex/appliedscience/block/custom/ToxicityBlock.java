/*
 * Machine block that ties itself to the TOXICITY block entity type. It creates a
 * ToxicityBlockEntity for each placed block, and on one side of the level.f_46443_ check it
 * supplies a ticker that forwards every tick to the static ToxicityBlockEntity.tick.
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
import net.dranodex.appliedscience.block.entity.ToxicityBlockEntity;

import org.jetbrains.annotations.Nullable;

public class ToxicityBlock extends ModMachineBlock {
    public ToxicityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        // Read from the registry holder on each call, so it must not run before ModBlockEntities
        // has registered TOXICITY.
        return ModBlockEntities.TOXICITY.get();
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // A new entity per position; the block itself holds no per-block state.
        return new ToxicityBlockEntity(blockPos, blockState);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // When level.f_46443_ is true no ticker is returned and nothing ticks. Otherwise m_152132_
        // receives both the requested type and the TOXICITY type along with a lambda that only
        // forwards its four arguments to ToxicityBlockEntity.tick.
        return level.f_46443_ ? null :
                m_152132_(blockEntityType, ModBlockEntities.TOXICITY.get(),
                        (pLevel, pPos, pState, pBlockEntity) -> ToxicityBlockEntity.tick(pLevel, pPos, pState, pBlockEntity));
    }
}
