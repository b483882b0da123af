/*
 * Links a respawn point block to RespawnPointBlockEntity by giving ModMachineBlock the RESPAWN
 * type and building a new entity per position; unlike the other blocks here it declares no
 * m_142354_ override, so this class hands no tick method to anything.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.RespawnPointBlockEntity;

import org.jetbrains.annotations.Nullable;

public class RespawnPointBlock extends ModMachineBlock {
    public RespawnPointBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returns the RESPAWN holder's current type for ModMachineBlock to use.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.RESPAWN.get();
    }

    /**
     * Each call creates a new entity from the given position and state.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new RespawnPointBlockEntity(pPos, pState);
    }
}
