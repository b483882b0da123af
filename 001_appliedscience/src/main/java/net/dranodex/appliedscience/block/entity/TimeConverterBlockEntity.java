/*
 * Runs a single-input, single-output machine on the server. Each tick it first pushes slot 3 to
 * neighbouring machines, then draws energy from an item in slot 2, then pours fluid from a
 * container in slot 0 into its one tank, and last advances the recipe found by the base class.
 * Energy is taken on every tick that progress advances, not once per craft. processingTime is
 * shared with divideProcessingTime, which other code can call to shorten a run in progress.
 * Capabilities are exposed per side from itemSideModes and fluidSideModes, and a ContainerData
 * mirrors progress, energy, fluid and all twelve side modes to the menu.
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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.TimeConverterRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.TimeConverterMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TimeConverterBlockEntity extends BaseBlockEntity {

    /**
     * Number of ticks the current run needs, where 0 means no run is set up. The tick loads it
     * from the recipe whenever progress is 0, and divideProcessingTime can lower it partway
     * through a run.
     */
    public int processingTime = 0;
    /**
     * The EnergyStorage arguments are capacity 10,000,000, maximum receive 100,000 per call and
     * maximum extract 50,000 per call. The extract limit also caps each per-tick recipe cost that
     * is drawn through extractEnergy.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(10000000, 100000, 50000);

    /**
     * Has four slots: 0 holds a fluid container, 1 is the recipe input, 2 holds an energy item and
     * 3 is the output. isItemValid only gates inserts, so the tick can still extract from any
     * slot.
     */
    public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                // Slot 0 accepts only stacks that expose an item fluid-handler capability, because
                // handleInputBucket reads fluid from this slot.
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                // INPUT_ITEM: accept items that match the item slot or if its empty
                case INPUT_ITEM ->
                        stack.m_41720_() == itemHandler.getStackInSlot(1).m_41720_() || itemHandler.getStackInSlot(1).m_41619_();
                // Slot 2 accepts only stacks with an energy capability, because the tick drains
                // this slot into the machine's storage.
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                // OUTPUT_ITEM: accept items that match the item slot or if its empty
                case OUTPUT_ITEM ->
                        stack.m_41720_() == itemHandler.getStackInSlot(3).m_41720_() || itemHandler.getStackInSlot(3).m_41619_();
                // Every index from 0 to 3 is matched above, so this branch only answers for
                // indices outside the handler.
                default -> true;
            };
        }
    };

    /**
     * TimeDividerBlockEntity reads this value, and shortens the run only while it is above 0.
     */
    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int amount) {
        // Does nothing when no run is set up. Otherwise it divides the time and keeps a floor of
        // 2. For example, 200 / 100 gives 2, 200 / 3 gives 66, and a time of 1 is raised to 2.
        // Repeated calls keep dividing the value each time.
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / amount, 2);
        processingTimeDivided = true;
        markDirty();
    }

    /**
     * Both flags are cleared whenever a run stalls or completes. processingTimeSet stops the
     * fallback at the "Set processing time" step from reloading the recipe time during a run.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    // Implementation for BaseBlockEntity
    public final FluidTank[] fluidTank = {
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get());
                }
            }
    };

    /**
     * Slots 1 and 3 are named here. Slots 0 and 2 appear as literals in the handler, the tick and
     * getSlotsToSkip.
     */
    private static final int INPUT_ITEM = 1;
    private static final int OUTPUT_ITEM = 3;

    /**
     * Each optional is created once in the constructor through registerCapability. These fields
     * are returned for energy on every side and for fluid on the null side or on OUTPUT sides.
     */
    private final LazyOptional<IFluidHandler> fluidOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Instance field initializers run after super() and before this body, so energyStorage,
     * fluidTank and itemHandler already exist here, even though fluidTank is declared further
     * down.
     */
    public TimeConverterBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.TIME_CONVERTER.get(), pPos, pBlockState);
        this.energyOptional = registerCapability(energyStorage);
        this.fluidOptional = registerCapability(fluidTank[0]);
        this.itemOptional = registerCapability(itemHandler);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side is treated as INPUT, so a query with no side still gets a handler. A
            // real side that has no configured mode falls back to NONE.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            // Only disable on actual block sides when mode is NONE
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // The supplier wraps the shared itemHandler in a RestrictedItemHandler for this mode.
            // The wrapped handler applies the mode, while inserts still pass through isItemValid.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) return fluidOptional.cast();

            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            // INPUT sides get the base class's input-only fluid handler. The null side and OUTPUT
            // sides get the full tank.
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            // For OUTPUT, expose the whole tank
            return fluidOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    // BaseBlockEntity abstract method implementation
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
        return TimeConverterRecipes.RECIPES;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.time_converter_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{0, 2, OUTPUT_ITEM}; // Skip 0 (filled bucket), 2 (energy item), and 3 (output)
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new TimeConverterMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState blockState, TimeConverterBlockEntity entity) {
        if (!entity.isServerSide()) return;

        // Pushing the output out first frees room in slot 3 before canProcess checks it later in
        // the same tick.
        entity.outputItemToNearbyMachines(new int[]{OUTPUT_ITEM}, entity);

        // Handle energy input
        ItemStack batteryStack = entity.itemHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulates first, so the battery gives up only what the machine can hold. The
            // extracted amount is then received for real, which caps the transfer at 100,000 and
            // at the free space.
            int canAccept = entity.receiveEnergy(100_000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                entity.receiveEnergy(extracted, false);
            }
        }

        // Handle bucket input/output BEFORE recipe processing
        handleInputBucket(entity, level, pos, 0, entity.itemHandler, entity.fluidTank, -1,
                f -> f.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()), null);

        // Check for recipe
        IBaseRecipes.IBaseRecipe baseRecipe = entity.findMatchingRecipe();
        if (baseRecipe instanceof TimeConverterRecipes.TimeConverterRecipe recipe) {

            // If stored energy is below one tick's cost, the flags are cleared and the tick
            // returns early. Progress is kept and not reset. For example, a cost of 500 with 400
            // stored stalls the machine.
            if (entity.getEnergy() >= recipe.energyCost()) {
                // A new run takes its time from the recipe. This overwrites any division applied
                // while the machine had no progress.
                if (entity.progress == 0) entity.processingTime = recipe.processingTime();
            } else {
                entity.processingTimeDivided = false;
                entity.processingTimeSet = false;
                entity.markDirty();
                return;
            }


            // Check if recipe can be processed

            boolean canProcess = entity.fluidTank[0].getFluidAmount() >= recipe.fluidAmounts().get(0) &&
                    (entity.itemHandler.getStackInSlot(OUTPUT_ITEM).m_41619_() ||
                            entity.itemHandler.getStackInSlot(OUTPUT_ITEM).m_41720_() == recipe.itemOutput() &&
                                    entity.itemHandler.getStackInSlot(OUTPUT_ITEM).m_41613_() <= 64 - recipe.outputAmount());

            // A blocked run keeps its progress and takes no energy. The flags are reset so a later
            // restart can set the time again.
            if (!canProcess) {
                entity.processingTimeDivided = false;
                entity.processingTimeSet = false;
            } else {
                // Set processing time
                if (entity.processingTime == 0 && !entity.processingTimeSet) {
                    entity.processingTime = recipe.processingTime();
                    entity.processingTimeSet = true;
                }

                // Start progress
                entity.energyStorage.extractEnergy(recipe.energyCost(), false);
                entity.progress += 1;

                // The check uses >=, so if the time is divided below the current progress, the run
                // finishes on this tick. For example, progress 50 with the time cut to 2 finishes
                // immediately.
                if (entity.progress >= entity.processingTime) {
                    // Consume items
                    for (int i = 0; i < recipe.itemInputs().size(); i++) {
                        // Every recipe input is taken from slot 1 using its own count, whatever
                        // the loop index.
                        entity.itemHandler.extractItem(1, recipe.itemCounts().get(i), false);
                    }
                    entity.itemHandler.insertItem(OUTPUT_ITEM, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);
                    entity.fluidTank[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);

                    // Reset progress
                    entity.progress = 0;
                    entity.processingTimeDivided = false;
                    entity.processingTime = 0;
                    entity.processingTimeSet = false;
                }
            }

            // The entity is marked dirty on every tick that a TimeConverterRecipe matches,
            // including blocked ticks.
            entity.markDirty();
        }
    }

    // ContainerData for menu sync — side configs at indices 6-17
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> TimeConverterBlockEntity.this.progress;
                case 1 -> TimeConverterBlockEntity.this.processingTime;
                // Energy is sent in thousands. For example, the capacity of 10,000,000 appears as
                // 10,000.
                case 2 -> TimeConverterBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> TimeConverterBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> TimeConverterBlockEntity.this.fluidTank[0].getFluidAmount();
                case 5 -> TimeConverterBlockEntity.this.fluidTank[0].getCapacity();
                // Item side configs
                case 6 -> TimeConverterBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 7 -> TimeConverterBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 8 -> TimeConverterBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 9 -> TimeConverterBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 10 -> TimeConverterBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 11 -> TimeConverterBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Fluid side configs
                case 12 -> TimeConverterBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 13 -> TimeConverterBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 14 -> TimeConverterBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 15 -> TimeConverterBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 16 -> TimeConverterBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 17 -> TimeConverterBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) TimeConverterBlockEntity.this.progress = pValue;
            if (pIndex == 1) {
                TimeConverterBlockEntity.this.processingTime = pValue;
            }
            // Item side configs (6-11)
            if (pIndex >= 6 && pIndex <= 11) {
                TimeConverterBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 6], SideMode.values()[pValue]);
            }
            // Fluid side configs (12-17)
            if (pIndex >= 12 && pIndex <= 17) {
                TimeConverterBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 12], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Matches the index range 0 to 17 used by both methods above.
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
        for (Direction d : Direction.values()) {
            // Each of the six directions is written by its enum name for both items and fluids,
            // with NONE used when no mode is set.
            tag.m_128359_("ItemSide_" + d.name(), itemSideModes.getOrDefault(d, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + d.name(), fluidSideModes.getOrDefault(d, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fluidTank[0].readFromNBT(tag.m_128469_("Fluid0"));
        for (Direction d : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + d.name());
            String fluidVal = tag.m_128461_("FluidSide_" + d.name());
            // An empty string leaves that side's current mode unchanged. A non-empty value must be
            // the exact name of a SideMode constant.
            if (!itemVal.isEmpty()) itemSideModes.put(d, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(d, SideMode.valueOf(fluidVal));
        }
    }

}
