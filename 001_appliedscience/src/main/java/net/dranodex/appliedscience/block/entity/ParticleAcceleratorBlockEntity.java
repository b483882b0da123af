/*
 * Runs a machine that uses energy, stacks in its item slots and fluid from two input tanks to fill
 * an output tank and an output item slot, following the recipe that findMatchingRecipe returns.
 * The static tick does the work on each server tick: it charges from a battery slot, pushes the
 * output tank and output slot to neighbours, handles a fluid container in slot 0, then advances
 * progress and, when progress is complete, takes the inputs and gives the outputs. The fields
 * progress, processingTime, processingTimeSet and processingTimeDivided are shared by tick,
 * divideProcessingTime and the container data that the menu reads and writes. Capabilities are
 * given out per side according to the item and fluid side modes, and saveData and loadData store
 * energy, inventory, tanks and side modes.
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
import net.dranodex.appliedscience.data.recipe.deprecated.ParticleAcceleratorRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.ParticleAcceleratorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tank indices 0, 1 and 2 and item slots 0 to 4 have fixed roles, and the capabilities, the tick
 * logic and the container data all depend on them.
 */
public class ParticleAcceleratorBlockEntity extends BaseBlockEntity {
    // Getter for the processing time
    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }
    
    @Override
    public void divideProcessingTime(int divisor) {
        // A time of 0 means no recipe time has been loaded yet, so there is nothing to divide.
        if (this.processingTime <= 0) return;
        // Integer division with a floor of 2 ticks: 100 / 3 gives 33, while 3 / 4 gives 0 and is
        // raised to 2.
        this.processingTime = Math.max(this.processingTime / divisor, 2);
        // tick clears this flag whenever a cycle ends or the recipe, energy, output room or inputs
        // stop matching.
        this.processingTimeDivided = true;
        markDirty();
    }

    public boolean processingTimeDivided = false;
    /**
     * Set when tick copies the recipe's processing time while processingTime is 0, so that copy
     * happens only once per cycle.
     */
    public boolean processingTimeSet = false;
    /**
     * Capacity 1,000,000 FE, at most 500,000 received and 50,000 extracted per call, so a recipe
     * energyCost above 50,000 is only partly drawn each tick.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(1_000_000, 500_000, 50_000);
    /**
     * Index 0 holds hydrogen, 1 holds positron and 2 holds antimatter output; each holds 20,000
     * mB.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            // Hydrogen input tank (also accepts materialized gravity fluid)
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Tank 0 accepts a stack only when m_6212_ holds against the hydrogen source
                    // or the materialized gravity fluid source.
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROGEN.get()) ||
                           stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get());
                }
            },
            // Positron input tank (also accepts materialized gravity fluid)
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_POSITRON.get()) ||
                           stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get());
                }
            },
            // Antimatter output tank
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Only the antimatter source passes, so the output tank cannot be filled with
                    // an input fluid.
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get());
                }
            }
    };

    /**
     * Slots: 0 fluid container, 1 recipe input, 2 energy item, 3 free, 4 item output.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(5) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 ->
                        stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent(); // Fluid container
                // Slot 1 accepts a stack whose item matches the stack it already holds, or any
                // item when m_41619_ holds for that held stack.
                case 1 -> stack.m_41720_() == ParticleAcceleratorBlockEntity.this.itemStackHandler.getStackInSlot(1).m_41720_() || ParticleAcceleratorBlockEntity.this.itemStackHandler.getStackInSlot(1).m_41619_();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Energy item
                // Slots 3 and 4 accept any item.
                default -> true; // Allow all items in other slots
            };
        }
    };

    public int processingTime = 0;
    /**
     * Stored and loaded under "BucketCooldown".
     */
    public int bucketCooldown = 0;

    /**
     * One capability per tank, at the same index as in fluidTanks.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;


    /**
     * Field initialisers run before this body, so the tanks, handler and energy storage already
     * exist when they are registered.
     */
    public ParticleAcceleratorBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModBlockEntities.PARTICLE_ACCELERATOR.get(), pWorldPosition, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
    }

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is given out on every side, including a null side, with no side-mode check.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        } else if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side gets input-mode access; a side with no configured mode counts as NONE
            // and gets nothing.
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null)
                return LazyOptional.empty();

            // Each non-NONE mode gets a RestrictedItemHandler around the shared handler, built
            // through sideCapability with the mode as key.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        } else if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                // A null side sees only the hydrogen tank.
                return fluidOptional[0].cast();
            } else {
                // INPUT sides get the handler from getInputFluidHandler; any other non-NONE mode
                // exposes only the antimatter tank.
                SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
                if (mode == SideMode.NONE)
                    return LazyOptional.empty();
                else if (mode == SideMode.INPUT)
                    return getInputFluidHandler().cast();
                else
                    return fluidOptional[2].cast();

            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.particle_accelerator_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Slots 0 and 2 hold containers and batteries rather than recipe items, so the base class
        // is told to skip them.
        return new int[] {0, 2}; // Skip slots 0 (fluid container) and 2 (energy item)
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ParticleAcceleratorBlockEntity be) {
        // All processing and state changes happen on the server only.
        if (!be.isServerSide()) return;

        // Process energy item slot
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulates first to learn how much of up to 2000 FE fits, then really receives only
            // what the battery gave: with 999,000 FE stored, canAccept is 1000 and at most 1000 is
            // drawn.
            int canAccept = be.receiveEnergy(2000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Push the output tank and output slot to neighbouring blocks
        be.outputFluidToNearbyBlocks(be, new int[]{2});
        be.outputItemToNearbyMachines(new int[]{4}, be);


        // The container in slot 0 may fill a tank with any of the three input fluids; draining
        // into it uses tank 2 and is allowed only for antimatter with at least 1000 mB stored.
        handleInputBucket(be, level, pos,
                0,
                  be.itemStackHandler, be.fluidTanks,
                  2,
                  filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_HYDROGEN.get())
                          || filter.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get())
                          || filter.getFluid().m_6212_(ModFluids.SOURCE_POSITRON.get()),
                  filter -> be.fluidTanks[2].getFluidAmount() >= 1000 && filter.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get())
          );

        IBaseRecipes.IBaseRecipe genericRecipe = be.findMatchingRecipe();
        // Any other recipe type, or none, falls to the final else, which clears the cycle flags.
        if (genericRecipe instanceof ParticleAcceleratorRecipes.ParticleAcceleratorRecipe recipe) {

            // Loads the recipe time once per cycle; processingTimeSet stops it reloading while
            // processingTime stays 0.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }
            // energyCost is charged every tick of progress, so it is compared against what is
            // stored right now, not a total.
            boolean hasEnergy = be.getEnergy() >= recipe.energyCost();
            // The output tank must be empty, or hold the recipe fluid with room: at 19,000 of
            // 20,000 mB, an outputAmount of 1000 passes (19,000 <= 19,000), while 19,001 mB fails.
            boolean outputValid = be.fluidTanks[2].isEmpty() ||
                    (recipe.fluidOutput().m_6212_(be.fluidTanks[2].getFluid().getFluid()) &&
                            be.fluidTanks[2].getFluidAmount() <= be.fluidTanks[2].getCapacity() - recipe.outputAmount());

            // Slot 4 must satisfy m_41619_, or hold the recipe's item with room under a fixed
            // limit of 64: 60 + 4 passes, 61 + 4 fails.
            boolean itemOutputValid = be.itemStackHandler.getStackInSlot(4).m_41619_() ||
                    (be.itemStackHandler.getStackInSlot(4).m_41720_() == recipe.itemOutput() && be.itemStackHandler.getStackInSlot(4).m_41613_() + recipe.itemOutputAmount() <= 64);

            // When the recipe's itemOutput is Items.f_41852_, the item output check is skipped.
            if (outputValid && hasEnergy && (recipe.itemOutput() == Items.f_41852_ || (recipe.itemOutput() != Items.f_41852_ && itemOutputValid))) {

                boolean itemsMatch = true;
                // Each item input needs a slot from findSlot holding its count; one -1 stops the
                // check.
                for (int i = 0; i < recipe.itemInputs().size(); i++) {
                    int slot = findSlot(be.itemStackHandler,
                            recipe.itemInputs().get(i),
                            recipe.itemCounts().get(i),
                            2, 0, -1);
                    if (slot == -1) {
                        itemsMatch = false;
                        break;
                    }
                }

                if (itemsMatch) {
                    // A new cycle resets processingTime to the recipe's value.
                    if (be.progress == 0) be.processingTime = recipe.processingTime();

                    // Each tick below processingTime costs energyCost and adds one progress; with
                    // time 100 and cost 200, that takes 100 charged ticks (20,000 FE), and the
                    // finishing tick after them is free.
                    if (be.progress < be.processingTime) {
                        be.energyStorage.extractEnergy(recipe.energyCost(), false);
                        be.progress++;
                    } else {
                        // Remove items
                        for (int i = 0; i < recipe.itemInputs().size(); i++) {
                            // The slots are looked up again, with the same arguments, before
                            // extracting each count.
                            int slot = findSlot(be.itemStackHandler,
                                    recipe.itemInputs().get(i),
                                    recipe.itemCounts().get(i),
                                    2, 0, -1);
                            if (slot != -1) {
                                be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                            }
                        }

                        // Remove fluids
                        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                            // findTank returns -1 when no tank matches; such an input is then
                            // skipped rather than drained.
                            int tank = findTank(
                                    recipe.fluidInputs().get(i),
                                    recipe.fluidAmounts().get(i),
                                    be.fluidTanks, 2
                            );
                            if (tank != -1) {
                                be.fluidTanks[tank].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                            }
                        }

                        // Output item
                        if (recipe.itemOutput() != Items.f_41852_ && itemOutputValid) {
                            be.itemStackHandler.insertItem(4, new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()), false);
                        }

                        // Fill the output tank with the recipe's fluid
                        be.fluidTanks[2].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);

                        // Clears progress and both flags so the next cycle starts fresh at the
                        // tick that follows.
                        be.progress = 0;
                        be.processingTimeDivided = false;
                        be.processingTimeSet = false;
                    }
                } else {
                    // Missing inputs clear the flags, but progress is kept and resumes once the
                    // inputs return.
                    be.processingTimeDivided = false;
                    be.processingTimeSet = false;
                }
            } else {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            }

        } else {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }

        // Marked dirty on every tick, whether or not anything changed.
        be.markDirty();
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        // The menu gets this entity and the same containerData that tick's fields feed.
        return new ParticleAcceleratorMenu(pContainerId, pInventory, this, this.getContainerData());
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
        return ParticleAcceleratorRecipes.RECIPES;
    }

    /**
     * Twenty-five synced values: 0 progress, 1 processing time, 2 and 3 energy in thousands, 4 to
     * 9 tank amounts and capacities, 10 to 12 fluid registry ids, 13 to 18 item side modes, 19 to
     * 24 fluid side modes.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> ParticleAcceleratorBlockEntity.this.progress;
                case 1 -> ParticleAcceleratorBlockEntity.this.processingTime;
                // Stored FE divided by 1000 and truncated: 523,999 becomes 523.
                case 2 -> ParticleAcceleratorBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> ParticleAcceleratorBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> ParticleAcceleratorBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> ParticleAcceleratorBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> ParticleAcceleratorBlockEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> ParticleAcceleratorBlockEntity.this.fluidTanks[1].getCapacity();
                case 8 -> ParticleAcceleratorBlockEntity.this.fluidTanks[2].getFluidAmount();
                case 9 -> ParticleAcceleratorBlockEntity.this.fluidTanks[2].getCapacity();
                // Registry index of tank 0's fluid from BuiltInRegistries.f_257020_.m_7447_.
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(ParticleAcceleratorBlockEntity.this.fluidTanks[0].getFluid().getFluid());
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(ParticleAcceleratorBlockEntity.this.fluidTanks[1].getFluid().getFluid());
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(ParticleAcceleratorBlockEntity.this.fluidTanks[2].getFluid().getFluid());
                // The order DOWN, UP, NORTH, SOUTH, WEST, EAST follows Direction.values(), which
                // the setter relies on when it maps an index back to a side.
                case 13 -> ParticleAcceleratorBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> ParticleAcceleratorBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> ParticleAcceleratorBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> ParticleAcceleratorBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> ParticleAcceleratorBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> ParticleAcceleratorBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 19 -> ParticleAcceleratorBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> ParticleAcceleratorBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> ParticleAcceleratorBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> ParticleAcceleratorBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> ParticleAcceleratorBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> ParticleAcceleratorBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processing time and side modes can be written; other indices are
            // ignored.
            if (pIndex == 0) ParticleAcceleratorBlockEntity.this.progress = pValue;
            if (pIndex == 1) ParticleAcceleratorBlockEntity.this.processingTime = pValue;
            if (pIndex >= 13 && pIndex <= 18) {
                // pValue must be a valid SideMode ordinal, or the array lookup throws.
                ParticleAcceleratorBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            }
            if (pIndex >= 19 && pIndex <= 24) {
                ParticleAcceleratorBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Must stay equal to the number of cases the getter handles.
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
        // Energy, cooldown, inventory, each tank under "Fluid0" to "Fluid2", and both side modes
        // per direction are written.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            // Modes are stored by enum name, and a direction with no entry is stored as NONE.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        // Make sure the inventory has at least 5 slots before loading it
        CompoundTag inv = tag.m_128469_("Inventory");
        // ItemStackHandler resizes to the saved Size, so a Size of 3 would leave slot 4 out of
        // range; raising it to 5 gives all five slots, with the added ones empty.
        if (inv.m_128441_("Size") && inv.m_128451_("Size") < 5) {
            inv.m_128405_("Size", 5);
        }
        itemStackHandler.deserializeNBT(inv);
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty string means the key is absent and keeps the current mode; a name that is
            // not a SideMode makes valueOf throw.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
