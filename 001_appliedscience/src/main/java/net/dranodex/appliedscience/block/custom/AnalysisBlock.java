/*
 * Gives the analysis block an AnalysisBlockEntity at each position and reports
 * ModBlockEntities.ANALYSIS as its type, but declares no m_142354_, so any ticker comes from its
 * superclasses.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.AnalysisBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class AnalysisBlock extends ModMachineBlock {
    public AnalysisBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.ANALYSIS.get();
    }

    /**
     * A fresh entity is built on every call, and this method never returns null even though the
     * override allows it.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AnalysisBlockEntity(pos, state);
    }
}
