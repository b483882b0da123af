/*
 * Runs a machine block that turns items in slot 1 plus tank fluid into an output stack in slot 3,
 * driven by the static tick on the server side. Each tick it pushes slot 3 out to neighbours,
 * pulls charge from a battery item, and fills the tank from a container item. It then looks up a
 * recipe and advances progress, paying energy every tick but consuming inputs only when the run
 * completes. progress, processingTime and the two flags are shared by tick, divideProcessingTime
 * and the containerData the menu syncs. getCapability exposes storage per side through the
 * inherited side-mode maps, which saveData and loadData persist by enum name.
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.GravityConverterRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.GravityConverterMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GravityConverterBlockEntity extends BaseBlockEntity {
    /**
     * Length of the current run in ticks; 0 means no length is set yet, and tick fills it from the
     * recipe when progress is 0.
     */
    public int processingTime = 0;
    @Override
    public int getProcessingTime() {
        return processingTime;
    }
    
    @Override
    public void divideProcessingTime(int divisor) {
        // Nothing to shorten when no run length is set.
        if (processingTime <= 0) return;
        // Result is floored at 2 ticks, e.g. 100 / 3 gives 33, while 3 / 2 gives 1 and is raised
        // to 2.
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    public boolean processingTimeDivided = false;
    /**
     * Once true, tick stops reloading recipe.processingTime, so a divided length survives later
     * ticks; both flags are cleared whenever a run stops or finishes.
     */
    public boolean processingTimeSet = false;

    private final EnergyStorage energyStorage;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * A one-element array holding a 20000 capacity tank that accepts only fluids passing the
     * m_6212_ check against the materialized gravity source fluid.
     */
    public final FluidTank[] fluidTank = new FluidTank[]{new FluidTank(20000) {
        @Override public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_((Fluid) ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get());
        }
    }};
    private final LazyOptional<IFluidHandler> fluidOptional;

    /**
     * Slot 0 takes fluid containers, slot 2 takes energy items, slot 1 is the recipe input and
     * slot 3 the output.
     */
    public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                // Slots 1 and 3 accept a stack only when its m_41720_ equals that of the slot's
                // current stack, or when the current stack passes m_41619_.
                case 1 -> stack.m_41720_() == itemHandler.getStackInSlot(1).m_41720_() || itemHandler.getStackInSlot(1).m_41619_();
                case 3 -> stack.m_41720_() == itemHandler.getStackInSlot(3).m_41720_() || itemHandler.getStackInSlot(3).m_41619_();
                default -> true;
            };
        }
    };
    private final LazyOptional<IItemHandler> itemOptional;

    public GravityConverterBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super((BlockEntityType) ModBlockEntities.GRAVITY_CONVERTER.get(), pPos, pBlockState);
        // Capacity 10,000,000, at most 100,000 received and 50,000 extracted per call, which also
        // caps each tick's recipe charge below.
        energyStorage = new EnergyStorage(10000000, 100000, 50000);
        energyOptional = registerCapability(energyStorage);
        fluidOptional = registerCapability(fluidTank[0]);
        itemOptional = registerCapability(itemHandler);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side counts as INPUT, and a side with no stored mode counts as NONE and gets
            // no handler.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side gets the full tank handler; INPUT sides get the input-only handler, and
            // any other configured mode gets the full tank.
            if (side == null) return fluidOptional.cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return fluidOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() { return itemHandler; }
    @Override
    public FluidTank[] getFluidTanks() { return fluidTank; }

    @Override 
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() { return GravityConverterRecipes.RECIPES; }

    @Override public Component m_5446_() { return Component.m_237115_("block.appliedscience.gravity_converter_block"); }

    /**
     * Slot 1 is the only slot left out of this list.
     */
    @Override protected int[] getSlotsToSkip(){ return new int[]{0, 2, 3}; }

    @Override public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) { return new GravityConverterMenu(pContainerId, pPlayerInventory, this, this.getContainerData()); }

    public static void tick(Level level, BlockPos pos, BlockState state, GravityConverterBlockEntity blockEntity) {
        // All work, including energy and item changes, happens only on the server.
        if (!blockEntity.isServerSide()) return;
    
        // Emptying slot 3 first frees room before the output-space check further down.
        blockEntity.outputItemToNearbyMachines(new int[]{3}, blockEntity);

        ItemStack batteryStack = blockEntity.itemHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulating first learns how much fits, so the battery gives up only that and no
            // energy is lost. For example, with 9,950,000 stored, the simulation returns 50,000
            // and only that much is drawn.
            int canAccept = blockEntity.receiveEnergy(100000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                blockEntity.receiveEnergy(extracted, false);
            }
        }

        // Fills the tank from the container in slot 0, using the same fluid filter as the tank
        // itself.
        handleInputBucket(blockEntity, level, pos, 0, blockEntity.itemHandler, blockEntity.fluidTank, -1, filter -> {
            return filter.getFluid().m_6212_((Fluid) ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get());
        }, null);

        IBaseRecipes.IBaseRecipe baseRecipe = blockEntity.findMatchingRecipe();
        if (baseRecipe instanceof GravityConverterRecipes.GravityConverterRecipe recipe) {
            // energyCost is charged per tick, so this checks one tick's worth. When energy is
            // short, tick returns with progress kept, so the run resumes later.
            if (blockEntity.getEnergy() >= recipe.energyCost()) {
                // A fresh run takes its length from the recipe.
                if (blockEntity.progress == 0) blockEntity.processingTime = recipe.processingTime();
            } else {
                blockEntity.processingTimeDivided = false;
                blockEntity.processingTimeSet = false;
                blockEntity.markDirty();
                return;
            }
            // A run can proceed when the tank holds at least the first fluid amount, and slot 3
            // either passes m_41619_ or holds the recipe output with room for outputAmount. For
            // example, with outputAmount 4, a count of up to 60 still fits under 64.
            boolean isValid = (blockEntity.fluidTank[0].getFluidAmount() >= recipe.fluidAmounts().get(0)) 
                && (blockEntity.itemHandler.getStackInSlot(3).m_41619_() 
                || (blockEntity.itemHandler.getStackInSlot(3).m_41720_() == recipe.itemOutput() 
                && blockEntity.itemHandler.getStackInSlot(3).m_41613_() <= 64 - recipe.outputAmount()));
            // A blocked run keeps its progress and uses no energy this tick.
            if (!isValid) {
                blockEntity.processingTimeDivided = false;
                blockEntity.processingTimeSet = false;
            } else {
                if (blockEntity.processingTime == 0 && !blockEntity.processingTimeSet) {
                    blockEntity.processingTime = recipe.processingTime();
                    blockEntity.processingTimeSet = true;
                }
                // Charged on every progress tick, e.g. cost 200 over 100 ticks uses 20,000 in
                // total.
                blockEntity.energyStorage.extractEnergy(recipe.energyCost(), false);
                blockEntity.progress++;
                if (blockEntity.progress >= blockEntity.processingTime) {
                    // Every listed input is taken from slot 1, each in its matching itemCounts
                    // amount.
                    for (int i = 0; i < recipe.itemInputs().size(); i++) {
                        blockEntity.itemHandler.extractItem(1, recipe.itemCounts().get(i), false);
                    }
                    blockEntity.itemHandler.insertItem(3, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);
                    blockEntity.fluidTank[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
                    // Resetting all run state lets the next tick start a new run from the recipe.
                    blockEntity.progress = 0;
                    blockEntity.processingTimeDivided = false;
                    blockEntity.processingTime = 0;
                    blockEntity.processingTimeSet = false;
                }
            }
            // Runs on every tick that found a matching recipe and had enough energy, whether or
            // not progress advanced.
            blockEntity.markDirty();
        }
    }

    /**
     * Exposes 18 ints to the menu. Indices 0 to 5 are progress, processing time, energy and
     * capacity in thousands, and fluid amount and capacity. For example, 2,500,000 stored energy
     * reads as 2500.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override public int m_6413_(int pIndex) { 
            return switch(pIndex) { 
                case 0 -> progress; 
                case 1 -> processingTime; 
                case 2 -> energyStorage.getEnergyStored() / 1000; 
                case 3 -> energyStorage.getMaxEnergyStored() / 1000; 
                case 4 -> fluidTank[0].getFluidAmount(); 
                case 5 -> fluidTank[0].getCapacity(); 
                // Item side modes
                case 6 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 7 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 8 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 9 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 10 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 11 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Fluid side modes
                case 12 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 13 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 14 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 15 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 16 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 17 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0; 
            };
        }
        // Only progress, processingTime and the side modes can be written; indices 2 to 5 are
        // read-only. pValue is used as an index into SideMode.values().
        @Override public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            // Item side modes
            if (pIndex >= 6 && pIndex <= 11) {
                itemSideModes.put(Direction.values()[pIndex - 6], SideMode.values()[pValue]);
            }
            // Fluid side modes
            if (pIndex >= 12 && pIndex <= 17) {
                fluidSideModes.put(Direction.values()[pIndex - 12], SideMode.values()[pValue]);
            }
        }
        // Must stay equal to the highest index plus one.
        @Override public int m_6499_() { return 18; }
    };
    @Override public ContainerData getContainerData() { return this.containerData; }
    @Override protected void setProgress(int value) { progress = value; }

    @Override protected void saveData(CompoundTag tag) {
        // Side modes for all six directions are written by name, with NONE filled in for
        // directions that have no entry.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        CompoundTag fluidTag = new CompoundTag(); fluidTank[0].writeToNBT(fluidTag); tag.m_128365_("Fluid0", fluidTag);
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override protected void loadData(CompoundTag tag) {
        // The tank is read from the same Fluid0 key that saveData writes.
        energyStorage.deserializeNBT(tag.m_128423_("Energy")); itemHandler.deserializeNBT(tag.m_128469_("Inventory")); fluidTank[0].readFromNBT(tag.m_128469_("Fluid0"));
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty value leaves that side's current mode in place. A name that is not a
            // SideMode constant makes valueOf throw.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
