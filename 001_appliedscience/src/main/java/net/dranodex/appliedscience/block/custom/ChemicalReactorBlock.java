/*
 * Attaches ChemicalReactorBlockEntity to the chemical reactor block: m_142194_ makes it,
 * getBlockEntityType returns ModBlockEntities.CHEMICAL_REACTOR, and m_142354_ returns a ticker
 * that calls the entity's static tick each time it runs.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.ChemicalReactorBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class ChemicalReactorBlock extends ModMachineBlock {

    public ChemicalReactorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The same CHEMICAL_REACTOR entry is used again in m_142354_; both places must name one type.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.CHEMICAL_REACTOR.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The entity is created fresh from the position and state passed in.
        return new ChemicalReactorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is withheld whenever level.f_46443_ is true; the state and type arguments
        // play no part in that choice.
        if (level.f_46443_) {
            return null;
        }
        // The requested type and the reactor's registered type both go to m_152132_, and its
        // result is returned as is.
        return m_152132_(type, ModBlockEntities.CHEMICAL_REACTOR.get(),
                (l, pos, st, be) -> ChemicalReactorBlockEntity.tick(l, pos, st, be));
    }
}
