/*
 * Implements an energy-gated rifle item, marked @Deprecated. When f_46443_ is false, it needs at
 * least 500000 stored energy, playing a fail sound if short. It then casts a 64-block ray from the
 * player's eye position along the look vector. On a hit, it spawns stasis particles at the hit
 * block through the ServerLevel, and it reports success whether or not anything was hit.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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

@Deprecated
public class StasisRifleItem extends AcceptsEnergyItem {
    /**
     * The 5,000,000 capacity is ten times the 500000 threshold checked before firing.
     */
    private static final int capacity = 5000000;
    private static final int maxReceive = 50000;
    private static final int maxExtract = 5000000;
    private static final int extracted = 500000;

    public StasisRifleItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        }

        ItemStack stack = player.m_21120_(usedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // With no energy capability, the result is a fail with no sound, unlike the low-energy
        // case below.
        if (energyStorage == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Example: 499999 stored fails with the sound; 500000 passes.
        if (energyStorage.getEnergyStored() < extracted) {
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
            return InteractionResultHolder.m_19100_(stack);
        }

        Vec3 look = player.m_20154_();
        Vec3 start = player.m_146892_();
        double reach = 64.0;
        // end lies reach (64) times the look vector away from the eye position.
        Vec3 end = start.m_82549_(look.m_82490_(reach));
        // OUTLINE and Fluid.ANY make the ray stop at block outline shapes and at any fluid; the
        // player is passed as the context entity.
        BlockHitResult result = level.m_45547_(new ClipContext(
                start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player
        ));

        // A MISS, meaning nothing was hit within reach, skips the particle effect but still falls
        // through to success.
        if (result.m_6662_() == HitResult.Type.BLOCK || result.m_6662_() == HitResult.Type.ENTITY) {
            AABB box = new AABB(result.m_82425_());
            box = box.m_82377_(6.0, 6.0, 6.0);
            if (level instanceof ServerLevel serverLevel) {
                BlockPos resultPos = result.m_82425_();
                // Spawns 2 particles at the hit block's integer coordinates, its minimum corner,
                // with spreads 0.1, 0.6, 0.1 and speed 0.1. The cast requires STASIS_PARTICLE to
                // be registered as a SimpleParticleType, or it throws ClassCastException.
                serverLevel.m_8767_((SimpleParticleType) ModParticleTypes.STASIS_PARTICLE.get(),
                    (double) resultPos.m_123341_(), (double) resultPos.m_123342_(), (double) resultPos.m_123343_(),
                        2, 0.1f, 0.6f, 0.1f, 0.1f);
            }
        }
        return InteractionResultHolder.m_19096_(stack);
    }
}
