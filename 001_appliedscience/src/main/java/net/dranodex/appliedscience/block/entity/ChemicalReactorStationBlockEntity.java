/*
 * Runs a powered reactor block that turns fluid in two input tanks into fluid in a third tank,
 * following ChemicalReactorStationRecipes, and animates with GeckoLib while it works. On each
 * server tick, tick does four things in order: it charges the energy buffer from an energy item in
 * slot 1, pushes tank 2 into neighbouring blocks, runs handleInputBucket on slot 0, and then
 * advances or completes the matched recipe. The tank overrides work with the allowsDrain and
 * allowInternalFill flags, which tick raises only around its completion step. Per-side item, fluid
 * and energy modes decide what getCapability hands out. Those modes are mirrored to the menu
 * through a 31-value ContainerData and are saved to and loaded from NBT with the energy, inventory
 * and tanks.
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
import net.dranodex.appliedscience.data.recipe.ChemicalReactorStationRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.ChemicalReactorStationBlockEntityMenu;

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

public class ChemicalReactorStationBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Baseline tick count for the process animation. getAnimationSpeedMultiplier divides it by the
     * current recipe's processingTime, so a recipe of exactly 120 ticks plays at normal speed.
     */
    public static final int PROCESSING_TIME = 120; // 6 seconds

    /**
     * Internal energy buffer, built in the constructor from the three constants below. The
     * per-side RestrictedEnergyHandler wrappers expose it, and tick draws recipe energy from it
     * directly.
     */
    private final EnergyStorage energyStorage;
    private static final int capacity = 20000;
    /**
     * Also the amount tick asks for from the slot 1 energy item, so charging from an item tops out
     * at 2000 per tick.
     */
    private static final int maxReceive = 2000;
    private static final int maxExtract = 50;

    /**
     * Each of the three tanks holds this much; the slot 0 check in tick needs 1000 of it free in
     * tank 0.
     */
    private static final int FLUID_TANK_CAPACITY = 10000;

    // The output tank only accepts fluid while the reactor itself is filling it
    boolean allowInternalFill = false;
    /**
     * Tanks 0 and 1 are the inputs and tank 2 is the output. The input overrides return an empty
     * stack from drain unless the inherited allowsDrain flag is set, and in this class tick sets
     * it only while consuming recipe inputs.
     */
    public final FluidTank[] fluidTanks = new FluidTank[]{
            new FluidTank(FLUID_TANK_CAPACITY) {
                @Override
                public @NotNull FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
                    if (!allowsDrain) return FluidStack.EMPTY;
                    return super.drain(maxDrain, action);
                }
            },
            new FluidTank(FLUID_TANK_CAPACITY) {
                @Override
                public @NotNull FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
                    if (!allowsDrain) return FluidStack.EMPTY;
                    return super.drain(maxDrain, action);
                }
            },
            new FluidTank(FLUID_TANK_CAPACITY) {
                @Override
                public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
                    // Returning 0 makes any fill without the flag accept nothing, including a fill
                    // through fluidOptional[2].
                    if(!allowInternalFill) return 0;
                    return super.fill(resource, action);
                }
            }
    };

    /**
     * Slot 0 accepts only items with a fluid handler item capability, slot 1 only items with an
     * energy capability, and slot 2 any item. tick reads slot 1 as a battery and passes slot 0 to
     * handleInputBucket.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };


    /**
     * Saved and loaded with the block's NBT; within this class only loadData assigns it.
     */
    public int bucketCooldown = 0;

    /**
     * One capability wrapper per tank, filled in tank order by the constructor. getCapability
     * hands out fluidOptional[0] for unsided requests and for fluid modes other than NONE, INPUT
     * and OUTPUT.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    /**
     * energyStorage must be assigned before registerCapability receives it; the tanks and item
     * handler already exist because their field initializers have run. registerSyncedAnimatable
     * lets triggerAnim calls made on the server reach client renderers.
     */
    public ChemicalReactorStationBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CHEMICAL_REACTOR_STATION.get(), pPos, pBlockState);
        this.energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = this.registerCapability(fluidTanks[i]);
        }
        this.itemOptional = this.registerCapability(itemStackHandler);
        this.energyOptional = this.registerCapability(energyStorage);

        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Unsided energy and item requests are treated as INPUT. A side missing from its mode map
     * counts as NONE and gets an empty optional. For fluids, an unsided request gets tank 0 alone,
     * INPUT and OUTPUT sides get the base class's input and output handlers, and any other mode
     * falls back to tank 0. Example: an item request from NORTH, with itemSideModes mapping NORTH
     * to OUTPUT, yields a RestrictedItemHandler built with OUTPUT.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            SideMode mode = side == null ? SideMode.INPUT : this.energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(this.energyStorage, mode)).cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : this.itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(this.itemStackHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                return this.fluidOptional[0].cast();
            }
            SideMode mode = this.fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) {
                return LazyOptional.empty();
            }
            if (mode == SideMode.OUTPUT) {
                return this.getOutputFluidHandler(side).cast();
            }
            if (mode == SideMode.INPUT) {
                return this.getInputFluidHandler().cast();
            }
            return this.fluidOptional[0].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.chemical_reactor_station_block");
    }

    /**
     * Marks slots 0 and 1, the fluid container and energy item slots, for the base class to skip.
     */
    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{0, 1};
    }

    /**
     * Returns at once on the client. While a recipe matches but energy or output room is lacking,
     * progress is held, not reset. Only the loss of every matching recipe clears progress and
     * processingTime.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ChemicalReactorStationBlockEntity be) {
        if (!be.isServerSide()) return;

        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(1);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulating first finds how much the buffer can take, so the item is drained only by
            // that much. Example: with 19500 of 20000 stored, canAccept is 500 and at most 500
            // leaves the battery. Receiving extracted, not canAccept, covers a battery that gives
            // less than asked.
            int canAccept = be.receiveEnergy(maxReceive, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        be.outputFluidToNearbyBlocks(be, new int[]{2});
        // The first predicate passes only while tank 0 has at least 1000 free. With capacity 10000
        // it passes up to 9000 stored and fails at 9001.
        ChemicalReactorStationBlockEntity.handleInputBucket(be, level, pos, 0, be.itemStackHandler, be.fluidTanks, 2,
                i -> be.fluidTanks[0].getFluidAmount() <= be.fluidTanks[0].getTankCapacity(0) - 1000, i -> true);

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        if (recipe instanceof ChemicalReactorStationRecipes.ChemicalReactorStationRecipe rec) {
            boolean hasEnergy = be.getEnergy() >= rec.energyCost();
            // Output fits if tank 2 is empty, or if its fluid passes the m_6212_ check against the
            // recipe's output and the whole output amount still fits. Example: with capacity 10000
            // and an output of 1000, up to 9000 stored is accepted.
            boolean outputValid = be.fluidTanks[2].isEmpty() ||
                    (rec.fluidOutput().m_6212_(be.fluidTanks[2].getFluid().getFluid())
                            && be.fluidTanks[2].getFluidAmount() <= be.fluidTanks[2].getCapacity() - rec.fluidOutputAmount());
            if (outputValid && hasEnergy) {
                // The recipe time is fixed when a cycle starts, so a different recipe takes effect
                // only once progress is back to 0.
                if (be.progress == 0) be.processingTime = rec.processingTime();
                if (be.progress == 0) {
                    be.triggerAnim("controller", "process");
                }
                // Each working tick costs rec.energyCost() and adds one to progress. Completion
                // comes on the following qualifying tick, so a 120-tick recipe finishes on its
                // 121st tick.
                if (be.progress < be.processingTime) {
                    be.energyStorage.extractEnergy(rec.energyCost(), false);
                    be.progress++;
                } else {
                    // The input tanks refuse drains without allowsDrain, so it is raised only
                    // around the consumption loop and dropped before the fill. A findTank result
                    // of -1 means no tank matched that input, and that input is skipped.
                    be.allowsDrain = true;
                    for(int i = 0; i< rec.fluidInputs().size(); i++) {
                        int tank = findTank(rec.fluidInputs().get(i), rec.fluidAmounts().get(i), be.fluidTanks, 2);
                        if (tank != -1) {
                            be.fluidTanks[tank].drain(rec.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                        }
                    }
                    be.allowsDrain = false;
                    // The output tank's fill override returns 0 without this flag, so the flag is
                    // set for this one fill only; outputValid has already confirmed the room.
                    be.allowInternalFill = true;
                    be.fluidTanks[2].fill(new FluidStack(rec.fluidOutput(), rec.fluidOutputAmount()), IFluidHandler.FluidAction.EXECUTE);
                    be.allowInternalFill = false;
                    // With progress back at 0, the next tick re-reads processingTime and triggers
                    // the animation again.
                    be.progress = 0;
                    be.stopTriggeredAnimation("controller", "process");
                }
            }
        } else {
            // With no matching recipe, the cycle is abandoned: inputs stay in their tanks, and
            // energy spent on earlier ticks stays spent.
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
        }
        // Called on every server tick, whether or not anything changed.
        be.markDirty();
    }

    /**
     * Passes the shared containerData so the screen sees the 31 synced values.
     */
    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new ChemicalReactorStationBlockEntityMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }


    @Override
    public int getProcessingTime() {
        return processingTime;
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
        return ChemicalReactorStationRecipes.RECIPES;
    }

    /**
     * Exposes the reactor's state to the menu as 31 ints. 0–1 hold progress and processingTime,
     * 2–3 stored and max energy, and 4–9 the amount and capacity of tanks 0, 1 and 2. 10–12 hold
     * each tank's fluid id from BuiltInRegistries.f_257020_. The item, fluid and energy side mode
     * ordinals sit at 13–18, 19–24 and 25–30, each group ordered DOWN, UP, NORTH, SOUTH, WEST,
     * EAST.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> ChemicalReactorStationBlockEntity.this.progress;
                case 1 -> ChemicalReactorStationBlockEntity.this.processingTime;
                case 2 -> ChemicalReactorStationBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> ChemicalReactorStationBlockEntity.this.energyStorage.getMaxEnergyStored();
                case 4 -> ChemicalReactorStationBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> ChemicalReactorStationBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> ChemicalReactorStationBlockEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> ChemicalReactorStationBlockEntity.this.fluidTanks[1].getCapacity();
                case 8 -> ChemicalReactorStationBlockEntity.this.fluidTanks[2].getFluidAmount();
                case 9 -> ChemicalReactorStationBlockEntity.this.fluidTanks[2].getCapacity();
                case 10 ->
                        BuiltInRegistries.f_257020_.m_7447_(ChemicalReactorStationBlockEntity.this.fluidTanks[0].getFluid().getFluid());
                case 11 ->
                        BuiltInRegistries.f_257020_.m_7447_(ChemicalReactorStationBlockEntity.this.fluidTanks[1].getFluid().getFluid());
                case 12 ->
                        BuiltInRegistries.f_257020_.m_7447_(ChemicalReactorStationBlockEntity.this.fluidTanks[2].getFluid().getFluid());
                case 13 -> ChemicalReactorStationBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> ChemicalReactorStationBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> ChemicalReactorStationBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> ChemicalReactorStationBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> ChemicalReactorStationBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> ChemicalReactorStationBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 19 -> ChemicalReactorStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> ChemicalReactorStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> ChemicalReactorStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> ChemicalReactorStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> ChemicalReactorStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> ChemicalReactorStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 25 -> ChemicalReactorStationBlockEntity.this.energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 26 -> ChemicalReactorStationBlockEntity.this.energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 27 -> ChemicalReactorStationBlockEntity.this.energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 28 -> ChemicalReactorStationBlockEntity.this.energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 29 -> ChemicalReactorStationBlockEntity.this.energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 30 -> ChemicalReactorStationBlockEntity.this.energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Indices outside 0–30 read as 0.
                default -> 0;
            };
        }

        // Only progress, processingTime and the side-mode groups can be written; indices 2–12 are
        // ignored. The side offset relies on Direction.values() running DOWN, UP, NORTH, SOUTH,
        // WEST, EAST, matching the getter: index 21 maps to values()[2], NORTH, in fluidSideModes.
        // pValue must be a valid SideMode ordinal, or the array lookup throws.
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) ChemicalReactorStationBlockEntity.this.progress = pValue;
            if (pIndex == 1) ChemicalReactorStationBlockEntity.this.processingTime = pValue;
            if (pIndex >= 13 && pIndex <= 18) ChemicalReactorStationBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            if (pIndex >= 19 && pIndex <= 24) ChemicalReactorStationBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
            if (pIndex >= 25 && pIndex <= 30) ChemicalReactorStationBlockEntity.this.energySideModes.put(Direction.values()[pIndex - 25], SideMode.values()[pValue]);
        }

        // Must equal the number of indices the getter handles, 0 through 30.
        public int m_6499_() {
            return 31;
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


    /**
     * Writes energy, bucketCooldown, the inventory, and one tag per tank as Fluid0 to Fluid2. It
     * also writes a mode name for each of the six directions in all three side maps, storing NONE
     * for directions without an entry.
     */
    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", this.energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", this.bucketCooldown);
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), this.itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), this.fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(), this.energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    /**
     * Example: a 60-tick recipe gives 120 / 60 = 2.0 and a 240-tick one gives 0.5. A
     * processingTime of 0 or less, as when idle, returns 1.0 and avoids dividing by zero.
     */
    private double getAnimationSpeedMultiplier(ChemicalReactorStationBlockEntity be) {
        int baseTicks = PROCESSING_TIME;
        if (be.processingTime <= 0) return 1.0;
        return (double) baseTicks / be.processingTime;
    }

    /**
     * Reads back the keys saveData writes. An empty side-mode string leaves that direction's
     * current mode in place, while a name that is not a SideMode constant makes valueOf throw.
     */
    @Override
    protected void loadData(CompoundTag tag) {
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        this.bucketCooldown = tag.m_128451_("BucketCooldown");
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String val = tag.m_128461_("EnergySide_" + dir.name());
            if(!itemVal.isEmpty()) {
                this.itemSideModes.put(dir, SideMode.valueOf(itemVal));
            }
            if (!fluidVal.isEmpty()) {
                this.fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            }
            if (!val.isEmpty()) {
                this.energySideModes.put(dir, SideMode.valueOf(val));
            }
        }
    }

    /**
     * GeckoLib state holder for this block entity, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Registers one controller, "controller", with a 0-tick transition and a triggerable "process"
     * animation that plays "animation.process". tick triggers and stops it by these exact names.
     * The handler refreshes the speed from getAnimationSpeedMultiplier whenever it runs and
     * returns PlayState.STOP, so only the triggered animation gives the controller anything to
     * play.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> {
                    double animationSpeed = getAnimationSpeedMultiplier(this);
                    state.getController().setAnimationSpeed(animationSpeed);
                    return PlayState.STOP;
                }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
