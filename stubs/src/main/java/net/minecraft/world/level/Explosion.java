// Stand-in for Minecraft's Explosion: breaks weak blocks and hurts and pushes entities around a point; not the real game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        this.level = level; this.source = source; this.center = new Vec3(x, y, z); this.radius = radius; this.interaction = interaction;
    }

    /** Blocks break where the blast, weakening with distance, beats their resistance; entities within twice the radius are hurt and pushed. */
    void explode() {
        if (interaction != Level.ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            BlockPos c = BlockPos.m_274446_(center);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                BlockPos pos = c.m_7918_(dx, dy, dz);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_() || state.m_60800_(level, pos) < 0) continue;
                double d = Vec3.m_82512_(pos).m_82554_(center);
                // A cube scan with straight distance falloff replaces Minecraft's rays, so blocks
                // in between do not shield others.
                if ((state.m_60734_().m_7325_() + 0.3) * 0.3 < radius - 0.75 * d) {
                    level.m_46953_(pos, level.f_46441_.m_188500_() < 1.0 / radius, source);
                }
            }
        }
        double reach = radius * 2.0;
        DamageSource damage = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("explosion"))), source, source);
        for (Entity e : level.m_45933_(source, new AABB(center, center).m_82400_(reach))) {
            Vec3 away = e.m_20182_().m_82546_(center);
            double d = away.m_82553_();
            if (d > reach) continue;
            double impact = 1.0 - d / reach;
            // No exposure factor applies here, so walls do not lessen damage or push.
            e.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            if (d > 1.0E-4) e.m_20256_(e.m_20184_().m_82549_(away.m_82541_().m_82490_(impact)));
        }
    }
}
