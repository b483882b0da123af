/*
 * A liquid block that eats through weak neighbouring blocks and hurts living entities that touch
 * it. onFluidTick runs only on the ServerLevel side. It checks all six Direction values around pos
 * and overwrites each neighbour whose hardness is between 0 and 1.5 and that is not tagged
 * ModTags.Blocks.ACID_TOLERANT with the default state of Blocks.f_50016_. It then schedules pos
 * again through serverLevel.m_186460_. Both the m_213897_ and m_6807_ overrides call onFluidTick,
 * while m_7892_ applies acid damage, smoke and a sound at a fixed interval.
 */
package net.dranodex.appliedscience.fluid.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.util.ModTags;

public class WeakAcidFluidBlock extends LiquidBlock {

    public WeakAcidFluidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }
    private final int corrosionDelay = 20;
    private static final float DAMAGE_PER_SECOND = 2.0f;
    private static final int DAMAGE_INTERVAL = 20;

    /**
     * Does nothing unless level.f_46443_ is false and level is a ServerLevel; the serverLevel
     * binding is needed by the rescheduling call, so both checks guard the whole body.
     */
    public void onFluidTick(BlockState blockState, Level level, BlockPos pos) {
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = pos.m_121945_(dir);
                BlockState state = level.m_8055_(neighbor);
                float hardness = state.m_60800_(level, neighbor);

                // Both bounds are inclusive: a neighbour with hardness 1.5 is removed, 1.6 is
                // kept, and any negative value is kept; the tag check spares tagged blocks
                // whatever their hardness.
                boolean isDestroyable = hardness <= 1.5 && hardness >= 0 && !state.m_204336_(ModTags.Blocks.ACID_TOLERANT);

                if (isDestroyable) {
                    level.m_7731_(neighbor, Blocks.f_50016_.m_49966_(), 3);
                }
            }

            // Reschedule the next corrosion tick
            serverLevel.m_186460_(pos, this, this.getFluid().m_6718_(level));
        }
    }
    @Override
    public void m_213897_(BlockState blockState, ServerLevel level, BlockPos pos, RandomSource random) {
        // super runs first, then the corrosion scan.
        super.m_213897_(blockState, level, pos, random);
        this.onFluidTick(blockState, level, pos);
    }
    @Override
    public void m_6807_(BlockState blockState, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Here the order is reversed: the scan runs before super, and neither runs when
        // level.f_46443_ is true.
        if (!level.f_46443_) {
            this.onFluidTick(blockState, level, pos);
            super.m_6807_(blockState, level, pos, oldState, isMoving);
        }
    }
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.m_7892_(state, level, pos, entity);

        if (!level.f_46443_ && entity instanceof LivingEntity living) {
            // With DAMAGE_INTERVAL 20, damage lands only when level.m_46467_() is 0, 20, 40 and so
            // on, so an entity staying in the fluid is hit on one value in twenty rather than on
            // every call; the amount is the literal 4.
            if (level.m_46467_() % DAMAGE_INTERVAL == 0) {
                // The DamageSource wraps the entry that the entity's level registry holds under
                // the AppliedScience.ACID key.
                living.m_6469_(new DamageSource(entity.m_9236_().m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(AppliedScience.ACID)), 4);

                // Spawn some smoke
                for (int i = 0; i < 3; ++i) {
                    // x and z are offset by (r - 0.5) * 0.5 from the random value r: r = 0.9 gives
                    // 0.2 and r = 0.1 gives -0.2, while y adds r times entity.m_20206_() to the
                    // entity's y.
                    double x = entity.m_20185_() + (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
                    double y = entity.m_20186_() + level.f_46441_.m_188500_() * entity.m_20206_();
                    double z = entity.m_20189_() + (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
                    level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0D, 0.05D, 0.0D);
                }

                // One sound per damage event, played at the block's pos rather than at the entity.
                level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, 0.3f, 1.0f);
            }
        }
    }
}
