// Stand-in for Minecraft's Projectile: an entity with an owner that reacts to hitting blocks and entities; not the real game.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private UUID ownerUUID;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() {
        // A removed owner stays cached here; Minecraft looks it up again.
        if (owner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level) owner = level.m_8791_(ownerUUID);
        return owner;
    }

    // Launches along a direction with the given speed and random spread.
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        double spread = 0.0075 * inaccuracy;
        Vec3 v = new Vec3(x / len + jitter(spread), y / len + jitter(spread), z / len + jitter(spread)).m_82490_(velocity);
        m_20256_(v);
        m_37283_();
    }

    private double jitter(double spread) {
        var random = m_9236_().f_46441_;
        return (random.m_188500_() - random.m_188500_()) * spread;
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rx = Math.toRadians(xRot), ry = Math.toRadians(yRot);
        m_6686_(-Math.sin(ry) * Math.cos(rx), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(ry) * Math.cos(rx), velocity, inaccuracy);
        Vec3 s = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(s.f_82479_, shooter.m_20096_() ? 0 : s.f_82480_, s.f_82481_));
    }

    protected boolean m_5603_(Entity target) {
        // Minecraft also refuses entities riding with the owner until the projectile has left its
        // owner; this stub does not.
        return !target.m_5833_() && target.m_6084_() && target.m_6087_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {}

    /**
     * Empty here; in Minecraft the struck block reacts to the projectile.
     */
    protected void m_8060_(BlockHitResult result) {}

    // Faces the direction of motion.
    protected void m_37283_() {
        Vec3 m = m_20184_();
        double h = Math.sqrt(m.f_82479_ * m.f_82479_ + m.f_82481_ * m.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(m.f_82479_, m.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(m.f_82480_, h)));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
    }
}
