/*
 * Pushes the user with stored energy. On the server, each use that finds at least 500 stored
 * spends 500 and adds look scaled by 1.2, plus 0.5 upward, to the m_20184_ motion. It also records
 * a particle deadline 10 past m_46467_, calls m_41524_ with 40 for this item, and plays the jet
 * sound.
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
import net.dranodex.appliedscience.sound.ModSounds;

public class MicroAirJetItem extends AcceptsEnergyItem {
    private static final int capacity = 20000;
    private static final int maxReceive = 2000;
    /**
     * A cost of 500 against 20,000 capacity gives 40 uses from full; maxExtract equals the cost,
     * so one extract covers one use.
     */
    private static final int energy_cost = 500;
    private static final int maxExtract = energy_cost;

    public MicroAirJetItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (!pLevel.f_46443_) {

            ItemStack stack = pPlayer.m_21120_(pUsedHand);

            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);

            InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));

            // When energy is short, the fail sound plays and the player's motion is left
            // unchanged.
            if (energyStorage.getEnergyStored() < energy_cost) {
                pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1f, 1f);
                return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
            }

            energyStorage.extractEnergy(energy_cost, false);

            Vec3 look = pPlayer.m_20154_();
            Vec3 playersMovement = pPlayer.m_20184_();

            double strength = 1.2;
            // Example: a level look of (0,0,1) adds (0,0.5,1.2), while looking straight down with
            // (0,-1,0) adds (0,-0.7,0), so the 0.5 lift does not cancel a downward aim.
            pPlayer.m_20256_(playersMovement.m_82520_(look.f_82479_ * strength, look.f_82480_ * strength + 0.5, look.f_82481_ * strength));
            pPlayer.f_19864_ = true;

            pPlayer.getPersistentData().m_128356_("appliedscience:air_particle_for", pLevel.m_46467_() + 10);
            pPlayer.m_36335_().m_41524_(this, 40);
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_NOISE.get(), SoundSource.PLAYERS, 3.5F, 1);
        }
        // Client calls and server successes both end with this result; only server-side failures
        // return something different.
        return InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand));
}
}
