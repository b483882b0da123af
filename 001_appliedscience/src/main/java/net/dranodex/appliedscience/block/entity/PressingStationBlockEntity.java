/*
 * Pressing station block entity that runs PressingStationRecipes on a five-slot inventory, powered
 * by a 200,000 RF store. On each server tick, tick() pushes slot 4 to nearby machines, recharges
 * from a battery in slot 2 and looks up a matching recipe. When energy and output room allow, it
 * charges the recipe's cost each tick until progress reaches the processing time, then consumes
 * the inputs and adds the result to slot 4. processingTime, processingTimeSet and
 * processingTimeDivided carry the current craft's timing between ticks and are reset together when
 * a craft ends or its output is blocked. Item side modes drive getCapability and are shared with
 * the menu and the save data.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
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
import net.dranodex.appliedscience.data.recipe.deprecated.PressingStationRecipes;
import net.dranodex.appliedscience.screen.PressingStationMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PressingStationBlockEntity extends BaseBlockEntity {
    /**
     * Ticks needed for the current craft; 0 means no time has yet been taken from a recipe.
     */
    public int processingTime = 0;

    @Override
    public int getProcessingTime() { return processingTime; }

    /**
     * Shortens the current craft but never below 2 ticks: 100 with divisor 3 gives 33, while 3
     * with divisor 2 gives 1, which is raised to 2. Does nothing while no time is set.
     */
    public @Override void divideProcessingTime(int divisor) {
        if (processingTime <= 0) return;
        this.processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Five slots. Only slot 2, which tick() reads as the battery, is limited to items with the
     * Forge energy capability; slot 4 holds the output.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(5) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    /**
     * Per-craft flags. processingTimeSet stops tick() from re-reading the recipe time once a craft
     * has started, so a divided time is not overwritten. Both flags are cleared whenever a craft
     * ends or stalls.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    // extract: 4.000 RF / tick | maxReceive: 8.000 RF / tick | energy stored: 200.000 RF
    private final EnergyStorage energyStorage = new EnergyStorage(200000, 8000, 4000);

    public PressingStationBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.PRESSING_STATION.get(), pPos, pBlockState);
        // Field initializers, including itemStackHandler and energyStorage, have already run at
        // this point, so these registrations see built objects.
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);

        // Default sides: UP = INPUT, DOWN = OUTPUT
        itemSideModes.put(Direction.UP, SideMode.INPUT);
        itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Unsided access is treated as INPUT; a side with no entry in itemSideModes counts as
            // NONE and exposes no item handler.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        // No fluid handling here: every other capability goes to the base class.
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        // A fresh empty array, so this machine reports no tanks.
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() { return List.of(); }

    @Override
    public Component m_5446_() { return Component.m_237115_("block.appliedscience.pressing_station"); }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[4];
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new PressingStationMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PressingStationBlockEntity be) {
        if (!be.isServerSide()) {
            return;
        }

        // Output is pushed out of slot 4 first, which frees room before this tick's recipe check.
        be.outputItemToNearbyMachines(new int[]{4}, be);

        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // Battery transfer: a simulated extract of up to 600 RF is offered to a simulated receive.
        // Only the amount the machine accepts is then taken from the battery and stored, so no
        // charge is drawn that cannot be kept.
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0 && be.getEnergy() < be.getMaxEnergy()) {
            int canAccept = be.receiveEnergy(batteryEnergy.extractEnergy(600, true), true);
            if (canAccept > 0 && be.getEnergy() < be.getMaxEnergy()) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        PressingStationRecipes.PressingStationRecipe recipe = PressingStationRecipes.findMatching(be);

        if (recipe != null && be.getEnergy() >= recipe.energyCost()) {
            // The recipe's time is copied only at the start of a craft; later ticks keep the
            // stored value, which may have been divided since.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }

            // Room check for slot 4: it passes when m_41619_ holds for the slot's stack, or when
            // the stack matches recipe.itemOutput() and its m_41613_ count is at most 64 minus
            // outputAmount. With outputAmount 2, a count of 62 passes and 63 fails.
            boolean isValid = be.itemStackHandler.getStackInSlot(4).m_41619_()
                    || (be.itemStackHandler.getStackInSlot(4).m_150930_(recipe.itemOutput())
                    && be.itemStackHandler.getStackInSlot(4).m_41613_() <= 64 - recipe.outputAmount());

            // A blocked output discards all progress on the current craft.
            if (!isValid) {
                be.progress = 0;
                be.processingTime = 0;
                be.processingTimeSet = false;
                be.processingTimeDivided = false;
            } else {
                // energyCost is charged on every progress tick, not once per craft, so a 100-tick
                // recipe costing 50 uses 5000 RF.
                be.energyStorage.extractEnergy(recipe.energyCost(), false);
                be.progress++;

                if (be.progress >= be.getProcessingTime()) {
                    for (int i = 0; i < recipe.itemInputs().size(); i++) {
                        // Each input is looked up with findSlot and its slot is reduced by the
                        // recipe count. When no slot is found (-1) that input is skipped, and the
                        // craft still completes.
                        int slot = findSlot(
                                be.itemStackHandler,
                                recipe.itemInputs().get(i),
                                recipe.itemCounts().get(i),
                                2, -1, 4
                        );
                        if (slot != -1) {
                            be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                        }
                    }

                    // An empty slot 4 receives a new stack of outputAmount; otherwise m_41769_
                    // changes the existing stack in place by outputAmount.
                    ItemStack existing = be.itemStackHandler.getStackInSlot(4);
                    if (existing.m_41619_()) {
                        be.itemStackHandler.setStackInSlot(4, new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
                    } else {
                        existing.m_41769_(recipe.outputAmount());
                    }

                    // Cleared so that the next craft reads its time from the recipe again.
                    be.progress = 0;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                    be.processingTimeDivided = false;
                }
            }
        } else {
            // With no recipe or too little energy, progress and processingTime are kept. Clearing
            // processingTimeSet means the time is re-read later only if processingTime is 0.
            be.processingTimeSet = false;
            be.processingTimeDivided = false;
        }
        be.markDirty();
    }

    @Override
    protected void setProgress(int value) {
        progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    /**
     * Synced integers for PressingStationMenu: progress and processing time; energy and capacity
     * in thousands of RF, so 200,000 reads as 200; then item side-mode ordinals for DOWN, UP,
     * NORTH, SOUTH, WEST, EAST at indices 4 to 9.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored() / 1000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 5 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 6 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 7 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 8 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 9 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }
        // Writable indices are 0, 1 and 4-9. pIndex - 4 indexes Direction.values(), whose order
        // must match the getter's, and pValue must be a valid SideMode ordinal.
        @Override public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            if (pIndex >= 4 && pIndex <= 9) {
                itemSideModes.put(Direction.values()[pIndex - 4], SideMode.values()[pValue]);
            }
        }

        // Ten values, for indices 0 through 9.
        @Override public int m_6499_() { return 10; }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Only energy, inventory and item side modes are written here.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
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
            // Empty strings keep the constructor's defaults of UP as INPUT and DOWN as OUTPUT; any
            // other value must name a SideMode constant.
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
        }
    }
}
