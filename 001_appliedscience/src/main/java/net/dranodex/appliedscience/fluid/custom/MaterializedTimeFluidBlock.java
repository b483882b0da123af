/*
 * Liquid block that, when f_46443_ is false, applies MobEffects.f_19614_ and f_19599_ (duration 5,
 * amplifier 1) to each living entity inside it on every call. It then uses the m_46467_ counter
 * for two rarer actions. Every 240 steps it calls m_146762_(0) on an AgeableMob. Every 480 steps
 * it deals Float.MAX_VALUE of AGE damage to any living entity. The parent's m_7892_ is not called.
 */
package net.dranodex.appliedscience.fluid.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.dranodex.appliedscience.AppliedScience;

public class MaterializedTimeFluidBlock extends LiquidBlock {
    public MaterializedTimeFluidBlock(Supplier<? extends FlowingFluid> pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }

    private static final int AGE_INTERVAL = 240;
    private static final int DAMAGE_INTERVAL = 480;

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        if (pLevel.f_46443_) return;

        if (!(pEntity instanceof LivingEntity living)) return;

        // The effects come before the counter checks, so they are applied on every call, not only
        // on interval steps.
        living.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 5, 1));
        living.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 5, 1));

        // Since 480 is twice 240, every damage step is also an age step. At 480, an AgeableMob
        // gets m_146762_(0) first and then the hit. At 240, only the m_146762_ call runs.
        long time = pLevel.m_46467_();

        if (time % AGE_INTERVAL == 0 && living instanceof AgeableMob ageable) {
            ageable.m_146762_(0);
        }

        if (time % DAMAGE_INTERVAL == 0) {
            living.m_6469_(
                    new DamageSource(pEntity.m_9236_().m_9598_()
                            .m_175515_(Registries.f_268580_)
                            .m_246971_(AppliedScience.AGE)),
                    Float.MAX_VALUE
            );
        }
    }
}
