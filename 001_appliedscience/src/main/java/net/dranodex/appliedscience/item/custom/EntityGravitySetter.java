/*
 * Energy-powered item that removes gravity from the nearest living entity along a 10-block ray.
 * m_7203_ needs 50000 stored and picks the entity the ray meets closest to the eye, giving up if a
 * block is nearer. It then calls m_20242_(true) on that entity, stores an expiry 120 after the
 * current m_46467_ value, spends 50000, spawns particles and applies MobEffects.f_19619_.
 * Separately, m_6883_ clears a "GrabbedEntity" UUID from the stack tag whenever the holder is not
 * using this stack, calling m_20242_(false) on that entity.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class EntityGravitySetter extends AcceptsEnergyItem {
    private static final int capacity = 500000;
    private static final int maxReceive = 4000;
    /**
     * This is the charge taken per successful use, and also the minimum stored energy needed to
     * try.
     */
    private static final int energy_extracted = 50000;
    private static final int maxExtract = 100000;

    public EntityGravitySetter(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pLevel.f_46443_) return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));

        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (energyStorage != null) {
            // Check if enough energy to fire
            if (energyStorage.getEnergyStored() < energy_extracted) {
                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                return InteractionResultHolder.m_19100_(stack);
            }

            // Raycast for nearest entity
            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;
            Vec3 start = pPlayer.m_146892_();
            double reach = 10.0;
            Vec3 end = start.m_82549_(pPlayer.m_20154_().m_82490_(reach));
            // Only entities inside the ray's bounds, widened by 0.2 per axis, are candidates, and
            // the user is skipped.
            AABB box = new AABB(start, end).m_82377_(0.2, 0.2, 0.2);

            for (LivingEntity entity : pLevel.m_45976_(LivingEntity.class, box)) {
                if (entity == pPlayer) continue;

                // An entity counts only when m_82371_ returns a point. The entity whose point lies
                // nearest the eye wins.
                Optional<Vec3> clip = entity.m_20191_().m_82371_(start, end);

                if (clip.isPresent()) {
                    double dist = clip.get().m_82554_(start);

                    if (dist < closestDist) {
                        closestDist = dist;
                        closest = entity;
                    }
                }
            }

            // With no candidate, the use fails and no energy is spent.
            if (closest == null) return InteractionResultHolder.m_19100_(stack);

            // Get block hit
            BlockHitResult hit = pLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE, pPlayer));

            // A block closer than the chosen entity stops the shot, again without spending energy.
            // An entity at 6 with a wall at 4 fails; a wall at 8 lets it through.
            if (hit.m_6662_() == HitResult.Type.BLOCK && hit.m_82450_().m_82554_(start) < closestDist) return InteractionResultHolder.m_19100_(stack);

            Vec3 target = hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82450_() : closest.m_20182_();

            closest.m_20242_(true);

            CompoundTag data = closest.getPersistentData();
            long gameTime = pLevel.m_46467_();
            // If m_46467_ returns 5000, 5120 is stored, which matches the 120 ticks named in the
            // tooltip.
            data.m_128356_("appliedscience:no_gravity_time", gameTime + 120L);

            energyStorage.extractEnergy(energy_extracted, false);

            if (pLevel instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ModParticleTypes.GRAVITY_PARTICLE.get(), closest.m_20185_(), closest.m_20186_(), closest.m_20189_(),
                        30, 0, 0, 0, 0.1f);
            }

            // The effect lasts 120 with amplifier 0, the same span as the stored expiry. m_41524_
            // then receives 140 for this item.
            closest.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 120, 0, false, true));
            pPlayer.m_36335_().m_41524_(stack.m_41720_(), 140);

            return InteractionResultHolder.m_19096_(stack);
        }

        // This is reached only when the stack has no ENERGY capability. It returns m_19096_ even
        // though nothing was done.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_()) {
            pTooltipComponents.add((Component.m_237113_("Sets targeted entity to have no gravity for 120 ticks, ")).m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237113_("amplifies knockback on the targeted entity 6x").m_130940_(ChatFormatting.RED)));
        } else {
            pTooltipComponents.add((Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY)));
        }
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        if (pLevel.f_46443_) return;

        CompoundTag tag = pStack.m_41784_();
        // The key is checked with m_128403_ and read with m_128342_, so it holds a UUID.
        if (!tag.m_128403_("GrabbedEntity")) return;

        // m_21211_ is compared by reference, so only this exact stack instance counts as in use; a
        // copy with equal contents does not.
        boolean isBeingUsed = pEntity instanceof Player player && player.m_6117_() && player.m_21211_() == pStack;

        if (!isBeingUsed && pLevel instanceof ServerLevel serverLevel) {
            UUID uuid = tag.m_128342_("GrabbedEntity");
            // If m_8791_ finds no entity in this level, only the tag keys are removed. Both keys
            // are removed either way, so this cleanup runs once.
            Entity grabbed = serverLevel.m_8791_(uuid);

            if (grabbed != null) {
                grabbed.m_20242_(false);
            }

            tag.m_128473_("GrabbedEntity");
            tag.m_128473_("GrabbedDist");
        }
    }
}
