// Stand-in for Minecraft's AvoidEntityGoal: runs away from the nearest entity of a class; not the real game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeed, sprintSpeed;
    private T toAvoid;
    private Vec3 fleeTo;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        AABB box = new AABB(mob.m_20185_() - maxDist, mob.m_20186_() - 3, mob.m_20189_() - maxDist,
                mob.m_20185_() + maxDist, mob.m_20186_() + 3, mob.m_20189_() + maxDist);
        toAvoid = null;
        double best = Double.MAX_VALUE;
        // Any such entity counts here; Minecraft skips creative and spectator players and needs
        // line of sight.
        for (T e : mob.m_9236_().m_45976_(avoidClass, box)) {
            double d = mob.m_20270_(e);
            if (e != mob && d <= maxDist && d < best) { best = d; toAvoid = e; }
        }
        if (toAvoid == null) return false;
        fleeTo = DefaultRandomPos.m_148407_(mob, 16, 7, toAvoid.m_20182_());
        if (fleeTo == null) return false;
        double fx = fleeTo.f_82479_ - toAvoid.m_20185_(), fz = fleeTo.f_82481_ - toAvoid.m_20189_();
        // Horizontal distances only; Minecraft compares full distances and also requires a path to
        // the point.
        return fx * fx + fz * fz > best * best;
    }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() { mob.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, walkSpeed); }

    @Override
    public void m_8041_() { toAvoid = null; }

    @Override
    public void m_8037_() {
        if (toAvoid != null) mob.m_21573_().m_26517_(mob.m_20270_(toAvoid) < 7.0F ? sprintSpeed : walkSpeed);
    }
}
