/*
 * Makes a CautiousRoamerEntity flee from the nearest sufficiently healthy Monster near it. m_8036_
 * searches a box around the roamer on the server and stores the closest match in feared. m_8056_
 * and m_8037_ then ask DefaultRandomPos for a point away from that mob's position and send
 * navigation there. m_8037_ also raises the speed while the threat is within 10 and lowers it
 * otherwise. m_8041_ resets the speed to 1, stops navigation and clears feared.
 */
package net.dranodex.appliedscience.mob.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.mob.monster.CautiousRoamerEntity;

public class AvoidMonsterGoal extends Goal {

    private final CautiousRoamerEntity entity;
    /**
     * Written by m_8036_ and cleared by m_8041_; the other methods read it, so they depend on
     * m_8036_ having run first.
     */
    LivingEntity feared = null;

    public AvoidMonsterGoal(CautiousRoamerEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean m_8045_() {
        // Keeps fleeing while the stored threat is under 32 away by m_20270_.
        return entity.m_20270_(feared) < 32.0F;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        if (!entity.m_9236_().f_46443_ && feared != null) {
            Vec3 fleeTo = DefaultRandomPos.m_148407_(entity, 32, 4, feared.m_20182_());

            // A null point means no position was found this time, and navigation is left
            // unchanged.
            if (fleeTo == null) return;

            entity.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, 2.0F);
        } else return;
    }

    @Override
    public void m_8037_() {
        if (feared == null) {
            return;
        }
        // Within 10 the roamer repaths away each tick; otherwise only the speed is eased back.
        if (feared.m_20270_(entity) < 10.0F) {
            Vec3 fleeTo = DefaultRandomPos.m_148407_(entity, 32, 4, feared.m_20182_());

            if (fleeTo == null) return;

            entity.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, 2.0F);

            // The value passed is m_6113_ plus 0.1, capped at 3.0; for example, 1.5 gives 1.6.
            entity.m_21573_().m_26517_(Math.min(3.0, entity.m_6113_() + 0.1));

        } else {
            // The value passed is m_6113_ minus 0.1, floored at 1.0 and capped at 3.0; for
            // example, 1.5 gives 1.4 and 1.05 gives 1.0.
            entity.m_21573_().m_26517_(Math.min(3.0, Math.max(entity.m_6113_() - 0.1, 1.0)));
        }
    }

    @Override
    public void m_8041_() {
        super.m_8041_();

        entity.m_21573_().m_26517_(1F);
        entity.m_21573_().m_26573_();
        feared = null;
    }

    @Override
    public boolean m_8036_() {
        if (entity.m_9236_().f_46443_) return false;

        BlockPos pPos = entity.m_20183_();

        // Searches the block position's box grown by 16, 4 and 16 on its three axes.
        AABB box = new AABB(pPos).m_82377_(16.0D, 4.0D, 16.0D);
        Level pLevel = entity.m_9236_();

        double closestDist = Double.MAX_VALUE;
        for (LivingEntity target : pLevel.m_45976_(Monster.class, box)) {
            // Skips the roamer itself and any monster whose m_21223_ is below 5; closestDist keeps
            // the nearest of the rest.
            if (target != entity && ((LivingEntity)target).m_21223_() >= 5.0F) {
                double dist = ((LivingEntity)target).m_20182_().m_82554_(entity.m_20182_());
                if (dist < closestDist) {
                    feared = target;
                    closestDist = dist;
                }
            }
        }

        if (feared == null) {
            return false;
        }

        return true;
    }
}
