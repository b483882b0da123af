// Stand-in for Minecraft's MeleeAttackGoal: chases the mob's target and hits it when in reach; not the real game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final boolean followWithoutSight;
    private int repath, cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSight) {
        this.mob = mob;
        this.speed = speed;
        this.followWithoutSight = followWithoutSight;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        // Needs only a living target; Minecraft also needs a path to it or the target in reach.
        return t != null && t.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_() && (followWithoutSight || !mob.m_21573_().m_26571_());
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speed);
        repath = 0;
        cooldown = 0;
    }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }

    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_24960_(t, 30.0F, 30.0F);
        if (--repath <= 0) {
            repath = 4 + mob.m_9236_().f_46441_.m_188503_(7);
            mob.m_21573_().m_5624_(t, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        double w = mob.m_6095_().m_20678_() * 2.0F;
        double reach = w * w + t.m_6095_().m_20678_();
        if (cooldown <= 0 && mob.m_20275_(t.m_20185_(), t.m_20186_(), t.m_20189_()) <= reach) {
            // Minecraft also swings the mob's arm before the hit.
            cooldown = 20;
            mob.m_7327_(t);
        }
    }
}
