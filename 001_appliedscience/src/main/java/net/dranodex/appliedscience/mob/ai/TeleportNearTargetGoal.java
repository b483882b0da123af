/*
 * Moves the stalker straight to a random point near its player when they are at least 128 apart
 * and no cooldown key is stored. m_8045_ returns false, so each run is a single start followed by
 * a stop that halts navigation. The key holds game time plus 1200, and StalkerEntity's tick
 * removes it once that time is reached.
 */
package net.dranodex.appliedscience.mob.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.mob.monster.StalkerEntity;

public class TeleportNearTargetGoal extends Goal {
    private final StalkerEntity stalker;

    private Player getTarget() {
        // Returns null without an m_5448_ target; otherwise the player comes from the stored UUID,
        // not from m_5448_.
        if (stalker.m_5448_() == null) return null;

        return this.stalker.m_9236_().m_46003_(stalker.getTargetUUID());
    }

    public TeleportNearTargetGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (getTarget() == null) return false;

        return stalker.m_20270_(getTarget()) >= 128F && !stalker.getPersistentData().m_128441_("appliedscience:stalker_teleport_again_at");
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        if (getTarget() == null) return;

        Vec3 moveTo = DefaultRandomPos.m_148412_(stalker, 32, 8, getTarget().m_20182_(), Math.PI);

        if (moveTo == null) return;

        // Written only when absent, so an existing cooldown is not extended.
        if (!stalker.getPersistentData().m_128441_("appliedscience:stalker_teleport_again_at")) {
            stalker.getPersistentData().m_128356_("appliedscience:stalker_teleport_again_at", stalker.m_9236_().m_46467_() + 1200L);
        }

        // The point is applied through m_146884_ directly rather than through navigation.
        stalker.m_146884_(moveTo);
    }

    @Override
    public void m_8041_() {
        stalker.m_21573_().m_26573_();
    }
}
