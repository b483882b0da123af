/*
 * A thrown knife built on the vanilla arrow base and drawn through GeckoLib. When it hits a living
 * entity it deals 10 damage, raised by how high on the target's hitbox the hit lands, and then
 * removes itself. When it hits a block it keeps the base arrow behaviour and picks a
 * groundedOffset from the struck face. getRenderingRotation gives a spin angle that advances on
 * every call, and the overridden stack method returns a new throwing-knife item.
 */
package net.dranodex.appliedscience.item.entity.register;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec2;
import net.dranodex.appliedscience.item.ModItems;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrowingKnifeProjectileEntity extends AbstractArrow implements GeoEntity {

    /**
     * Spin angle in degrees, changed only by getRenderingRotation.
     */
    private float rotation;

    /**
     * Public so other code can read it; it starts at (215, 0), the same value the NORTH face
     * assigns.
     */
    public Vec2 groundedOffset = new Vec2(215F, 0);

    public ThrowingKnifeProjectileEntity(LivingEntity osher, Level level) {
        super(ModEntities.THROWING_KNIFE.get(), osher, level);
    }

    /**
     * Matches the factory that ModEntities passes as ThrowingKnifeProjectileEntity::new, and also
     * registers the entity with GeckoLib as a synced animatable.
     */
    public ThrowingKnifeProjectileEntity(EntityType<? extends AbstractArrow> pEntityType, Level level) {
        super(pEntityType, level);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    protected ItemStack m_7941_() {
        // Builds a fresh stack of the throwing-knife item on every call.
        return new ItemStack(ModItems.THROWING_KNIFE_ITEM.get());
    }

    /**
     * Adds 0.5 per call rather than per unit of time, so the spin rate follows how often this is
     * called; after 720 calls the angle reaches exactly 360 and resets to 0.
     */
    public float getRenderingRotation() {
        this.rotation +=0.5F;
        if (this.rotation >= 360.0F) {
            this.rotation = 0.0F;
        }
        return this.rotation;
    }

    public boolean isGrounded() {
        return this.f_36703_;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Damage and removal run only when the level flag f_46443_ is false, while the status byte
        // at the end is sent either way.
        if (!this.m_9236_().f_46443_) {
            Entity target = result.m_82443_();
            if (target instanceof LivingEntity livingTarget) {
                // Find the location of the hit
                AABB boundingBox = livingTarget.m_20191_();
                double hitY = result.m_82450_().f_82480_;

                // Calculate where the hit occurred relative to the target's hitbox
                double hitLocationY = (hitY - boundingBox.f_82289_) / (boundingBox.f_82292_ - boundingBox.f_82289_);

                float baseDamage = 10f;
                float modifiedDamage = baseDamage;

                // Adjust damage based on where the arrow hit
                if (hitLocationY >= 0.75) { // Top of the hitbox
                    modifiedDamage *= 2.0f; // Critical hit
                } else if (hitLocationY >= 0.5) { // Slightly above average location
                    modifiedDamage *= 1.25f; // Slightly more damage
                }

                // The damage source is made from this knife and m_19749_(), the same entity that
                // m_5603_ refuses as a target.
                livingTarget.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), modifiedDamage);
            }
            // Reached for any entity hit on this branch, living or not, so a knife that strikes an
            // entity is removed there.
            this.m_146870_();
        }
        // Broadcasts entity event byte 3 through the level for this entity, even when the branch
        // above did not run.
        this.m_9236_().m_7605_(this, (byte) 3);
    }

    @Override
    protected void m_8060_(BlockHitResult pResult) {
        // The base handler runs first, and the face checks below then overwrite groundedOffset. A
        // hit has one face, so only one assignment applies: the UP face gives (285, 180) and DOWN
        // gives (115, 180).
        super.m_8060_(pResult);

        // Get direction
        if (pResult.m_82434_() == Direction.SOUTH) {
            groundedOffset = new Vec2(215F, 180F);
        }
        if (pResult.m_82434_() == Direction.NORTH) {
            groundedOffset = new Vec2(215F, 0);
        }
        if (pResult.m_82434_() == Direction.EAST) {
            groundedOffset = new Vec2(215F, 90F);
        }
        if (pResult.m_82434_() == Direction.DOWN) {
            groundedOffset = new Vec2(115F, 180F);
        }
        if (pResult.m_82434_() == Direction.WEST) {
            groundedOffset = new Vec2(215F, 270F);
        }
        if (pResult.m_82434_() == Direction.UP) {
            groundedOffset = new Vec2(285F, 180F);
        }
    }




    /**
     * Created in the field initializer, which runs after the super constructor returns and before
     * either constructor body.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Registers no controllers, so GeckoLib has no animation to play for this entity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
    protected boolean m_5603_(Entity pTarget) {
        // Keeps the base target rules and also rejects the entity returned by m_19749_().
        return super.m_5603_(pTarget) && pTarget != this.m_19749_();
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


}
