/*
 * Runs a machine that makes an output item in slot 3 from the items in slot 1, fluid from a single
 * tank and energy, advancing one step per server tick. tick drives everything: it pushes slot 3 to
 * neighbours, charges from the item in slot 2, hands slot 0 and the tank to handleInputBucket,
 * then matches a recipe and counts progress toward processingTime. getCapability exposes energy,
 * items and fluid per side using itemSideModes and fluidSideModes. The menu reads and writes those
 * modes through containerData, and saveData and loadData persist them by name. progress,
 * processingTime and the two flags are the shared crafting state that tick resets when a craft
 * fails or completes.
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
import net.dranodex.appliedscience.data.recipe.deprecated.ItemMaterializerRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.ItemMaterializerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemMaterializerBlockEntity extends BaseBlockEntity {

    /**
     * Ticks needed for the current craft. It is 0 while idle, is copied from the recipe when a
     * craft starts, and can be shortened by divideProcessingTime.
     */
    public int processingTime = 0;

    /**
     * Capacity 10,000,000, accepts at most 100,000 per receive call and gives at most 50,000 per
     * extract call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(10000000, 100000, 50000);

    public final ItemStackHandler itemHandler = new ItemStackHandler(4) { // Input bucket, input item, energy battery, output
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent(); // Input bucket slot
                // Slot 1 takes a stack only when its m_41720_ matches that of the stack already
                // there, or when the slot's current stack reports m_41619_, so a single kind of
                // input builds up.
                case 1 -> stack.m_41720_() == ItemMaterializerBlockEntity.this.itemHandler.getStackInSlot(1).m_41720_() || ItemMaterializerBlockEntity.this.itemHandler.getStackInSlot(1).m_41619_(); // Input item slots
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Energy input slot
                // Slot 3 follows the same rule as slot 1, which keeps inserts into it to a single
                // kind of item.
                case 3 -> stack.m_41720_() == ItemMaterializerBlockEntity.this.itemHandler.getStackInSlot(3).m_41720_() || ItemMaterializerBlockEntity.this.itemHandler.getStackInSlot(3).m_41619_(); // Output slots
                // No other case is reached, because the handler has exactly four slots.
                default -> true;
            };
        }

    };

    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // A craft that has not started has nothing to shorten, so a later start still takes the
        // recipe's full time.
        if (this.processingTime <= 0) return; // Don't divide if not started
        // Integer division with a floor of 2 ticks. For example, 100 / 3 gives 33, while 3 / 4
        // gives 0, which is raised to 2. The divisor must be non-zero.
        this.processingTime = Math.max(this.processingTime / divisor, 2);
        this.processingTimeDivided = true;
        markDirty();
    }

    /**
     * Set once the time has been shortened. tick clears it whenever a craft stops or finishes.
     */
    public boolean processingTimeDivided = false;
    /**
     * Records that tick has already loaded processingTime for this craft, so the copy at the start
     * of a craft happens only once.
     */
    public boolean processingTimeSet = false;

    public final FluidTank[] fluidTank = { // fluid tank stores fluid for crafting
            new FluidTank(20000){ // 0: materialized impossibility tank
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Only fluids for which m_6212_ holds against the materialized impossibility
                    // source can be filled into this 20,000-unit tank.
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get());
                }
            }
    };

    private final LazyOptional<IFluidHandler> fluidOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    public ItemMaterializerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ITEM_MATERIALIZER.get(), pPos, pBlockState);

        // The three optionals are final and are filled here, once, from the base class's
        // registerCapability.
        this.energyOptional = this.registerCapability(this.energyStorage);
        this.fluidOptional = this.registerCapability(this.fluidTank[0]);
        this.itemOptional = this.registerCapability(this.itemHandler);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        // Item handler: enforce sideConfig
        if (cap == ForgeCapabilities.ITEM_HANDLER) {

            // A null side is an internal or unsided query and is treated as INPUT. A side missing
            // from the map counts as NONE.
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            // The real handler is wrapped in a RestrictedItemHandler for the side's mode, so the
            // wrapper decides which slots each side can insert into or extract from.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemHandler, mode)).cast();
        }
        // Fluid handler: enforce sideConfig
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                // An unsided query gets the full tank, with no mode limits.
                return fluidOptional.cast();
            }

            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) {
                return LazyOptional.empty();
            }
            // For INPUT mode, return an input-only handler
            if (mode == SideMode.INPUT) {
                return getInputFluidHandler().cast();
            }
            // Any other mode, such as one allowing output, exposes the full tank, drain included.
            return fluidOptional.cast();
        }
        return super.getCapability(cap, side);
    }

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
        return ItemMaterializerRecipes.RECIPES;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.item_materializer_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Only input slot 1 is left out of this list.
        return new int[] {0, 2, 3}; // Skip input bucket, energy and output slots
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new ItemMaterializerMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ItemMaterializerBlockEntity be) {
        // All crafting state changes on the server. The client only sees it through containerData.
        if (!be.isServerSide()) return;

        // The output slot is pushed out before crafting, which frees space so the output check
        // further down can pass.
        be.outputItemToNearbyMachines(new int[]{3}, be);

        // Charge from energy battery slot (slot 2)
        ItemStack batteryStack = be.itemHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // First asks in simulate mode how much energy fits, capped at 100,000. Only the amount
            // the battery actually gives is then received. For example, with room for 30,000 the
            // battery loses at most 30,000.
            int canAccept = be.receiveEnergy(100000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        handleInputBucket(be, level, pos, 0, be.itemHandler, be.fluidTank, -1,
                filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()), null);

        IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();
        // With no matching recipe the tick ends without touching progress, so a partly done craft
        // keeps its count.
        if(!(baseRecipe instanceof ItemMaterializerRecipes.ItemMaterializerRecipe recipe)) return;

        // The recipe's energyCost is charged every tick, so each tick must have a full tick's
        // worth stored. Progress is kept but the time flags are cleared.
        if(be.getEnergy() < recipe.energyCost()) {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }
        if (be.progress == 0) be.processingTime = recipe.processingTime();
        // The check needs enough fluid for the recipe's first amount. Slot 3 must also be empty,
        // or hold the same item and accept the whole output in a simulated insert. For example,
        // output 4 into a nearly full stack fails.
        boolean isValid = be.fluidTank[0].getFluidAmount() >= recipe.fluidAmounts().get(0) &&
                (be.itemHandler.getStackInSlot(3).m_41619_() ||
                        (be.itemHandler.getStackInSlot(3).m_41720_() == recipe.itemOutput() &&
                                be.itemHandler.insertItem(3, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), true).m_41619_()));

        if (!isValid) {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }

        // A processingTime left at 0 here is loaded from the recipe only once per craft, using
        // processingTimeSet.
        if (be.processingTime == 0 && !be.processingTimeSet) {
            be.processingTime = recipe.processingTime();
            be.processingTimeSet = true;
        }

        // On this storage, extractEnergy takes at most its maxExtract of 50,000 per call.
        be.energyStorage.extractEnergy(recipe.energyCost(), false);

        be.progress++;
        // With processingTime 100, the craft completes on the 100th valid tick. It also completes
        // at once if a shortened time is already at or below progress.
        if(be.progress >= be.processingTime) {
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                // Each input entry takes its count from slot 1, the only input slot, in recipe
                // order.
                be.itemHandler.extractItem(1, recipe.itemCounts().get(i), false);
            }

            be.itemHandler.insertItem(3, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);

            be.fluidTank[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);

            // Resetting all four fields makes the next tick start a fresh craft from the recipe's
            // time.
            be.progress = 0;
            be.processingTimeDivided = false;
            be.processingTime = 0;
            be.processingTimeSet = false;
        }

        be.markDirty();
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> ItemMaterializerBlockEntity.this.progress;
                case 1 -> ItemMaterializerBlockEntity.this.processingTime;
                // Energy is sent in thousands, so a full 10,000,000 reads as 10,000, and the
                // screen gets whole thousands only.
                case 2 -> ItemMaterializerBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> ItemMaterializerBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> ItemMaterializerBlockEntity.this.fluidTank[0].getFluidAmount();
                case 5 -> ItemMaterializerBlockEntity.this.fluidTank[0].getCapacity();
                // Item side modes (indices 6-11: down, up, north, south, west, east)
                case 6 -> ItemMaterializerBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 7 -> ItemMaterializerBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 8 -> ItemMaterializerBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 9 -> ItemMaterializerBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 10 -> ItemMaterializerBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 11 -> ItemMaterializerBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Fluid side modes (indices 12-17: down, up, north, south, west, east)
                case 12 -> ItemMaterializerBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 13 -> ItemMaterializerBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 14 -> ItemMaterializerBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 15 -> ItemMaterializerBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 16 -> ItemMaterializerBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 17 -> ItemMaterializerBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Indices 2 to 5 are read-only here, because the setter below ignores them.
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            if(pIndex == 0) ItemMaterializerBlockEntity.this.progress = pValue;
            if(pIndex == 1) ItemMaterializerBlockEntity.this.processingTime = pValue;
            // Item side modes
            if(pIndex >= 6 && pIndex <= 11) {
                // Direction.values() runs down, up, north, south, west, east, so index 6 maps to
                // DOWN, matching the getter. pValue must be a valid SideMode ordinal.
                Direction dir = Direction.values()[pIndex - 6];
                ItemMaterializerBlockEntity.this.itemSideModes.put(dir, SideMode.values()[pValue]);
            }
            // Fluid side modes
            if(pIndex >= 12 && pIndex <= 17) {
                Direction dir = Direction.values()[pIndex - 12];
                ItemMaterializerBlockEntity.this.fluidSideModes.put(dir, SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Eighteen values: progress, time, two energy, two fluid, then six item sides and six
            // fluid sides.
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
        // Save side modes
        for (Direction dir : Direction.values()) {
            // Modes are stored by enum name, not ordinal, and a missing side is written as NONE.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fluidTank[0].readFromNBT(tag.m_128469_("Fluid0"));
        // Load side modes
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty value leaves the mode already in the map as it is. An unknown name makes
            // SideMode.valueOf throw IllegalArgumentException.
            if (!itemVal.isEmpty()) {
                itemSideModes.put(dir, SideMode.valueOf(itemVal));
            }
            if (!fluidVal.isEmpty()) {
                fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            }
        }
    }
}
