/*
 * Runs a powered machine that turns a tank of materialized malevolence fluid plus items from slot
 * 1 into an output item in slot 3. On each server tick, the static tick method pushes slot 3 to
 * neighbouring machines, draws energy from an item in slot 2, and empties a fluid container from
 * slot 0 into the single tank. It then advances the first matching recipe, spending that recipe's
 * energy cost on every tick and consuming the inputs once progress reaches the processing time.
 * getCapability gives energy on every side, while item and fluid access depend on the per-side
 * mode maps. containerData mirrors progress, energy, fluid and side modes to the menu by index,
 * and saveData and loadData persist energy, inventory, tank and side modes.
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
import net.dranodex.appliedscience.data.recipe.deprecated.MalevolenceConverterRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.MalevolenceConverterMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MalevolenceConverterBlockEntity extends BaseBlockEntity {
    public int processingTime = 0;
    /**
     * Forge's EnergyStorage takes capacity, max receive and max extract, so the buffer holds
     * 10,000,000 and takes at most 100,000 per receive call, the same amount the battery transfer
     * in tick asks for.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(10000000, 100000, 50000);
    public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 takes fluid containers, slot 2 takes energy items, and slots 1 and 3 take a
            // stack only if its m_41720_ matches the current stack's or the current stack reports
            // m_41619_.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.m_41720_() == itemHandler.getStackInSlot(1).m_41720_() || itemHandler.getStackInSlot(1).m_41619_();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 3 -> stack.m_41720_() == itemHandler.getStackInSlot(3).m_41720_() || itemHandler.getStackInSlot(3).m_41619_();
                default -> true;
            };
        }
    };

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // Returns early when no time is set, so an idle machine is not given the floor of 2 below.
        if (processingTime <= 0) return;
        // Integer division with a floor of 2, e.g. 100 / 4 gives 25, while 3 / 4 gives 0 and is
        // raised to 2.
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    /**
     * Both flags are cleared whenever a tick stalls or a craft finishes; processingTimeSet stops
     * tick from reassigning the recipe time during a run.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;
    /**
     * A single tank of 20,000 that accepts only fluid passing m_6212_ against the materialized
     * malevolence source fluid.
     */
    public final FluidTank[] fluidTank = {
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get());
                }
            }
    };

    private final LazyOptional<IFluidHandler> fluidOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    public MalevolenceConverterBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.MALEVOLENCE_CONVERTER.get(), pos, blockState);
        energyOptional = registerCapability(energyStorage);
        fluidOptional = registerCapability(fluidTank[0]);
        itemOptional = registerCapability(itemHandler);
    }


    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side is treated as INPUT; a real side with no entry or NONE gets no item
            // handler at all.
            SideMode mode = side == null ? SideMode.INPUT : this.itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The handler is wrapped in RestrictedItemHandler with the side's mode, so what
            // outside callers may insert or extract depends on that mode.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side gets the full tank, while sides in INPUT mode get the separate input
            // handler and every other non-NONE mode gets the full tank.
            if (side == null) return fluidOptional.cast();
            SideMode mode = this.fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return fluidOptional.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return fluidTank;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return MalevolenceConverterRecipes.RECIPES;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.malevolence_converter_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Slot 1, the recipe input, is the only slot left out of this list.
        return new int[] {0, 2, 3};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new MalevolenceConverterMenu(containerId, playerInventory, this, getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MalevolenceConverterBlockEntity be) {
        // All machine logic runs on the server only.
        if (!be.isServerSide()) return;

        // Output is pushed out before crafting, which frees room in slot 3 for this tick's output
        // check.
        be.outputItemToNearbyMachines(new int[] {3}, be);
        ItemStack batteryStack = be.itemHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulates first so the battery is drained only by what the buffer can actually
            // accept, then stores what was really extracted.
            int canAccept = be.receiveEnergy(100000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }
        // Moves fluid from a container in slot 0 into the tank, filtered to the same fluid the
        // tank itself accepts.
        handleInputBucket(be, level, pos, 0, be.itemHandler, be.fluidTank, -1, filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()), null);

        IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();
        // Stops when no recipe matches or the match is not a converter recipe; progress is left as
        // is.
        if (!(baseRecipe instanceof MalevolenceConverterRecipes.MalevolenceConverterRecipe recipe)) return;

        // Energy is checked per tick against one tick's cost, so a run pauses rather than aborts
        // when power runs short.
        if (be.getEnergy() < recipe.energyCost()) {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;

            be.markDirty();
            return;
        }

        // While idle, processingTime follows the current recipe, so the menu shows its duration
        // before work starts.
        if (be.progress == 0) be.processingTime = recipe.processingTime();
        // The tank must hold the recipe's fluid amount, and slot 3 must be empty or hold the
        // output item with room left, e.g. an outputAmount of 4 allows at most 60 already there.
        boolean isValid =
                be.fluidTank[0].getFluidAmount() >= recipe.fluidAmounts().get(0) &&
                        (be.itemHandler.getStackInSlot(3).m_41619_() || (be.itemHandler.getStackInSlot(3).m_41720_() == recipe.itemOutput() && be.itemHandler.getStackInSlot(3).m_41613_() <= 64 - recipe.outputAmount()));
        if (!isValid) {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }
        // Only reached when processingTime is still zero after the idle assignment above; the flag
        // makes this a one-time set per run.
        if (be.processingTime == 0 && !be.processingTimeSet) {
            be.processingTime = recipe.processingTime();
            be.processingTimeSet = true;
        }

        // The energy cost is charged every tick, so a recipe with cost 500 and time 100 uses
        // 50,000 in total.
        be.energyStorage.extractEnergy(recipe.energyCost(), false);
        be.progress++;
        // Inputs are consumed only on the final tick, so a run that stalls midway costs energy but
        // no items or fluid.
        if (be.progress < be.processingTime) {
            be.markDirty();
            return;
        }

        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Every recipe input is taken from slot 1, one extraction per entry, using that
            // entry's count.
            be.itemHandler.extractItem(1, recipe.itemCounts().get(i), false);
        }
        be.itemHandler.insertItem(3, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);
        // The fluid is drained after the output is inserted, and all run state is then reset so
        // the next tick starts a new run.
        be.fluidTank[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
        be.progress = 0;
        be.processingTimeDivided = false;
        be.processingTime = 0;
        be.processingTimeSet = false;

        be.markDirty();
    }


    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> processingTime;
                // Energy values are divided by 1000, e.g. 2,500,000 stored is sent as 2500 and the
                // 10,000,000 capacity as 10000.
                case 2 -> energyStorage.getEnergyStored() / 1000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> fluidTank[0].getFluidAmount();
                case 5 -> fluidTank[0].getCapacity();
                // Indices 6 to 11 hold item side modes and 12 to 17 hold fluid side modes, in the
                // order DOWN, UP, NORTH, SOUTH, WEST, EAST, each sent as the mode's ordinal.
                case 6 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 7 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 8 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 9 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 10 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 11 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 12 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 13 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 14 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 15 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 16 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 17 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) MalevolenceConverterBlockEntity.this.progress = value;
            if (index == 1) MalevolenceConverterBlockEntity.this.processingTime = value;
            // Maps the index back through Direction.values(), which follows the same DOWN, UP,
            // NORTH, SOUTH, WEST, EAST order as the cases above, and turns the value back into a
            // mode by its ordinal.
            if (index >= 6 && index <= 11) itemSideModes.put(Direction.values()[index - 6], SideMode.values()[value]);
            if (index >= 12 && index <= 17) fluidSideModes.put(Direction.values()[index - 12], SideMode.values()[value]);
        }

        @Override
        public int m_6499_() {
            // The menu syncs indices 0 to 17, which covers every case handled above.
            return 18;
        }
    };

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemHandler.serializeNBT());

        CompoundTag fluidTag = new CompoundTag();
        fluidTank[0].writeToNBT(fluidTag);
        tag.m_128365_("Fluid0", fluidTag);
        for (Direction dir : Direction.values()) {
            // Side modes are stored by enum name under one key per direction, so NONE is written
            // out even for sides that have no entry in the map.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemHandler.deserializeNBT(tag.m_128469_("Inventory"));

        fluidTank[0].readFromNBT(tag.m_128469_("Fluid0"));
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty string leaves that side's current mode unchanged; any other string is
            // looked up with SideMode.valueOf.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
