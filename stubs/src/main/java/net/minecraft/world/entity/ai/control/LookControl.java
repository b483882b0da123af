// Stand-in for Minecraft's LookControl: turns a mob to face a point; not the real game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity target, float maxYaw, float maxPitch) {
        double dx = target.m_20185_() - mob.m_20185_();
        double dy = target.m_20188_() - mob.m_20188_();
        double dz = target.m_20189_() - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        // Turns yaw and pitch at once; Minecraft turns the head later, during its tick.
        mob.m_146922_(turn(mob.m_146908_(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, maxYaw));
        mob.m_146926_(turn(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, h)), maxPitch));
    }

    private static float turn(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, d));
    }
}
