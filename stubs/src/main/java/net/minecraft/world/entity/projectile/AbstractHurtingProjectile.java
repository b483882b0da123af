// Stand-in for Minecraft's AbstractHurtingProjectile: a projectile driven by a constant push (fireball-like); not the real game.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_; // xPower, yPower, zPower

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 m = m_20184_();
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
        m_37283_();
        // The slow-down factor is a fixed 0.95 in this stub; Minecraft lowers it in water.
        m_20334_(m.f_82479_ * 0.95 + f_36813_, m.f_82480_ * 0.95 + f_36814_, m.f_82481_ * 0.95 + f_36815_);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("powerX", f_36813_);
        tag.m_128347_("powerY", f_36814_);
        tag.m_128347_("powerZ", f_36815_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36813_ = tag.m_128459_("powerX");
        f_36814_ = tag.m_128459_("powerY");
        f_36815_ = tag.m_128459_("powerZ");
    }
}
