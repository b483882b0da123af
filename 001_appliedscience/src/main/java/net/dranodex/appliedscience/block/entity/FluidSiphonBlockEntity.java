/*
 * Draws fluid from the liquid block directly below into one 10000 mB tank or, when extractsAir is
 * set, adds compressed air instead, and each draw costs energy. The static tick runs only on the
 * server. Each tick it first pushes tank 0 to neighbours, pulls energy through slot 0 and handles
 * the fluid container in slot 1, and only then tries a draw. Capabilities are gated per side by
 * the item, fluid and energy side-mode maps from the base class. The menu reads and writes the
 * same maps through a 26-entry container data, and NBT stores them by name.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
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
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.FluidSiphonMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FluidSiphonBlockEntity extends BaseBlockEntity {
    /**
     * Returned by getProcessingTime and read or written through container data index 1; nothing in
     * the tick changes it.
     */
    public int processingTime = 0;

    public int progress = 0;

    private final LazyOptional<IItemHandler> itemOptional;

    private final LazyOptional<IEnergyStorage> energyOptional;

    // Inventory:
    // 0: Energy input slot
    // 1: Bucket slot
    public boolean extractsAir = false;

    /**
     * Slot 0 takes only items that expose the energy capability, slot 1 only items that expose an
     * item fluid handler, and any other slot index rejects everything.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 1 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                default -> false;
            };
        }
    };

    private static final int TANK_CAPACITY = 10000;

    public static final int PROCESSING_TIME = 60;

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * Energy figures: capacity 2500, maxReceive derived as 2500 / 20 = 125 per tick, and each draw
     * costs maxExtract = 10. Declaration order matters, because capacity must be assigned before
     * maxReceive and energyStorage read it.
     */
    private int capacity = 2500;
    private int maxReceive = this.capacity / 20;
    private int maxExtract = 10;

    /**
     * maxExtract is also the storage's own extraction limit, so one extractEnergy call takes at
     * most 10.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

    public final FluidTank[] fluidTanks = new FluidTank[] {
        new FluidTank(TANK_CAPACITY) {
        },
    };

    /**
     * One lazy capability per tank, filled in the constructor; its length follows fluidTanks, so
     * adding a tank adds an entry.
     */
    @SuppressWarnings("unchecked")
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[fluidTanks.length];

    public FluidSiphonBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.FLUID_SIPHON.get(), pos, blockState);

        // The wrappers are registered here so the optionals exist before getCapability is first
        // called.
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side is treated as INPUT. A real side with no entry in the map defaults to
            // NONE and exposes nothing.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // The restricted wrapper applies this side's mode to the shared energyStorage rather
            // than to a copy.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        // A null side gets the raw tank, OUTPUT sides get a handler built for that side, INPUT
        // sides get the shared input handler, and any other mode that is not NONE falls through to
        // the raw tank.
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) return fluidOptional[0].cast();
            
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            
            if (mode == SideMode.OUTPUT) {
                return getOutputFluidHandler(side).cast();
            }

            if (mode == SideMode.INPUT) {
                return getInputFluidHandler().cast();
            }

            return fluidOptional[0].cast();
        }

        return super.getCapability(cap, side);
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
        return List.of();
    }

    @Override
    public Component m_5446_() { return Component.m_237115_("block.appliedscience.fluid_siphon_block"); }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[] {};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new FluidSiphonMenu(containerId, playerInventory, this, getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FluidSiphonBlockEntity be) {
        if (be.isServerSide()) {
            // Order per tick: push tank 0 to neighbours, pull up to maxReceive (125) energy
            // through slot 0, then process the container in slot 1 with a filter that accepts any
            // fluid. All three finish before the draw below.
            be.outputFluidToNearbyBlocks(be, new int[] {0});
            be.handleEnergyInput(be.maxReceive, new int[] {0}, be);
            handleInputBucket(be, level, pos, 1, be.itemStackHandler, be.fluidTanks, -1, fluid -> true, null);
        } else {
            return;
        }

        // A draw needs at least maxExtract (10) stored. Otherwise nothing is drawn this tick, but
        // the entity is still marked dirty.
        if (be.energyStorage.getEnergyStored() >= be.maxExtract) {
            BlockPos belowPos = be.m_58899_().m_7495_();
            BlockState belowState = level.m_8055_(belowPos);

            if (!be.extractsAir) {
                if (belowState.m_60734_() instanceof LiquidBlock liquid) {
                    FluidState belowFluidState = liquid.m_5888_(belowState);

                    boolean isSource = belowFluidState.m_76170_();

                    // The tank accepts when it is empty, or when it holds the same fluid and has
                    // at most 9000 mB, or at most 9999 mB for a source. Example: at 9000 mB a 1000
                    // mB fill reaches 10000. At 9500 only the source branch passes, and FluidTank
                    // caps that fill at 500.
                    boolean canReceive = be.fluidTanks[0].isEmpty() ||
                            (be.fluidTanks[0].getFluid().getFluid().m_6212_(liquid.getFluid()) &&
                                    (be.fluidTanks[0].getFluidAmount() <= 9000 || (isSource && be.fluidTanks[0].getFluidAmount() <= 9999)));

                    if (isSource && canReceive) {
                        boolean isInfinite = false;

                        // Only a FlowingFluid can report whether the block below would turn back
                        // into a source; for any other fluid isInfinite stays false.
                        if (liquid.getFluid().m_5615_() instanceof FlowingFluid flowing) {
                            isInfinite = flowing.canConvertToSource(belowFluidState, level, belowPos);
                        }

                        be.fluidTanks[0].fill(new FluidStack(liquid.getFluid(), 1000), IFluidHandler.FluidAction.EXECUTE);

                        // After the fill, a source that does not regenerate is replaced with the
                        // given default block state, which uses it up. A regenerating source is
                        // left in place.
                        if (!isSource || !isInfinite) {
                            level.m_7731_(belowPos, Blocks.f_50016_.m_49966_(), 3);
                        }

                        be.energyStorage.extractEnergy(be.maxExtract, false);
                    }
                }
            } else {
                // Air mode ignores the block below. It needs only a tank that is empty or holds
                // compressed air at 9999 mB or less. Each qualifying tick adds 100 mB for 10
                // energy, so an empty tank fills in 100 ticks for 1000 energy.
                boolean canReceive = be.fluidTanks[0].isEmpty() ||
                        (be.fluidTanks[0].getFluid().getFluid().m_6212_(ModFluids.SOURCE_COMPRESSED_AIR.get()) && 
                            be.fluidTanks[0].getFluidAmount() <= 9999);

                if (canReceive) {
                    be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_COMPRESSED_AIR.get(), 100), IFluidHandler.FluidAction.EXECUTE);
                    be.energyStorage.extractEnergy(be.maxExtract, false);
                }
            }
        }
        // Marked dirty on every server tick, whether or not anything changed.
        be.markDirty();
    }

    /*
    Container data:
    0-1 Progress, processing time
    2-3 Energy, max energy
    4-6 Fluid amount, capacity, fluid id

    Sides (Down, Up, North, South, West, East):
    Item 7-12
    Fluid 13-18
    Energy 19-24

    25 Extracts air
    */

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return this.containerData;
    }

    /**
     * The setter works out each direction by subtracting from the index, which relies on
     * Direction.values() listing DOWN, UP, NORTH, SOUTH, WEST, EAST in the same order as these
     * cases.
     */
    private final ContainerData containerData = new ContainerData() {
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                // Sends the fluid as an integer id from the built-in registry, because container
                // data carries only ints.
                case 6 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());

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

                case 19 -> energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 25 -> extractsAir ? 1 : 0;
                default -> 0;
            };
        }

        // Only progress, processing time and the 18 side modes can be written; writes to energy,
        // fluid and index 25 are ignored. Example: index 15 becomes Direction.values()[2], NORTH,
        // in the fluid map. value must be a valid SideMode ordinal, or the array lookup throws.
        public void m_8050_(int index, int value) {
            if (index == 0) progress = value;
            if (index == 1) processingTime = value;

            if (index >= 7 && index <= 12) itemSideModes.put(Direction.values()[index - 7], SideMode.values()[value]);
            if (index >= 13 && index <= 18) fluidSideModes.put(Direction.values()[index - 13], SideMode.values()[value]);
            if (index >= 19 && index <= 24) energySideModes.put(Direction.values()[index - 19], SideMode.values()[value]);
        }

        public int m_6499_() {
            return 26;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Stores energy, inventory, the air flag, one Fluid<i> compound per tank, and each side
        // mode by enum name. A side with no entry in a map is written as NONE.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        tag.m_128379_("ExtractsAir", extractsAir);

        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();

            fluidTanks[i].writeToNBT(fluidTag);

            tag.m_128365_("Fluid" + i, fluidTag);
        }

        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Reads the same keys that saveData writes.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        extractsAir = tag.m_128471_("ExtractsAir");

        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        // A missing key reads as an empty string and leaves that side's current mode as it is. A
        // name that matches no mode makes SideMode.valueOf throw.
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());

            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            if (!val2.isEmpty()) energySideModes.put(dir, SideMode.valueOf(val2));
        }
    }
}
