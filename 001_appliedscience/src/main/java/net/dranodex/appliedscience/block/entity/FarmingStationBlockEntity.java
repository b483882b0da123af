/*
 * Runs a powered machine that turns items and two fluids into an item output, driven by the static
 * tick on the server side. Each tick pulls energy from the item in slot 4 and pushes slot 3 to
 * neighbours. It draws water into tank 0, empties fluid containers from slot 5, converts the items
 * in slot 1 into bone-meal fluid in tank 1, and then advances the matched recipe. Per-face side
 * modes decide which capability each neighbour sees, and a 28-entry ContainerData mirrors
 * progress, energy, tanks and side modes to the menu. saveData and loadData persist the same
 * state, and the GeckoLib animation speed is scaled to the recipe's processing time.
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
import net.minecraft.world.item.BoneMealItem;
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedEnergyHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.FarmingStationRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.FarmingMenu;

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

public class FarmingStationBlockEntity extends BaseBlockEntity implements GeoBlockEntity {

    // Fluid Constants
    private static final int TANK_CAPACITY = 2500;
    public static final int PROCESSING_TIME = 20;
    public static final int BONE_MEAL_BASE_VALUE = 20; // 20 mb per bone meal

    // Energy Storage
    public static final int MAX_EXTRACT = 25; // RF per tick
    /**
     * With MAX_RECEIVE at 500 RF per tick, an empty buffer of 5000 fills in 10 ticks of full-rate
     * input.
     */
    private static final int capacity = 5000; // Maximum energy storage
    public static final int MAX_RECEIVE = 500; // RF per tick

    // Energy Storage
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, MAX_RECEIVE, MAX_EXTRACT);

    // Fluid Tanks
    public final FluidTank[] fluidTanks = {
            new FluidTank(TANK_CAPACITY) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(Fluids.f_76193_); // Water only
                }
            },
            new FluidTank(TANK_CAPACITY) {
                // Tank 1 holds only the bone-meal source fluid; tick fills it from slot 1, and
                // recipes drain it through findTank.
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_BONEMEAL_FLUID.get());
                }
            }
    };

    // Item Handler
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(6) {
        // Slot 0 takes general items but refuses energy items, fluid containers and both items
        // meant for slot 1. Slot 2 falls to the default and takes anything. Slot 3, the output,
        // accepts only while allowsItemInput is set, and tick raises that flag only while it
        // writes a recipe result.
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent()
                        && !stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent()
                        && !(stack.m_41720_() instanceof BoneMealItem)
                        && !stack.m_150930_(Items.f_42262_);
                case 1 -> stack.m_41720_() instanceof BoneMealItem
                        || stack.m_150930_(Items.f_42262_);
                case 3 -> allowsItemInput;
                case 4 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 5 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                default -> true;
            };
        }
    };

    // Processing
    public int bucketCooldown = 0;

    // Capability Handlers
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];
    /**
     * Built once in the constructor through registerCapability, alongside one LazyOptional per
     * fluid tank.
     */
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    /**
     * The Java field initialisers have already built the tanks, item handler and energy storage
     * before this body runs, so the handlers passed to registerCapability exist.
     */
    public FarmingStationBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.FARMING.get(), pPos, pBlockState);

        // Register Capability Handlers
        for (int i = 0; i < fluidTanks.length; i++) {
            // fluidOptional keeps the same index as fluidTanks, which getCapability relies on when
            // it hands out fluidOptional[0] as the water tank.
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        this.itemOptional = registerCapability(this.itemStackHandler);
        this.energyOptional = registerCapability(this.energyStorage);

        // For animation caching and state management
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * A null side is treated as INPUT for energy and items, and a face set to NONE gets an empty
     * optional. Otherwise sideCapability builds a restricted wrapper for the face's mode.
     */
    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }
        else if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // Slot 3 is passed in both slot arrays given to RestrictedItemHandler.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode, new int[]{3}, new int[]{3})).cast();
        }
        else if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Null side: expose the water tank
            if (side == null) {
                return fluidOptional[0].cast();
            }

            // OUTPUT and INPUT faces get the base class's output and input fluid handlers; any
            // other non-NONE mode falls through to the water tank.
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.OUTPUT) return getOutputFluidHandler(side).cast();
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            // Any other mode: give access to water tank
            return fluidOptional[0].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        // Translation key for the menu title.
        return Component.m_237115_("block.appliedscience.farming_station_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{1, 3, 4, 5}; // Bone meal slot, item output, energy input, bucket input
    }

    /**
     * Returns at once on the client, so all processing, fluid conversion and saving happen only on
     * the server.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FarmingStationBlockEntity be) {
        if (!be.isServerSide()) return;

        // Common operations
        be.handleEnergyInput(MAX_RECEIVE, new int[]{4}, be);
        // Slot 3 is pushed out before the recipe check below, so room freed this tick already
        // counts toward the output-space test. The bucket filter that follows accepts a container
        // only while tank 0 has at least 1000 mb of free space.
        be.outputItemToNearbyMachines(new int[]{3}, be);
        // Pull Water from World
        be.receiveWaterFromSource(be, 0);
        // Handle input liquids from Buckets
        handleInputBucket(be, level, pos, 5, be.itemStackHandler, be.fluidTanks, -1,
                filter -> be.fluidTanks[0].getFluidAmount() <= be.fluidTanks[0].getTankCapacity(0) - 1000, filter -> true);

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();

        // Handle bone meal conversion before any recipe processing
        ItemStack slotStack = be.itemStackHandler.getStackInSlot(1);
        // The multiplier sets how much fluid one item from slot 1 yields: a BoneMealItem gives
        // BONE_MEAL_BASE_VALUE (20 mb), while the other accepted item gives nine times that (180
        // mb).
        int multiplier = 1;

        if (slotStack.m_150930_(Items.f_42262_)) multiplier = 9;
        if (slotStack.m_41720_() instanceof BoneMealItem) multiplier = 1;

        // Room check against the 2500 tank size. For example, with 2400 mb stored, the ×9 item
        // needs 2580, which fails, so it stays in the slot, but bone meal needs 2420, which fits.
        boolean booleanCondition1 = be.fluidTanks[1].isEmpty() || be.fluidTanks[1].getFluidAmount() + BONE_MEAL_BASE_VALUE * multiplier <= 2500;

        // At most one item is converted per tick, and it is extracted before the fill.
        if (booleanCondition1 && !slotStack.m_41619_()) {
            be.itemStackHandler.extractItem(1, 1, false);
            int amount = BONE_MEAL_BASE_VALUE * multiplier;
            be.fluidTanks[1].fill(new FluidStack(ModFluids.SOURCE_BONEMEAL_FLUID.get(), amount), IFluidHandler.FluidAction.EXECUTE);
        }

        // Only a FarmingStationRecipe is processed; any other result, including no match, resets
        // progress in the else branch.
        if (recipe instanceof FarmingStationRecipes.FarmingStationRecipe rec) {
            // While progress stays at 0, for example when energy is short, the trigger is sent
            // again every tick.
            if (be.progress == 0) {
                be.triggerAnim("controller", "process");
            }

            // Condition checks
            boolean hasEnergy = be.getEnergy() >= rec.energyCost();
            // The output slot is usable when it is empty, or when it holds the same item with room
            // for the full batch. For example, 60 held plus an output of 4 gives 60 <= 60, which
            // passes and ends at 64.
            boolean isValid = be.itemStackHandler.getStackInSlot(3).m_41619_() ||
                    (be.itemStackHandler.getStackInSlot(3).m_150930_(rec.itemOutput())
                            && be.itemStackHandler.getStackInSlot(3).m_41613_() <= 64 - rec.itemOutputAmount());

            // When the output is valid but energy is short, neither branch runs, so progress is
            // kept and the run pauses rather than resets.
            if (isValid && hasEnergy) {
                // Verify ALL input items are present before processing
                boolean itemsMatch = true;
                for (int i = 0; i < rec.itemInputs().size(); i++) {
                    // findSlot returns -1 when an input is missing in the required count; one
                    // missing input stops the loop and blocks the whole tick's progress.
                    int slot = findSlot(be.itemStackHandler, rec.itemInputs().get(i), rec.itemCounts().get(i), 4, 5, 3);
                    if (slot == -1) {
                        itemsMatch = false;
                        break;
                    }
                }

                if (itemsMatch) {
                    // The processing time is latched at the start of a run and held until the next
                    // run starts.
                    if (be.progress == 0) be.processingTime = rec.processingTime();

                    // Completion happens on the tick after progress reaches processingTime. With
                    // processingTime 20, energy is drawn on 20 ticks and the output appears on the
                    // 21st. EnergyStorage caps each extraction at MAX_EXTRACT, 25 RF.
                    if (be.progress < be.processingTime) {
                        // Process energy per tick
                        be.energyStorage.extractEnergy(rec.energyCost(), false);
                        be.progress++;
                    } else {
                        // Process fluid inputs on completion
                        for (int i = 0; i < rec.fluidInputs().size(); i++) {
                            // findTank gives -1 when no tank has that fluid in the needed amount,
                            // and that fluid input is then skipped.
                            int tank = findTank(rec.fluidInputs().get(i), rec.fluidAmounts().get(i), be.fluidTanks, -1);
                            if (tank != -1) {
                                be.fluidTanks[tank].drain(rec.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                            }
                        }

                        // Add item output
                        ItemStack existing = be.itemStackHandler.getStackInSlot(3);
                        // The flag opens slot 3 in isItemValid just for this write and is closed
                        // again right after.
                        be.allowsItemInput = true;

                        if (existing.m_41619_()) {
                            be.itemStackHandler.setStackInSlot(3, new ItemStack(rec.itemOutput(), rec.itemOutputAmount()));
                        } else {
                            // Grows the existing output stack in place by the recipe amount.
                            existing.m_41769_(rec.itemOutputAmount());
                        }
                        be.allowsItemInput = false;

                        // Only progress resets here; processingTime keeps its value until the next
                        // run latches a new one.
                        be.progress = 0;
                        be.stopTriggeredAnimation("controller", "process");
                    }
                }
            } else if (!isValid) {
                // A blocked output slot aborts the run and clears both counters, so any progress
                // made so far is lost.
                be.stopTriggeredAnimation("controller", "process");
                be.progress = 0;
                be.processingTime = 0;
            }
        } else {
            // Reset animation when no recipe matches
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
        }

        // Marked dirty every server tick, whether or not anything changed.
        be.markDirty();
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(
            int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu shares this entity's containerData, so the menu's reads and writes go through
        // the index layout below.
        return new FarmingMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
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
        return FarmingStationRecipes.RECIPES;
    }

    // ContainerData for menu syncing
    private final ContainerData containerData = new ContainerData() {
        // Indexes 0–1 hold progress and processing time, 2–3 hold energy, 4–7 hold tank amounts
        // and capacities, and 8–9 hold the fluid registry ids. Side modes follow as SideMode
        // ordinals in Direction enum order: DOWN, UP, NORTH, SOUTH, WEST, EAST. Unknown indexes
        // read 0.
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                case 8 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 9 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                // Item Side Modes (indexes 10–15)
                case 10 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 11 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 12 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 13 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 14 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 15 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Fluid Side Modes (indexes 16–21)
                case 16 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 17 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 18 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 19 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 20 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 21 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Energy Side Modes (indexes 22–27)
                case 22 -> energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 23 -> energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 24 -> energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 25 -> energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 26 -> energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 27 -> energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        // Only progress, processingTime and the side modes are writable; writes to the energy and
        // tank indexes are ignored. Direction.values() uses the same order as the reads, so index
        // 17 maps to values()[1], UP, for fluids. pValue must be a valid SideMode ordinal, or the
        // array lookup throws.
        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            if (pIndex >= 10 && pIndex <= 15) {
                itemSideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
            }
            if (pIndex >= 16 && pIndex <= 21) {
                fluidSideModes.put(Direction.values()[pIndex - 16], SideMode.values()[pValue]);
            }
            if (pIndex >= 22 && pIndex <= 27) {
                energySideModes.put(Direction.values()[pIndex - 22], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Must stay one above the highest index handled in get, which is 27.
            return 28;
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
     * Side modes are stored by constant name for each of the six directions, and an unset face is
     * written explicitly as NONE. Tanks are stored under Fluid0 and Fluid1 in array order.
     */
    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());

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

    /**
     * Scales a 60-tick animation to the recipe length. A processingTime of 20 gives speed 3.0, so
     * one playthrough fits the run, and a processingTime of 0 or less while idle falls back to
     * normal speed.
     */
    private double getAnimationSpeedMultiplier(FarmingStationBlockEntity be) {
        int baseTicks = 60; // ticks the animation takes at normal speed
        if (be.processingTime <= 0) {
            return 1.0;
        }
        return (double) baseTicks / be.processingTime;
    }

    /**
     * Keys mirror saveData. A missing or empty side entry leaves that face's current mode
     * untouched, and a stored name must match a SideMode constant or valueOf throws.
     */
    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String energyVal = tag.m_128461_("EnergySide_" + dir.name());
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            if (!energyVal.isEmpty()) energySideModes.put(dir, SideMode.valueOf(energyVal));
        }
    }

    //  Animations

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The controller's handler resets the speed from the current processing time on every frame
     * and returns STOP, so only the triggered "process" animation plays, started and stopped by
     * tick.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> {
                    double animationSpeed = getAnimationSpeedMultiplier(this);
                    // Adjust the animation speed based on the configured duration
                    state.getController().setAnimationSpeed(animationSpeed);
                    return PlayState.STOP;
                }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


    //  END Animations
}
