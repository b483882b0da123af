/*
 * Liquid block whose m_7892_ reacts to living entities inside it, but only when f_46443_ is false.
 * A Player takes Float.MAX_VALUE of AKASHA damage and nothing else. For a Monster or Villager,
 * ExperienceOrb.m_147082_ is called at its m_20182_ position with five times its m_213860_ value,
 * and then m_146870_ is called on it. Every other living entity is left alone, and the parent's
 * m_7892_ is never called.
 */
package net.dranodex.appliedscience.fluid.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.dranodex.appliedscience.AppliedScience;

public class AkashaFluidBlock extends LiquidBlock {

    public AkashaFluidBlock(Supplier<? extends FlowingFluid> pFluid, BlockBehaviour.Properties pProperties) {
        super(pFluid, pProperties);
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {

        if (pLevel.f_46443_) return;

        if (!(pEntity instanceof LivingEntity living)) return;

        // Players are checked first and the method returns right after, so a Player never reaches
        // the experience branch below.
        if (living instanceof Player) {
            living.m_6469_(
                    new DamageSource(
                            pEntity.m_9236_().m_9598_()
                                    .m_175515_(Registries.f_268580_)
                                    .m_246971_(AppliedScience.AKASHA)
                    ),
                    Float.MAX_VALUE
            );
            return;
        }

        // instantly delete & absolve entities of everything except exp

        if (!(living instanceof Monster) && !(living instanceof Villager)) return;


        // Example: a value of 5 gives 25 passed to m_147082_. The cast to ServerLevel on the next
        // line relies on the f_46443_ check at the top.
        int xpValue = living.m_213860_();

        ExperienceOrb.m_147082_((ServerLevel) pLevel, living.m_20182_(), xpValue * 5);

        living.m_146870_();
    }
}
