/*
 * A projectile that, on each m_8119_ call, checks for a hit, moves by its motion, adds a 0.04
 * downward pull unless m_20068_ is true, and shows a particle on the client side. Any hit that is
 * not MISS makes the server side create a power-2 TNT-style explosion with the rocket as source,
 * then call m_146870_.
 */
package net.dranodex.appliedscience.item.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class RocketEntity extends Projectile {
    public RocketEntity(EntityType<? extends RocketEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public RocketEntity(Level level, LivingEntity shooter) {
        super(EntityType.f_20477_, level);
        this.m_5602_(shooter);
        // The start position takes the shooter's m_20185_ and m_20189_, with the height from
        // m_20188_ lowered by 0.1.
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hit);
        }
        Vec3 motion = this.m_20184_();
        // The move comes after the hit check, so a hit found on this call is handled before the
        // rocket advances.
        this.m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);

        if (!m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0, -0.04, 0));
        }
        if (m_9236_().f_46443_) {
            m_9236_().m_7106_(ParticleTypes.f_123744_, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        if (!m_9236_().f_46443_) {
            m_9236_().m_254849_(
                    this, m_20185_(), m_20186_(), m_20189_(), 2, Level.ExplosionInteraction.TNT
            );
            m_146870_();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
