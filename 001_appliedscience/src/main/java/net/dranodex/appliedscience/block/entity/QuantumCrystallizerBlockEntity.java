/*
 * Runs a powered machine that turns items from slot 1 plus tank fluid into an output stack in slot
 * 3, advancing one progress step per server tick. Each tick pushes slot 3 to neighbours, tops up
 * energy from a battery item in slot 2, fills the tank from a container in slot 0, then matches a
 * recipe and spends its energyCost per step until progress reaches processingTime. The fields
 * progress and processingTime and the two flags are shared between tick, divideProcessingTime and
 * the ContainerData, and the ContainerData also lets the menu write side modes back. Side modes
 * decide which item and fluid handlers getCapability exposes on each face, and they are saved
 * along with the energy, inventory and tank.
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
import net.dranodex.appliedscience.data.recipe.deprecated.QuantumCrystallizerRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.QuantumCrystallizerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumCrystallizerBlockEntity extends BaseBlockEntity {
    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // A time of zero means no recipe cycle is loaded, so there is nothing to shorten and the
        // flags stay untouched.
        if (processingTime <= 0) return;
        // Integer division with a floor of 2: 100 with divisor 3 becomes 33, while 3 with divisor
        // 2 would give 1 and is raised to 2.
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }
    /**
     * Ticks needed for the current cycle, where 0 means not yet loaded from a recipe.
     * processingTimeSet marks that it was loaded this cycle and processingTimeDivided that it was
     * shortened, and tick clears these when a cycle ends or stops.
     */
    public int processingTime = 0;
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    /**
     * Holds up to 20000 energy; the other two arguments cap a single receive at 800 and a single
     * extract at 400.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(20000, 800, 400);

    public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 takes only fluid containers and slot 2 only energy items. Slots 1 and 3
            // accept a stack when the slot's m_41619_ holds or when the stack's m_41720_ equals
            // the current occupant's, so each keeps one kind of item.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 ->
                        stack.m_41720_() == itemHandler.getStackInSlot(1).m_41720_() || itemHandler.getStackInSlot(1).m_41619_();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 3 ->
                        stack.m_41720_() == itemHandler.getStackInSlot(3).m_41720_() || itemHandler.getStackInSlot(3).m_41619_();
                default -> true;
            };
        }
    };
    /**
     * A single 20000-unit tank that accepts only fluid for which m_6212_ matches
     * SOURCE_LIQUID_HELIUM; it is kept in an array so getFluidTanks can return it.
     */
    public final FluidTank[] fluidTank = new FluidTank[]{
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    var fluid = stack.getFluid();
                    return fluid.m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get());
                }
            }
    };
    private final LazyOptional<IFluidHandler> fluidOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    public QuantumCrystallizerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.QUANTUM_CRYSTALLIZER.get(), pPos, pBlockState);
        // Capabilities are registered once here and reused by getCapability, so these handler
        // objects are the ones every caller shares.
        this.energyOptional = registerCapability(energyStorage);
        this.fluidOptional = registerCapability(fluidTank[0]);
        this.itemOptional = registerCapability(itemHandler);
        // Default faces: fluid enters from the north, items enter from the top and leave from the
        // bottom. Every other face has no entry, which getCapability treats as NONE.
        fluidSideModes.put(Direction.NORTH, SideMode.INPUT);
        itemSideModes.put(Direction.UP, SideMode.INPUT);
        itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
    }
    @Override
    public @NotNull<T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is exposed on every face and with no face, regardless of the side modes.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        // Side-aware item handler logic
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side is treated as INPUT, while a face with no configured mode gets no
            // handler at all.
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemHandler, mode)).cast();
        }
        // Side-aware fluid handler logic
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Faces are looked up in fluidSideModes: NONE or unset hides the tank, and INPUT gets
            // the handler from getInputFluidHandler.
            if (side != null) {
                SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
                if (mode == SideMode.NONE) return LazyOptional.empty();
                if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
                // Any other mode exposes the full tank
                return fluidOptional.cast();
            } else {
                // If the side is null, expose the full tank
                return fluidOptional.cast();
            }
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
        return QuantumCrystallizerRecipes.RECIPES;
    }
    @Override
    public Component m_5446_() {return Component.m_237115_("block.appliedscience.quantum_crystallizer_block");}
    @Override
    protected int[] getSlotsToSkip() {
        // Slot 1 is the only slot left out of this list.
        return new int[] { 0, 2, 3 };
    }
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new QuantumCrystallizerMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }
    public static void tick(Level level, BlockPos pos, BlockState state, QuantumCrystallizerBlockEntity be) {
        // All machine state changes happen on the server; clients only see values through
        // ContainerData.
        if (!be.isServerSide()) return;
        // Push finished items out of the output slot
        be.outputItemToNearbyMachines(new int[]{3}, be);

        // Charge from battery, regardless of recipe state
        ItemStack batteryStack = be.itemHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulate first to learn how much this block can take, up to 2000, then extract only
            // that much from the battery and receive what it actually gave, so a battery holding
            // less still transfers all it has.
            int canAccept = be.receiveEnergy(2000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Input bucket filling: should always happen
        handleInputBucket(be, level, pos, 0, be.itemHandler, be.fluidTank, -1, filter -> {
            var fluid = filter.getFluid();
            return fluid.m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get());
        }, null);

        // Recipe / energy logic
        QuantumCrystallizerRecipes.QuantumCrystallizerRecipe recipe = be.findMatchingRecipe() instanceof QuantumCrystallizerRecipes.QuantumCrystallizerRecipe quantumCrystallizerRecipe
                ? quantumCrystallizerRecipe
                : null;
        if (recipe != null) {
            // Loads the recipe time once per cycle; a time already set this cycle, for example one
            // shortened by divideProcessingTime, is kept because processingTimeSet is true.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                // Set the processing time once per recipe cycle
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }
            // Without enough stored energy for one step, progress and processingTime are kept but
            // both flags are cleared.
            if (recipe == null || be.getEnergy() < recipe.energyCost()) {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            } else {
                // At the start of a cycle the time is reloaded from the recipe.
                if (be.progress == 0) be.processingTime = recipe.processingTime();
                // The tank needs at least the recipe's first fluid amount, and slot 3 must be
                // empty or hold the output item with room for a full batch: with outputAmount 4,
                // counts up to 60 pass and 61 fails.
                boolean isValid = (be.fluidTank[0].getFluidAmount() >= recipe.fluidAmounts().get(0))
                        && (be.itemHandler.getStackInSlot(3).m_41619_()
                        || (be.itemHandler.getStackInSlot(3).m_41720_() == recipe.itemOutput() && be.itemHandler.getStackInSlot(3).m_41613_() <= 64 - recipe.outputAmount()));

                // If fluid or output room runs out mid-cycle, progress returns to zero and the
                // next valid tick starts a fresh cycle.
                if (!isValid) {
                    be.progress = 0;
                    be.processingTimeDivided = false;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                } else {
                    if (be.processingTime == 0 && !be.processingTimeSet) {
                        be.processingTime = recipe.processingTime();
                        be.processingTimeSet = true;
                    }
                    // energyCost is charged on every tick of progress, so a cycle costs energyCost
                    // times processingTime; for example, 20 per tick over 100 ticks is 2000.
                    be.energyStorage.extractEnergy(recipe.energyCost(), false);
                    be.progress++;
                    if (be.progress >= be.processingTime) {
                        // Every input count is taken from slot 1, the only item input slot, once
                        // per entry in itemInputs.
                        for (int i = 0; i < recipe.itemInputs().size(); i++) {
                            // Remove the item from the input slot
                            be.itemHandler.extractItem(1, recipe.itemCounts().get(i), false);
                        }
                        // Output, fluid drain and reset happen on the same tick that isValid
                        // checked fluid and output room.
                        be.itemHandler.insertItem(3, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);
                        be.fluidTank[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
                        be.progress = 0;
                        be.processingTimeDivided = false;
                        be.processingTime = 0;
                        be.processingTimeSet = false;
                    }
                }
            }
        }
        // The block is marked dirty on every server tick, including ticks with no recipe.
        be.markDirty();
    }
    // Now we implement ContainerData to sync the progress to the client
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            // Energy values are sent in thousands, so 15500 stored shows as 15 out of 20. Indexes
            // 6 to 11 and 12 to 17 list faces in the order DOWN, UP, NORTH, SOUTH, WEST, EAST.
            return switch (pIndex) {
                case 0 -> QuantumCrystallizerBlockEntity.this.progress;
                case 1 -> QuantumCrystallizerBlockEntity.this.processingTime;
                case 2 -> QuantumCrystallizerBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> QuantumCrystallizerBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> QuantumCrystallizerBlockEntity.this.fluidTank[0].getFluidAmount();
                case 5 -> QuantumCrystallizerBlockEntity.this.fluidTank[0].getCapacity();
                case 6 -> QuantumCrystallizerBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 7 -> QuantumCrystallizerBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 8 -> QuantumCrystallizerBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 9 -> QuantumCrystallizerBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 10 -> QuantumCrystallizerBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 11 -> QuantumCrystallizerBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 12 -> QuantumCrystallizerBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 13 -> QuantumCrystallizerBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 14 -> QuantumCrystallizerBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 15 -> QuantumCrystallizerBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 16 -> QuantumCrystallizerBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 17 -> QuantumCrystallizerBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 18 -> BuiltInRegistries.f_257020_.m_7447_(QuantumCrystallizerBlockEntity.this.fluidTank[0].getFluid().getFluid());
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processingTime and the twelve side modes can be written here; indexes
            // 2 to 5 and 18 ignore writes.
            if (pIndex == 0) QuantumCrystallizerBlockEntity.this.progress = pValue;
            if (pIndex == 1) QuantumCrystallizerBlockEntity.this.processingTime = pValue;
            if (pIndex >= 6 && pIndex <= 17) {
                if (pIndex >= 6 && pIndex <= 11) {
                    // pIndex minus 6 (or 12) indexes Direction.values(), whose order DOWN, UP,
                    // NORTH, SOUTH, WEST, EAST matches the getter, and pValue is read as a
                    // SideMode ordinal.
                    QuantumCrystallizerBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 6], SideMode.values()[pValue]);
                }
                if (pIndex >= 12 && pIndex <= 17) {
                    QuantumCrystallizerBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 12], SideMode.values()[pValue]);
                }
            }
        }
        @Override
        public int m_6499_() { return 19; } // progress, processingTime, energyStored, maxEnergyStored, fluidAmount, fluidCapacity, 6 item sides, 6 fluid sides, fluidId
    };
    @Override
    public ContainerData getContainerData() {
        return this.containerData;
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
        // Side modes are saved by enum name for all six faces, writing NONE for faces without an
        // entry.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }
    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fluidTank[0].readFromNBT(tag.m_128469_("Fluid0"));
        // An empty stored value leaves that face's current mode, such as a constructor default, in
        // place; a non-empty value must be a SideMode name.
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
