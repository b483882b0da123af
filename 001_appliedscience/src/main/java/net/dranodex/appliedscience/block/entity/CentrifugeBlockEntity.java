/*
 * Runs a powered centrifuge that works only on the server. Each tick it calls handleEnergyInput,
 * empties a container from slot 0 into the single tank on a cooldown, and then advances the
 * matching CentrifugeRecipe while energy and output room allow. A finished cycle takes item inputs
 * from the inventory and fluid inputs from the tank, then puts item output into slot 5 and fluid
 * output back into the same tank. tick, divideProcessingTime and setProgress share progress,
 * processingTime and the two processing flags. Neighbour access to items and fluids is filtered
 * per face by the side-mode maps, which the menu can change through the container data and which
 * are saved by direction name.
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
import net.dranodex.appliedscience.data.recipe.deprecated.CentrifugeRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.CentrifugeMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CentrifugeBlockEntity extends BaseBlockEntity {

    /**
     * Zero means no cycle length is loaded yet; tick fills it from the recipe whenever progress is
     * 0.
     */
    public int processingTime = 0;
    /**
     * Ticks left before slot 0 is next emptied into the tank; it is saved, so the wait carries
     * over a reload.
     */
    private int bucketCooldown = 0;
    public final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    @SuppressWarnings("unchecked")
    // Array of two lazy optionals
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];

    // Inventory has 6 slots, with per-slot validation
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(6) {
        // Slots 1 and 3 to 5 are judged against their current contents, so the same stack can be
        // accepted one moment and rejected after the slot fills with something else; slots 0 and 2
        // test only for a fluid or energy capability.
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> // Input slot only accepts fluid containers
                        stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> // Accepts only when empty or holding the same item
                        itemStackHandler.getStackInSlot(1).m_41619_() || itemStackHandler.getStackInSlot(1).m_150930_(stack.m_41720_());
                case 2 -> // Input slot only accepts energy items
                        stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 3 -> // Accepts only when empty or holding the same item
                        itemStackHandler.getStackInSlot(3).m_41619_() || itemStackHandler.getStackInSlot(3).m_150930_(stack.m_41720_());
                case 4 -> // Accepts only when empty or holding the same item
                        itemStackHandler.getStackInSlot(4).m_41619_() || itemStackHandler.getStackInSlot(4).m_150930_(stack.m_41720_());
                case 5 -> // Accepts only when empty or holding the same item
                        itemStackHandler.getStackInSlot(5).m_41619_() || itemStackHandler.getStackInSlot(5).m_150930_(stack.m_41720_());
                default -> true;
            };
        }
    };

    /**
     * Holds 200,000 energy and moves at most 5,000 per receive or extract call, which also caps
     * the per-tick drain taken by a recipe.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(200_000, 5000, 5000);

    /**
     * Only one tank exists, so index 0 is both where input fluid lands and where fluid output
     * goes.
     */
    public final FluidTank[] fluidTank = new FluidTank[]{
        new FluidTank(10_000) { // Input Tank (10,000 mB)
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) || stack.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get());
                }
        }
    };

    public CentrifugeBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CENTRIFUGE.get(), pPos, pBlockState);
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);
        // The tank array has one element, so the loop body runs once; the face defaults set here
        // are items in from above, items out below and fluid in from the north, and loadData
        // replaces them with any saved modes.
        for (int i = 0; i < this.fluidTank.length; i++) {
            fluidOptional[i] = registerCapability(fluidTank[i]);
            itemSideModes.put(Direction.UP, SideMode.INPUT);
            itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
            fluidSideModes.put(Direction.NORTH, SideMode.INPUT);
        }
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is offered on every face and for a null side, with no side-mode filtering.
        if (cap == ForgeCapabilities.ENERGY) {
            return this.energyOptional.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                // Internal access gets the main tank
                return fluidOptional[0].cast();
            }

            // On external faces, INPUT returns the handler from getInputFluidHandler, and any
            // other mode except NONE returns the tank itself.
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();

            return mode == SideMode.INPUT
                    ? getInputFluidHandler().cast()
                    : fluidOptional[0].cast();
        }
        return super.getCapability(cap, side);
    }


    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.centrifuge");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Returns slots 0 and 2 (the fluid and energy inputs)
        return new int[]{0, 2};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new CentrifugeMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return fluidTank;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CentrifugeBlockEntity be) {
        // Returns at once off the server, so none of the steps below run on the client.
        if (!be.isServerSide()) return;
        // Runs on every server tick before the recipe check, with a limit of 5,000 and all six
        // slot indices.
        be.handleEnergyInput(5000, new int[]{0, 1, 2, 3, 4, 5}, be);
        // With cooldown 0 the bucket step runs on tick 1, then ticks 2 to 21 count 20 down to 0,
        // and it runs again on tick 22, so it runs once every 21 ticks.
        if (be.bucketCooldown > 0) {
            be.bucketCooldown--;
        } else {
            // The two predicates test for the empty fluid and for the same two source fluids that
            // the tank's isFluidValid accepts.
            handleInputBucket(be, level, pos, 0, be.itemStackHandler, be.fluidTank, 0,
                    filter -> filter.getFluid().m_6212_(Fluids.f_76191_),
                    filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) || filter.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get())
            );
            be.bucketCooldown = 20;
        }
        // The match is cast to CentrifugeRecipe, so every entry that getRecipes returns must be of
        // that type.
        CentrifugeRecipes.CentrifugeRecipe recipe = (CentrifugeRecipes.CentrifugeRecipe) be.findMatchingRecipe();
        // Progress is left untouched, so a cycle that stops for lack of energy resumes where it
        // stopped; only the two flags are cleared.
        if (recipe == null || be.getEnergy() < recipe.energyCost()) {
            // No recipe or not enough energy for it: don't process
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }
        // While no cycle is under way the length is reloaded from the recipe on every tick, which
        // replaces any divided value; a division lasts only if it is made after progress rises
        // above 0.
        if (be.progress == 0) be.processingTime = recipe.processingTime();
        boolean hasOutput = true;
        // A recipe whose output equals Items.f_41852_ or Fluids.f_76191_ skips that kind of output
        // entirely.
        boolean hasItemOutput = recipe.itemOutput() != Items.f_41852_;
        boolean hasFluidOutput = recipe.fluidOutput() != Fluids.f_76191_;
        if (hasItemOutput) {
            ItemStack resultItemStack = new ItemStack(recipe.itemOutput(), recipe.outputAmount());
            // The insert is only simulated, and it counts as room only if nothing is left over; a
            // slot 5 with space for fewer than outputAmount items stalls the cycle.
            hasOutput = be.itemStackHandler.insertItem(5, resultItemStack, true).m_41619_();
        }
        if (hasFluidOutput) {
            // Needs room for the whole fluid output and a tank that is empty or holds the same
            // fluid. For example, with capacity 10,000, 9,500 stored and an output of 1,000, the
            // check fails because 9,500 is more than 9,000.
            hasOutput = hasOutput && be.fluidTank[0].getFluidAmount() <= be.fluidTank[0].getCapacity() - recipe.fluidOutputAmount()
                    && (recipe.fluidOutput().m_6212_(be.fluidTank[0].getFluid().getFluid()) || be.fluidTank[0].isEmpty());
        }
        // A blocked output pauses the cycle without advancing progress or spending energy.
        if (!hasOutput) {
            be.markDirty();
            return;
        }
        // Fallback for a zero cycle length once a cycle is under way; processingTimeSet stops it
        // from reloading again in the same cycle.
        if (be.processingTime == 0 && !be.processingTimeSet) {
            be.processingTime = recipe.processingTime();
            be.processingTimeSet = true;
        }
        // Energy is spent on every tick of the cycle, not at the end. With processingTime 40 and
        // energyCost 100, the cycle finishes on its 40th tick after using 4,000.
        be.progress++;
        be.energyStorage.extractEnergy(recipe.energyCost(), false);
        if (be.progress >= be.processingTime) {

            // Inputs are consumed only when the cycle completes; a findSlot result of -1 skips
            // that input, and the outputs are still produced.
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i),2,0,5);
                if (slot != -1) {
                    be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                }
            }
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                int tank = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTank ,1);
                if (tank != -1) {
                    be.fluidTank[tank].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                }
            }

            if (hasItemOutput) {
                // Output is inserted one item per call, outputAmount times, after the earlier
                // simulated check of the full stack.
                for (int i = 0; i < recipe.outputAmount(); i++) {
                    be.itemStackHandler.insertItem(5, new ItemStack(recipe.itemOutput()), false);
                }
            }
            if (hasFluidOutput) {
                be.fluidTank[0].fill(new FluidStack(recipe.fluidOutput(), recipe.fluidOutputAmount()), IFluidHandler.FluidAction.EXECUTE);
            }
            // With progress and processingTime both back at 0, the next tick loads the length
            // afresh from whichever recipe then matches.
            be.progress = 0;
            be.processingTimeDivided = false;
            be.processingTime = 0;
            be.processingTimeSet = false;
        }


        be.markDirty();
    }

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        if (processingTime <= 0) return; // Nothing to divide
        processingTime = Math.max(processingTime / divisor, 2); // Ensure at least 2 ticks
        processingTimeDivided = true;
        markDirty();
    }

    /**
     * tick clears both flags when it stops for lack of a recipe or energy and after each finished
     * cycle; divideProcessingTime sets processingTimeDivided.
     */
    public boolean processingTimeDivided = false; // Tracks if processing time has been divided
    public boolean processingTimeSet = false; // Tracks if processing time has been set

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return CentrifugeRecipes.RECIPES;
    }

    @Override
    protected void setProgress(int value) {
        // Both fields get the same value, so setProgress(0) also zeroes processingTime and the
        // next tick reloads the recipe length.
        this.progress = value;
        this.processingTime = value; // Sync processing time with progress
    }

    /**
     * Exposes indices 0 to 18, matching the count of 19. Energy is reported in thousands (200,000
     * stored reads as 200), the tank in mB, item side modes at 6 to 11 and fluid side modes at 12
     * to 17 as ordinals, and at 18 the int that BuiltInRegistries gives for the tank's fluid.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> CentrifugeBlockEntity.this.progress;
                case 1 -> CentrifugeBlockEntity.this.processingTime;
                case 2 -> CentrifugeBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> CentrifugeBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> CentrifugeBlockEntity.this.fluidTank[0].getFluidAmount();
                case 5 -> CentrifugeBlockEntity.this.fluidTank[0].getCapacity();
                // The face order DOWN, UP, NORTH, SOUTH, WEST, EAST is the order of
                // Direction.values(), which the setter relies on to map an index back to a face.
                case 6 -> CentrifugeBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 7 -> CentrifugeBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 8 -> CentrifugeBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 9 -> CentrifugeBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 10 -> CentrifugeBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 11 -> CentrifugeBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 12 -> CentrifugeBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 13 -> CentrifugeBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 14 -> CentrifugeBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 15 -> CentrifugeBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 16 -> CentrifugeBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 17 -> CentrifugeBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 18 -> BuiltInRegistries.f_257020_.m_7447_(CentrifugeBlockEntity.this.fluidTank[0].getFluid().getFluid());
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) CentrifugeBlockEntity.this.progress = pValue;
            if (pIndex == 1) CentrifugeBlockEntity.this.processingTime = pValue;

            // Index 7 maps to Direction.values()[1], UP, the same face the getter reads; pValue
            // must be a valid SideMode ordinal or the array lookup throws. Writes to indices 2 to
            // 5 and 18 are ignored.
            if (pIndex >= 6 && pIndex <= 11) {
                CentrifugeBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 6], SideMode.values()[pValue]);
            }
            if (pIndex >= 12 && pIndex <= 17) {
                CentrifugeBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 12], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() { return 19; }
    };

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // --- Save Unique Data ---
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        // Side modes are stored per face as enum names, and unset faces are written as NONE, so
        // after a save and load every face has an explicit mode.
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < this.fluidTank.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            this.fluidTank[i].writeToNBT(fluidTag);
            // Each tank gets its own numbered key, which loadData reads back with the same
            // pattern.
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }

    }

    @Override
    protected void loadData(CompoundTag tag) {
        // --- Load Unique Data ---
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        // Keys must match those in saveData.
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < this.fluidTank.length; i++) {
            this.fluidTank[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty value keeps the constructor default for that face; a stored name that is
            // not a SideMode constant makes valueOf throw IllegalArgumentException.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
