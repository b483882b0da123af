/*
 * Runs a four-slot, three-tank machine whose static tick, on the server, charges from a battery
 * item, pushes slot 1 to neighbours, calls receiveWaterFromSource for tank 2, empties a fluid
 * container from slot 0 into a tank, and then advances one matching PolymerReactorRecipes recipe.
 * The tick shares progress, processingTime and the flags processingTimeSet and
 * processingTimeDivided with divideProcessingTime, and each early return clears both flags so the
 * next usable tick loads the recipe time again. Per-face side modes choose which handler a
 * neighbour receives. The ContainerData exposes state to the menu as 25 integers, and saveData and
 * loadData persist energy, items, tanks and side modes.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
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
import net.dranodex.appliedscience.data.recipe.deprecated.PolymerReactorRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.PolymerReactorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Polymer Reactor block entity.
 * Reactor slots: 0 = input bucket, 1 = output item, 2 = battery in, 3 = item input slot
 * Tanks: [0] = ethylene (20000 mB), [1] = input (accepts crude oil or fluorine), [2] = water (20000 mB)
 */
public class PolymerReactorBlockEntity extends BaseBlockEntity {

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // With processingTime at zero no time has been loaded yet, so dividing it has no effect.
        if (processingTime <= 0) return; // No active recipe - ignore
        // Integer division with a floor of 2: 200 / 3 gives 66, while 3 / 4 gives 0 and is raised
        // to 2. A divisor of zero throws ArithmeticException, so callers must pass a nonzero
        // value.
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    /**
     * Cleared on every tick that cannot run or finish a recipe. It is never read here; it only
     * records that a division has been applied.
     */
    public boolean processingTimeDivided = false;
    /**
     * Makes the first-match assignment of processingTime in tick happen only once per run, until a
     * failed check or a completion clears it.
     */
    public boolean processingTimeSet = false;

    /**
     * Forge EnergyStorage with a capacity of 1,000,000, at most 10,000 received and at most 2,000
     * extracted per call. The extract cap limits the per-tick drain in tick even when a recipe's
     * energyCost is higher.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(1000000, 10000, 2000);

    /**
     * Index order matters: the menu data, the save keys Fluid0 to Fluid2 and the capability lookup
     * all use 0 for ethylene, 1 for the input fluid and 2 for water.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(20000) { // Ethylene tank
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_ETHYLENE.get());
                }
            },
            new FluidTank(20000) { // Input tank for crude oil OR fluorine
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) || stack.getFluid().m_6212_(ModFluids.SOURCE_FLUORINE.get());
                }
            },
            new FluidTank(20000) { // Water tank
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(Fluids.f_76193_);
                }
            }
    };

    /**
     * Slot 0 only accepts items that offer a fluid-handler-item capability, slot 2 only items that
     * offer energy, and slots 1 and 3 accept anything.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @org.jetbrains.annotations.NotNull ItemStack stack) {
            return switch(slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    /**
     * Zero means no time is loaded yet. tick reads the time from the recipe, divideProcessingTime
     * can shorten it, and the menu can overwrite it through index 1.
     */
    public int processingTime = 0; // derived from recipe
    /**
     * Only saved and loaded here; no code in this class reads or changes it.
     */
    public int bucketCooldown = 0;

