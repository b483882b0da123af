/*
 * Chases the player whose UUID the stalker stores, but only while that player is also the
 * stalker's current m_5448_ target. On each server tick it points the look control at the player
 * and, every 10 ticks, recomputes a path to them at tier.speed. m_8056_ zeroes the delay so the
 * first tick paths at once. On stop, it halts navigation and sets the navigation speed to
 * tier.speed.
 */
package net.dranodex.appliedscience.mob.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.dranodex.appliedscience.mob.monster.StalkerEntity;

public class HuntTargetGoal extends Goal {

    private final StalkerEntity stalker;
    /**
     * Ticks left until the next repath; it is set to 10 after each one.
     */
    private int repathDelay;

    private Player getTarget() {
        return this.stalker.m_9236_().m_46003_(stalker.getTargetUUID());
    }

    public HuntTargetGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (getTarget() == null) return false;

        // The stored UUID alone is not enough: m_5448_ must equal that player, and StalkerEntity's
        // tick sets it once awareness passes its threshold.
        return stalker.m_5448_() != null && stalker.m_5448_().equals(getTarget());
    }

    @Override
    public void m_8037_() {
        Level pLevel = stalker.m_9236_();

        if (pLevel.f_46443_) {
            return;
        }

        PathNavigation navigation = stalker.m_21573_();

        if (getTarget() == null) return;

        stalker.m_21563_().m_24960_(getTarget(), 30.0F, 30.0F);

        this.repathDelay--;
        if (this.repathDelay <= 0) {
            this.repathDelay = 10;

            navigation.m_5624_(getTarget(), stalker.tier.speed);
        }
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8041_() {
        Level pLevel = stalker.m_9236_();

        if (pLevel.f_46443_) {
            return;
        }

        PathNavigation navigation = stalker.m_21573_();
        navigation.m_26573_();

        stalker.m_21573_().m_26517_(stalker.tier.speed);
    }

    @Override
    public void m_8056_() {
        this.repathDelay = 0;
    }
}
