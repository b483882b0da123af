/*
 * Runs a tick-driven cooling machine that turns items from slot 1, plus fluids from two input
 * tanks, into an item in slot 3 and a fluid in tank 2. It does this by matching a recipe against
 * its inventory. Each server tick, tick() first handles energy, pushes tank 2 and slot 3 outward,
 * and empties fluid containers from slot 0. It then advances or completes the matched recipe.
 * Exposed capabilities depend on per-side item and fluid modes held in itemSideModes and
 * fluidSideModes. containerData mirrors progress, energy, tank levels and those side modes to the
 * menu, and saveData/loadData persist the same state under fixed NBT keys.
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
import net.dranodex.appliedscience.data.recipe.deprecated.SupercoolerRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.SuperCoolingMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuperCoolingBlockEntity extends BaseBlockEntity {
    /**
     * Ticks the current recipe needs. Zero means no recipe time has been loaded yet, so the next
     * matching tick copies it from the recipe.
     */
    public int processingTime = 0;
    /**
     * Ticks left before slot 0 containers are first drained. It is saved and loaded, so a reload
     * resumes the countdown.
     */
    private int bucketCooldown = 20;

    private final LazyOptional<IEnergyStorage> energyOptional;
    public final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    public final LazyOptional<IItemHandler> itemOptional;

    /**
     * Forge EnergyStorage with capacity 1,000,000, accepting up to 500,000 and giving up to 25,000
     * per call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(1000000, 500000, 25000);

    /**
     * Slot layout: 0 holds fluid containers, 1 holds recipe ingredients, 2 holds chargeable items,
     * 3 receives the output.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                // Ingredients may carry neither an energy nor a fluid capability, which keeps slot
                // 1 apart from slots 0 and 2.
                case 1 -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent() && !stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    /**
     * Tanks 0 and 1 are the input tanks and accept the same seven source fluids, listed in a
     * different order. Tank 2 is the output tank and accepts only two fluids.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_COMPRESSED_AIR.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_HELIUM.get());
                }
            },
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_COMPRESSED_AIR.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_HELIUM.get());
                }
            },
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get());
                }
            }
    };

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy ignores side and is offered on every face and for a null side.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Check side mode for item input/output control
            SuperCoolingBlockEntity.SideMode mode = side == null ? SuperCoolingBlockEntity.SideMode.INPUT : itemSideModes.getOrDefault(side, SuperCoolingBlockEntity.SideMode.NONE);
            if (mode == SuperCoolingBlockEntity.SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side gets tank 0 alone rather than the input or output view.
            if (side == null) return fluidOptional[0].cast();
            SuperCoolingBlockEntity.SideMode mode = fluidSideModes.getOrDefault(side, SuperCoolingBlockEntity.SideMode.NONE);
            if (mode == SuperCoolingBlockEntity.SideMode.NONE) {
                return LazyOptional.empty();
            }
            if (mode == SuperCoolingBlockEntity.SideMode.INPUT) {
                return getInputFluidHandler().cast();
            }
            // Any remaining mode, i.e. neither NONE nor INPUT, exposes only tank 2, the output
            // tank.
            return fluidOptional[2].cast();
        }

        return super.getCapability(cap, side);
    }

    public SuperCoolingBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SUPER_COOLER.get(), pPos, pBlockState);
        // fluidOptional[i] is wrapped around fluidTanks[i], so the two arrays must keep the same
        // length and order.
        energyOptional = this.registerCapability(energyStorage);
        itemOptional = this.registerCapability(itemStackHandler);

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = this.registerCapability(fluidTanks[i]);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.super_cooler");
    }

    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        if (this.processingTime <= 0) return;
        this.processingTime = Math.max(this.processingTime / divisor, 2);
        this.processingTimeDivided = true;
        this.markDirty();
    }

    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    @Override
    protected int[] getSlotsToSkip() {
        // Lists every slot except 1, the ingredient slot.
        return new int[]{0, 2, 3};
    }

    public static void tick(Level level, BlockPos blockPos, BlockState state, SuperCoolingBlockEntity be) {
        // All machine logic runs on the server only.
        if (!be.isServerSide()) return;

        be.handleEnergyInput(10000, new int[]{0, 1, 2, 3}, be);
        // Pushes out only tank 2, and the next line only slot 3, so input tanks and ingredients
        // stay put.
        be.outputFluidToNearbyBlocks(be, new int[]{2});
        be.outputItemToNearbyMachines(new int[]{3}, be);

        // The countdown only runs down, so once it hits zero the slot 0 container handling runs on
        // every later tick.
        if (be.bucketCooldown > 0) {
            be.bucketCooldown--;
        } else {
            // The first filter picks gases for the input tanks and the second picks coolants for
            // tank 2. Tank 2's current amount is part of the coolant test.
            handleInputBucket(be, level, blockPos, 0, be.itemStackHandler, be.fluidTanks, 2, gasFilter -> {
                return gasFilter.getFluid().m_6212_(ModFluids.SOURCE_COMPRESSED_AIR.get())
                        || gasFilter.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get())
                        || gasFilter.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get())
                        || gasFilter.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get())
                        || gasFilter.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get())
                        || gasFilter.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get());
            }, coolantFilter -> {
                return (be.fluidTanks[2].getFluidAmount() >= 1000) && coolantFilter.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get())
                        || coolantFilter.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get());

            });
        }

        IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();
        // Without a match the method returns before markDirty, so progress is kept unchanged.
        if (baseRecipe == null) return;

        if (!(baseRecipe instanceof SupercoolerRecipes.SupercoolerRecipe recipe)) return;

        // Loads the recipe time only once per run and only if no division happened first, so a
        // divided time survives later ticks.
        if (be.processingTime == 0 && !be.processingTimeDivided) {
            be.processingTime = recipe.processingTime();
            be.processingTimeSet = true;
        }

        // Requires one tick's cost in stock, not the cost of the whole run.
        boolean hasEnergy = be.getEnergy() >= recipe.energyCost();

        // Slot 3 needs room for outputAmount more. For example, with outputAmount 4 the m_41613_
        // value must be at most 60. It must also either pass the m_41619_ test or already hold the
        // recipe's item.
        boolean itemOutputValid = ((be.itemStackHandler.getStackInSlot(3).m_41613_() <= 64 - recipe.outputAmount()) && (be.itemStackHandler.getStackInSlot(3).m_41619_() || recipe.itemOutput().m_7968_().m_150930_(be.itemStackHandler.getStackInSlot(3).m_41720_())));
        // Tank 2 needs free space for the fluid output and must be empty or already hold that
        // fluid, so two different output fluids never mix.
        boolean fluidOutputValid = be.fluidTanks[2].getFluid().getAmount() <= be.fluidTanks[2].getCapacity() - recipe.fluidOutputAmount() && (be.fluidTanks[2].isEmpty() || be.fluidTanks[2].getFluidInTank(0).getFluid().m_6212_(recipe.fluidOutput()));

        boolean recipeOutputsItem = recipe.itemOutput() != Items.f_41852_;
        boolean recipeOutputsFluid = !recipe.fluidOutput().m_6212_(Fluids.f_76191_);

        // A recipe with no item output ignores slot 3, and one with no fluid output ignores tank
        // 2. The next line also demands that at least one real output fits.
        boolean canOutput = (!recipeOutputsItem || itemOutputValid) && (!recipeOutputsFluid || fluidOutputValid);

        if (hasEnergy && canOutput && ((itemOutputValid && recipeOutputsItem) || (fluidOutputValid && recipeOutputsFluid))) {
            // Each advancing tick adds 1 to progress and charges energyCost. The finishing tick is
            // a separate tick that charges nothing. For example, processingTime 100 takes 101
            // ticks and 100 × energyCost energy.
            if (be.progress < be.processingTime) {
                be.progress += 1;
                be.extractEnergy(recipe.energyCost(), false);
            } else {
                if (recipe.itemOutput() != Items.f_41852_){
                    // Output is inserted before inputs are taken, since the room for it was
                    // checked above.
                    be.itemStackHandler.insertItem(3, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);
                }
                for (int i = 0; i < recipe.itemCounts().size(); i++) {
                    // Every ingredient count is taken from slot 1, once per itemCounts entry.
                    be.itemStackHandler.extractItem(1, recipe.itemCounts().get(i), false);
                }
                be.fluidTanks[2].fill(new FluidStack(recipe.fluidOutput(), recipe.fluidOutputAmount()), IFluidHandler.FluidAction.EXECUTE);
                for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                    // Drains each fluid input from whichever tank findTank reports. A result of -1
                    // skips that drain, and the output is still produced.
                    int tank = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTanks, 2);
                    if (tank != -1) be.fluidTanks[tank].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                }

                // Clearing processingTime to zero lets the next run load its own recipe time.
                be.processingTime = 0;
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
                be.progress = 0;
            }

        } else {
            // While blocked, progress and processingTime are kept, so the run resumes where it
            // stopped. Only the flags are cleared.
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }

        be.markDirty();
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new SuperCoolingMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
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
        return SupercoolerRecipes.RECIPES;
    }

    /**
     * Exposes 25 int values to the menu. Indices 0–1 hold progress, 2–3 energy, 4–9 tank levels
     * and capacities, 10–12 tank fluid ids, and 13–24 side modes.
     */
    private final ContainerData containerData =  new ContainerData()  {


        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> SuperCoolingBlockEntity.this.progress;
                case 1 -> SuperCoolingBlockEntity.this.processingTime;
                // Energy is sent in thousands, so a full 1,000,000 buffer reads as 1000.
                case 2 -> SuperCoolingBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> SuperCoolingBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> SuperCoolingBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> SuperCoolingBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> SuperCoolingBlockEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> SuperCoolingBlockEntity.this.fluidTanks[1].getCapacity();
                case 8 -> SuperCoolingBlockEntity.this.fluidTanks[2].getFluidAmount();
                case 9 -> SuperCoolingBlockEntity.this.fluidTanks[2].getCapacity();
                // Sends each tank's fluid as its numeric id in the fluid registry, so the screen
                // can identify it without a FluidStack.
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(SuperCoolingBlockEntity.this.fluidTanks[0].getFluid().getFluid());
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(SuperCoolingBlockEntity.this.fluidTanks[1].getFluid().getFluid());
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(SuperCoolingBlockEntity.this.fluidTanks[2].getFluid().getFluid());
                // Faces run DOWN, UP, NORTH, SOUTH, WEST, EAST, the order of Direction.values().
                // The setter below relies on that order to map indices back.
                case 13 -> SuperCoolingBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> SuperCoolingBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> SuperCoolingBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> SuperCoolingBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> SuperCoolingBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> SuperCoolingBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 19 -> SuperCoolingBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> SuperCoolingBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> SuperCoolingBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> SuperCoolingBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> SuperCoolingBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> SuperCoolingBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processingTime and the side modes can be written. Indices 2–12 are
            // read-only and writes to them are ignored.
            if (pIndex == 0) SuperCoolingBlockEntity.this.progress = pValue;
            if (pIndex == 1) SuperCoolingBlockEntity.this.processingTime = pValue;
            // pValue is used as a SideMode ordinal, so a value outside the enum's range throws.
            if (pIndex >= 13 && pIndex <= 18) SuperCoolingBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            if (pIndex >= 19 && pIndex <= 24) SuperCoolingBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() {
            // Must equal the number of indices handled in the getter above.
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
        // Each tank is saved under its own key from Fluid0 to Fluid2, matching loadData.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", this.bucketCooldown);
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (net.minecraft.core.Direction dir : net.minecraft.core.Direction.values()) {
            // Faces without a mode are saved as NONE, so every face is written.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        // Restores the countdown as well, so bucket handling does not restart its delay on reload.
        this.bucketCooldown = tag.m_128451_("BucketCooldown");
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (net.minecraft.core.Direction dir : net.minecraft.core.Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty string leaves the current mode in place. A name that is not a SideMode
            // constant makes valueOf throw.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
