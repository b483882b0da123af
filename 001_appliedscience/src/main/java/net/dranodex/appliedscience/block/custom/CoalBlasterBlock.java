/*
 * Ties the coal blaster block to CoalBlasterGeneratorBlockEntity: m_142194_ constructs it,
 * getBlockEntityType returns ModBlockEntities.COAL_BLASTER, and m_142354_ gives a ticker that runs
 * the entity's static tick.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class CoalBlasterBlock extends ModMachineBlock {

    public CoalBlasterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The entity class is CoalBlasterGeneratorBlockEntity, but the registry entry is COAL_BLASTER;
     * this entry and the one in m_142354_ must stay the same.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.COAL_BLASTER.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A new generator entity is made for each call from the position and state passed in.
        return new CoalBlasterGeneratorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When level.f_46443_ is true the method returns null early, so the generator does not
        // tick through this block.
        if (level.f_46443_) {
            return null;
        }
        // Here the lambda has a block body with one statement, but like the expression lambdas it
        // only forwards its four arguments to tick.
        return m_152132_(type, ModBlockEntities.COAL_BLASTER.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> {
                    CoalBlasterGeneratorBlockEntity.tick(tickLevel,tickPos,tickState,tickEntity);});
    }
}
