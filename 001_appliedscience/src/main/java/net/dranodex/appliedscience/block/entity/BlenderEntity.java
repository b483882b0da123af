/*
 * Runs a blender that combines items and fluids into one output fluid. A static tick does all the
 * work on the server: it pulls energy from the item in slot 2, calls the base helpers for fluid
 * output, water intake and bucket slot 0, then advances the matching BlenderRecipes recipe by one
 * step. Two input tanks (0 and 1) and one output tank (2) hold 15,000 mB each. A 600,000-unit
 * energy store pays each processing tick. progress, processingTime and the two flags are shared
 * between tick, divideProcessingTime and the ContainerData. The ContainerData also exposes tank
 * levels, fluid ids and per-side item and fluid modes, so the menu can both show and change them.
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
import net.dranodex.appliedscience.data.recipe.deprecated.BlenderRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.BlenderMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public class BlenderEntity extends BaseBlockEntity {

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * Divides the current time with integer division and keeps at least 2 ticks: 100 divided by 4
     * gives 25, while 6 divided by 4 gives 1, which is raised to 2. It does nothing when the time
     * is 0 or less. A divisor of zero throws ArithmeticException. Note that tick reloads
     * processingTime from the recipe whenever progress is 0.
     */
    @Override
    public void divideProcessingTime(int divisor) {
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        this.markDirty();
    }

    /**
     * Set by divideProcessingTime. Cleared by tick whenever a craft completes or cannot run this
     * tick.
     */
    public boolean processingTimeDivided = false;
    /**
     * Guards the first load of processingTime in tick, so it is copied from the recipe once per
     * craft. Cleared on the same paths as processingTimeDivided.
     */
    public boolean processingTimeSet = false;

    /**
     * Capacity is 600,000, with a receive limit of 6,000 and an extract limit of 2,000 per call.
     * The extract limit caps what tick's per-tick extractEnergy removes, even when a recipe's
     * energyCost is higher.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(600_000, 6_000, 2_000);

    /**
     * Tanks 0 and 1 take only chorus juice or Fluids.f_76193_. Tank 2 takes the listed product
     * fluids plus Fluids.f_76195_. Positions are fixed: capabilities, tick, ContainerData and the
     * "Fluid" + i save keys all address tanks by index.
     */
    public final FluidTank[] fluidTanks = {
            new FluidTank(15_000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return  //Input tanks
                            stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                                    stack.getFluid().m_6212_(Fluids.f_76193_);
                }
            },
            new FluidTank(15_000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return  //Input tanks
                            stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                                    stack.getFluid().m_6212_(Fluids.f_76193_);
                }
            },

            new FluidTank(15_000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return  //Output tank
                            stack.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get()) ||
                                    stack.getFluid().m_6212_(ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE.get()) ||
                                    stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                                    stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()) ||
                                    stack.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get()) ||
                                    stack.getFluid().m_6212_(ModFluids.SOURCE_METHANE_GAS.get()) ||
                                    stack.getFluid().m_6212_(Fluids.f_76195_);
                        }
            }
    };

    /**
     * Slot 0 accepts only stacks with a fluid-handler item capability, slot 2 only stacks with an
     * energy capability, and slot 3 anything. Slot 1 accepts a stack only while it is empty or
     * already holds the same item, so it never mixes item types.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.m_41720_() == getStackInSlot(1).m_41720_() || getStackInSlot(1).m_41619_();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    /**
     * Total ticks the current craft needs; 0 means none is loaded yet. bucketCooldown is saved and
     * loaded, but this class never changes it.
     */
    public int processingTime = 0;
    public int bucketCooldown = 0;

    /**
     * Filled once in the constructor, in the same order as fluidTanks, so fluidOptional[i] wraps
     * fluidTanks[i].
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    public BlenderEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.BLENDER_ENTITY.get(), pPos, pBlockState);

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Internal (null side) access uses input mode; unconfigured sides expose nothing
            BaseBlockEntity.SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            if (mode == BaseBlockEntity.SideMode.NONE && side != null) return LazyOptional.empty();
            // Each request wraps the one shared itemStackHandler in a RestrictedItemHandler with
            // the side's mode, so every side works on the same four slots.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side sees input tank 0 alone, not all three tanks.
            if (side == null) return fluidOptional[0].cast();
            BaseBlockEntity.SideMode mode = fluidSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            if (mode == BaseBlockEntity.SideMode.NONE) return LazyOptional.empty();
            if (mode == BaseBlockEntity.SideMode.INPUT) {
                return getInputFluidHandler().cast();
            }
            // Any configured mode other than NONE and INPUT exposes only output tank 2.
            return fluidOptional[2].cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.blender");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Names slots 0 and 2, the fluid-container and energy-item slots, to the base class.
        return new int[] {0, 2};
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlenderEntity be) {
        if (!be.isServerSide()) return;

        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        // Moves at most 2,000 units per tick. The simulated receive finds how much the store will
        // take, only that much is extracted from the battery, and the amount actually extracted is
        // then received.
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            int canAccept = be.receiveEnergy(2000, true); // Simulate insertion
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Tank 2 is pushed outward, then receiveWaterFromSource is called with index 1, both
        // before bucket handling and crafting.
        be.outputFluidToNearbyBlocks(be, new int[] {2});
        be.receiveWaterFromSource(be, 1);

        // Passes bucket slot 0 and tank index 2 with two fluid filters. Because && binds tighter
        // than ||, the second filter's 1,000 mB check applies only to void brine. Sulfuric acid,
        // hydrochloric acid, beetroot extract and Fluids.f_76195_ pass at any amount.
        handleInputBucket(be, level, pos, 0,
                be.itemStackHandler,
                be.fluidTanks,
                2,
                filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                        filter.getFluid().m_6212_(Fluids.f_76193_),
                filter -> be.fluidTanks[2].getFluidAmount() >= 1_000 &&
                        filter.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get()) ||
                        filter.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                        filter.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()) ||
                        filter.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get()) ||
                        filter.getFluid().m_6212_(Fluids.f_76195_));

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        if (recipe instanceof BlenderRecipes.BlenderRecipe blenderRecipe) {

            // processingTime is taken from the recipe only at the start of a craft, while it is
            // still 0 and processingTimeSet is false.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = blenderRecipe.processingTime();
                be.processingTimeSet = true;
            }

            // hasEnergy compares the stored total with one tick's energyCost. outputValid holds
            // when tank 2 is empty, or when it holds the recipe's output fluid with room for
            // outputAmount. With outputAmount 500, a tank at 14,500 mB passes (14,500 <= 15,000 -
            // 500) and one at 14,600 fails.
            boolean hasEnergy = be.getEnergy() >= blenderRecipe.energyCost();
            boolean outputValid = (be.fluidTanks[2].isEmpty() || blenderRecipe.fluidOutput().m_6212_(be.fluidTanks[2].getFluid().getFluid()) && (be.fluidTanks[2].getFluidAmount() <= be.fluidTanks[2].getCapacity() - blenderRecipe.outputAmount()));

            if (outputValid && hasEnergy) {
                boolean itemsMatch = true;
                // findSlot must locate every item input with its required count. The first -1
                // stops the check, and nothing advances this tick.
                for (int i = 0; i < blenderRecipe.itemInputs().size(); i++) {
                    int slot = findSlot(be.itemStackHandler, blenderRecipe.itemInputs().get(i), blenderRecipe.itemCounts().get(i), 2, 0, -1);
                    if (slot == -1) {
                        itemsMatch = false;
                        break;
                    }
                }

                if (itemsMatch) {
                    // At progress 0 the recipe's time is loaded again, replacing any earlier or
                    // divided value.
                    if (be.progress == 0) be.processingTime = blenderRecipe.processingTime();

                    // Each tick below processingTime extracts energyCost and adds one to progress.
                    // The tick on which progress equals processingTime completes the craft
                    // instead. With processingTime 100, progress climbs from 0 to 100 over 100
                    // powered ticks, and the 101st tick finishes.
                    if (be.progress < be.processingTime) {
                        be.energyStorage.extractEnergy(blenderRecipe.energyCost(), false);
                        be.progress++;
                    } else {
                        // At completion, items are extracted from the slots findSlot returns. A
                        // lookup returning -1 is skipped.
                        for (int i = 0; i < blenderRecipe.itemInputs().size(); i++) {
                            int slot = findSlot(be.itemStackHandler, blenderRecipe.itemInputs().get(i), blenderRecipe.itemCounts().get(i), 2, 0, -1);
                            if (slot != -1) {
                                be.itemStackHandler.extractItem(slot, blenderRecipe.itemCounts().get(i), false);
                            }
                        }

                        // Fluid inputs are drained from whichever tank findTank picks among the
                        // input tanks. A -1 result skips that input, and the output is still
                        // filled.
                        for (int i = 0; i < blenderRecipe.fluidInputs().size(); i++) {
                            int tank = findTank(blenderRecipe.fluidInputs().get(i), blenderRecipe.fluidAmounts().get(i), be.fluidTanks, 2);
                            if (tank != -1) {
                                be.fluidTanks[tank].drain(blenderRecipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                            }
                        }

                        // outputValid, checked earlier in this tick, ensures tank 2 was empty or
                        // held this fluid with room for outputAmount.
                        be.fluidTanks[2].fill(new FluidStack(blenderRecipe.fluidOutput(), blenderRecipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);

                        // Ends the craft. processingTime keeps its value until the next start
                        // reloads it.
                        be.progress = 0;
                        be.processingTimeDivided = false;
                        be.processingTimeSet = false;
                    }
                } else {
                    // progress is not reset when items are missing, so the craft resumes at the
                    // same step once they return. Only the flags are cleared.
                    be.processingTimeDivided = false;
                    be.processingTimeSet = false;
                }
            } else {
                // The same happens when energy or output room is lacking: progress stays and only
                // the flags clear.
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            }
        } else {
            // With no matching recipe, progress is also kept.
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }

        // Marked dirty on every server tick, whether or not anything changed.
        be.markDirty();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new BlenderMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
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
        return BlenderRecipes.RECIPES;
    }

    /**
     * Exposes 25 synced ints. Energy is divided by 1,000 and the remainder dropped, so 600,000
     * shows as 600 and 1,999 as 1. Indices 10 to 12 carry each tank's fluid id from
     * BuiltInRegistries.f_257020_.m_7447_. Indices 13 to 18 hold item modes and 19 to 24 fluid
     * modes, in DOWN, UP, NORTH, SOUTH, WEST, EAST order. This matches Direction.values(), which
     * the setter relies on.
     */
    private final ContainerData containerData = new ContainerData() {

        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> BlenderEntity.this.progress;
                case 1 -> BlenderEntity.this.processingTime;
                case 2 -> BlenderEntity.this.energyStorage.getEnergyStored() / 1_000;
                case 3 -> BlenderEntity.this.energyStorage.getMaxEnergyStored() / 1_000;
                case 4 -> BlenderEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> BlenderEntity.this.fluidTanks[0].getCapacity();
                case 6 -> BlenderEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> BlenderEntity.this.fluidTanks[1].getCapacity();
                case 8 -> BlenderEntity.this.fluidTanks[2].getFluidAmount();
                case 9 -> BlenderEntity.this.fluidTanks[2].getCapacity();
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(BlenderEntity.this.fluidTanks[0].getFluid().getFluid());
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(BlenderEntity.this.fluidTanks[1].getFluid().getFluid());
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(BlenderEntity.this.fluidTanks[2].getFluid().getFluid());
                case 13 -> BlenderEntity.this.itemSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 14 -> BlenderEntity.this.itemSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 15 -> BlenderEntity.this.itemSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 16 -> BlenderEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 17 -> BlenderEntity.this.itemSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 18 -> BlenderEntity.this.itemSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 19 -> BlenderEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 20 -> BlenderEntity.this.fluidSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 21 -> BlenderEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 22 -> BlenderEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 23 -> BlenderEntity.this.fluidSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 24 -> BlenderEntity.this.fluidSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processingTime and the twelve side-mode entries are writable; other
            // indices are ignored. pValue indexes SideMode.values(), so a value outside its range
            // throws. Example: index 15 with value 1 sets the NORTH item side to
            // SideMode.values()[1].
            if (pIndex == 0) BlenderEntity.this.progress = pValue;
            if (pIndex == 1) BlenderEntity.this.processingTime = pValue;
            if (pIndex >= 13 && pIndex <= 18) BlenderEntity.this.itemSideModes.put(Direction.values()[pIndex - 13], BaseBlockEntity.SideMode.values()[pValue]);
            if (pIndex >= 19 && pIndex <= 24) BlenderEntity.this.fluidSideModes.put(Direction.values()[pIndex - 19], BaseBlockEntity.SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() {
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
        // Writes energy, cooldown, inventory, tanks under "Fluid0" to "Fluid2", and both mode maps
        // by enum name. Unset sides are written as NONE.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Keys must match those written in saveData.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        // A side whose stored string is empty keeps its current mode. A non-empty name that is no
        // SideMode constant makes valueOf throw IllegalArgumentException.
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            if (!itemVal.isEmpty()) itemSideModes.put(dir, BaseBlockEntity.SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, BaseBlockEntity.SideMode.valueOf(fluidVal));
        }
    }
}
