/*
 * Wraps an IEnergyStorage so that one block face sees only the transfers its SideMode allows.
 * Refused receive and extract calls return 0 without touching the wrapped storage. Reads of stored
 * and maximum energy pass straight through, so every face reports the same totals.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

/**
 * Energy storage handed out on a block face: INPUT faces may only receive, OUTPUT faces may
 * only extract, NONE faces may do neither.
 */
public class RestrictedEnergyHandler implements IEnergyStorage {
    private final IEnergyStorage energyStorage;
    /**
     * Fixed at construction; a face that changes mode needs a new wrapper.
     */
    private final BaseBlockEntity.SideMode mode;

    public RestrictedEnergyHandler(IEnergyStorage energyStorage, BaseBlockEntity.SideMode mode) {
        this.energyStorage = energyStorage;
        this.mode = mode;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // Refusal returns 0 even when simulate is true, so a caller's dry run sees the same answer
        // as a real transfer.
        if (!canReceive())
            return 0;
        return energyStorage.receiveEnergy(maxReceive, simulate);
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (!canExtract())
            return 0;
        return energyStorage.extractEnergy(maxExtract, simulate);
    }

    @Override
    public int getEnergyStored() {
        // Not filtered by mode: a NONE face still reports the wrapped storage's full amount.
        return energyStorage.getEnergyStored();
    }

    @Override
    public int getMaxEnergyStored() {
        return energyStorage.getMaxEnergyStored();
    }

    @Override
    public boolean canExtract() {
        // Both conditions must hold. For example, an OUTPUT face over a storage whose canExtract
        // is false still refuses every extraction.
        return mode == BaseBlockEntity.SideMode.OUTPUT && energyStorage.canExtract();
    }

    @Override
    public boolean canReceive() {
        // Mirrors canExtract: only an INPUT face over a storage that itself accepts energy can
        // receive.
        return mode == BaseBlockEntity.SideMode.INPUT && energyStorage.canReceive();
    }
}
