// Stand-in for Minecraft's AbstractArrow: flies under gravity, sticks in blocks, damages what it hits; not the real game.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public boolean f_36703_; // inGround
    private double baseDamage = 2.0;
    private int knockback;
    private boolean crit;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    protected abstract ItemStack m_7941_();

    @Override
    protected void m_8097_() {}

    public void m_36762_(boolean crit) { this.crit = crit; }
    public void m_36735_(int knockback) { this.knockback = knockback; }
    public int m_150123_() { return knockback; }
    public void m_36781_(double damage) { baseDamage = damage; }
    public double m_36789_() { return baseDamage; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) return;
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (f_36703_ || m_213877_()) return;
        Vec3 m = m_20184_();
        m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
        m_37283_();
        m_20334_(m.f_82479_ * 0.99, m.f_82480_ * 0.99 - (m_20068_() ? 0 : 0.05), m.f_82481_ * 0.99);
    }

    // A player touching an arrow stuck in the ground picks it up as its item.
    @Override
    public void m_6123_(Player player) {
        // No pickup rule is checked; Minecraft refuses pickup when pickup is disallowed or the
        // arrow is still shaking.
        if (!m_9236_().f_46443_ && f_36703_ && player.m_150109_().m_36054_(m_7941_())) m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        Vec3 m = m_20184_();
        int damage = (int) Math.ceil(Math.min(Math.sqrt(m.f_82479_ * m.f_82479_ + m.f_82480_ * m.f_82480_ + m.f_82481_ * m.f_82481_) * baseDamage, Integer.MAX_VALUE));
        // Adds the largest bonus; Minecraft adds a random amount from zero to this.
        if (crit) damage += damage / 2 + 1;
        Entity owner = m_19749_();
        // The knockback value is not applied and fire is not passed on; Minecraft does both on a
        // hit.
        if (target.m_6469_(m_269291_().m_269418_(this, owner == null ? this : owner), damage)) m_146870_();
        else m_20256_(m.m_82490_(-0.1));
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20334_(0, 0, 0);
        f_36703_ = true;
        crit = false;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", crit);
        tag.m_128405_("knockback", knockback);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        crit = tag.m_128471_("crit");
        knockback = tag.m_128451_("knockback");
    }
}
