/*
 * Item-bound battery storage whose usable ceiling shrinks as it is drained. Each 1000 units of net
 * discharge counts one use, and each use lowers the ceiling by inefficiency, down to minEnergy.
 * extractEnergy drives the wear by calling countUses and then clamping energy to lowerEfficiency,
 * while receiveEnergy refuses charge once that ceiling is reached. The wear state is saved with
 * the energy in serializeNBT and restored by deserializeNBT, which the constructor calls when the
 * stack carries an "Energy" entry.
 */
package net.dranodex.appliedscience.item.api;

import java.util.function.IntConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.energy.EnergyStorage;

public class BatteryEnergyStorage extends EnergyStorage {
    private final IntConsumer onUseCallback;
    private final ItemStack stack;
    private int uses = 0;
    private int inefficiency;
    private int minEnergy;
    private float minEfficiencyPercent;
    /**
     * Field initialisers run after the parent constructor, so this checkpoint starts at the full
     * capacity.
     */
    private int degradeChecker = this.getMaxEnergyStored();

    public BatteryEnergyStorage(int capacity, int maxTransfer, int maxReceive, int minEnergy, int inefficiency,
                                float minEfficiencyPercent, ItemStack stack, IntConsumer onUseCallback) {
        // By the parent's argument order, maxTransfer becomes the receive limit and maxReceive
        // becomes the extract limit.
        super(capacity, maxTransfer, maxReceive);
        this.stack = stack;
        this.minEnergy = minEnergy;
        this.inefficiency = inefficiency;
        this.onUseCallback = onUseCallback;
        this.minEfficiencyPercent = minEfficiencyPercent;
        CompoundTag stackTag = stack.m_41784_();
        if (stackTag.m_128441_("Energy"))
        {
            this.deserializeNBT(stackTag.m_128423_("Energy"));
        }
    }

    public int getMaxExtract() {
        return this.maxExtract;
    }

    @Override
    public Tag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("energy", this.energy);
        tag.m_128405_("uses", this.uses);
        tag.m_128405_("inefficiency", this.inefficiency);
        tag.m_128405_("min_energy", this.minEnergy);
        tag.m_128405_("degradeCheck", this.degradeChecker);
        return tag;
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        if (nbt instanceof CompoundTag tag) {
            this.energy = tag.m_128451_("energy");
            this.uses = tag.m_128451_("uses");
            this.inefficiency = tag.m_128451_("inefficiency");
            this.minEnergy = tag.m_128451_("min_energy");
            this.degradeChecker = tag.m_128451_("degradeCheck");
        }
    }

    public int countUses() {
        // Moves the checkpoint by at most one 1000-unit step per call. Example: with the
        // checkpoint at 10000 and energy at 8900, 8900 < 9000, so the checkpoint becomes 9000 and
        // uses rises to 1. Recharging above 9000 later lifts the checkpoint back to 10000 but does
        // not undo the use.
        if (this.energy < this.degradeChecker - 1000) {
            this.degradeChecker -= 1000;
            stack.m_41784_().m_128405_("degradeCheck", this.degradeChecker);
            this.uses++;
        }
        else if (this.energy > this.degradeChecker) {
            this.degradeChecker += 1000;
            stack.m_41784_().m_128405_("degradeCheck", this.degradeChecker);
        }
        return this.uses;
    }

    public int lowerEfficiency() {
        // Example: capacity 10000 with 3 uses at inefficiency 500 gives 8500, but with minEnergy
        // 9000 the floor wins and 9000 is returned.
        int loweredEnergy = capacity - (uses * inefficiency);
        return Math.max(minEnergy, loweredEnergy);
    }

    public float getInefficiencyPercent() {
        // Same example: 1500 / 10000 * 100 = 15, which is then capped at minEfficiencyPercent.
        float percent = (float) (uses * inefficiency) / capacity * 100;
        return Math.min(this.minEfficiencyPercent, percent);
    }

    public int getUses() {
        return this.uses;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted =  super.extractEnergy(maxExtract, simulate);
        if (extracted > 0 && !simulate)
        {
            // Wear is counted before the clamp, so the ceiling already reflects any use this
            // extraction completed.
            this.countUses();
            if (energy > this.lowerEfficiency())
            {
                energy = this.lowerEfficiency();
            }
            if (onUseCallback != null) {
                onUseCallback.accept(extracted);
            }
        }

        return extracted;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // This check applies to simulated calls too, so a caller probing for space gets 0 once the
        // battery is at the ceiling.
        if (energy >= this.lowerEfficiency())
        {
            return 0;
        }
        int received = super.receiveEnergy(maxReceive, simulate);
        if (received > 0 && !simulate && onUseCallback != null) {
            onUseCallback.accept(received);
        }
        return received;
    }
}
