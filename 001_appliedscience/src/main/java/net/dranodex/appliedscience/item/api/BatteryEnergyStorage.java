/*
 * An item battery storage whose usable ceiling shrinks as it is drained. Every 1000 units
 * extracted count as one use, and each use lowers the ceiling by inefficiency, but never below
 * minEnergy. extractEnergy updates the use count and pulls stored energy down to the new ceiling,
 * while receiveEnergy refuses anything above it. getScale multiplies the amounts reported outside,
 * while energy and capacity are kept unscaled; it returns 1 here.
 */
package net.dranodex.appliedscience.item.api;

import java.util.function.IntConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.energy.EnergyStorage;

public class BatteryEnergyStorage extends EnergyStorage {

    private int inefficiency;
    private int minEnergy;
    /**
     * uses is recomputed from totalExtracted on each committed extraction, so the two must stay
     * consistent when either is loaded or changed.
     */
    private int uses = 0;
    private float minEfficiencyPercent;

    private int totalExtracted = 0;

    private final IntConsumer onUseCallback;

    protected int getScale() { return 1; }

    public BatteryEnergyStorage(int capacity, int maxTransfer, int maxReceive, int minEnergy, int inefficiency, float minEfficiencyPercent, ItemStack stack, IntConsumer onUseCallback) {
        super(capacity, maxTransfer, maxReceive);

        this.minEnergy = minEnergy;
        this.inefficiency = inefficiency;
        this.onUseCallback = onUseCallback;
        this.minEfficiencyPercent = minEfficiencyPercent;

        CompoundTag stackTag = stack.m_41783_();

        if (stackTag != null) {

            if (stackTag.m_128441_("Energy")) {
                deserializeNBT(stackTag.m_128423_("Energy"));
            }

            // The marker is written only when the stack already has a tag and lacks the entry; a
            // stack with no tag gets nothing.
            if (!stackTag.m_128441_("appliedscience:should_never_receive_from_battery")) {
                stackTag.m_128379_("appliedscience:should_never_receive_from_battery", true);
            }
        }
    }

    @Override
    public boolean canExtract()
    {
        return true;
    }

    /**
     * capacity and minEfficiencyPercent are not saved, so the constructor's values are used for
     * them on every load.
     */
    @Override
    public Tag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("energy", energy);
        tag.m_128405_("uses", uses);
        tag.m_128405_("inefficiency", inefficiency);
        tag.m_128405_("min_energy", minEnergy);
        tag.m_128405_("totalExtracted", totalExtracted);
        return tag;
    }

    @Override
    public int getEnergyStored()
    {
        return energy * getScale();
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity * getScale();
    }

    /**
     * Loaded inefficiency and min_energy replace the constructor's values, so a saved stack keeps
     * its own degradation settings.
     */
    @Override
    public void deserializeNBT(Tag nbt) {
        if(nbt instanceof CompoundTag tag) {
            energy = tag.m_128451_("energy");

            uses = tag.m_128451_("uses");
            inefficiency = tag.m_128451_("inefficiency");
            minEnergy = tag.m_128451_("min_energy");

            totalExtracted = tag.m_128451_("totalExtracted");
        }
    }

    /**
     * Example: capacity 10000, inefficiency 100 and 5 uses give 9500; at 200 uses the result of
     * -10000 is raised to minEnergy.
     */
    public int lowerEfficiency()
    {
        int lowered = capacity - (uses * inefficiency);
        return Math.max(minEnergy, lowered);
    }
    /**
     * With the same numbers and 5 uses, 500 / 10000 * 100 = 5.0; the result is capped at
     * minEfficiencyPercent.
     */
    public float getInefficiencyPercent()
    {
        float percent = (float)(uses * inefficiency) / (float)(capacity) * 100;
        return Math.min(minEfficiencyPercent, percent);
    }
    public int getUses()
    {
        return uses;
    }

    @Override
    public int extractEnergy(int energyExtracted, boolean simulate) {
        // With a scale other than 1, the request is divided before transfer and the result
        // multiplied back, so any remainder of the division is not moved.
        int result = super.extractEnergy(energyExtracted / getScale(), simulate) * getScale();
        if(result > 0 && !simulate)
        {
            totalExtracted += result;
            // Integer division: 2500 units extracted in total give 2 uses.
            uses = totalExtracted / 1000; // One use per 1000 FE extracted

            // Stored energy above the new ceiling is discarded at once, e.g. 9800 stored with a
            // ceiling of 9500 drops to 9500.
            if (energy > lowerEfficiency() / getScale()) {
                energy = lowerEfficiency() / getScale();
            }
            if(onUseCallback != null)
                onUseCallback.accept(result);
        }
        return result;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        // Once at or above the ceiling nothing is accepted; otherwise the request is limited to
        // the room under it, so with a ceiling of 9500 and 9000 stored, a request for 2000 becomes
        // 500 before EnergyStorage applies its own limits.
        if(energy * getScale() >= lowerEfficiency())
            return 0;

        int result = super.receiveEnergy(Math.min(toReceive / getScale(), lowerEfficiency() / getScale() - energy), simulate) * getScale();
        if(result > 0 && !simulate)
        {
            if(onUseCallback != null)
                onUseCallback.accept(result);
        }
        return result;
    }
}
