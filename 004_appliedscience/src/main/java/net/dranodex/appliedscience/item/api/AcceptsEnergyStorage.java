/*
 * Energy storage tied to one item stack. On construction it restores its level from the stack's
 * "Energy" entry, and it reports every committed transfer to an optional callback. serializeNBT
 * and deserializeNBT share a compound holding a single "energy" integer. The constructor routes
 * the saved entry through deserializeNBT, so the key names in the two methods must stay in step.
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

    /**
     * The parent sets the limits first, and any saved level then overwrites the zero the parent
     * starts with.
     */
    public AcceptsEnergyStorage(ItemStack stack, int capacity, int maxReceive, int maxExtract, IntConsumer onUseCallback) {
        super(capacity, maxReceive, maxExtract);
        this.stack = stack;
        this.onUseCallback = onUseCallback;
        CompoundTag stackTag = stack.m_41784_();
        if (stackTag.m_128441_("Energy"))
        {
            this.deserializeNBT(stackTag.m_128423_("Energy"));
        }
    }

    @Override
    public Tag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("energy", this.energy);
        return tag;
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        if (nbt instanceof CompoundTag tag) {
            this.energy = tag.m_128451_("energy");
        }
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = super.receiveEnergy(maxReceive, simulate);
        // Simulated calls and zero results skip the callback, so it only ever sees energy that
        // really moved.
        if (!simulate && received != 0 && onUseCallback != null) {
            onUseCallback.accept(received);
        }
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = super.extractEnergy(maxExtract, simulate);
        if (extracted > 0 && !simulate) {
            if (onUseCallback != null) {
                onUseCallback.accept(extracted);
            }
        }
        return extracted;
    }
}
