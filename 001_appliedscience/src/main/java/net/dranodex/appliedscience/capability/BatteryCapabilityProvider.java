/*
 * Exposes a BatteryEnergyStorage as the ENERGY capability of an item stack and keeps its charge in
 * the compound tag from stack.m_41784_() under the key "Energy". The constructor builds the
 * storage with a callback that writes serializeNBT() back under that key, then restores any value
 * already saved there. The storage and the tag therefore share state through that one key.
 * getCapability answers only ENERGY, always with the same lazy wrapper, and returns an empty
 * optional for anything else.
 */
package net.dranodex.appliedscience.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.dranodex.appliedscience.item.api.BatteryEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BatteryCapabilityProvider implements ICapabilityProvider {
    private final ItemStack stack;
    private final BatteryEnergyStorage energyStorage;
    private final LazyOptional<BatteryEnergyStorage> energyOptional;

    public BatteryCapabilityProvider(ItemStack stack, int capacity, int maxTransfer, int maxReceive, int minEnergy, int inefficiency, float minEfficiencyPercent) {
        this.stack = stack;
        // The callback ignores the extracted amount and rewrites the whole serialized storage
        // whenever the storage invokes it.
        energyStorage = new BatteryEnergyStorage(capacity, maxTransfer, maxReceive, minEnergy, inefficiency, minEfficiencyPercent, stack, extracted -> saveEnergy());
        energyOptional = LazyOptional.of(() -> energyStorage);
        // This has to run after energyStorage is assigned, because loadEnergy dereferences that
        // field.
        loadEnergy(); // Load persisted energy on initialization
    }

    private void saveEnergy() {
        CompoundTag tag = stack.m_41784_();
        tag.m_128365_("Energy", energyStorage.serializeNBT());
    }

    private void loadEnergy() {
        CompoundTag tag = stack.m_41784_();
        if (tag != null && tag.m_128441_("Energy")) {
            energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        }
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // When the checks on m_41782_ and the "Energy" key find nothing, an int 0 is written
            // under "Energy", so the key exists before the storage is handed out.
            if (!stack.m_41782_() || !stack.m_41784_().m_128441_("Energy")) {
                stack.m_41784_().m_128405_("Energy", 0);
            }
            return energyOptional.cast();
        }
        return LazyOptional.empty();
    }
}
