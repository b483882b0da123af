// Stand-in for Forge's EnergyStorage: an energy buffer with a capacity and per-call receive/extract limits, saved as an int tag.
package net.minecraftforge.energy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class EnergyStorage implements IEnergyStorage {
    protected int energy;
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) { this(capacity, maxReceive, maxExtract, 0); }

    public EnergyStorage(int capacity, int maxReceive, int maxExtract, int energy) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
        this.energy = Math.max(0, Math.min(capacity, energy));
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (!canReceive()) return 0;
        int received = Math.min(capacity - energy, Math.min(this.maxReceive, maxReceive));
        if (received < 0) return 0;
        if (!simulate) energy += received;
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (!canExtract()) return 0;
        int extracted = Math.min(energy, Math.min(this.maxExtract, maxExtract));
        if (extracted < 0) return 0;
        if (!simulate) energy -= extracted;
        return extracted;
    }

    @Override
    public int getEnergyStored() { return energy; }

    @Override
    public int getMaxEnergyStored() { return capacity; }

    @Override
    public boolean canExtract() { return maxExtract > 0; }

    @Override
    public boolean canReceive() { return maxReceive > 0; }

    /** The energy as an int tag (made through a CompoundTag, which keeps ints as int tags). */
    public Tag serializeNBT() {
        CompoundTag holder = new CompoundTag();
        holder.m_128405_("energy", energy);
        return holder.m_128423_("energy");
    }

    /**
     * Nothing here checks that nbt is an int tag, whereas Forge's EnergyStorage throws
     * IllegalArgumentException for any other kind of tag.
     */
    public void deserializeNBT(Tag nbt) {
        CompoundTag holder = new CompoundTag();
        holder.m_128365_("energy", nbt);
        energy = holder.m_128451_("energy");
    }
}
