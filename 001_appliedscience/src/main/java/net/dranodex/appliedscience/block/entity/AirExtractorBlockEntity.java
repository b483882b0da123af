/*
 * Runs a powered machine that fills one 20,000-unit tank with compressed air in timed cycles. Each
 * cycle is shorter the higher the block sits in the world. Each server tick calls base-class
 * helpers for energy input from slot 0 and fluid output from tank 0, then advances the cycle. Item
 * and fluid access is exposed per side from itemSideModes and fluidSideModes. Those maps are also
 * synced to the menu through containerData indices 7 to 18 and saved to NBT as enum names.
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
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
import net.dranodex.appliedscience.data.recipe.deprecated.AirExtractorRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.AirExtractorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AirExtractorBlockEntity extends BaseBlockEntity {
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    /**
     * Holds one handler per tank, filled in the constructor by index, so its length must match
     * fluidTanks.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[1];

    public final FluidTank[] fluidTanks = new FluidTank[] {
        new FluidTank(20_000) {
            @Override
            public boolean isFluidValid(FluidStack stack) {
                // Any fluid that fails this m_6212_ check against the compressed-air source is
                // refused by fill.
                return stack.getFluid().m_6212_(ModFluids.SOURCE_COMPRESSED_AIR.get());
            }
        }
    };

    /**
     * Field initializers run before this body, so itemStackHandler and energyStorage are already
     * built here even though they are declared further down.
     */
    public AirExtractorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.AIR_EXTRACTOR.get(), pPos, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
    }
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                // Slot 0 accepts only items that expose an energy capability.
                case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side means internal access and is treated as INPUT. A side missing from the
            // map counts as NONE and gets no handler.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Internal access gets the full tank handler.
            if (side == null) return fluidOptional[0].cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            // INPUT sides get the base-class input handler, and every other configured mode gets
            // the tank itself.
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return fluidOptional[0].cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * Capacity 100,000, accepting at most 10,000 and giving at most 1,000 per call, so the
     * 100-per-tick draw below is never capped.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(100_000, 10_000, 1_000);

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.air_extractor");
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AirExtractorBlockEntity be) {
        if (!be.isServerSide()) return;

        be.handleEnergyInput(2000, new int[]{0}, be);
        be.outputFluidToNearbyBlocks(be, new int[]{0});

        // A fill near the top is partial: at 19,995, FluidTank.fill accepts only 5 of the 10.
        boolean isValid = be.fluidTanks[0].getFluidAmount() < 20_000;
        // Higher placement shortens the processing time
        float processingMultiplier = (float) Math.min(Math.max(pos.m_123342_() / 256.0, 0.0), 1.0);
        if (be.energyStorage.getEnergyStored() >= 100) {
            // The time is computed only at the start of a cycle, and the flag stops it being
            // recomputed. A value shortened by divideProcessingTime therefore lasts until the
            // cycle ends.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = Math.max((int) (40.0 * (1.0 - processingMultiplier)), 1);
                be.processingTimeSet = true;
            }

            // The completing tick uses no energy. A 30-tick cycle takes 31 ticks and 3,000 energy
            // for 10 units of air, and the air is skipped if the tank is full.
            if (be.progress >= be.processingTime) {
                if (isValid && be.getEnergy() >= 5)
                    be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_COMPRESSED_AIR.get(), 10), IFluidHandler.FluidAction.EXECUTE);

                // Resetting to zero makes the next powered tick compute a fresh time from the
                // current height.
                be.progress = 0;
                be.processingTime = 0;
                be.processingTimeSet = false;
                be.processingTimeDivided = false;
            } else {
                be.energyStorage.extractEnergy(100, false);
                be.progress++;
            }
        } else {
            // Progress and processingTime are kept while power is low. Since processingTime stays
            // non-zero, the old time is reused once energy returns.
            be.processingTimeSet = false;
            be.processingTimeDivided = false;
        }

        // Marked dirty every tick, whether or not anything changed.
        be.markDirty();
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Returns an empty array, so the base class skips no slot.
        return new int[0];
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new AirExtractorMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }
    @Override
    protected ItemStackHandler getItemStackHandler() { return itemStackHandler; }
    @Override
    public FluidTank[] getFluidTanks() { return fluidTanks; }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return AirExtractorRecipes.RECIPES;
    }
    @Override
    public int getProcessingTime() {
        return processingTime;
    }
    /**
     * Zero means no time has been set for the current cycle.
     */
    public int processingTime = 0;
    @Override
    public void divideProcessingTime(int divisor) {
        // Does nothing between cycles. Otherwise it divides with a floor of 2, so 30/4 gives 7 and
        // 3/2 gives 2. A divisor of 0 throws ArithmeticException while a cycle is running.
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;


    /**
     * Index 0 is progress and 1 is the cycle time. Indices 2 and 3 are energy in thousands,
     * truncated, so 12,345 shows as 12. Indices 4 to 6 describe the tank, and 7 to 18 hold
     * side-mode ordinals.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored() / 1_000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1_000;
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                // Sends the fluid as its registry id, since the menu receives only ints.
                case 6 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                // The side order DOWN, UP, NORTH, SOUTH, WEST, EAST matches Direction.values(),
                // which the setter relies on through pIndex - 7 and pIndex - 13.
                case 7 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 8 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 9 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 10 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 11 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 12 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 13 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            // pValue must be a valid SideMode ordinal or the array lookup throws. Writes to
            // indices 2 to 6 are ignored.
            if (pIndex >= 7 && pIndex <= 12) itemSideModes.put(Direction.values()[pIndex - 7], SideMode.values()[pValue]);
            if (pIndex >= 13 && pIndex <= 18) fluidSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
        }

        // Covers indices 0 through 18.
        public int m_6499_() { return 19; }
    };
    @Override
    protected void setProgress(int value) {
        progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            // Unset sides are written as NONE, so a reload always restores all six sides.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            // A key that is missing or empty leaves the current mode unchanged. An unrecognised
            // name makes valueOf throw.
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
