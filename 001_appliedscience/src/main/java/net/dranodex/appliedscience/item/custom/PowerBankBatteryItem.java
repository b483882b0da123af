/*
 * Battery item that passes every tuning value (capacity, transfer rates, minimum energy,
 * inefficiency, minimum efficiency) straight to BatteryItem. When the level's f_46443_ flag is
 * false, m_7836_ calls receiveEnergy with zero on the stack's energy storage. The re-equip
 * animation depends only on slot changes. The tooltip shows stored and maximum FE, but only for a
 * BatteryEnergyStorage.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.item.api.BatteryEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class PowerBankBatteryItem extends BatteryItem {
    public PowerBankBatteryItem(Item.Properties properties, int capacity, int maxTransfer, int maxReceive, int minEnergy, int inefficiency, float minEfficiencyPercent) {
        super(properties, capacity, maxTransfer, maxReceive, minEnergy, inefficiency, minEfficiencyPercent);
    }

    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer) {
        if (pLevel.f_46443_) {
            return;
        }
        // A stack without the energy capability is left untouched.
        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) {
            return;
        }
        // No energy is offered, so any change comes from how the storage's own receiveEnergy
        // handles a zero, non-simulated call.
        energyStorage.receiveEnergy(0, false);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged; // only re-equip when the slot changes, not the data values
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The parent tooltip is not called, so only the lines added here appear, and none if the
        // capability is absent.
        pStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(storage -> {
            IEnergyStorage energy = (IEnergyStorage) storage;

            // Other IEnergyStorage types get no lines; the cast result battery is only used as a
            // type test.
            if (energy instanceof BatteryEnergyStorage battery) {
                pTooltipComponents.add(Component.m_237113_("Energy: " + energy.getEnergyStored() + " / " + energy.getMaxEnergyStored() + " FE").m_130940_(ChatFormatting.AQUA));
                // Both GRAY and ITALIC are applied by chaining m_130940_.
                pTooltipComponents.add(Component.m_237113_("Degradation: Irrelevant").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
            }
        });
    }
}
