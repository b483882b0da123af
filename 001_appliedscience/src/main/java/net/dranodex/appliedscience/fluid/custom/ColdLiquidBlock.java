/*
 * Liquid block that hits each living entity inside it when f_46443_ is false. The hit uses the
 * damage source from m_269111_().m_269109_() for DAMAGE_AMOUNT and then calls m_146917_(20) on the
 * entity. There is no counter gating, so this runs on every call.
 */
package net.dranodex.appliedscience.fluid.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public class ColdLiquidBlock extends LiquidBlock {
    public ColdLiquidBlock(Supplier<? extends FlowingFluid> pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }

    public float getDamageAmount(){
        return DAMAGE_AMOUNT;
    }

    /**
     * Stores the value and returns that same value, e.g. setDamageAmount(3.0F) returns 3.0F.
     */
    public float setDamageAmount(float set){
        DAMAGE_AMOUNT = set;
        return set;
    }

    /**
     * The field is static, so setDamageAmount changes the amount for every instance of this class
     * at once. m_7892_ reads it fresh on each call.
     */
    private static float DAMAGE_AMOUNT = 2.0F;

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        if (pLevel.f_46443_) return;

        if (!(pEntity instanceof LivingEntity living)) return;

        DamageSource cold = pLevel.m_269111_().m_269109_();
        living.m_6469_(cold, DAMAGE_AMOUNT);
        living.m_146917_(20);
    }
}
