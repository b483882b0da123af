/*
 * Runs an energy-powered distiller that turns fluid from an input tank into fluid in an output
 * tank. Each server tick, `tick` pushes output fluid to neighbours, pulls energy from an item in
 * slot 1, and empties or fills containers in slot 0. It then advances the matching recipe,
 * charging energy every tick and moving fluid between the tanks on the last tick. Per-side item
 * and fluid modes decide which handlers `getCapability` exposes to each face. `containerData`
 * mirrors progress, energy, tanks and side modes to the menu and lets the menu change side modes;
 * `saveData` and `loadData` persist state to NBT.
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
import net.dranodex.appliedscience.data.recipe.deprecated.DistillerRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.DistillerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DistillerBlockEntity extends BaseBlockEntity {

    /**
     * Ticks needed for the current recipe run; 0 means no run time has been taken from a recipe
     * yet.
     */
    public int processingTime = 0;

    /**
     * Holds up to 20000 energy, with at most 800 received and 400 extracted per call.
     */
    public final EnergyStorage energyStorage = new EnergyStorage(20000, 800, 400);
    @Override
    public int getProcessingTime(){
        return processingTime;
    }
    /**
     * Shortens the current run by integer division, with a floor of 2 ticks: 100 divided by 4
     * gives 25, and 100 divided by 100 gives 1, raised to 2. It does nothing when no run time is
     * set yet.
     */
    @Override
    public void divideProcessingTime(int amount){
        if(this.processingTime <= 0) return;
        this.processingTime = org.joml.Math.max(this.processingTime / amount, 2);
        this.processingTimeDivided = true;
        this.markDirty();
    }
    /**
     * `processingTimeSet` stops `tick` from reloading the recipe's time while a run is active, so
     * a time shortened by `divideProcessingTime` lasts until the run ends or stalls.
     */
    public boolean processingTimeDivided =  false;
    public boolean processingTimeSet = false;

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 accepts only items that expose a fluid handler, and slot 1 only items that
            // expose energy.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    /**
     * Tank 0 takes only fluid matching the chorus juice source, and tank 1 only fluid matching the
     * liquid helium source; each holds 20000.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get());
                }
            },
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get());
                }
            }
    };
    private final LazyOptional<IFluidHandler> fluidOptional;
    private final LazyOptional<IFluidHandler> outputFluidOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Registers the energy store, both tanks and the item handler as capabilities. Default sides
     * are north for fluid input, top for item input and bottom for item output; any other face
     * reads as NONE.
     */
    public DistillerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.DISTILLER_BLOCK.get(), pPos, pBlockState);
        this.energyOptional = registerCapability(energyStorage);
        this.fluidOptional = registerCapability(fluidTanks[0]);
        this.outputFluidOptional = registerCapability(fluidTanks[1]);
        this.itemOptional = registerCapability(itemStackHandler);
        fluidSideModes.put(Direction.NORTH, SideMode.INPUT);
        itemSideModes.put(Direction.UP, SideMode.INPUT);
        itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
    }

    /**
     * Energy is offered on every face and with no face.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side, meaning no specific face, gets an INPUT-restricted view. A face with no
            // entry falls back to NONE and gets nothing.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // Each face gets a `RestrictedItemHandler` built around the one shared
            // `itemStackHandler`, so all faces act on the same two slots.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(this.itemStackHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // With no face, the fluid capability is the input tank alone.
            if (side == null) return fluidOptional.cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            // INPUT faces get the base class's input fluid handler. Any face that is neither NONE
            // nor INPUT gets the output tank.
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return outputFluidOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return this.itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return DistillerRecipes.RECIPES;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.distiller_block");
    }

    /**
     * Returns both slot indices, 0 and 1, of the two-slot handler.
     */
    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{0,1};
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new DistillerMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    /**
     * Runs only on the server. Pushing output first can free room in tank 1 before the output-room
     * check further down.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, DistillerBlockEntity be) {
        if (!be.isServerSide()) return;

        be.outputFluidToNearbyBlocks(be, new int[]{1});

        // Transfers energy in two steps. The simulated receive first finds how much fits, and then
        // only the amount the battery actually releases is received for real.
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(1);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            int canAccept = be.receiveEnergy(2000, true); // simulate insert max 2000
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Handle fluid container input (slot 0)
        handleInputBucket(be, level, pos, 0, be.itemStackHandler, be.fluidTanks,
                1,
                filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()),
                filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get())
        );

        // Only a `DistillerRecipe` drives the machine. With no match, progress and the run flags
        // stay as they were.
        IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();
        if (baseRecipe instanceof DistillerRecipes.DistillerRecipe recipe) {
            // Loads the recipe's run time once per run, so later ticks keep any value shortened by
            // `divideProcessingTime`.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }
            // When energy falls short, the flags are cleared but `progress` is kept, so the run
            // resumes once power returns.
            if (recipe == null || be.getEnergy() < recipe.energyCost()) {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            } else {
                // The run needs enough input fluid for the first recipe amount and room for the
                // whole output. For example, an output tank holding 19500 with a 1000 output gives
                // 20500, which exceeds 20000, so the run stalls.
                boolean isValid = be.fluidTanks[0].getFluidAmount() >= recipe.fluidAmounts().get(0) &&
                        be.fluidTanks[1].getFluidInTank(0).getAmount() + recipe.fluidOutputAmount() <= be.fluidTanks[1].getCapacity();
                if(!isValid){
                    be.processingTimeDivided = false;
                    be.processingTimeSet = false;
                } else {
                    if (be.processingTime == 0 && !be.processingTimeSet) {
                        be.processingTime = recipe.processingTime();
                        be.processingTimeSet = true;
                    }
                    // Energy is charged on every tick of the run, not once per run. A cost of 20
                    // over 100 ticks uses 2000 in total.
                    be.energyStorage.extractEnergy(recipe.energyCost(), false);

                    be.progress++;

                    // Fluid moves only when progress reaches the run time. Then every per-run
                    // field is reset, so the next tick loads the recipe's time afresh.
                    if (be.progress >= be.processingTime) {
                        be.fluidTanks[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
                        be.fluidTanks[1].fill(new FluidStack(recipe.fluidOutput(), recipe.fluidOutputAmount()), IFluidHandler.FluidAction.EXECUTE);
                        be.progress = 0;
                        be.processingTimeDivided = false;
                        be.processingTime = 0;
                        be.processingTimeSet = false;
                    }
                }
            }
        }
        // Marks the block changed on every server tick, whether or not anything progressed.
        be.markDirty();
    }

    /**
     * Index 0 is progress and 1 is run time; indices 2 to 7 are energy and tank levels. Indices 8
     * to 19 are side-mode ordinals, and 20 and 21 are registry lookups for each tank's fluid.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> DistillerBlockEntity.this.progress;
                case 1 -> DistillerBlockEntity.this.processingTime;
                // Energy is sent in whole thousands, so 15500 stored reads as 15.
                case 2 -> DistillerBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> DistillerBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> DistillerBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> DistillerBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> DistillerBlockEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> DistillerBlockEntity.this.fluidTanks[1].getCapacity();
                // Faces run DOWN, UP, NORTH, SOUTH, WEST, EAST, the order of `Direction.values()`.
                // The setter depends on this, since it maps index minus 8 or minus 14 back to a
                // face.
                case 8 -> DistillerBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 9 -> DistillerBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 10 -> DistillerBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 11 -> DistillerBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 12 -> DistillerBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 13 -> DistillerBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 14 ->
                        DistillerBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 15 ->
                        DistillerBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 16 ->
                        DistillerBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 17 ->
                        DistillerBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 18 ->
                        DistillerBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 19 ->
                        DistillerBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 20 -> BuiltInRegistries.f_257020_.m_7447_(DistillerBlockEntity.this.fluidTanks[0].getFluid().getFluid());
                case 21 -> BuiltInRegistries.f_257020_.m_7447_(DistillerBlockEntity.this.fluidTanks[1].getFluid().getFluid());
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, run time and side modes can be written. Writes to indices 2 to 7 and
            // 20 to 21 are ignored.
            if (pIndex == 0) DistillerBlockEntity.this.progress = pValue;
            if (pIndex == 1) DistillerBlockEntity.this.processingTime = pValue;
            if (pIndex >= 8 && pIndex <= 13)
                DistillerBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 8], SideMode.values()[pValue]);
            if (pIndex >= 14 && pIndex <= 19)
                DistillerBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 14], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() {
            // 22 covers indices 0 through 21, as handled by the getter.
            return 22;
        }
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
        // Each tank is written under its own compound tag, "Fluid0" and "Fluid1".
        tag.m_128365_("Energy", this.energyStorage.serializeNBT());
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        CompoundTag fluidTag = new CompoundTag();
        fluidTanks[0].writeToNBT(fluidTag);
        tag.m_128365_("Fluid0", fluidTag);
        CompoundTag fluidTag1 = new CompoundTag();
        fluidTanks[1].writeToNBT(fluidTag1);
        tag.m_128365_("Fluid1", fluidTag1);
        for (Direction dir : Direction.values()) {
            // Every face is saved by enum name, so faces with no entry are stored as NONE.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // The key names here must match those in `saveData`.
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fluidTanks[0].readFromNBT(tag.m_128469_("Fluid0"));
        fluidTanks[1].readFromNBT(tag.m_128469_("Fluid1"));
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty value leaves that face's current mode in place, so the constructor defaults
            // survive for faces with no saved entry.
            if (!itemVal.isEmpty())
                itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty())
                fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
