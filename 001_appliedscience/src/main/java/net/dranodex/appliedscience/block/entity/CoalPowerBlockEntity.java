/*
 * Runs a fuel-burning generator. Each server tick it charges an energy-holding item in slot 0 from
 * its 40000-unit buffer, counts progress while slot 1 holds accepted fuel and the buffer has room,
 * and turns one fuel item into energy when the count reaches the processing time. It then offers
 * energy to all six neighbours. Outside item access is filtered per face by the side modes, which
 * the menu reads and changes through the ten-value container data. Inventory, stored energy and
 * side modes are written by saveData and read back by loadData.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.CoalPowerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoalPowerBlockEntity extends BaseBlockEntity {
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    public int MAX_PROGRESS = 20;
    /**
     * Holds up to 40000 units and moves at most 2000 per receive or extract call, which is why
     * fuel energy is added in a loop in tick.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(40000, 2000, 2000);
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 only takes items that expose an energy capability, so the charging step can
            // find one there; slot 1 takes anything, and a non-fuel item there just stops
            // progress.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> CoalPowerBlockEntity.this.progress;
                case 1 -> CoalPowerBlockEntity.this.MAX_PROGRESS;
                // Energy reaches the menu in thousands, truncated: 1500 stored shows as 1 and the
                // full 40000 as 40.
                case 2 -> CoalPowerBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> CoalPowerBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                // Indices 4 to 9 follow DOWN, UP, NORTH, SOUTH, WEST, EAST, the same order as
                // Direction.values(), so the setter can map an index back with pIndex - 4.
                case 4 -> CoalPowerBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 5 -> CoalPowerBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 6 -> CoalPowerBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 7 -> CoalPowerBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 8 -> CoalPowerBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 9 -> CoalPowerBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress and the side modes can be written; indices 1 to 3 are ignored. A mode
            // value outside SideMode's range throws ArrayIndexOutOfBoundsException.
            if (pIndex == 0) CoalPowerBlockEntity.this.progress = pValue;
            if (pIndex >= 4 && pIndex <= 9) {
                CoalPowerBlockEntity.this.itemSideModes.put(
                        Direction.values()[pIndex - 4],
                        SideMode.values()[pValue]
                );
            }
        }

        @Override
        public int m_6499_() {
            return 10; // 0-1 for progress, 2-3 for energy, 4-9 for sides
        }
    };


    public CoalPowerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.COAL_POWER.get(), pPos, pBlockState);
        this.itemOptional = registerCapability(this.itemStackHandler);
        this.energyOptional = registerCapability(this.energyStorage);

        // The top face starts as input and the bottom as output; any face with no entry reads as
        // NONE and exposes no item handler until it is changed.
        this.itemSideModes.put(Direction.UP, SideMode.INPUT);
        this.itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is offered on every face, whatever the side modes say.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        } else if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side means access with no face; it is treated as INPUT and is never refused.
            SideMode mode = side == null ? SideMode.INPUT : this.itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            // The restricted wrapper built for the face's mode enforces insertion or extraction
            // limits on the shared two-slot handler.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(this.itemStackHandler, mode)).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.coal_power_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets this block entity and the same container data instance, which is how
        // progress, energy and side modes reach the screen.
        return new CoalPowerMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CoalPowerBlockEntity be) {
        // All work, including energy transfer and marking dirty, happens on the server only.
        if (!be.isServerSide()) return;

        // 1. Charge battery if in slot 0
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(0);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() < batteryEnergy.getMaxEnergyStored()) {
            if (be.energyStorage.getEnergyStored() > 0) {
                // The amount offered comes from a simulated extraction of up to 1000. Only what
                // the item actually accepts is then taken from the buffer, so nothing is lost when
                // the item is nearly full.
                int canAccept = be.extractEnergy(1000, true);
                if (canAccept > 0) {
                    int accepted = batteryEnergy.receiveEnergy(canAccept, false);
                    be.energyStorage.extractEnergy(accepted, false);
                }
            }
        }

        if (be.MAX_PROGRESS == 0 && !be.processingTimeSet) {
            be.MAX_PROGRESS = be.MAX_PROGRESS;
            be.processingTimeSet = true;
        }

        int extractedPerCoal = 1000;

        // 2. Process coal in slot 1 and generate energy
        if (be.progress == 0) be.processingTime = be.MAX_PROGRESS;
        // Timing with MAX_PROGRESS 20: a cycle starts at progress 0, counts up to 20 over 20
        // ticks, and burns one item on the 21st tick. That gives one item every 21 ticks while
        // fuel and space last. processingTime is reloaded whenever progress is 0, so a divided
        // time lasts only for the cycle already running.
        if (be.progress >= be.processingTime) {
            ItemStack coalStack = be.itemStackHandler.getStackInSlot(1);
            if (be.energyStorage.getEnergyStored() < be.energyStorage.getMaxEnergyStored() &&
                    (coalStack.m_204117_(ItemTags.f_13160_) || coalStack.m_150930_(Items.f_42200_))) {
                // The single item constant gives nine times the energy of a tag-matched item: 9000
                // instead of 1000.
                int toAdd = coalStack.m_150930_(Items.f_42200_) ? extractedPerCoal * 9 : extractedPerCoal;
                int received;
                // The loop is needed because each receive call is capped at 2000: 9000 goes in as
                // 2000 four times and then 1000. If the buffer fills first, receive returns 0 and
                // the rest is dropped; with 39500 stored, only 500 of 1000 is kept.
                while (toAdd > 0 && (received = be.energyStorage.receiveEnergy(toAdd, false)) > 0) {
                    toAdd -= received;
                }
                // One item is consumed whether or not all of its energy fit.
                be.itemStackHandler.extractItem(1, 1, false);
            }
            // Progress resets after the burn attempt even when nothing was burned, restarting the
            // count.
            be.progress = 0;
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        } else {
            ItemStack coalStack = be.itemStackHandler.getStackInSlot(1);
            // Missing fuel or a full buffer cancels the cycle, so progress never builds up while
            // the generator cannot produce.
            if (!(coalStack.m_204117_(ItemTags.f_13160_) || coalStack.m_150930_(Items.f_42200_)) ||
                    be.energyStorage.getEnergyStored() >= be.energyStorage.getMaxEnergyStored()) {
                be.progress = 0;
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            } else {
                be.progress++;
            }
        }

        // 3. Push energy to adjacent blocks
        for (Direction direction : Direction.values()) {
            // Each neighbour is asked for its energy capability on the face pointing back at this
            // block.
            BlockEntity neighbor = level.m_7702_(pos.m_121945_(direction));
            if (neighbor != null) {
                neighbor.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).ifPresent(neighborCap -> {
                    if (neighborCap.canReceive() && be.energyStorage.getEnergyStored() > 0) {
                        // At most 200 goes to each neighbour per tick, up to 1200 across all six
                        // faces, and only the accepted amount is actually extracted.
                        int toSend = be.energyStorage.extractEnergy(200, true); // Simulate extract
                        if (toSend > 0) {
                            int accepted = neighborCap.receiveEnergy(toSend, false);
                            be.energyStorage.extractEnergy(accepted, false); // Actually extract what was accepted
                        }
                    }
                });
            }
        }

        // Called on every server tick, whether or not anything changed.
        be.markDirty();
    }

    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // Does nothing while processingTime is zero or negative, since there is no cycle length to
        // shorten.
        if (processingTime <= 0) return;
        // Integer division with a floor of 2: 20 divided by 4 gives 5, while 20 divided by 20
        // gives 1, which becomes 2. A divisor of 0 throws ArithmeticException.
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // These keys must match the ones read in loadData.
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        // Each face is stored under ItemSide_ plus its enum name, with its mode's name as the
        // value, for example ItemSide_UP holding INPUT.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            // An empty value leaves that face's current mode in place, such as the constructor's
            // defaults. A name that is not a SideMode constant makes valueOf throw
            // IllegalArgumentException.
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
        }
    }
}
