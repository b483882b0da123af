/*
 * Gives a stronger, costlier push than the air jet. On the server, the storage must be an
 * AcceptsEnergyStorage holding at least 10,000, and each use spends 10,000 and calls m_41524_ with
 * 80. It then records a fire particle deadline 20 past m_46467_, adds look scaled by 3.5
 * horizontally and 4 vertically to the motion, and plays two sounds.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.item.api.AcceptsEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

public class MicroCombustionJetItem extends AcceptsEnergyItem {
    /**
     * 100,000 capacity at 10,000 per use gives 10 uses from full; because the cost equals
     * maxExtract, one extract covers one use.
     */
    private static final int capacity = 100000;
    private static final int maxExtract = 10000;
    private static final int energy_cost = maxExtract;
    private static final int maxReceive = 1000;

    public MicroCombustionJetItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (!pLevel.f_46443_) {
            ItemStack stack = pPlayer.m_21120_(pUsedHand);

            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            // Any other storage, including none (instanceof is false for null), gets the success
            // result without spending energy or moving the player.
            if (!(energyStorage instanceof AcceptsEnergyStorage)) return InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand));

            if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);
            if (energyStorage.getEnergyStored() < energy_cost) {
                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                return InteractionResultHolder.m_19100_(stack);
            }

            energyStorage.extractEnergy(energy_cost, false);
            pPlayer.m_36335_().m_41524_(this, 80);

            pPlayer.getPersistentData().m_128356_("appliedscience:fire_particle_for", pLevel.m_46467_() + 20);

            Vec3 pDelta = pPlayer.m_20184_();
            Vec3 look = pPlayer.m_20154_();

            double strength = 3.5;
            double vertStrength = 4;

            // There is no fixed lift, so all vertical push comes from look and a level aim gives
            // none. Example: look (0,0.6,0.8) adds (0,2.4,2.8).
            pPlayer.m_20256_(pDelta.m_82520_(look.f_82479_ * strength, look.f_82480_ * vertStrength, look.f_82481_ * strength));
            pPlayer.f_19864_ = true;
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1f, 1f);
            // Both sounds play at the user's block position on each successful use, and this one
            // is louder at 3.5.
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_COMBUSTION_JET_NOISE.get(), SoundSource.PLAYERS, 3.5F, 1);
        }
        return InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand));
    }
}
