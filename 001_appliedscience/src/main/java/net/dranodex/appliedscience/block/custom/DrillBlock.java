/*
 * Ties a ModMachineBlock to the DRILL_BLOCK_ENTITY type, with a creator for DrillBlockEntity and a
 * ticker forwarding to its static tick. It also overrides m_6807_, which, when level.f_46443_ is
 * false, starts an animation, passes the drill initiate sound to m_5594_ and presets
 * coolingQuantity on the drill entity at that position.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.DrillBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class DrillBlock extends ModMachineBlock {
    public DrillBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Fetched with get() on every call, and it must match the DRILL_BLOCK_ENTITY entry used in
     * m_142354_.
     */
    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.DRILL_BLOCK_ENTITY.get();
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new DrillBlockEntity(blockPos, blockState);
    }

    /**
     * Null while level.f_46443_ is true. Otherwise m_152132_ gets the requested type,
     * DRILL_BLOCK_ENTITY and a lambda forwarding to DrillBlockEntity.tick.
     */
    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        return level.f_46443_ ? null :
                m_152132_(blockEntityType, ModBlockEntities.DRILL_BLOCK_ENTITY.get(),
                        (pLevel, pPos, pState, pBlockEntity) -> DrillBlockEntity.tick(pLevel, pPos, pState, pBlockEntity));
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (level.f_46443_) return; // Ensure this runs on the server-side only

        // Acts only if m_7702_ yields a DrillBlockEntity at pos. For any other result the method
        // does nothing.
        if (level.m_7702_(pos) instanceof DrillBlockEntity blockEntity) {
            blockEntity.triggerAnim("controller", "initiate");
            // Passes null as the first argument, the BLOCKS source, and 1.0F for both float
            // arguments.
            level.m_5594_(null, pos, ModSounds.DRILL_INITIATE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            // Replaces any earlier value with a tenth of maxCoolingQuantity, so a maximum of 1000
            // sets 100.
            blockEntity.coolingQuantity = blockEntity.maxCoolingQuantity / 10;
        }
    }
}
