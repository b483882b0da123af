/*
 * Runs a powered press that turns items into an item output. Each server tick, `tick` pulls energy
 * from an item in slot 2. It then asks `PressingStationRecipes.findMatching` for a recipe and,
 * while energy lasts, advances `progress` by charging the recipe cost per tick. When `progress`
 * reaches the processing time, inputs are consumed and the result is placed in slot 4. The entity
 * has no fluid tanks or base-class recipe list. `containerData` feeds progress and energy to
 * `PressingStationMenu`, and only energy and inventory are persisted.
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
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.PressingStationRecipes;
import net.dranodex.appliedscience.screen.PressingStationMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PressingStationBlockEntity extends BaseBlockEntity {
    // Processing times from recipes
    public int processingTime = 0;
    // Lazy Optional stuff
    public final LazyOptional<IItemHandler> itemOptional;
    /**
     * Both wrappers are built in the constructor and returned by `getCapability`.
     */
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Five slots: slot 2 accepts only items carrying an energy capability, and slot 4 rejects
     * every insert through the handler. The tick fills slot 4 with `setStackInSlot` or by changing
     * its stack in place.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(5){
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 4 -> false;
                default -> true;
            };
        }
    };

    // Energy storage
    private final EnergyStorage energyStorage = new EnergyStorage(
            200000, // Max energy
            8000,  // Max receive
            4000   // Max extract
    );

    /**
     * `energyStorage` is declared below, but its initializer runs before this body, so
     * `registerCapability` gets the constructed storage.
     */
    public PressingStationBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.PRESSING_STATION.get(), pPos, pBlockState);
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);
        // Only these faces expose the item handler; `setItemDirection` can change them later.
        this.itemDirections = new Direction[]{Direction.UP, Direction.DOWN, Direction.UP};
    }

    /**
     * Energy is offered on every side. Items are offered on listed sides, or for a null side.
     */
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            for (int i = 0; i < itemDirections.length; i++) {
                if (itemDirections[i] == side) {
                    return itemOptional.cast();
                }
                // This check sits inside the loop, so a null side is served only when
                // `itemDirections` has at least one entry. With an empty array it falls through to
                // the base class.
                if (side == null) {
                    return itemOptional.cast();
                }
            }
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    /**
     * Returns a fresh empty array on each call, because this machine has no fluid storage.
     */
    @Override
    public FluidTank[] getFluidTanks() {
        return new FluidTank[0];
    }

    /**
     * The base class gets an empty list; matching here goes through
     * `PressingStationRecipes.findMatching` instead.
     */
    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.pressing_station");
    }

    /**
     * No slots are excluded from the base class's slot handling.
     */
    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new PressingStationMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    /**
     * Returns at once off the server side, so all transfers and crafting run only on the server.
     */
    public static void tick(Level level, BlockPos pPos, BlockState pState, PressingStationBlockEntity be) {
        if (!be.isServerSide()) {
            return;
        }

        // Process energy from battery item in slot 2
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            if (be.getEnergy() < be.getMaxEnergy()) {
                // Only proceeds while the block is not full. It simulates pulling up to 600 from
                // the battery, then extracts that amount for real and passes it to
                // `receiveEnergy`.
                int canAccept = batteryEnergy.extractEnergy(600, true);
                if (canAccept > 0 && be.getEnergy() < be.getMaxEnergy()) {
                    int extracted = batteryEnergy.extractEnergy(canAccept, false);
                    be.receiveEnergy(extracted, false);
                }
            }
        }

        // Find recipe that matches inputs
        PressingStationRecipes.PressingStationRecipe recipe = PressingStationRecipes.findMatching(be);

        // Needs at least `energyCost` stored on each tick, because the cost is charged per tick of
        // progress. `processingTime` is refreshed for the menu only while a recipe runs.
        if (recipe != null && be.getEnergy() >= recipe.energyCost()) {
            be.processingTime = recipe.processingTime();

            // Check if output slot can accept the result
            boolean isValid = be.itemStackHandler.getStackInSlot(4).m_41619_()
                    || (be.itemStackHandler.getStackInSlot(4).m_150930_(recipe.itemOutput())
                    && be.itemStackHandler.getStackInSlot(4).m_41613_() <= 64-recipe.outputAmount());

            // Slot 4 passes if its first check holds, or if it holds `itemOutput` and its value is
            // at most 64 minus `outputAmount`. For an output of 2 the limit is 62, so the craft
            // leaves at most 64. A blocked output resets progress.
            if (!isValid) {
                be.progress = 0;
            } else {
                be.energyStorage.extractEnergy(recipe.energyCost(), false);
                be.progress++;

                if (be.progress >= recipe.processingTime()) {
                    // Consume inputs
                    for (int i = 0; i < recipe.itemInputs().size(); i++) {
                        // The trailing arguments 2, -1 and 4 steer `findSlot` away from the
                        // battery slot and the output slot.
                        int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 2, -1, 4);
                        if (slot != -1) {
                            be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                        }
                    }

                    // Output result
                    ItemStack existing = be.itemStackHandler.getStackInSlot(4);
                    // An empty output slot gets a new stack of `outputAmount`. Otherwise the
                    // existing stack object is changed in place by `outputAmount`.
                    if (existing.m_41619_()) {
                        be.itemStackHandler.setStackInSlot(4, new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
                    } else {
                        existing.m_41769_(recipe.outputAmount());
                    }
                    be.progress = 0;
                }
            }
        } else {
            // A missing recipe or too little energy discards partial progress.
            be.progress = 0;
        }

        be.markDirty();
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
    public Direction[] getItemDirections() {
        return itemDirections;
    }

    /**
     * `index` must lie within 0–2, the length of `itemDirections`. The change is followed by
     * `m_6596_`.
     */
    @Override
    public void setItemDirection(int index, Direction dir) {
        this.itemDirections[index] = dir;
        this.m_6596_();
    }

    /**
     * Four synced values: 0 progress, 1 processing time, 2 and 3 stored and maximum energy. Other
     * indices return 0. Only indices 0 and 1 can be written back.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            switch (pIndex) {
                case 0 : return PressingStationBlockEntity.this.progress;
                case 1 : return PressingStationBlockEntity.this.processingTime;
                case 2 : return PressingStationBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.getEnergyStored()).orElse(0);
                case 3 : return PressingStationBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.getMaxEnergyStored()).orElse(0);
                default: return 0;
            }
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) PressingStationBlockEntity.this.progress = pValue;
            if (pIndex == 1) PressingStationBlockEntity.this.processingTime = pValue;
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    /**
     * Only energy and inventory are written here under "Energy" and "Inventory"; `loadData` reads
     * the same two keys.
     */
    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
    }
}
