/*
 * A plain block that cancels fall damage for entities landing on it while still passing the fall
 * on to the entity.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NoFallDamageBlock extends Block {
    public NoFallDamageBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Forwards the full fall distance to the entity, with 0.0F as the second argument and a source
     * from the entity's own m_269291_().
     */
    @Override
    public void m_142072_(Level pLevel, BlockState pState, BlockPos pPos, Entity pEntity, float pFallDistance) {
        // Do NOT call super.fallOn() — that applies fall damage
        pEntity.m_142535_(pFallDistance, 0.0F, pEntity.m_269291_().m_268989_());
    }
}
