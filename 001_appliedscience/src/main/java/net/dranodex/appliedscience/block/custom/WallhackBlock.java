/*
 * Machine block backed by a WallhackBlockEntity. A right-click toggles that entity's active flag
 * and marks it dirty instead of opening any screen. On one side of the level.f_46443_ check, a
 * ticker forwards each tick to WallhackBlockEntity.tick, so the toggle made in m_6227_ is what the
 * ticking code sees.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.WallhackBlockEntity;

import org.jetbrains.annotations.Nullable;

public class WallhackBlock extends ModMachineBlock {
    public WallhackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        // Read from the registry holder on each call, so WALLHACK must already be registered.
        return ModBlockEntities.WALLHACK.get();
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new WallhackBlockEntity(blockPos, blockState);
    }

    // The beacon has no menu: right-clicking switches it on or off
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player pPlayer, InteractionHand hand, BlockHitResult hit) {
        // On this side the click reports SUCCESS and returns at once, leaving the entity's flag
        // untouched; only the other side toggles it.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // The toggle needs a WallhackBlockEntity at exactly this position. Each click flips the
        // flag once, so two clicks bring it back to where it started, for example false, then
        // true, then false.
        if (level.m_7702_(pos) instanceof WallhackBlockEntity blockEntity) {
            blockEntity.setActive(!blockEntity.isActive());
            blockEntity.markDirty();
            return InteractionResult.CONSUME;
        }
        // Reached when the position holds no block entity or one of another type; nothing is
        // changed.
        return InteractionResult.FAIL;
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // Null when level.f_46443_ is true. Otherwise m_152132_ gets the requested type, the
        // WALLHACK type and a lambda that forwards its four arguments to WallhackBlockEntity.tick.
        return level.f_46443_ ? null :
                m_152132_(blockEntityType, ModBlockEntities.WALLHACK.get(),
                        (pLevel, pPos, pState, pBlockEntity) -> WallhackBlockEntity.tick(pLevel, pPos, pState, pBlockEntity));
    }
}
