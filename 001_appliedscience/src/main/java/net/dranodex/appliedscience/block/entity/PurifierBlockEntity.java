/*
 * Runs a purifier machine with a four-slot item handler, an energy buffer and one fluid tank. On
 * each server tick it pushes slot 1 to neighbours, charges from slot 2, empties a fluid container
 * from slot 3 into the tank, then advances the matching recipe. When the recipe finishes it takes
 * inputs from slot 0, puts the result in slot 1 and drains the tank. Per-side modes for items,
 * fluid and energy decide which capability a neighbour gets. The same modes, plus progress and
 * buffer levels, reach the menu as 25 synced integers.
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedEnergyHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.PurifierRecipes;
import net.dranodex.appliedscience.screen.PurifierMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The allowsItemInput and allowsDrain flags are shared with the handlers below; tick sets them
 * only around its own insert and drain.
 */
public class PurifierBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Counts ticks of the current job; zero means no job has started, and tick then reads a new
     * duration from the recipe.
     */
    public int progress = 0;

    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Slot 0 is recipe input, 1 is output, 2 takes an energy item and 3 takes a fluid container.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 1 accepts an item only while allowsItemInput is set, so ordinary insertion into
            // the output slot is refused. The default branch (slot 0) rejects anything carrying an
            // energy or item-fluid capability, so batteries and buckets go to slots 2 and 3
            // instead.
            return switch (slot) {
                case 1 -> allowsItemInput;
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 3 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                default -> !(stack.getCapability(ForgeCapabilities.ENERGY).isPresent() ||
                        stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent());
            };
        }
    };

    private static final int TANK_CAPACITY = 7500;

    /**
     * Baseline duration used only to scale animation speed; the real length of each job comes from
     * its recipe.
     */
    public static final int PROCESSING_TIME = 180;
    /**
     * Returns the duration of the current job, which tick copies from the recipe, not the
     * PROCESSING_TIME constant.
     */
    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    private int capacity = 10000;
    /**
     * With capacity 10000 this is 500 per insert call, and maxExtract below is 200.
     */
    private int maxReceive = capacity / 20; // Energy receive rate = 5%
    private int maxExtract = capacity / 50; // Energy extraction rate = 2%
    /**
     * EnergyStorage caps each extractEnergy call at maxExtract (200), whatever amount is
     * requested.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

    public final FluidTank[] fluidTanks = {
            new FluidTank(TANK_CAPACITY) {
                @Override
                public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
                    // Drains by amount only while allowsDrain is set, so outside callers using
                    // this method get nothing back.
                    return allowsDrain ? super.drain(maxDrain, action) : FluidStack.EMPTY;
                }
            }
    };
    /**
     * Holds one entry per tank, so it must stay the same length as fluidTanks for the constructor
     * loop.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[1];

    public PurifierBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.PURIFIER.get(), pPos, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }

        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);

        // Registers this object with GeckoLib's synced-animatable registry; tick triggers and
        // stops the process animation on the server.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null)
                return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        } else if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null)
                return LazyOptional.empty();
            // The item view is built over the full handler but only with slot 1 passed in both
            // slot arrays.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode, new int[]{1}, new int[]{1})).cast();
        } else if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                return fluidOptional[0].cast();
            }

            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) {
                return LazyOptional.empty();
            } else if (mode == SideMode.OUTPUT) {
                // OUTPUT and INPUT sides get the base class's restricted fluid handlers. Any other
                // mode falls through to the bare tank.
                return getOutputFluidHandler(side).cast();
            } else if (mode == SideMode.INPUT) {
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
        return PurifierRecipes.RECIPES;
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("block.appliedscience.purifier_block");
    }

    /**
     * Lists every slot except 0, the recipe input slot, for the base class to leave out.
     */
    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{1, 2, 3};
    }

    /**
     * Scales playback so a job always spans one animation run. A 90-tick recipe gives 180 / 90 =
     * 2.0 (twice as fast), and a 360-tick recipe gives 0.5. With no job running, processingTime is
     * 0, and returning 1.0 avoids a division that would yield Infinity.
     */
    private double getAnimationSpeedMultiplier(PurifierBlockEntity be) {
        int baseTicks = PROCESSING_TIME;

        if (be.processingTime <= 0) {
            return 1.0;
        }
        return (double) baseTicks / (double) be.processingTime;
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // Passes the live containerData, so the menu reads and writes the fields below.
        return new PurifierMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, PurifierBlockEntity be) {
        // Only the server runs the machine logic; clients get state through containerData and NBT.
        if (!be.isServerSide()) {
            return;
        }

        // Steps run in a fixed order. Output leaves slot 1 first, making room, and energy and
        // fluid are topped up before the recipe is checked on the same tick.
        be.outputItemToNearbyMachines(new int[]{1}, be);
        // Charges from the item in slot 2, passing maxExtract (200) as the rate.
        be.handleEnergyInput(be.maxExtract, new int[]{2}, be);
        // Empties the container in slot 3 into the tank; the predicate accepts any fluid.
        handleInputBucket(be, level, pos,3, be.itemStackHandler, be.fluidTanks,
                -1, fluid -> true, null);

        IBaseRecipes.IBaseRecipe rec = be.findMatchingRecipe();
        // The instanceof test also fails when no recipe is found (null). The job then resets, so
        // removing an input loses all progress.
        if (!(rec instanceof PurifierRecipes.PurifierRecipe recipe)) {
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
            be.markDirty();
            return;
        }

        // Requires stored energy strictly above 200. At exactly 200 the machine waits without
        // losing progress.
        if (recipe == null || be.energyStorage.getEnergyStored() <= be.maxExtract) {
            be.markDirty();
            return;
        }

        // The duration is fixed when a job starts, so later recipe lookups cannot change a running
        // job's length.
        if (be.progress == 0) be.processingTime = recipe.processingTime();
        // The result fits if slot 1 is empty, or if it holds the same item with room under 64. For
        // example, an outputAmount of 4 allows up to 60 items already present.
        boolean isValid = be.itemStackHandler.getStackInSlot(1).m_41619_() ||
                (be.itemStackHandler.getStackInSlot(1).m_41720_() == recipe.itemOutput() &&
                        be.itemStackHandler.getStackInSlot(1).m_41613_() <= 64 - recipe.outputAmount());

        if (!isValid) {
            be.progress = 0;
            be.processingTime = 0;
            be.stopTriggeredAnimation("controller", "process");
            be.markDirty();
            return;
        }

        if (be.progress == 0) {
            be.triggerAnim("controller", "process");
        }

        // Each tick asks for the recipe's energyCost, but at most 200 is removed per call.
        // Progress advances whether or not the full cost was taken.
        be.energyStorage.extractEnergy(recipe.energyCost(), false);
        be.progress++;

        if (be.progress >= be.processingTime) {
            // Every input count is extracted from slot 0, so all recipe inputs come from that one
            // slot.
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                be.itemStackHandler.extractItem(0, recipe.itemCounts().get(i), false);
            }

            // Opens slot 1 just for this insert, because insertItem checks isItemValid; the flag
            // is closed again right after.
            be.allowsItemInput = true;
            be.itemStackHandler.insertItem(1, new ItemStack(recipe.itemOutput(), recipe.outputAmount()), false);
            // Opens the tank just for this drain; it drains the recipe's first fluid amount.
            be.allowsDrain = true;
            be.allowsItemInput = false;
            be.fluidTanks[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
            be.allowsDrain = false;

            // Resetting both fields ends the job. The next tick reads a fresh duration if the
            // recipe still matches.
            be.progress = 0;
            be.processingTime = 0;

            be.stopTriggeredAnimation("controller", "process");
        }

        be.markDirty();
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> PurifierBlockEntity.this.progress;
                case 1 -> PurifierBlockEntity.this.processingTime;
                case 2 -> PurifierBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> PurifierBlockEntity.this.energyStorage.getMaxEnergyStored();
                case 4 -> PurifierBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> PurifierBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> BuiltInRegistries.f_257020_.m_7447_(PurifierBlockEntity.this.fluidTanks[0].getFluid().getFluid());

                // Each group lists directions as DOWN, UP, NORTH, SOUTH, WEST, EAST, which is the
                // order of Direction.values(). The setter relies on that order to map an index
                // back to a direction.
                case 7 -> PurifierBlockEntity.this.itemSideModes
                        .getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 8 -> PurifierBlockEntity.this.itemSideModes
                        .getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 9 -> PurifierBlockEntity.this.itemSideModes
                        .getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 10 -> PurifierBlockEntity.this.itemSideModes
                        .getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 11 -> PurifierBlockEntity.this.itemSideModes
                        .getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 12 -> PurifierBlockEntity.this.itemSideModes
                        .getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 13 -> PurifierBlockEntity.this.fluidSideModes
                        .getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> PurifierBlockEntity.this.fluidSideModes
                        .getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> PurifierBlockEntity.this.fluidSideModes
                        .getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> PurifierBlockEntity.this.fluidSideModes
                        .getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> PurifierBlockEntity.this.fluidSideModes
                        .getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> PurifierBlockEntity.this.fluidSideModes
                        .getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 19 -> PurifierBlockEntity.this.energySideModes
                        .getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> PurifierBlockEntity.this.energySideModes
                        .getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> PurifierBlockEntity.this.energySideModes
                        .getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> PurifierBlockEntity.this.energySideModes
                        .getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> PurifierBlockEntity.this.energySideModes
                        .getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> PurifierBlockEntity.this.energySideModes
                        .getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, duration and the side modes can be written; indices 2–6 are read-only
            // and writes to them are ignored.
            if (pIndex == 0) PurifierBlockEntity.this.progress = pValue;
            if (pIndex == 1) PurifierBlockEntity.this.processingTime = pValue;

            if (pIndex >= 7 && pIndex <= 12) {
                // Index 9 maps to Direction.values()[2], NORTH. The value is read back as a
                // SideMode ordinal, so it must lie within SideMode.values().
                PurifierBlockEntity.this.itemSideModes.put(
                        Direction.values()[pIndex - 7], SideMode.values()[pValue]);
            }

            if (pIndex >= 13 && pIndex <= 18) {
                PurifierBlockEntity.this.fluidSideModes.put(
                        Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            }

            if (pIndex >= 19 && pIndex <= 24) {
                PurifierBlockEntity.this.energySideModes.put(
                        Direction.values()[pIndex - 19], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Must match the highest index above plus one, or the menu will not sync every field.
            return 25;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Each tank is stored under "Fluid" plus its index, and loadData reads the same keys.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        // Side modes are written by enum name for all six directions, with unset sides saved as
        // NONE.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(),
                    itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(),
                    fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(),
                    energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Loading must use the same keys and order of tanks as saveData.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String energyVal = tag.m_128461_("EnergySide_" + dir.name());

            // A missing key reads back as an empty string, which leaves that side's current mode
            // unchanged. A stored name that is not a SideMode constant makes valueOf throw.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            if (!energyVal.isEmpty()) energySideModes.put(dir, SideMode.valueOf(energyVal));
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler only updates the playback speed each frame and returns STOP, so the
        // controller shows nothing on its own. Only the triggered "process" animation plays,
        // started and stopped by tick.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            double animationSpeed = getAnimationSpeedMultiplier(this);
            state.getController().setAnimationSpeed(animationSpeed);
            return PlayState.STOP;
        }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
