/*
 * Runs a machine that turns item inputs, plus fluid from one tank, into an item in output slot 6.
 * It uses energy drawn from its buffer and from a battery in slot 2. Each server tick, the static
 * tick method charges from the battery, pushes output to neighbours, and fills the tank from a
 * container in slot 0. It then finds a matching recipe and advances progress, crafting once
 * progress reaches the cached processingTime. Capabilities expose the item handler and tank per
 * side according to itemSideModes and fluidSideModes. The containerData object mirrors progress,
 * energy, tank and side modes to the menu, and saveData and loadData persist that state.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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
import net.dranodex.appliedscience.data.recipe.deprecated.CircuitPrinterRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.CircuitPrinterMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CircuitPrinterBlockEntity extends BaseBlockEntity
{

    // Processing variables
    @Override
    public int getProcessingTime()
    {
        return this.processingTime;
    }

    /**
     * Shortens the current craft, e.g. a time of 100 with divisor 4 becomes 25, and 3 with divisor
     * 4 becomes 0, which is raised to the floor of 2; it sets processingTimeDivided so callers can
     * tell the time was already cut.
     */
    @Override
    public void divideProcessingTime(int divisor)
    {
        // A time of 0 means no recipe time has been cached yet, so there is nothing to divide.
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }
    /**
     * Cleared in tick whenever there is no recipe, crafting is blocked, inputs are missing, or an
     * item is finished.
     */
    public boolean processingTimeDivided = false;
    /**
     * Guards the one-time copy of the recipe's time into processingTime in tick; it is cleared in
     * the same cases as processingTimeDivided.
     */
    public boolean processingTimeSet = false;

    // Storage components
    private final EnergyStorage energyStorage = new EnergyStorage(200000, 6000, 5000);
    /**
     * The single 15000 mB tank only accepts the four listed source fluids; every other fluid is
     * refused by isFluidValid.
     */
    public final FluidTank[] fluidTanks = {
            new FluidTank(15000)
            {
                @Override
                public boolean isFluidValid(FluidStack stack)
                {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get()) ||
                           stack.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get()) ||
                           stack.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get());
                }
            }
    };

    /**
     * Seven slots: 0 takes fluid containers, 2 takes batteries, and 6 is where tick inserts
     * crafted items.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(7) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack)
        {
            return switch (slot)
            {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent(); // Fluid input slot
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Battery slot
                // Slots 1, 3, 4, 5 and 6 accept any item; recipe inputs are searched among the
                // non-skipped ones.
                default -> true;
            };
        }
    };

    // Internal state
    public int processingTime = 0;
    /**
     * Only saved and loaded here; it is not read anywhere in tick.
     */
    public int bucketCooldown = 0;

    // Optional handlers
    private final LazyOptional<IFluidHandler>[] fluidOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    @SuppressWarnings("unchecked")
    public CircuitPrinterBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(ModBlockEntities.CIRCUIT_PRINTER.get(), pPos, pBlockState);

        // One LazyOptional per tank, registered through the base class in the same order as
        // fluidTanks.
        fluidOptional = new LazyOptional[fluidTanks.length];
        for (int i = 0; i < fluidTanks.length; i++) fluidOptional[i] = registerCapability(fluidTanks[i]);

        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
    }

    /**
     * Energy is offered on every side, while items and fluids depend on the side mode configured
     * for that face.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        // Allow all sides when side is null
        if (cap == ForgeCapabilities.ENERGY)
        {
            return energyOptional.cast();
        }
        else if (cap == ForgeCapabilities.ITEM_HANDLER)
        {
            // A null side, as used by internal callers, is treated as INPUT; an unconfigured face
            // counts as NONE and gets no item handler.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null)
            {
                return LazyOptional.empty();
            }
            // The raw handler is wrapped in a RestrictedItemHandler built with this face's mode.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }
        else if (cap == ForgeCapabilities.FLUID_HANDLER)
        {
            if (side == null)
            {
                // With no side, callers get the tank directly rather than the restricted input
                // handler.
                return fluidOptional[0].cast();
            }
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE)
            {
                return LazyOptional.empty();
            }
            if (mode == SideMode.INPUT)
            {
                // INPUT faces get the base class's input fluid handler; any other non-NONE mode
                // exposes tank 0 directly.
                return getInputFluidHandler().cast();
            }
            return fluidOptional[0].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.circuit_printer_block");
    }

    @Override
    protected int[] getSlotsToSkip()
    {
        // Fluid-container, battery and output slots, which tick also excludes when searching for
        // recipe inputs.
        return new int[]{0, 2, 6};
    }

    /**
     * Must run only on the server; progress advances by one per tick while a recipe matches, has
     * energy and has output room.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, CircuitPrinterBlockEntity be)
    {
        // ================== Server-Side Logic Only ==================
        if (!be.isServerSide()) return;

        // ================== 1. Handle Item Inputs ==================
        // Draw energy from the battery slot
        {
            ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
            @Nullable IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0)
            {
                // The first call, made with true, finds how much of up to 2000 the buffer can
                // take, and only that much is pulled from the battery. The machine then receives
                // the amount actually extracted, so no energy is lost if the battery gives less.
                int canAccept = be.receiveEnergy(2000, true);
                if (canAccept > 0)
                {
                    int extracted = batteryEnergy.extractEnergy(canAccept, false);
                    be.receiveEnergy(extracted, false);
                }
            }
        }
        // Only slot 6 is pushed out to adjacent machines.
        be.outputItemToNearbyMachines(new int[] { 6 }, be);
        // Empties a fluid container from slot 0 into the tanks, accepting sulfuric acid, akasha or
        // liquid helium through this filter.
        handleInputBucket(be, level, pos,
                0, be.itemStackHandler, be.fluidTanks, -1,
                filter ->
                        filter.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                        filter.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                                filter.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get()), null);

        // ================== 2. Process Recipes ==================
        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        // Any recipe that is not a CircuitPrinterRecipe, or no recipe at all, resets both timing
        // flags and makes no progress.
        if (!(recipe instanceof CircuitPrinterRecipes.CircuitPrinterRecipe circuitPrinterRecipe))
        {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }
        else
        {
            // Copies the recipe's time only when nothing has been cached, so a time already set by
            // divideProcessingTime is not overwritten here.
            if (be.processingTime == 0 && !be.processingTimeSet)
            {
                be.processingTime = circuitPrinterRecipe.processingTime();
                be.processingTimeSet = true;
            }

            boolean hasEnergy = be.getEnergy() >= circuitPrinterRecipe.energyCost();
            // Slot 6 must pass the first two checks against the recipe's output, and its count
            // plus outputAmount must stay within 64; e.g. 62 plus 2 passes, but 63 plus 2 fails.
            boolean outputValid = (be.itemStackHandler.getStackInSlot(6).m_41619_() || be.itemStackHandler.getStackInSlot(6).m_150930_(circuitPrinterRecipe.itemOutput())) && be.itemStackHandler.getStackInSlot(6).m_41613_() + circuitPrinterRecipe.outputAmount() <= 64;

            boolean canCraft = outputValid && hasEnergy;
            if (!canCraft)
            {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            }

            if (canCraft)
            {
                boolean itemsMatch = true;
                for (int i = 0; i < circuitPrinterRecipe.itemInputs().size(); i++)
                {
                    // Each recipe input must be found with its full count, searching every slot
                    // except 2, 0 and 6; one miss stops the check.
                    int slot = findSlot(be.itemStackHandler, circuitPrinterRecipe.itemInputs().get(i), circuitPrinterRecipe.itemCounts().get(i), 2, 0, 6);

                    if (slot == -1)
                    {
                        itemsMatch = false;
                        break;
                    }
                }

                if (itemsMatch)
                {
                    // At the start of a craft the time is reloaded from the recipe.
                    if (be.progress == 0) be.processingTime = circuitPrinterRecipe.processingTime();
                    if (be.progress < be.processingTime)
                    {
                        // The recipe's energyCost is charged on every tick of progress. With a
                        // time of 100, progress runs from 0 to 100, which is 100 charged ticks,
                        // and the craft completes on the 101st tick.
                        be.energyStorage.extractEnergy(circuitPrinterRecipe.energyCost(), false);
                        be.progress++;
                    }
                    else
                    {
                        // Consume items
                        for (int i = 0; i < circuitPrinterRecipe.itemInputs().size(); i++)
                        {
                            // Slots are searched again at completion, so the items are taken from
                            // whichever slots hold them at that moment.
                            int slot = findSlot(be.itemStackHandler, circuitPrinterRecipe.itemInputs().get(i), circuitPrinterRecipe.itemCounts().get(i), 2, 0, 6);

                            if (slot != -1) be.itemStackHandler.extractItem(slot, circuitPrinterRecipe.itemCounts().get(i), false);
                        }

                        // Consume fluids
                        for (int i = 0; i < circuitPrinterRecipe.fluidInputs().size(); i++)
                        {
                            int tank = findTank(circuitPrinterRecipe.fluidInputs().get(i), circuitPrinterRecipe.fluidAmounts().get(i), be.fluidTanks, -1);
                            // A fluid input whose tank is not found (-1) is simply not drained.
                            if (tank != -1) be.fluidTanks[tank].drain(circuitPrinterRecipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                        }

                        // Room in slot 6 was verified by outputValid earlier on the same tick.
                        be.itemStackHandler.insertItem(6, new ItemStack(circuitPrinterRecipe.itemOutput(), circuitPrinterRecipe.outputAmount()), false);

                        // Reset processing progress
                        be.progress = 0;

                        // Clear the processing time division flag
                        be.processingTimeDivided = false;
                        // Cache new processing time for the next item
                        be.processingTimeSet = false;
                    }
                }
                else
                {
                    be.processingTimeDivided = false;
                    be.processingTimeSet = false;
                }
            }
        }

        // ================== 3. Mark Dirty ==================
        be.markDirty();
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer)
    {
        return new CircuitPrinterMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }

    @Override
    protected ItemStackHandler getItemStackHandler()
    {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks()
    {
        return fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes()
    {
        return CircuitPrinterRecipes.RECIPES;
    }

    /**
     * Syncs 19 ints to the menu; the order of indices is shared with CircuitPrinterMenu.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                // Energy is sent in thousands, e.g. 200000 stored becomes 200, so values fit the
                // int channel the screen reads.
                case 2 -> energyStorage.getEnergyStored() / 1000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                // The tank's fluid is sent as its integer id from the built-in fluid registry.
                case 6 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                // Indices 7 to 12 follow the order of Direction.values(), which is DOWN, UP,
                // NORTH, SOUTH, WEST, EAST, matching the setter's pIndex - 7 lookup.
                case 7 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 8 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 9 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 10 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 11 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 12 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 13 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processingTime and the side modes can be written; indices 2 to 6 are
            // read-only, and a write to them is ignored.
            if (pIndex == 0)
            {
                CircuitPrinterBlockEntity.this.progress = pValue;
            }
            if (pIndex == 1)
            {
                CircuitPrinterBlockEntity.this.processingTime = pValue;
            }
            if (pIndex >= 7 && pIndex <= 12)
            {
                // pValue is a SideMode ordinal, reversing the getter's ordinal() encoding.
                itemSideModes.put(Direction.values()[pIndex - 7], SideMode.values()[pValue]);
            }
            if (pIndex >= 13 && pIndex <= 18)
            {
                fluidSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Must equal the highest index plus one.
            return 19; // Total data values
        }
    };

    @Override
    protected void setProgress(int value)
    {
        progress = value;
    }

    @Override
    public ContainerData getContainerData()
    {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag)
    {
        // Tanks are stored under Fluid0, Fluid1 and so on, and side modes are stored by enum name
        // under keys such as ItemSide_NORTH.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++)
        {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        // Save side modes
        for (Direction dir : Direction.values())
        {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag)
    {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        // Reads tanks by the same Fluid-index keys that saveData writes.
        for (int i = 0; i < fluidTanks.length; i++) fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));

        // Load side modes
        for (Direction dir : Direction.values())
        {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // A missing key reads as an empty string and leaves the current mode untouched; a
            // non-empty name is mapped back to its SideMode with valueOf.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
