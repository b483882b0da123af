/*
 * Rechargeable battery item whose stacks carry a BatteryEnergyStorage built from the constructor's
 * limits and wear settings. The charge bar, its colour and the tooltip read that capability on
 * each call. The tooltip also shows the wear percentage from getInefficiencyPercent. A newly
 * crafted stack is charged on the server, and the constructor arguments are passed on to
 * BatteryCapabilityProvider in the order they were received.
 */
package net.dranodex.appliedscience.item.custom;

import java.awt.Color;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.capability.BatteryCapabilityProvider;
import net.dranodex.appliedscience.item.api.BatteryEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class BatteryItem extends Item {
    private final int capacity;
    private final int maxTransfer;
    private final int maxReceive;
    private final int inefficiency;
    private final int minEnergy;
    /**
     * Upper bound on the degradation percentage shown in the tooltip.
     */
    private final float minEfficiencyPercent;

    public BatteryItem(Properties properties, int capacity, int maxTransfer, int maxReceive, int minEnergy,
                       int inefficiency, float minEfficiencyPercent) {
        super(properties.m_41487_(1));
        this.capacity = capacity;
        this.maxTransfer = maxTransfer;
        this.maxReceive = maxReceive;
        this.minEnergy = minEnergy;
        this.inefficiency = inefficiency;
        this.minEfficiencyPercent = minEfficiencyPercent;
    }

    @Override
    public boolean m_142522_(ItemStack pStack) {
       return true;
    }

    @Override
    public int m_142158_(ItemStack pStack) {
        return pStack.getCapability(ForgeCapabilities.ENERGY).map(energy -> {
            // Scales the charge to a value from 0 to 13. For example, 2500 of 10000 gives 3.25,
            // which rounds to 3.
            return Math.round(13f * energy.getEnergyStored() / energy.getMaxEnergyStored());
        }).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        return pStack.getCapability(ForgeCapabilities.ENERGY).map(energy -> {
            int max = energy.getMaxEnergyStored();
            if (max <= 0) {
                return 0;
            }
            float ratio = (float) energy.getEnergyStored() / energy.getMaxEnergyStored();
            // Dividing by 3 spreads the hue from 0 (red) when empty to 1/3 (green) when full.
            return Color.HSBtoRGB(ratio / 3.0f, 1f, 1f);
        }).orElse(0);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced)
    {
        pStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy ->
                {
                    if (energy instanceof BatteryEnergyStorage battery) {
                        pTooltipComponents.add(Component.m_237113_("Energy: "
                                + energy.getEnergyStored() + " / " + energy.getMaxEnergyStored()
                                + " FE").m_130940_(ChatFormatting.AQUA));
                        // The percentage is uses times inefficiency over capacity, capped. For
                        // example, 4 uses at 250 on a 10000 battery shows "Degradation: 10.00%".
                        float inefficiencyPercent = battery.getInefficiencyPercent();
                        pTooltipComponents.add(Component.m_237113_(
                                String.format("Degradation: %.2f%%", inefficiencyPercent))
                                .m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
                    }
                }
                );
    }

    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer)
    {
        // The client copy returns here, so the charge is added only once, on the server.
        if (pLevel.f_46443_)
        {
            return;
        }
        // The fill below is still limited by the storage's receive limit and its degradation
        // ceiling, so a receive limit below capacity leaves a new battery only partly charged.
        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) {
            return;
        }
        // Fill the battery when it is crafted
        energyStorage.receiveEnergy(energyStorage.getMaxEnergyStored(), false);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new BatteryCapabilityProvider(
                stack, this.capacity, this.maxTransfer, this.maxReceive, this.minEnergy,
                this.inefficiency, this.minEfficiencyPercent);
    }
}
