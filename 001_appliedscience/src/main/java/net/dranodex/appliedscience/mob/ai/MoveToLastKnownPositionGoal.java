/*
 * Walks the stalker to lastKnownPos, the player position recorded when it took the player as
 * target, once it has no m_5448_ target. Starting the goal nulls the position, so each recorded
 * spot is visited once. The goal continues until navigation reports m_26571_ or a target appears.
 */
package net.dranodex.appliedscience.mob.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.dranodex.appliedscience.mob.monster.StalkerEntity;

public class MoveToLastKnownPositionGoal extends Goal {
    private final StalkerEntity stalker;

    public MoveToLastKnownPositionGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public void m_8056_() {
        // lastKnownPos must be read here before the next line clears it.
        stalker.m_21573_().m_26519_(stalker.lastKnownPos.f_82479_, stalker.lastKnownPos.f_82480_, stalker.lastKnownPos.f_82481_, 1D * stalker.tier.speed);
        stalker.lastKnownPos = null;
    }

    @Override
    public boolean m_8036_() {
        return stalker.m_5448_() == null && stalker.lastKnownPos != null;
    }

    @Override
    public boolean m_8045_() {
        return !stalker.m_21573_().m_26571_() && stalker.m_5448_() == null;
    }
}