    /**
     * One handler per tank in the same order as fluidTanks, filled in by the constructor.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    public PolymerReactorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.POLYMER_REACTOR.get(), pos, blockState);
        // The handlers are built after the field initialisers have created the tanks and item
        // handler, so every registerCapability call receives a live object.
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
    }

    @Override
    public @org.jetbrains.annotations.NotNull <T> LazyOptional<T> getCapability(@org.jetbrains.annotations.NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side is treated as INPUT; a face with no stored mode counts as NONE and gets
            // no item handler.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The handler for a face wraps the same itemStackHandler in a RestrictedItemHandler
            // for that face's mode, so every face sees the same slots.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side and any non-NONE mode other than INPUT expose only the ethylene tank;
            // only INPUT faces receive getInputFluidHandler.
            if (side == null) return fluidOptional[0].cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return fluidOptional[0].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Skip input bucket (0) and battery slot (2)
        return new int[]{0, 2};
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.polymer_reactor");
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PolymerReactorBlockEntity be) {
        // Client copies return at once, so every change to energy, fluids, items and progress
        // happens on the server.
        if (!be.isServerSide()) return;

        // Battery charging from slot 2
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // First asks in simulation how much, up to 10,000, the machine will take. It then
            // drains that much from the battery for real and credits only what the battery
            // actually gave, so no energy is lost or created.
            int canAccept = be.receiveEnergy(10000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        be.outputItemToNearbyMachines(new int[]{1}, be);

        // Water input
        be.receiveWaterFromSource(be, 2);

        // Drain input bucket from slot 0 into appropriate tank (ethylene, crude oil, fluorine or water)
        handleInputBucket(be, level, pos, 0, be.itemStackHandler, be.fluidTanks, -1, fluidStack ->
            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_ETHYLENE.get()) || fluidStack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) || fluidStack.getFluid().m_6212_(ModFluids.SOURCE_FLUORINE.get()) || fluidStack.getFluid().m_6212_(Fluids.f_76193_),
            null
        );

        // Find matching recipe from the Polymer recipe class via utility
        var rec = be.findMatchingRecipe();
        // Any result that is not a PolymerReactorRecipe, including null, stops the tick. The flags
        // are cleared, but progress is kept.
        if (!(rec instanceof PolymerReactorRecipes.PolymerReactorRecipe recipe)) {
            be.processingTimeDivided = false;  // No matching recipe - allow recalculation when recipe appears
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }

        // Set processing time when recipe matched
        if (be.processingTime == 0 && !be.processingTimeSet) {
            be.processingTime = recipe.processingTime();
            be.processingTimeSet = true;
        }

        // Check energy and output space
        boolean hasEnergy = be.getEnergy() >= recipe.energyCost();
        // Slot 1 has room when its m_41613_ plus outputAmount is at most 64, and it either holds
        // the recipe's output item or m_41619_ is true. For example, 60 + 4 = 64 passes, while 61
        // + 4 = 65 stops the tick.
        boolean hasOutputSpace = be.itemStackHandler.getStackInSlot(1).m_41613_() + recipe.outputAmount() <= 64 && (recipe.itemOutput() == be.itemStackHandler.getStackInSlot(1).m_41720_() || be.itemStackHandler.getStackInSlot(1).m_41619_());
        if (!hasOutputSpace || !hasEnergy) {
            be.processingTimeDivided = false;  // Can't process - allow recalculation when conditions improve
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }
        // Check items requirement
        boolean itemsOk = true;
        // Each item input needs findSlot to locate its count at index i; the first one that is
        // missing stops the check.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            if (findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 2, 0, 1) == -1) { 
                itemsOk = false; 
                break; 
            }
        }
        if (!itemsOk) {
            be.processingTimeDivided = false;  // Can't process - allow recalculation when conditions improve
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }

        // At the start of a run, before any progress, the time is loaded again from the recipe.
        if (be.progress == 0) be.processingTime = recipe.processingTime();

        // Processing
        if (be.progress < be.processingTime) {
            // Each tick below processingTime draws energy and moves progress forward by one; the
            // checks above run again on every tick.
            be.energyStorage.extractEnergy(recipe.energyCost(), false);
            be.progress++;
            be.markDirty();
            return;
        }

        // Complete recipe
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            int tankIndex = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTanks, -1);
            if (tankIndex != -1) be.fluidTanks[tankIndex].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
        }
        // The item is taken from slot 3 using the first input's count, unless the input list is
        // empty or its first entry is Items.f_41852_.
        if (!recipe.itemInputs().isEmpty() && recipe.itemInputs().get(0) != Items.f_41852_) {
            be.itemStackHandler.extractItem(3, recipe.itemCounts().get(0), false);
        }

        be.itemStackHandler.insertItem(1, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);
        // Resetting progress and both flags lets the next tick load a fresh time for whatever
        // recipe then matches.
        be.progress = 0;
        be.processingTimeDivided = false;  // Reset flag for the next recipe
        be.processingTimeSet = false; // allow new recipe to recalc
        be.markDirty();
    }



    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this block entity's own containerData, so reads and writes from the
        // screen reach the live fields.
        return new PolymerReactorMenu(containerId, playerInventory, this, this.getContainerData());
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return PolymerReactorRecipes.RECIPES;
    }



    /**
     * Slot layout: 0 and 1 are progress and time; 2 and 3 are energy and capacity in thousands; 4
     * to 9 are amount and capacity for tanks 0 to 2; 10 to 12 are f_257020_.m_7447_ of each tank's
     * fluid; 13 to 18 are item side modes and 19 to 24 are fluid side modes in DOWN, UP, NORTH,
     * SOUTH, WEST, EAST order.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> processingTime;
                // Scaled down by 1000 with truncation, so 999 stored reports 0 and the full
                // 1,000,000 reports 1000.
                case 2 -> energyStorage.getEnergyStored() / 1000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                case 8 -> fluidTanks[2].getFluidAmount();
                case 9 -> fluidTanks[2].getCapacity();
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[2].getFluid().getFluid());
                case 13 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 19 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Any index outside 0 to 24 reads as 0.
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) progress = value;
            if (index == 1) processingTime = value;
            // Direction.values() lists DOWN, UP, NORTH, SOUTH, WEST, EAST, so index 13 maps to
            // DOWN and 18 to EAST, matching the getter. A value outside SideMode's ordinals throws
            // ArrayIndexOutOfBoundsException.
            if (index >= 13 && index <= 18) itemSideModes.put(Direction.values()[index - 13], SideMode.values()[value]);
            if (index >= 19 && index <= 24) fluidSideModes.put(Direction.values()[index - 19], SideMode.values()[value]);
        }
        @Override
        public int m_6499_() {
            // Must stay in step with the highest index handled above plus one.
            return 25;
        }
    };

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
        // Side modes are written for all six faces, and an unset face is stored as NONE.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        CompoundTag inv = tag.m_128469_("Inventory");
        // A stored Size below 4 is raised to 4 before the handler reads the tag, so the four-slot
        // layout holds for data saved with fewer slots.
        if (inv.m_128441_("Size") && inv.m_128451_("Size") < 4) {
            inv.m_128405_("Size", 4);
        }
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty string skips the face and leaves its mode as it was; a name that is not a
            // SideMode constant makes valueOf throw IllegalArgumentException.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
