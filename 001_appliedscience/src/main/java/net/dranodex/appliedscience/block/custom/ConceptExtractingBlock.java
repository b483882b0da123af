/*
 * Ties a ModMachineBlock to the CONCEPT_EXTRACTING block entity type. getBlockEntityType reports
 * that type, m_142194_ builds a ConceptExtractingBlockEntity from a position and state, and
 * m_142354_ supplies a ticker that forwards to that entity's static tick.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.ConceptExtractingBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class ConceptExtractingBlock extends ModMachineBlock {
    public ConceptExtractingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Read through get() on every call. Keep it the same entry that m_142354_ passes, or the two
     * methods will name different types.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.CONCEPT_EXTRACTING.get();
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new ConceptExtractingBlockEntity(blockPos, blockState);
    }

    /**
     * Yields null, so nothing ticks, whenever level.f_46443_ is true. Otherwise m_152132_ pairs
     * the requested type with CONCEPT_EXTRACTING and a lambda that passes all four arguments to
     * ConceptExtractingBlockEntity.tick.
     */
    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        return level.f_46443_ ? null :
                m_152132_(blockEntityType, ModBlockEntities.CONCEPT_EXTRACTING.get(),
                        (pLevel, pPos, pState, pBlockEntity) -> ConceptExtractingBlockEntity.tick(pLevel, pPos, pState, pBlockEntity));
    }
}
