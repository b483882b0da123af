/*
 * Liquid block that acts on each living entity inside it when f_46443_ is false and the m_46467_
 * counter is even. On those steps it applies five MobEffects, each with duration 5 and amplifier
 * 1. It then sets the entity's f_19802_ field to 2 and deals 0.5F of IMPOSSIBILITY damage. The
 * parent's m_7892_ is not called.
 */
package net.dranodex.appliedscience.fluid.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.dranodex.appliedscience.AppliedScience;

public class MaterializedImpossibilityFluidBlock extends LiquidBlock {
    public MaterializedImpossibilityFluidBlock(Supplier<? extends FlowingFluid> pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }

    private static final int DAMAGE_INTERVAL = 2;

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {

        if (pLevel.f_46443_) return;

        if (!(pEntity instanceof LivingEntity living)) return;

        long gameTime = pLevel.m_46467_();
        // Odd counter values return early, e.g. 100 passes and 101 does not.
        if (gameTime % DAMAGE_INTERVAL != 0) return;

        // Each effect lasts 5, which is longer than the gap of 2 between passes, so the effects
        // are renewed before they run out while the entity stays inside.
        living.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 5, 1));
        living.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 5, 1));
        living.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 5, 1));
        living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 5, 1));
        living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 5, 1));
        // The value written here comes from DAMAGE_INTERVAL, so changing the interval also changes
        // it. The write happens before m_6469_ on every pass.
        living.f_19802_ = DAMAGE_INTERVAL;
        living.m_6469_(
                new DamageSource(pEntity.m_9236_().m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(AppliedScience.IMPOSSIBILITY)),
                0.5F
        );
    }
}
