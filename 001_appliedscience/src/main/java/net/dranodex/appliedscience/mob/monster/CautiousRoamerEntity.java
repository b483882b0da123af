/*
 * A PathfinderMob with its own attribute builder that floats, flees monsters through
 * AvoidMonsterGoal, and otherwise strolls at 0.2. The goal selector checks lower priority numbers
 * first, so fleeing outranks strolling.
 */
package net.dranodex.appliedscience.mob.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.level.Level;
import net.dranodex.appliedscience.mob.ai.AvoidMonsterGoal;

public class CautiousRoamerEntity extends PathfinderMob {
    public CautiousRoamerEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier.Builder getAttribute() {
        // Builds on PathfinderMob's base builder, setting f_22276_ to 10 and f_22279_ to 1.0.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22279_, 1.0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // AvoidMonsterGoal claims no flags, so it is not excluded by the other two goals.
        this.f_21345_.m_25352_(2, new AvoidMonsterGoal( this));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.2));
    }
}
