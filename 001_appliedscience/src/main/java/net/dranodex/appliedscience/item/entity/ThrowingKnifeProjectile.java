/*
 * A GeckoLib thrown knife that spins in a loop. On each m_8119_ call it checks for a hit and moves
 * by the motion read at the start of the call. It then lowers vertical motion by 0.03 unless
 * m_20068_ is true, and scales motion by 0.99. A block hit removes the knife. A hit on a living
 * entity deals damage weighted by how high on the target's box it landed, then removes the knife.
 * The overridden m_5603_ keeps the owner from being hit, and all hit effects run only while
 * f_46443_ is false.
 */
package net.dranodex.appliedscience.item.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.item.entity.register.ThrowingKnifeProjectileEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrowingKnifeProjectile extends Projectile implements GeoEntity{

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private double launchSpeed = 0D;

    public ThrowingKnifeProjectile(EntityType<ThrowingKnifeProjectileEntity> entityType, Level level) {
        super(entityType, level);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        // Hit results that are neither entity nor block hits are ignored.
        if (pResult instanceof EntityHitResult hit) {
            m_5790_(hit);
        } else if (pResult instanceof BlockHitResult hitResult) {
            m_8060_(hitResult);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        if (!m_9236_().f_46443_) {
            Vec3 end = result.m_82450_();

            // Motion is zeroed and the knife is placed 0.1 below the hit point just before it is
            // removed.
            m_20256_(m_20184_().m_82490_(0));
            this.m_6034_(end.f_82479_, end.f_82480_ - 0.1, end.f_82481_);
            m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        // No synchronized data needed
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        // No custom data to read
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        // No custom data to save
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        if (!m_9236_().f_46443_) {
            Entity entity = pResult.m_82443_();

            // Non-living targets take no damage, and the knife is not removed.
            if (entity instanceof LivingEntity living) {
                AABB box = living.m_20191_();
                double hitY = pResult.m_82450_().f_82480_;
                // This is the hit height as a fraction of the target's box, 0 at the bottom and 1
                // at the top. For example, a box from y=64 to 66 hit at y=65.6 gives 0.8, doubling
                // damage to 20. A fraction from 0.5 up to 0.75 gives 12.5, and anything lower
                // stays at 10.
                double hitFraction = (hitY - box.f_82289_) / (box.f_82292_ - box.f_82289_);

                float damage = 10.0F;
                if (hitFraction >= 0.75) damage *= 2.0F;
                else if (hitFraction >= 0.5) damage *= 1.25F;

                living.m_6469_(m_269291_().m_269390_(this, this.m_19749_()), damage);
                m_146870_();
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Motion is captured before the hit check, so both the move and the gravity step below use
        // this snapshot.
        Vec3 motion = m_20184_();
        HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);

        if (hitResult.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hitResult);
        }

        m_37283_();

        this.m_6034_(
                m_20185_() + motion.f_82479_,
                m_20186_() + motion.f_82480_,
                m_20189_() + motion.f_82481_
        );

        // The snapshot minus 0.03 on the vertical part replaces the current motion, discarding any
        // change made earlier in this call. When m_20068_ is true, the current motion is kept
        // instead.
        if (!m_20068_()) {
            m_20334_(
                    motion.f_82479_,
                    motion.f_82480_ - 0.03,
                    motion.f_82481_
            );
        }

        // This runs on every call, so speed shrinks by 1% each time. For example, 1.0 becomes
        // about 0.82 after 20 calls.
        m_20256_(m_20184_().m_82490_(0.99));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single looping spin animation is set each time the controller is evaluated, with a
        // transition length of 0.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            state.getController().setAnimation(
                    RawAnimation
                        .begin()
                        .thenLoop("animation.throwing_knife.spin")
            );
            return PlayState.CONTINUE;
        }));
    }

    @Override
    protected boolean m_5603_(Entity pTarget) {
        // On top of the parent's rule, the owner returned by m_19749_ can never be a target.
        return super.m_5603_(pTarget) && pTarget != this.m_19749_();
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
