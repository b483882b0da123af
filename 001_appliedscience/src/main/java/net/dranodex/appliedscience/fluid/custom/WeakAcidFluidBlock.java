package net.dranodex.appliedscience.fluid.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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

    public void onFluidTick(BlockState blockState, Level level, BlockPos pos) {
        if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = pos.relative(dir);
                BlockState state = level.getBlockState(neighbor);
                float hardness = state.getDestroySpeed(level, neighbor);

                boolean isDestroyable = hardness <= 1.5 && hardness >= 0 && !state.is(ModTags.Blocks.ACID_TOLERANT);

                if (isDestroyable) {
                    level.setBlock(neighbor, Blocks.AIR.defaultBlockState(), 3);
                }
            }

            // Reschedule the next corrosion tick
            serverLevel.scheduleTick(pos, this, this.getFluid().getTickDelay(level));
        }
    }
    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.entityInside(state, level, pos, entity);

        if (!level.isClientSide && entity instanceof LivingEntity living) {
            if (level.getGameTime() % DAMAGE_INTERVAL == 0) {
                living.hurt(new DamageSource(entity.level().registryAccess()
                        .registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(AppliedScience.ACID)), 4);

                // Spawn some smoke
                for (int i = 0; i < 3; ++i) {
                    double x = entity.getX() + (level.random.nextDouble() - 0.5D) * 0.5D;
                    double y = entity.getY() + level.random.nextDouble() * entity.getBbHeight();
                    double z = entity.getZ() + (level.random.nextDouble() - 0.5D) * 0.5D;
                    level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0D, 0.05D, 0.0D);
                }

                level.playSound(null, pos, SoundEvents.LAVA_POP, SoundSource.BLOCKS, 0.3f, 1.0f);
            }
        }
    }
}
