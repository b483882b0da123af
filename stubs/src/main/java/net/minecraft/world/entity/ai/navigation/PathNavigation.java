// Stand-in for Minecraft's PathNavigation: walks a mob straight toward a target point each tick; no real path finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        speedModifier = speed;
        // Always true here; Minecraft returns false when no path to the point is found.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public void m_26517_(double speed) { speedModifier = speed; }
    public void m_26573_() { target = null; }
    public boolean m_26571_() { return target == null; }

    public void m_7638_() {
        if (target == null) return;
        Vec3 pos = mob.m_20182_();
        double dx = target.f_82479_ - pos.f_82479_, dy = target.f_82480_ - pos.f_82480_, dz = target.f_82481_ - pos.f_82481_;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speedModifier * mob.m_6113_();
        if (dist <= Math.max(step, 0.5)) {
            mob.m_6034_(target.f_82479_, target.f_82480_, target.f_82481_);
            target = null;
            return;
        }
        double k = step / dist;
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        // Sets the position directly, through blocks; Minecraft steers through the move control.
        mob.m_6034_(pos.f_82479_ + dx * k, pos.f_82480_ + dy * k, pos.f_82481_ + dz * k);
    }
}
