/*
 * Powered item that, when used with at least energy_extracted stored, writes a
 * momentum-preservation tick 60 ticks ahead into the player's persistent data and puts the item on
 * a 60-tick cooldown. A second use while that key is present changes nothing.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

public class MomentumPreserverItem extends AcceptsEnergyItem {
    /**
     * Capacity 500000, receive limit 8000 and extract limit 100000 go to AcceptsEnergyItem;
     * energy_extracted is only compared against here, as a threshold of one tenth of capacity.
     */
    private static final int capacity = 500000;
    private static final int maxReceive = 8000;
    private static final int energy_extracted = 50000;
    private static final int maxExtract = 100000;

    public MomentumPreserverItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // When f_46443_ is set, the method returns before reading energy or touching player data.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        }
        ItemStack stack = player.m_21120_(usedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // A stack without the energy capability is refused with m_19100_.
        if (energyStorage == null)
            return InteractionResultHolder.m_19100_(stack);

        // With 49999 stored this returns m_19100_; with 50000 or more the method goes on.
        if (energyStorage.getEnergyStored() < energy_extracted) {
            return InteractionResultHolder.m_19100_(stack);
        }

        CompoundTag data = player.getPersistentData();
        // Writes only when the key is absent, so repeated use while it exists neither moves the
        // end tick nor restarts the cooldown, yet still returns m_19096_.
        if (!data.m_128441_("appliedscience:momentum_preservation_time")) {
            data.m_128356_("appliedscience:momentum_preservation_time", level.m_46467_() + 60L);
            // Cooldown length matches the 60-tick offset written on the line above.
            player.m_36335_().m_41524_(stack.m_41720_(), 60);
        }

        return InteractionResultHolder.m_19096_(stack);
    }
}
