package net.dranodex.appliedscience.client.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.client.entity.model.ThrowingKnifeEntityModel;
import net.dranodex.appliedscience.item.entity.register.ThrowingKnifeProjectileEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ThrowingKnifeRenderer extends GeoEntityRenderer<ThrowingKnifeProjectileEntity> {
    public ThrowingKnifeRenderer(EntityRendererProvider.Context renderer) {
        super(renderer, new ThrowingKnifeEntityModel());
        this.f_114477_ = 0f;
    }

    @Override
    protected void applyRotations(ThrowingKnifeProjectileEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // Stored values are applied as they are, with no 270 offset or sign flip, so they must
        // already be in render form.
        if (entity.isGrounded()) {
            // When grounded, use the entity's stored rotation values
            poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.groundedOffset.f_82471_)); // Use stored Y rotation (yaw)
            poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.groundedOffset.f_82470_));  // Use stored X rotation (pitch)
        } else {
            // When flying, use movement-based rotation
            Vec3 motion = entity.m_20184_();

            // Calculate yaw (horizontal rotation) from movement direction
            float yaw = (float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180.0 / Math.PI));

            // Calculate pitch (vertical rotation) from movement direction
            float horizontalSpeed = (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
            // The second argument is never negative, so pitch stays within [-90, 90]; straight
            // down gives -90.
            float pitch = (float) (Math.atan2(motion.f_82480_, horizontalSpeed) * (180.0 / Math.PI));

            // Apply all rotations: yaw first, then pitch, then roll
            poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw+270)); // Apply horizontal rotation for movement direction
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch)); // Apply vertical rotation for movement direction
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-90.0F-entity.getRenderingRotation()));  // Apply roll from the entity's spin rotation
        }
    }
}
