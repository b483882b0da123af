// Stand-in for Minecraft's DefaultRandomPos: random points around a mob, optionally toward or away from a point; kept at the mob's height, no terrain checks.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        return pick(mob, horizontal, vertical, Double.NaN, Math.PI);
    }

    public static Vec3 m_148412_(PathfinderMob mob, int horizontal, int vertical, Vec3 toward, double maxAngle) {
        return pick(mob, horizontal, vertical, Math.atan2(toward.f_82481_ - mob.m_20189_(), toward.f_82479_ - mob.m_20185_()), maxAngle);
    }

    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 away) {
        return pick(mob, horizontal, vertical, Math.atan2(mob.m_20189_() - away.f_82481_, mob.m_20185_() - away.f_82479_), Math.PI / 2);
    }

    private static Vec3 pick(PathfinderMob mob, int horizontal, int vertical, double dir, double maxAngle) {
        RandomSource random = mob.m_9236_().f_46441_;
        double angle = Double.isNaN(dir) ? random.m_188500_() * 2 * Math.PI : dir + (random.m_188500_() * 2 - 1) * maxAngle;
        double dist = 1 + random.m_188500_() * Math.max(0, horizontal - 1);
        // Never null and the vertical range is ignored; Minecraft varies height and returns null
        // when no walkable point is found.
        return new Vec3(Math.floor(mob.m_20185_() + Math.cos(angle) * dist) + 0.5, Math.floor(mob.m_20186_()),
                Math.floor(mob.m_20189_() + Math.sin(angle) * dist) + 0.5);
    }
}
