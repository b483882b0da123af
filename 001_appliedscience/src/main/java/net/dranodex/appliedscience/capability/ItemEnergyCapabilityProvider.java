/*
 * Attaches an AcceptsEnergyStorage to an item stack as its ENERGY capability and persists it in
 * the stack's compound tag under "Energy". The constructor wires in a callback that rewrites the
 * serialized storage into that tag, then loads any value saved earlier. getCapability returns one
 * shared lazy wrapper for ENERGY and an empty optional for anything else. Unlike
 * BatteryCapabilityProvider, it does not seed a default "Energy" entry when queried.
 */
package net.dranodex.appliedscience.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.dranodex.appliedscience.item.api.AcceptsEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides an ACCEPTS energy capability for generic items.
 */
public class ItemEnergyCapabilityProvider implements ICapabilityProvider {
    private final ItemStack stack;
    private final AcceptsEnergyStorage energyStorage;
    private final LazyOptional<AcceptsEnergyStorage> energyOptional;

    public ItemEnergyCapabilityProvider(ItemStack stack, int capacity, int maxReceive, int maxExtract) {
        this.stack = stack;
        this.energyStorage = new AcceptsEnergyStorage(stack, capacity, maxReceive, maxExtract, extracted -> saveEnergy());
        this.energyOptional = LazyOptional.of(() -> energyStorage);
        // This runs last so the storage field is already set. A stack with no saved "Energy" entry
        // keeps whatever state the storage constructor produced.
        loadEnergy();
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        return LazyOptional.empty();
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
}
