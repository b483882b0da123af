// Stand-in for Minecraft's ProjectileUtil: finds what a projectile hits on its next move (block first, then nearer entity); not the real game.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        BlockHitResult block = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        Vec3 m = projectile.m_20184_();
        AABB box = projectile.m_20191_();
        AABB area = new AABB(box.f_82288_ + Math.min(0, m.f_82479_), box.f_82289_ + Math.min(0, m.f_82480_), box.f_82290_ + Math.min(0, m.f_82481_),
                box.f_82291_ + Math.max(0, m.f_82479_), box.f_82292_ + Math.max(0, m.f_82480_), box.f_82293_ + Math.max(0, m.f_82481_)).m_82400_(1.0);
        EntityHitResult entity = m_37304_(level, projectile, from, to, area, canHit);
        return entity != null ? entity : block;
    }

    // The entity whose box the segment from..to enters first.
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> canHit) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.m_45976_(Entity.class, area)) {
            if (e == projectile || !canHit.test(e)) continue;
            var hit = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (hit.isPresent()) {
                double d = from.m_82554_(hit.get());
                if (d < bestDist) { bestDist = d; best = new EntityHitResult(e, hit.get()); }
            }
        }
        return best;
    }
}
