/*
 * Runs a machine that uses the stack in slot 1, fluid from both tanks and stored energy to make
 * one output item in slot 3 per cycle, with recipes taken from FarmingRecipes. On each server
 * tick, tick() pulls in energy, turns bone meal items from slot 0 into fluid in tank 0, calls
 * receiveWaterFromSource, then advances or resets progress against the matched recipe. progress,
 * processingTime and the two flags are the cycle state shared by tick(), divideProcessingTime()
 * and the container data. The side-mode maps decide what getCapability exposes on each face, and
 * ContainerData mirrors cycle, energy, tank and side-mode values to the menu.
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
import net.dranodex.appliedscience.data.recipe.FarmingRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.FarmingStationMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FarmingBlockEntity extends BaseBlockEntity {

    public final int maxExtract = 500;
    public final int maxReceive = 1000;

    // Crafting progress
    public int progress = 0;
    /**
     * Number of ticks a cycle needs. A value of 0 means tick() has not yet loaded it from the
     * matched recipe for the current cycle.
     */
    public int processingTime = 0;

    // Capabilities
    public final LazyOptional<IItemHandler> itemOptional;
    public final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];
    private final LazyOptional<IEnergyStorage> energyOptional;

    @Override
    public int getProcessingTime() {
        return MAX_PROGRESS;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // Skip if processingTime is already 0 or not set
        if (processingTime <= 0) {
            // Because of this early return, a divisor applied before tick() has loaded the recipe
            // time has no effect.
            return;
        }

        // Calculate new processing time
        processingTime = Math.max(processingTime / divisor, 2); // Avoid reducing below 2

        // Mark as divided
        processingTimeDivided = true;
        markDirty();
    }

    /**
     * Both flags are cleared together with processingTime at every reset in tick().
     * processingTimeSet stops the recipe time from being reloaded within the current cycle.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    // Inventory handlers
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.m_41720_() instanceof BoneMealItem;
                // The incoming stack's m_41720_ is compared against the stack already in slot 1,
                // and anything is accepted when m_41619_ holds for the current slot 1 stack, so
                // the slot keeps a single kind of item.
                case 1 -> stack.m_41720_() == itemStackHandler.getStackInSlot(1).m_41720_() || itemStackHandler.getStackInSlot(1).m_41619_();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true; // Outputs can accept any item.
            };
        }
    };

    // Bone meal fluid tank and water tank
    public final FluidTank[] fluidTanks = new FluidTank[2];
    private final EnergyStorage energyStorage = new EnergyStorage(200000, maxExtract, maxReceive);

    public FarmingBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.FARMING_STATION.get(), pPos, pBlockState);

        // Tank 0 accepts only fluids that m_6212_ matches against the bone meal source fluid, and
        // tank 1 below does the same against Fluids.f_76193_. Each tank holds 20000.
        fluidTanks[0] = new FluidTank(20000) {
            @Override
            public boolean isFluidValid(FluidStack stack) {
                return stack.getFluid().m_6212_(ModFluids.SOURCE_BONEMEAL_FLUID.get());
            }
        };

        fluidTanks[1] = new FluidTank(20000) {
            @Override
            public boolean isFluidValid(FluidStack stack) {
                return stack.getFluid().m_6212_(Fluids.f_76193_);
            }
        };

        // This call has to come after the tanks are built, because registerCapability receives the
        // tank objects themselves. Entry i of fluidOptional pairs with fluidTanks[i].
        itemOptional = registerCapability(itemStackHandler);
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        energyOptional = registerCapability(energyStorage);

        // Faces missing from either map read as NONE through getOrDefault, and getCapability gives
        // no handler for NONE.
        itemSideModes.put(Direction.SOUTH, SideMode.INPUT);
        itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
        itemSideModes.put(Direction.WEST, SideMode.INPUT);

        fluidSideModes.put(Direction.NORTH, SideMode.INPUT);
        fluidSideModes.put(Direction.SOUTH, SideMode.INPUT);
        fluidSideModes.put(Direction.EAST, SideMode.INPUT);
        fluidSideModes.put(Direction.WEST, SideMode.OUTPUT);
    }

    // ================== Abstract Implementations ================== //
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.farm");
    }

    @Override
    protected int[] getSlotsToSkip() { return new int[]{0, 2, 3}; }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets the same containerData instance, so it reads the live values listed below.
        return new FarmingStationMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return this.itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return this.fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return FarmingRecipes.RECIPES;
    }

    // ================== Tick ================== //
    public static void tick(Level level, BlockPos pos, BlockState state, FarmingBlockEntity be) {
        // Slots, tanks and progress are changed only on the server side.
        if (!be.isServerSide()) return;

        be.handleEnergyInput(1000, new int[]{0, 1, 2, 3}, be);

        // Fluid logic
        ItemStack bonemealStack = be.itemStackHandler.getStackInSlot(0);
        // One item from slot 0 becomes 100 units of fluid, but only when the tank has room for all
        // 100. With capacity 20000, an amount of 19900 passes and 19901 does not, so a fill never
        // loses fluid.
        if (!bonemealStack.m_41619_() &&
                bonemealStack.m_41720_() instanceof BoneMealItem &&
                be.fluidTanks[0].getFluidAmount() <= be.fluidTanks[0].getCapacity() - 100
        ) {
            be.itemStackHandler.extractItem(0, 1, false);

            be.fluidTanks[0].fill(
                    new FluidStack(ModFluids.SOURCE_BONEMEAL_FLUID.get(), 100),
                    IFluidHandler.FluidAction.EXECUTE
            );
        }

        be.receiveWaterFromSource(be, 1);

        // Recipe logic
        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        // When no FarmingRecipe matches, progress and processingTime are left as they are rather
        // than reset.
        if (recipe instanceof FarmingRecipes.FarmingRecipe farmingRecipe) {
            boolean hasEnergy = be.getEnergy() >= farmingRecipe.energyCost();
            boolean outputValid = be.itemStackHandler.getStackInSlot(3).m_41619_()
                    || be.itemStackHandler.getStackInSlot(3).m_150930_(farmingRecipe.itemOutput());

            // The recipe time is loaded once per cycle, so a value shortened by
            // divideProcessingTime is kept until the next reset.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = farmingRecipe.processingTime();
                be.processingTimeSet = true;
            }

            // Each tank must hold strictly more than the recipe's amount, so a recipe needing 100
            // fails when exactly 100 is held.
            boolean hasFluids = be.fluidTanks[0].getFluid().getFluid().m_6212_(ModFluids.SOURCE_BONEMEAL_FLUID.get()) &&
                    be.fluidTanks[0].getFluidAmount() > farmingRecipe.fluidAmounts().get(0) &&
                    be.fluidTanks[1].getFluid().getFluid().m_6212_(Fluids.f_76193_) &&
                    be.fluidTanks[1].getFluidAmount() > farmingRecipe.fluidAmounts().get(1);

            // Room means m_41613_ of slot 3 is below 64. outputValid separately requires slot 3 to
            // be m_41619_ or to already hold the recipe output.
            boolean hasRoom = be.itemStackHandler.getStackInSlot(3).m_41613_() < 64;
            boolean hasSeed = be.itemStackHandler.getStackInSlot(1).m_41720_() == recipe.itemInputs().get(0);

            if (hasRoom && hasSeed && hasEnergy && outputValid && hasFluids) {
                // Energy is charged on every qualifying tick, including the one that finishes.
                // With processingTime 100, progress runs from 0 to 100, so a cycle takes 101 ticks
                // and costs 101 times energyCost.
                be.extractEnergy(farmingRecipe.energyCost(), false);

                if (be.progress >= be.processingTime) {
                    // The output insert and both drains happen only on the finishing tick. The
                    // fluid check above guarantees each tank holds more than the amount drained.
                    be.itemStackHandler.insertItem(3, new ItemStack(farmingRecipe.itemOutput(), 1), false);

                    be.fluidTanks[0].drain(farmingRecipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
                    be.fluidTanks[1].drain(farmingRecipe.fluidAmounts().get(1), IFluidHandler.FluidAction.EXECUTE);

                    be.progress = 0;
                    be.processingTimeDivided = false;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                } else {
                    be.progress++;
                }
            } else {
                // Any failed condition throws away the whole cycle, including a time shortened by
                // divideProcessingTime.
                be.progress = 0;
                be.processingTimeDivided = false;
                be.processingTime = 0;
                be.processingTimeSet = false;
            }
        }

        // This runs on every server tick, whether or not anything changed.
        be.markDirty();
    }

    // ================== Capabilities ================== //
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side is treated as INPUT. Each call wraps itemStackHandler in a new
            // RestrictedItemHandler with that face's mode.
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return LazyOptional.of(() -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side gets the handler for tank 0.
            if (side == null) return fluidOptional[0].cast();

            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();

            for (int i = 0; i < fluidTanks.length; i++) {
                if (fluidSideModes.getOrDefault(side, SideMode.NONE) != SideMode.NONE) {
                    return fluidOptional[i].cast();
                }
            }
        }

        // Energy is exposed on every face and on null, with no side-mode check.
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        return super.getCapability(cap, side);
    }

    // ================== ContainerData ================== //
    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }
    /**
     * Indices 0 and 1 are cycle state. Indices 2 and 3 are energy in thousands by integer
     * division, so 1500 stored shows as 1 and the 200000 capacity as 200. Indices 4 to 7 are
     * amount and capacity of each tank. Indices 8 to 13 and 14 to 19 are item and fluid side modes
     * as SideMode ordinals, in the order DOWN, UP, NORTH, SOUTH, WEST, EAST.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> FarmingBlockEntity.this.progress;
                case 1 -> FarmingBlockEntity.this.processingTime;
                case 2 -> FarmingBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> FarmingBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> FarmingBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> FarmingBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> FarmingBlockEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> FarmingBlockEntity.this.fluidTanks[1].getCapacity();
                case 8 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 9 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 10 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 11 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 12 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 13 -> FarmingBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 14 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 15 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 16 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 17 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 18 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 19 -> FarmingBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) FarmingBlockEntity.this.progress = pValue;
            if (pIndex == 1) FarmingBlockEntity.this.processingTime = pValue;

            // Direction.values()[pIndex - 8] must list faces in the same order as getter cases 8
            // to 13. pValue is used as a SideMode ordinal, so a value outside that enum's range
            // throws.
            if (pIndex >= 8 && pIndex <= 13) {
                itemSideModes.put(Direction.values()[pIndex - 8], SideMode.values()[pValue]);
            }
            if (pIndex >= 14 && pIndex <= 19) {
                fluidSideModes.put(Direction.values()[pIndex - 14], SideMode.values()[pValue]);
            }
        }

        public int m_6499_() {
            // This count must cover every index from 0 to 19 handled above.
            return 20;
        }
    };
    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // These keys must match the ones read in loadData. Side modes are stored as enum names
        // under "ItemSide_" or "FluidSide_" followed by the face name.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("FluidTank" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("FluidTank" + i));
        }
    }
}
