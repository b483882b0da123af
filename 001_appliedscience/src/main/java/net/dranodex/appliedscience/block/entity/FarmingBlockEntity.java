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
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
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
import net.dranodex.appliedscience.data.recipe.deprecated.FarmingRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.FarmingStationMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FarmingBlockEntity extends BaseBlockEntity {

    // Values for Energy Handler
    public final int maxExtract = 500;
    public final int maxReceive = 1000;
    public int progress = 0;
    public int processingTime = 0;

    // Optional Handlers
    public final LazyOptional<IItemHandler> itemOptional; // Reference to the item handler.
    public final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2]; // Array to hold fluid handlers for each tank, wrapped in LazyOptional for lazy loading.

    private final LazyOptional<IEnergyStorage> energyOptional; // LazyOptional instance for EnergyStorage

    // Value for Item Handler
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                // Slot 0 takes bone meal for conversion into the bonemeal tank.
                case 0 -> stack.m_41720_() instanceof BoneMealItem;
                // Accept only the item already in the slot, or any item if the slot is empty
                case 1 -> stack.m_41720_() == itemStackHandler.getStackInSlot(1).m_41720_() || itemStackHandler.getStackInSlot(1).m_41619_();
                // Slot 2 accepts any stack that exposes an energy capability.
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                // Slot 3 is the output slot that the tick fills.
                default -> true;
            };
        }
    };

    // Values for Fluid Handler
    public final FluidTank[] fluidTanks = new FluidTank[] {
            // Bonemeal tank
            new FluidTank(20000) {
            // Index 0 must stay the bonemeal tank and index 1 the water tank. The tick,
            // fluidAmounts().get(0/1), container indices 4 to 7 and the "FluidTank" + i save keys
            // all rely on this order.
            @Override
            public boolean isFluidValid(FluidStack stack) {
                return stack.getFluid().m_6212_(ModFluids.SOURCE_BONEMEAL_FLUID.get());
                }
            },
        // Water tank
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(Fluids.f_76193_);
                }
            }
    };

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisionFactor) {
        // A division requested before a recipe has set processingTime is dropped. It does not
        // carry over to the next cycle.
        if (processingTime <= 0) return; // No recipe

        // For example, 100 / 4 gives 25, and 5 / 4 gives 1, which is raised to 2. A factor of zero
        // is not guarded against.
        processingTime = Math.max(processingTime / divisionFactor, 2); // Also caps minimum processing time not to get too fast
        processingTimeDivided = true;
        markDirty();
    }

    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    /**
     * Capacity is 200000, with at most 1000 received and 500 extracted per call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(200000, maxReceive, maxExtract); // EnergyStorage field

    public FarmingBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.FARMING_STATION.get(), pPos, pBlockState);

        // Capability registration using LazyOptional
        this.itemOptional = registerCapability(this.itemStackHandler);
        // fluidOptional has two entries, so it must grow with fluidTanks. Entry i wraps tank i.
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        this.energyOptional = registerCapability(this.energyStorage);
    }

    /* Abstract Method Implementations */
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.farm");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{0, 2, 3};
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new FarmingStationMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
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
        return FarmingRecipes.RECIPES; // Return the farming recipes
    }

    /* Tick Method */
    public static void tick(Level level, BlockPos pos, BlockState state, FarmingBlockEntity be) {
        // All processing and state changes happen on the server only.
        if (!be.isServerSide()) return;

        be.handleEnergyInput(1000,new int[]{0, 1, 2, 3}, be);
        be.outputItemToNearbyMachines(new int[]{3}, be);


        /* Bonemeal Fluid Conversion */
        // Check if the bonemeal slot has a valid item and if there is enough space in the bonemeal tank
        ItemStack bonemealStack = be.itemStackHandler.getStackInSlot(0);
        if (!bonemealStack.m_41619_() && bonemealStack.m_41720_() instanceof BoneMealItem) {
            // Requiring 100 free before converting means one item's fluid always fits. A full tank
            // of 20000 takes 200 items, and at most one item is converted per tick.
            if (be.fluidTanks[0].getFluidAmount() <= be.fluidTanks[0].getCapacity() - 100) {
                // Define how many units of fluid 1 bonemeal item equals
                int fluidPerBonemeal = 100;
                // Consume the item from the slot, then add the corresponding amount of the bonemeal fluid to the tank
                be.itemStackHandler.extractItem(0, 1, false);
                be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_BONEMEAL_FLUID.get(), fluidPerBonemeal), IFluidHandler.FluidAction.EXECUTE);
            }
        }

        be.receiveWaterFromSource(be, 1); // Automatically fill water tank

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        if (recipe instanceof FarmingRecipes.FarmingRecipe farmingRecipe) {
            // This checks the per-tick cost only, not the cost of the whole cycle.
            boolean hasEnergy = (be.getEnergy() >= farmingRecipe.energyCost());
            boolean outputValid = (be.itemStackHandler.getStackInSlot(3).m_41619_() || be.itemStackHandler.getStackInSlot(3).m_150930_(farmingRecipe.itemOutput()));

            // The processingTimeSet guard and the nonzero processingTime keep a value from
            // divideProcessingTime from being overwritten by the recipe's own time.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = farmingRecipe.processingTime(); // Set processing time from recipe
                be.processingTimeSet = true;
            }

            // Check if both tanks have correct fluids and enough amounts
            var bonemealTank = be.fluidTanks[0];
            // The comparison is strict, so a tank holding exactly the recipe amount does not count
            // as ready.
            boolean bonemealTankReady = bonemealTank.getFluid().getFluid().m_6212_(ModFluids.SOURCE_BONEMEAL_FLUID.get())
                    && bonemealTank.getFluidAmount() > farmingRecipe.fluidAmounts().get(0);

            var waterTank = be.fluidTanks[1];
            boolean waterTankReady = waterTank.getFluid().getFluid().m_6212_(Fluids.f_76193_)
                    && waterTank.getFluidAmount() > farmingRecipe.fluidAmounts().get(1);

            boolean hasFluids = bonemealTankReady && waterTankReady;
            boolean hasRoom = be.itemStackHandler.getStackInSlot(3).m_41613_() < 64;
            // This compares against the first item input only. The tick never takes the seed out
            // of slot 1, so one seed serves every cycle.
            boolean hasSeed = be.itemStackHandler.getStackInSlot(1).m_41720_() == recipe.itemInputs().get(0); // Seed is living in slot 1


            if (hasRoom && hasSeed && hasEnergy && outputValid && hasFluids) {
                be.extractEnergy(farmingRecipe.energyCost(), false); // Consume energy on valid tick

                // A cycle of processingTime N takes N+1 qualifying ticks, and energyCost is paid
                // on each of them, including the tick that produces. For example, N = 3 means
                // three ticks that advance progress 0→3, then one tick that outputs, so four
                // payments.
                if (be.progress >= be.processingTime) {
                    // Produce the item and add it to the output slot
                    be.itemStackHandler.insertItem(3, new ItemStack(farmingRecipe.itemOutput(), farmingRecipe.outputAmount()), false); // Add item to output

                    // Consume the fluids
                    bonemealTank.drain(farmingRecipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
                    waterTank.drain(farmingRecipe.fluidAmounts().get(1), IFluidHandler.FluidAction.EXECUTE);

                    be.progress = 0; // Reset progress for the next crop cycle
                    be.processingTimeDivided = false;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                } else {
                    be.progress++;
                }
            } else {
                // Any tick that fails a condition discards the whole cycle, including a divided
                // time. The next matching tick reloads the undivided time from the recipe.
                be.progress = 0; // Reset progress if conditions are not met
                be.processingTimeDivided = false;
                be.processingTime = 0;
                be.processingTimeSet = false;
            }
        }
        // The entity is marked dirty on every server tick, whether or not a recipe matched.
        be.markDirty();
    }

    /* Capability and Container Data */
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // For null side, allow input
            SideMode sideMode = side == null ? SideMode.INPUT :
                    itemSideModes.getOrDefault(side, SideMode.NONE);

            if (sideMode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }

            return sideCapability(cap, sideMode, () ->
                    new RestrictedItemHandler(itemStackHandler, sideMode)
            ).cast();
        }

        // Handle fluid capability
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                // For null side, return the first fluid tank
                return fluidOptional[0].cast();
            }

            SideMode sideMode = fluidSideModes.getOrDefault(side, SideMode.NONE);

            if (sideMode == SideMode.NONE) {
                return LazyOptional.empty();
            }
            // Determine which handler to expose based on side mode
            return switch (sideMode) {
                // Return input handler for INPUT mode
                case INPUT -> getInputFluidHandler().cast();
                // Return the first tank for other non-NONE modes
                default -> fluidOptional[0].cast();
            };
        }

        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> FarmingBlockEntity.this.progress; // Progress
                case 1 -> FarmingBlockEntity.this.processingTime; // Processing time
                // Values are sent in thousands with integer division. For example, 1999 stored
                // shows as 1, and the 200000 capacity shows as 200.
                case 2 -> FarmingBlockEntity.this.energyStorage.getEnergyStored() / 1000; // Energy
                case 3 -> FarmingBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000; // Max energy
                case 4 -> FarmingBlockEntity.this.fluidTanks[0].getFluidAmount(); // Fluid tank 1 amount
                case 5 -> FarmingBlockEntity.this.fluidTanks[0].getCapacity(); // Fluid tank 1 capacity
                case 6 -> FarmingBlockEntity.this.fluidTanks[1].getFluidAmount(); // Fluid tank 2 amount
                case 7 -> FarmingBlockEntity.this.fluidTanks[1].getCapacity(); // Fluid tank 2 capacity
                case 8 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal(); // Item DOWN
                case 9 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal(); // Item UP
                case 10 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal(); // Item NORTH
                case 11 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal(); // Item SOUTH
                case 12 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal(); // Item WEST
                case 13 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal(); // Item EAST
                case 14 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal(); // Fluid DOWN
                case 15 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal(); // Fluid UP
                case 16 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal(); // Fluid NORTH
                case 17 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal(); // Fluid SOUTH
                case 18 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal(); // Fluid WEST
                case 19 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal(); // Fluid EAST
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Writes to indices 2 to 7 are ignored, because those values are read live from the
            // energy storage and the tanks.
            if (pIndex == 0) FarmingBlockEntity.this.progress = pValue;
            if (pIndex == 1) FarmingBlockEntity.this.processingTime = pValue;
            if (pIndex >= 8 && pIndex <= 13) { // Item side modes
                // pIndex 8 to 13 maps onto Direction.values() in its declared order, DOWN, UP,
                // NORTH, SOUTH, WEST, EAST. The getter cases above must keep that same order.
                // pValue must be a valid SideMode ordinal or the array lookup throws.
                FarmingBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 8], SideMode.values()[pValue]);
            }
            if (pIndex >= 14 && pIndex <= 19) { // Fluid side modes
                FarmingBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 14], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // This must equal the number of indices served above, 0 through 19.
            return 20;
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

    /* Saving and Loading Data */
    @Override
    protected void saveData(CompoundTag tag) {

        // Save Energy
        tag.m_128365_("Energy", energyStorage.serializeNBT());

        // Save Inventory
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());

        // Save Fluid Tanks
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("FluidTank" + i, fluidTag);
        }

        // Save side modes for all directions
        for (Direction dir : Direction.values()) {
            // Modes are stored by enum name. Directions with no entry are written as NONE.
            tag.m_128359_("ItemSide_" + dir.name(),
                    itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(),
                    fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Load energy
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));

        // Load inventory
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        // Load fluid tanks
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("FluidTank" + i));
        }
    }
}
