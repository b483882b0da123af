// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob; not the real game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<?>[] ignored;
    private int seenTimestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) {
        this.mob = mob;
        this.ignored = ignored;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        // Minecraft also refuses attackers this mob may not attack, such as creative-mode players.
        if (attacker == null || !attacker.m_6084_() || mob.m_21213_() == seenTimestamp) return false;
        for (Class<?> c : ignored) if (c.isInstance(attacker)) return false;
        return true;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_();
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(mob.m_21188_());
        seenTimestamp = mob.m_21213_();
    }

    @Override
    public void m_8041_() { mob.m_6710_(null); }
}
