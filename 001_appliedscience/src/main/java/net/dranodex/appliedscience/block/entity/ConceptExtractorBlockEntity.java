/*
 * Runs a recipe-driven machine on the server each tick. Each tick it first handles the battery
 * slot, pushes tank 1 outward and handles the fluid container in slot 2, then asks the inherited
 * findMatchingRecipe for a ConceptExtractorRecipe. While a recipe matches and tank 1 has room,
 * each tick spends the recipe's energy cost and advances progress. Once progress reaches
 * processingTime, the inputs are consumed and the output fluid goes into tank 1. Both tanks guard
 * themselves with the allowsDrain and allowInternalFill flags, which tick raises only around its
 * own drain and fill calls. Progress, energy, tank levels and side modes go to the menu as 22 ints
 * through containerData.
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedEnergyHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.ConceptExtractorRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.ConceptExtractorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConceptExtractorBlockEntity extends BaseBlockEntity {
    // Contains the following slots
    // 0 - Energy Item Input
    // 1, 3-9 - Item inputs
    // 2 - Fluid Container Input (fills the void brine / antimatter tank)
    private static final int BATTERY_SLOT = 0;
    /**
     * Passed to findSlot in tick along with BATTERY_SLOT, and returned by getSlotsToSkip together
     * with it.
     */
    private static final int BUCKET_SLOT = 2;

    /**
     * Both tanks get this capacity, and the output-room check in tick compares against it.
     */
    private static final int TANK_CAPACITY = 10_000;
    private static final int ENERGY_CAPACITY = 30_000;

    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];

    /**
     * Must stay declared above energyStorage. Field initialisers run in source order, so
     * energyStorage reads 1 500 (30 000 / 20) here as its receive limit; declared below it,
     * energyStorage would read the default 0. The same value goes to handleEnergyInput every tick.
     */
    private int maxReceive = ENERGY_CAPACITY / 20;

    /**
     * Raised by tick only around its own fill of tank 1. At every other time tank 1's fill returns
     * 0, so nothing outside the machine can put fluid into the output tank.
     */
    boolean allowInternalFill = false;

    /**
     * Slot 0 accepts only items with an energy capability and slot 2 only items with a
     * fluid-handler capability. Every other slot accepts only items with neither, so a battery or
     * a bucket can never land in a recipe slot.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(10) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                default -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent() && !stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
            };
        }
    };

    /**
     * The extract limit equals the capacity, so the single extractEnergy call in tick can take a
     * whole recipe cost at once.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(ENERGY_CAPACITY, maxReceive, ENERGY_CAPACITY);

    public final FluidTank[] fluidTanks = {
            // Input: void brine or antimatter
            new FluidTank(TANK_CAPACITY) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Accepts only fluids that pass m_6212_ against the void brine or the
                    // antimatter source fluid; FluidTank.fill rejects anything else.
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get());
                }

                @Override
                public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
                    // Any drain of this tank yields nothing unless allowsDrain is set, and tick
                    // sets it only while consuming recipe fluids. Outside that window the input
                    // tank cannot be emptied from any face.
                    if (!allowsDrain) return FluidStack.EMPTY;
                    return super.drain(maxDrain, action);
                }
            },
            // Output: the extracted concept, only filled by the machine itself
            new FluidTank(TANK_CAPACITY) {
                @Override
                public int fill(FluidStack resource, FluidAction action) {
                    // Returning 0 reports that nothing was accepted, for SIMULATE and EXECUTE
                    // alike.
                    if (!allowInternalFill) return 0;
                    return super.fill(resource, action);
                }
            }
    };

    public ConceptExtractorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CONCEPT_EXTRACTOR.get(), pPos, pBlockState);
        // Index i of fluidOptional belongs to index i of fluidTanks; getCapability hands out
        // fluidOptional[0] for the null side.
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
    }

    @Override
    public int getProcessingTime() {
        return processingTime;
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
        return ConceptExtractorRecipes.RECIPES;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.concept_extractor");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{BATTERY_SLOT, BUCKET_SLOT};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new ConceptExtractorMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ConceptExtractorBlockEntity be) {
        if (!be.isServerSide()) return;

        // These three steps run on every server tick, even when no recipe matches, and always
        // before the recipe logic.
        be.handleEnergyInput(be.maxReceive, new int[]{BATTERY_SLOT}, be);
        // Only tank index 1 is offered, so the input tank is never pushed out to neighbours.
        be.outputFluidToNearbyBlocks(be, new int[]{1});
        handleInputBucket(be, level, pos, BUCKET_SLOT, be.itemStackHandler, be.fluidTanks, 1, null, null);

        IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();
        // A null or other-type result fails the pattern, and progress and processingTime drop to
        // 0. Removing an input mid-cycle therefore loses all progress.
        if (!(baseRecipe instanceof ConceptExtractorRecipes.ConceptExtractorRecipe recipe)) {
            be.progress = 0;
            be.processingTime = 0;
            be.markDirty();
            return;
        }

        boolean hasEnergy = be.getEnergy() >= recipe.energyCost();
        // Output fits when tank 1 is empty, or when its fluid passes the recipe output's m_6212_
        // check and there is room. With capacity 10 000 and outputAmount 100, a stored 9 900
        // passes and 9 950 fails.
        boolean outputValid = be.fluidTanks[1].isEmpty() || (recipe.fluidOutput().m_6212_(be.fluidTanks[1].getFluid().getFluid()) &&
                be.fluidTanks[1].getFluidAmount() <= be.fluidTanks[1].getCapacity() - recipe.outputAmount());

        // Stalling here leaves progress as it is, so the cycle resumes once energy or space
        // returns. hasEnergy is tested even on the finishing tick, which spends nothing.
        if (!hasEnergy || !outputValid) {
            be.markDirty();
            return;
        }

        // processingTime is fixed only at the start of a cycle. With processingTime 20 a cycle
        // takes 21 ticks: 20 ticks each extract energyCost and raise progress to 20, and the 21st
        // consumes the inputs and outputs. That is energyCost × 20 in all.
        if (be.progress == 0) be.processingTime = recipe.processingTime();
        if (be.progress < be.processingTime) {
            be.energyStorage.extractEnergy(recipe.energyCost(), false);
            be.progress++;
        } else {
            // Consume items
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                // A -1 result from findSlot skips that input; the cycle still completes and
                // outputs.
                int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), BATTERY_SLOT, BUCKET_SLOT, -1);
                if (slot != -1) be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
            }
            // Consume fluids
            be.allowsDrain = true;
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                // As with items, a -1 from findTank skips that fluid instead of aborting.
                int tank = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTanks, 1);
                if (tank != -1) be.fluidTanks[tank].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
            }
            be.allowsDrain = false;

            // Tank 1 rejects every fill unless this flag is up, so it is raised just around the
            // output fill.
            be.allowInternalFill = true;
            be.fluidTanks[1].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
            be.allowInternalFill = false;

            // Resetting both to 0 makes the next tick read processingTime from whichever recipe
            // then matches.
            be.progress = 0;
            be.processingTime = 0;
        }
        be.markDirty();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side counts as INPUT. A face with no mapping counts as NONE and gets no
            // capability.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // The null side gets the raw input tank's optional directly, while energy and items
            // for the null side go through restricted handlers.
            if (side == null) return fluidOptional[0].cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            // OUTPUT faces get the output handler. Any mode other than NONE and OUTPUT falls
            // through to the input handler.
            if (mode == SideMode.OUTPUT) return getOutputFluidHandler(side).cast();
            return getInputFluidHandler().cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            // Indices 0 to 21 cover progress, energy, both tanks, twelve side modes and two fluid
            // ids; m_6499_ returns 22 to match, and any other index reads 0.
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                // Item side modes 8-13
                case 8, 9, 10, 11, 12, 13 -> itemSideModes.getOrDefault(Direction.values()[pIndex - 8], SideMode.NONE).ordinal();
                // Fluid side modes 14-19
                case 14, 15, 16, 17, 18, 19 -> fluidSideModes.getOrDefault(Direction.values()[pIndex - 14], SideMode.NONE).ordinal();
                // Indices 20 and 21 carry an int obtained from each tank's fluid through
                // BuiltInRegistries.f_257020_.m_7447_, because this interface moves only ints.
                case 20 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 21 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only indices 0, 1 and 8 to 19 are writable; energy and tank values ignore writes.
            // pValue is used as a SideMode ordinal, so a value outside SideMode.values() throws.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            if (pIndex >= 8 && pIndex <= 13)
                itemSideModes.put(Direction.values()[pIndex - 8], SideMode.values()[pValue]);
            if (pIndex >= 14 && pIndex <= 19)
                fluidSideModes.put(Direction.values()[pIndex - 14], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() {
            return 22;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Keys Energy, Inventory, Fluid0 and Fluid1 must match the ones loadData reads; tank i is
        // always stored under "Fluid" + i.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Reads the same key layout back, with the tanks loaded in index order.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
    }
}
