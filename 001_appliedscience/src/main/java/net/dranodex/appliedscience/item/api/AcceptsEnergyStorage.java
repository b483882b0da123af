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
        super(capacity, maxExtract, maxReceive);

        this.stack = stack;
        this.onUseCallback = onUseCallback;

        CompoundTag stackTag = stack.getTag();
        if (stackTag != null && stackTag.contains(("Energy"))) {
            deserializeNBT(stackTag.get("Energy"));
        }
    }

    @Override
    public Tag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("energy", energy);
        return tag;
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        if(nbt instanceof CompoundTag tag) {
            energy = (tag.getInt("energy"));
        }
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int receivedEnergy = super.receiveEnergy(toReceive, simulate);

        if(!simulate && receivedEnergy != 0 && onUseCallback != null) {
            onUseCallback.accept(receivedEnergy);
        }

        return receivedEnergy;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        int extractedEnergy = super.extractEnergy(toExtract, simulate);

        if(extractedEnergy > 0) {
            if(!simulate && onUseCallback != null) {
                onUseCallback.accept(extractedEnergy);
            }
        }


        return extractedEnergy;
    }
}
