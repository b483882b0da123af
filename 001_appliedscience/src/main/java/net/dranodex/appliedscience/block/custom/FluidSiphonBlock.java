/*
 * Binds a fluid siphon machine block to its block entity. It names the FLUID_SIPHON registry type,
 * creates a FluidSiphonBlockEntity for each placed block, and hands per-tick work to the static
 * FluidSiphonBlockEntity.tick. The block keeps no state of its own.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.FluidSiphonBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class FluidSiphonBlock extends ModMachineBlock {
    public FluidSiphonBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        // Keep this in step with the type that m_142354_ matches against, because the ticker
        // lambda casts whatever it receives to FluidSiphonBlockEntity.
        return ModBlockEntities.FLUID_SIPHON.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new FluidSiphonBlockEntity(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState,
                                                                  BlockEntityType<T> pBlockEntityType) {
        // No ticker is returned when pLevel.f_46443_ is true. Otherwise m_152132_ gets the
        // requested type, the FLUID_SIPHON type and a lambda that forwards to the static tick.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, ModBlockEntities.FLUID_SIPHON.get(),
                (world, pos, state, be) -> FluidSiphonBlockEntity.tick(world, pos, state, (FluidSiphonBlockEntity) be));
    }
}
