/*
 * Runs an oil refinery machine on the server. Each tick it pushes tank fluid to neighbours, moves
 * up to 200 energy from a battery in slot 2, and fills a fluid container in slot 1 from the tank.
 * It then picks the first recipe whose item inputs are all present and advances progress while
 * energy and tank space allow. The tank and buffer are exposed per side through the side-mode
 * maps. containerData mirrors progress, energy, tank and side modes to the menu, and
 * saveData/loadData persist the same state.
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
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.OilRefineryRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.OilRefineryMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OilRefineryBlockEntity extends BaseBlockEntity {

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // Zero or less means no recipe time has been set yet, so there is nothing to shorten. The
        // divisor must be non-zero.
        if (processingTime <= 0) return;
        // Integer division, floored at 2 ticks: 100 / 3 gives 33, while 3 / 2 gives 1, which is
        // raised to 2.
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    /**
     * Both flags are cleared whenever no batch can run or a batch finishes, so a new batch starts
     * from the recipe's own time.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    /**
     * Capacity 400000, with Forge limits of 6000 received and 2000 extracted per call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(400000, 6000, 2000);

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.m_41720_() == itemStackHandler.getStackInSlot(0).m_41720_() || itemStackHandler.getStackInSlot(0).m_41619_();
                // Slot 1 takes only items with a fluid handler, since tick() fills them from the
                // tank.
                case 1 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                // Slot 2 takes only items with an energy capability, since tick() drains them into
                // the buffer.
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    /**
     * A single tank of 16000 that serves both as the recipe output and as the source for
     * neighbours and containers.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(16000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Fluids offered from outside are accepted only if they pass the m_6212_ check
                    // against SOURCE_CRUDE_OIL.
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get());
                }
            }
    };

    public int processingTime = 0;
    /**
     * Ticks left before slot 1 may be filled again.
     */
    public int bucketCooldown = 0;
    private final LazyOptional<IFluidHandler>[] fluidOptionals = new LazyOptional[1];
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    public OilRefineryBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.OIL_REFINERY.get(), pPos, pBlockState);
        this.energyOptional = registerCapability(energyStorage);
        for (int i = 0; i < fluidTanks.length; i++) {
            this.fluidOptionals[i] = registerCapability(fluidTanks[i]);
        }
        this.itemOptional = registerCapability(itemStackHandler);
        // Default sides: items enter from the top and leave from the bottom, and fluid leaves from
        // the north. Every other side reports NONE.
        itemSideModes.put(Direction.UP, SideMode.INPUT);
        itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
        fluidSideModes.put(Direction.NORTH, SideMode.OUTPUT);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side is an internal query, so it is treated as INPUT and never refused. A
            // real side with no entry falls back to NONE.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Internal queries get the raw tank, and OUTPUT sides get it too. Only INPUT sides are
            // routed through getInputFluidHandler().
            if (side == null) return fluidOptionals[0].cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return fluidOptionals[0].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return this.itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() { return fluidTanks; }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() { return OilRefineryRecipes.RECIPES; }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.oil_refinery");
    }

    /**
     * Slots 1 and 2 hold the fluid container and the battery, not recipe inputs, so the base class
     * is told to skip them.
     */
    @Override
    protected int[] getSlotsToSkip() { return new int[]{1, 2}; }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new OilRefineryMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, OilRefineryBlockEntity be) {
        // All machine logic runs on the server only. The client just sees the synced
        // containerData.
        if (!be.isServerSide()) return;

        be.outputFluidToNearbyBlocks(be, new int[]{0});

        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulate first so the battery loses only what the buffer can take. If the buffer has
            // room for 150, only 150 is pulled, not 200.
            int canAccept = be.receiveEnergy(200, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        ItemStack bucketStack = be.itemStackHandler.getStackInSlot(1);
        if (!bucketStack.m_41619_() && be.bucketCooldown <= 0) {
            IFluidHandlerItem fluidHandlerItem = bucketStack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElse(null);
            if (fluidHandlerItem != null) {
                FluidStack tankFluid = be.fluidTanks[0].getFluid();
                // Filling is simulated with a copy, so the tank's own stack is not changed until
                // the exact accepted amount is drained.
                int filled = fluidHandlerItem.fill(tankFluid.copy(), IFluidHandler.FluidAction.SIMULATE);
                if (filled > 0) {
                    FluidStack drained = be.fluidTanks[0].drain(filled, IFluidHandler.FluidAction.EXECUTE);
                    fluidHandlerItem.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                    // The container may become a different stack once filled, so the slot is
                    // replaced with getContainer().
                    be.itemStackHandler.setStackInSlot(1, fluidHandlerItem.getContainer());
                    // After a successful fill, the slot is left alone for 20 ticks.
                    be.bucketCooldown = 20;
                }
            }
        } else if (be.bucketCooldown > 0) {
            // The count only runs down on ticks when no fill is attempted, that is, while the slot
            // is empty or the cooldown is still positive.
            be.bucketCooldown--;
        }

        OilRefineryRecipes.OilRefineryRecipe recipe = null;
        // The first recipe whose inputs are all found wins, so the order of RECIPES decides
        // between overlapping recipes.
        for (OilRefineryRecipes.OilRefineryRecipe r : OilRefineryRecipes.RECIPES) {
            boolean itemsMatch = true;
            for (int i = 0; i < r.itemInputs().size(); i++) {
                int slot = findSlot(be.itemStackHandler, r.itemInputs().get(i), r.itemCounts().get(i), 2, 1, -1);
                if (slot == -1) {
                    itemsMatch = false;
                    break;
                }
            }
            if (itemsMatch) {
                recipe = r;
                break;
            }
        }

        if (recipe != null && be.getEnergy() >= recipe.energyCost()) {
            // While idle at progress 0, the time is reloaded from the recipe on every tick.
            if (be.progress == 0) be.processingTime = recipe.processingTime();

            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }

            // The tank must be empty, or hold the output fluid with room for one more batch
            boolean isValid = true;
            // Example with capacity 16000 and outputAmount 1000: a tank holding the output fluid
            // is valid up to 15000, and at 15001 the batch stalls.
            if (be.fluidTanks[0].isEmpty() || (be.fluidTanks[0].getFluid().getFluid().m_6212_(recipe.fluidOutput()) && be.fluidTanks[0].getFluidAmount() <= be.fluidTanks[0].getCapacity() - recipe.outputAmount())) {
                isValid = true;
            } else {
                isValid = false;
            }

            if (!isValid) {
                // A full tank pauses the batch without resetting progress. Only the time flags are
                // cleared.
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            } else {
                // Energy is charged on every tick of progress, not once per batch. A 100-tick
                // recipe costs 100 times energyCost.
                be.energyStorage.extractEnergy(recipe.energyCost(), false);
                be.progress++;
                if (be.progress >= be.processingTime) {
                    for (int i = 0; i < recipe.itemInputs().size(); i++) {
                        // Inputs are located again at completion, because the slots may have
                        // changed since the recipe was chosen.
                        int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 2, 1, -1);
                        if (slot != -1) {
                            be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                        }
                    }
                    // Output is added only after the inputs are removed. Then all batch state
                    // resets so the next tick picks a recipe afresh.
                    be.fluidTanks[0].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                    be.progress = 0;
                    be.processingTimeDivided = false;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                }
            }
        } else {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }
        // Saved state is marked dirty on every server tick, whether or not anything changed.
        be.markDirty();
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> OilRefineryBlockEntity.this.progress;
                case 1 -> OilRefineryBlockEntity.this.processingTime;
                // Energy is sent in thousands, so 400000 stored reads as 400.
                case 2 -> OilRefineryBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> OilRefineryBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> OilRefineryBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> OilRefineryBlockEntity.this.fluidTanks[0].getCapacity();
                // Indices 6 to 11 and 12 to 17 follow the order DOWN, UP, NORTH, SOUTH, WEST,
                // EAST, which matches Direction.values(), so the setter can index by pIndex minus
                // 6 or minus 12.
                case 6 -> OilRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 7 -> OilRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 8 -> OilRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 9 -> OilRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 10 -> OilRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 11 -> OilRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 12 -> OilRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 13 -> OilRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 14 -> OilRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 15 -> OilRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 16 -> OilRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 17 -> OilRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                // Indices out of range read as 0.
                default -> 0;
            };
        }
        // Only progress, processingTime and the side modes can be written back. Indices 2 to 5 are
        // read-only views.
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) { OilRefineryBlockEntity.this.progress = pValue; }
            if (pIndex == 1) { OilRefineryBlockEntity.this.processingTime = pValue; }
            // pValue is used as a SideMode ordinal, so it must lie within SideMode.values().
            if (pIndex >= 6 && pIndex <= 11) { OilRefineryBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 6], BaseBlockEntity.SideMode.values()[pValue]); }
            if (pIndex >= 12 && pIndex <= 17) { OilRefineryBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 12], BaseBlockEntity.SideMode.values()[pValue]); }
        }
        // The menu syncs 18 values, indices 0 to 17.
        public int m_6499_() { return 18; }
    };

    @Override
    protected void setProgress(int value) {
            this.progress = value;
    }

    @Override
    public ContainerData getContainerData() { return containerData; }

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        // The cooldown is saved so that a reload does not allow an immediate refill.
        tag.m_128405_("BucketCooldown", bucketCooldown);

        CompoundTag fluidTag = new CompoundTag();
        fluidTanks[0].writeToNBT(fluidTag);
        tag.m_128365_("Fluid0", fluidTag);

        for (Direction dir : Direction.values()) {
            // Modes are stored by enum name for every direction, and a missing entry is written as
            // NONE.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        fluidTanks[0].readFromNBT(tag.m_128469_("Fluid0"));

        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty string leaves the constructor's default mode in place. A name that does not
            // match a SideMode constant makes valueOf throw.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }

}
