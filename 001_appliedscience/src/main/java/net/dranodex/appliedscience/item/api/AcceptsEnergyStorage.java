/*
 * An EnergyStorage tied to an ItemStack that restores its stored amount from the stack's Energy
 * entry when built, and passes the size of every committed, non-zero transfer to an optional
 * IntConsumer.
 */
package net.dranodex.appliedscience.item.api;

import java.util.function.IntConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.energy.EnergyStorage;

public class AcceptsEnergyStorage extends EnergyStorage {
    private final IntConsumer onUseCallback;
    private final ItemStack stack;

    public AcceptsEnergyStorage(ItemStack stack, int capacity, int maxReceive, int maxExtract, IntConsumer onUseCallback) {
        super(capacity, maxReceive, maxExtract);

        this.stack = stack;
        this.onUseCallback = onUseCallback;

        // Nothing is loaded when the stack has no tag or no Energy entry, leaving the amount
        // EnergyStorage starts with.
        CompoundTag stackTag = stack.m_41783_();
        if (stackTag != null && stackTag.m_128441_(("Energy"))) {
            deserializeNBT(stackTag.m_128423_("Energy"));
        }
    }

    @Override
    public Tag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // The entry inside is the lowercase energy, distinct from the outer Energy name the
        // constructor looks up.
        tag.m_128405_("energy", energy);
        return tag;
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        // Tags that are not a CompoundTag are ignored and leave energy as it was.
        if(nbt instanceof CompoundTag tag) {
            energy = (tag.m_128451_("energy"));
        }
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int receivedEnergy = super.receiveEnergy(toReceive, simulate);

        // Simulated or zero-sized receives never reach the callback; it gets the amount actually
        // accepted, so asking for 500 with 200 space left reports 200.
        if(!simulate && receivedEnergy != 0 && onUseCallback != null) {
            onUseCallback.accept(receivedEnergy);
        }

        return receivedEnergy;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        int extractedEnergy = super.extractEnergy(toExtract, simulate);

        // Same rule as receiveEnergy: only a committed, positive extraction is reported.
        if(extractedEnergy > 0) {
            if(!simulate && onUseCallback != null) {
                onUseCallback.accept(extractedEnergy);
            }
        }


        return extractedEnergy;
    }
}
