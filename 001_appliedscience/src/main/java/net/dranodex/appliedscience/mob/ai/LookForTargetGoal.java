/*
 * Moves the stalker toward its stored player while it knows that player but has no m_5448_ target
 * yet. On start it stops navigation. On each server tick, unless a cooldown key is present in
 * persistent data, it picks a random point biased toward the player and paths there, then stores
 * game time plus 400 under that key. StalkerEntity's tick removes the key once game time reaches
 * it, so a new point is chosen at most once per 400 ticks.
 */
package net.dranodex.appliedscience.mob.ai;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.mob.monster.StalkerEntity;

public class LookForTargetGoal extends Goal {

    private final StalkerEntity stalker;

    private Player getTarget() {
        return this.stalker.m_9236_().m_46003_(stalker.getTargetUUID());
    }

    public LookForTargetGoal(StalkerEntity stalker) {
        this.stalker = stalker;
    }

    @Override
    public boolean m_8045_() {
        return getTarget() != null && stalker.m_5448_() == null;
    }

    @Override
    public boolean m_8036_() {
        return getTarget() != null && stalker.m_5448_() == null;
    }

    @Override
    public void m_8056_() {
        Level pLevel = stalker.m_9236_();

        if (pLevel.f_46443_) {
            return;
        }

        PathNavigation navigation = stalker.m_21573_();
        navigation.m_26573_();
    }

    @Override
    public void m_8037_() {
        Level pLevel = stalker.m_9236_();

        if (pLevel.f_46443_) {
            return;
        }

        // The mere presence of the key blocks this tick; its stored value is only compared in
        // StalkerEntity's tick.
        if (stalker.getPersistentData().m_128441_("appliedscience:look_for_target_at")) {
            return;
        }

        if (getTarget() == null) return;

        PathNavigation navigation = stalker.m_21573_();

        Vec3 moveTo = DefaultRandomPos.m_148412_(stalker, 92, 60, getTarget().m_20182_(), Math.PI);

        // A null point leaves the key unset, so the next tick tries again.
        if (moveTo == null) return;

        // For example, at game time 1000 this stores 1400, and the key is removed on the first
        // tick at or after 1400.
        stalker.getPersistentData().m_128356_("appliedscience:look_for_target_at", pLevel.m_46467_() + 400L);
        navigation.m_26519_(moveTo.f_82479_, moveTo.f_82480_, moveTo.f_82481_, stalker.tier.speed);
    }
}
