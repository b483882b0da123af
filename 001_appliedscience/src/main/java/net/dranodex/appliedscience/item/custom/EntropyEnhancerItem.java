/*
 * Toggles the boolean "appliedscience:amplified_entropy" in the player's persistent data each time
 * m_7203_ runs with f_46443_ false. Turning the flag on requires at least 500000 stored energy;
 * turning it off does not. The storage limits are passed to AcceptsEnergyItem.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

public class EntropyEnhancerItem extends AcceptsEnergyItem {
    private static final int capacity = 5_000_000;
    private static final int maxReceive = 50_000;
    private static final int maxExtract = 5_000_000;
    private static final int extracted = 500_000;

    public EntropyEnhancerItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        if (pLevel.f_46443_) return InteractionResultHolder.m_19100_(stack);

        CompoundTag data = pPlayer.getPersistentData();
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        // Because && binds tighter than ||, the use fails when there is no energy storage at all,
        // or when storage is below 500000 and the flag is not yet set. For example, 100000 stored
        // with the flag set passes and clears the flag.
        if (energyStorage == null || energyStorage.getEnergyStored() < extracted && !data.m_128441_("appliedscience:amplified_entropy")) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19100_(stack);
        }

        // A set flag is removed and the method returns; otherwise the flag is written as true.
        if (data.m_128441_("appliedscience:amplified_entropy")) {
            data.m_128473_("appliedscience:amplified_entropy");
            return InteractionResultHolder.m_19096_(stack);
        } else {
            data.m_128379_("appliedscience:amplified_entropy", true);
        }

        return InteractionResultHolder.m_19096_(stack);
    }
}
