/*
 * Binds a machine block to the MALEVOLENCE_CONVERTER block entity type. Each placed block gets a
 * new MalevolenceConverterBlockEntity, and when level.f_46443_ is false the ticker forwards every
 * tick to that entity's static tick method. Facing, drops, tooltips and fluid handling all come
 * from ModMachineBlock.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.MalevolenceConverterBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class MalevolenceConverterBlock extends ModMachineBlock {
    public MalevolenceConverterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        // Supplies the registered type that ModMachineBlock asks each subclass for.
        return ModBlockEntities.MALEVOLENCE_CONVERTER.get();
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MalevolenceConverterBlockEntity(pPos, pState);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns no ticker when level.f_46443_ is true. The lambda casts its entity to
        // MalevolenceConverterBlockEntity, so it must only be paired with the
        // MALEVOLENCE_CONVERTER type handed to m_152132_ beside it.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.MALEVOLENCE_CONVERTER.get(), (tickLevel, tickPos, tickState, tickEntity) -> MalevolenceConverterBlockEntity.tick(tickLevel, tickPos, tickState, (MalevolenceConverterBlockEntity)tickEntity));
    }
}
