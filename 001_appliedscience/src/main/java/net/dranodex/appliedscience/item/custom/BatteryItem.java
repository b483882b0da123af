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

/**
 * Item whose energy lives in a per-stack capability. The constructor values are only read when
 * each stack's BatteryCapabilityProvider is created in initCapabilities.
 */
public class BatteryItem extends Item {
    private final int capacity;
    private final int maxTransfer;
    private final int maxReceive;
    private final int inefficiency;
    private final int minEnergy;

    private final float minEfficiencyPercent;

    /**
     * Values pass through to the capability provider unchanged and are not range-checked here.
     */
    public BatteryItem(Properties properties, int capacity, int maxTransfer, int maxReceive, int minEnergy, int inefficiency, float minEfficiencyPercent) {
        super(properties.m_41487_(1));
        this.capacity = capacity;
        this.maxTransfer = maxTransfer;
        this.maxReceive = maxReceive;
        this.minEnergy = minEnergy;
        this.inefficiency = inefficiency;
        this.minEfficiencyPercent = minEfficiencyPercent;
    }

    public boolean m_142522_(ItemStack pStack) { // Causes the item to appear as if it has durability (a durability bar)
        return true;
    }

    /**
     * Example: 250 of 1000 FE stored gives round(13 * 0.25) = round(3.25) = 3 units of bar.
     */
    public int m_142158_(ItemStack pStack) {
        // The length of the durability bar
        return pStack.getCapability(ForgeCapabilities.ENERGY).map(energy ->
                // Scales from 0 to 13 units long
                Math.round(13.0F * energy.getEnergyStored() / energy.getMaxEnergyStored())
        ).orElse(0);
    }

    /**
     * Returns false for every battery; a subclass must override it to opt in.
     */
    public boolean shouldReceiveFromBattery() { // Determines if batteries receive from other batteries in an inventory
        return false;
    }

    public int m_142159_(ItemStack pStack) { // Determines the color of the durability bar
        return pStack.getCapability(ForgeCapabilities.ENERGY).map(energy -> {
            int max = energy.getMaxEnergyStored();
            // HSV color (Hue, Saturation, Value), hue varies from 0 to 1/3 to represent color range (red to green).
            if (max <= 0) return 0;
            // The max <= 0 guard above keeps this division from running on an empty capacity.
            // Example: ratio 0.25 gives hue 1/12, between red and yellow.
            float ratio = (float) energy.getEnergyStored() / energy.getMaxEnergyStored();
            return Color.HSBtoRGB(ratio / 3f, 1f, 1f);
            // Suppose the energy stored is 500 and the max is 1000, ratio = 0.5
            // This means we get the color at halfway between red and green
        }).orElse(0);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Display energy of battery only when hovering over item
        pStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
            // Only BatteryEnergyStorage reports degradation, so any other energy capability adds
            // no tooltip lines at all.
            if (energy instanceof BatteryEnergyStorage battery) {
                // Add energy info to tooltip in Aqua
                pTooltipComponents.add(Component.m_237113_("Energy: " + energy.getEnergyStored() + " / " + energy.getMaxEnergyStored() + " FE")
                        .m_130940_(ChatFormatting.AQUA));

                // Add current degradation percentage
                float inefficiencyPercent = battery.getInefficiencyPercent();
                // Light Gray and Italicized text
                pTooltipComponents.add(Component.m_237113_(String.format("Degradation: %.2f%%", inefficiencyPercent))
                        .m_130940_(ChatFormatting.GRAY)
                        .m_130940_(ChatFormatting.ITALIC));
            }
        });
    }

    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer) { // When the item is crafted — fill up battery
        // Filling only on the server makes the charge change once, on the side that owns the stack
        // data.
        if (pLevel.f_46443_) return; // Skips on Client Side

        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) return; // Skip if no battery
        // The accepted amount is ignored; under the IEnergyStorage contract the storage may take
        // less than requested.
        energyStorage.receiveEnergy(energyStorage.getMaxEnergyStored(), false);
    }
// For purposes of efficiency calculations and inefficiency scaling
    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Return our custom provider here
        return new BatteryCapabilityProvider(stack, capacity, maxTransfer, maxReceive, minEnergy, inefficiency, minEfficiencyPercent);
    }
}
