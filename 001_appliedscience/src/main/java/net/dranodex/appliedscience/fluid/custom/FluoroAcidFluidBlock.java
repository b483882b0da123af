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
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.util.ModTags;

/**
 * Like AcidFluidBlock, but it corrodes up to hardness 4.5 inclusive, checks ACID_IMMUNE instead of
 * ACID_RESISTANT, and reacts with Fluids.f_76195_ neighbours.
 */
public class FluoroAcidFluidBlock extends LiquidBlock {

    public FluoroAcidFluidBlock(Supplier<? extends FlowingFluid> pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }

    private static final float DAMAGE_PER_SECOND = 8.0F;
    private static final int DAMAGE_INTERVAL = 10;

    public void onFluidTick(BlockState pState, Level pLevel, BlockPos pPos) {
        // Limits each call to one explosion, even when several neighbours hold Fluids.f_76195_.
        boolean hasExploded = false;
        if (pLevel.f_46443_ || !(pLevel instanceof ServerLevel serverLevel)) return;

        for (Direction dir : Direction.values()) {
            BlockPos neighbor = pPos.m_121945_(dir);
            BlockState state = pLevel.m_8055_(neighbor);
            float hardness = state.m_60800_(pLevel, neighbor);
            // A block tagged only ACID_RESISTANT is still corroded here. Hardness 4.5 itself
            // counts.
            boolean isDestroyable = hardness <= 4.5F && hardness >= 0.0F && !state.m_204336_(ModTags.Blocks.ACID_IMMUNE);
            if (isDestroyable) {
                pLevel.m_7731_(neighbor, Blocks.f_50016_.m_49966_(), 3);
            }
            // state was read before the replacement above, so this tests the neighbour as it was.
            if (state.m_60819_().m_192917_(Fluids.f_76195_) && !hasExploded) {
                Vec3 center = Vec3.m_82512_(pPos);
                float power = 2.0F;

                pLevel.m_254849_(
                        null,
                        center.f_82479_,
                        center.f_82480_,
                        center.f_82481_,
                        power,
                        Level.ExplosionInteraction.BLOCK
                );
                hasExploded = true;
                boolean isSource = state.m_60819_().m_76170_();
                // Source neighbours become Blocks.f_50080_ and others become Blocks.f_50652_. This
                // is set after the explosion, so the blast cannot clear it.
                pLevel.m_7731_(neighbor,
                        (isSource ? Blocks.f_50080_ : Blocks.f_50652_).m_49966_(),
                        3);
            }
        }

        // Requeues itself. Together with m_213897_, this keeps the sweep repeating.
        serverLevel.m_186460_(pPos, this, this.getFluid().m_6718_(pLevel));
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource random) {
        super.m_213897_(pState, pLevel, pPos, random);
        this.onFluidTick(pState, pLevel, pPos);
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        if (!pLevel.f_46443_) {
            this.onFluidTick(pState, pLevel, pPos);
            super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
        }
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        super.m_7892_(pState, pLevel, pPos, pEntity);

        if (pLevel.f_46443_) return;

        if (!(pEntity instanceof LivingEntity living)) return;

        long gameTime = pLevel.m_46467_();
        // Hits land when gameTime is a multiple of 10, twice as often as in AcidFluidBlock.
        if (gameTime % DAMAGE_INTERVAL != 0) return;

        living.m_6469_(
                new DamageSource(
                        pEntity.m_9236_().m_9598_()
                                .m_175515_(Registries.f_268580_)
                                .m_246971_(AppliedScience.ACID)
                ),
                4.0F
        );

        for (int i = 0; i < 3; ++i) {
            double offsetX = pEntity.m_20185_() + (pLevel.f_46441_.m_188500_() - 0.5D) * 0.5D;
            double offsetY = pEntity.m_20186_() + pLevel.f_46441_.m_188500_() * pEntity.m_20206_();
            double offsetZ = pEntity.m_20189_() + (pLevel.f_46441_.m_188500_() - 0.5D) * 0.5D;
            pLevel.m_7106_(ParticleTypes.f_123762_, offsetX, offsetY, offsetZ, 0.0D, 0.05D, 0.0D);
        }

        pLevel.m_5594_(
                null,
                pPos,
                SoundEvents.f_12031_,
                SoundSource.BLOCKS,
                0.3F, 1.0F
        );
    }
}
