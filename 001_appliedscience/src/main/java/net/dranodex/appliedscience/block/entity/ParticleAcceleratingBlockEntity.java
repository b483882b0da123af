/*
 * Runs a machine that takes items, fluid from two input tanks and stored energy, and produces
 * fluid into a third tank and, optionally, an item into slot 2, with an animation while it works.
 * The static tick method drives all of this on the server: it charges from the battery slot,
 * pushes outputs to neighbours, handles the container slot, then advances progress on the matching
 * recipe and, when progress reaches the processing time, takes the inputs and places the outputs.
 * Three flags guard the tanks and the output slot: allowsDrain, allowsItemInput and
 * allowInternalFill. Within this code only tick raises them, and only around its own transfers, so
 * input drains, output fills and slot 2 inserts are refused at all other times. getCapability
 * hands out views limited by per-face modes. The menu reads and writes those modes through the
 * container data, and they are saved and loaded along with energy, items and tanks.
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
import net.dranodex.appliedscience.data.recipe.ParticleAcceleratingRecipes;
import net.dranodex.appliedscience.screen.ParticleAcceleratingMenu;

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

public class ParticleAcceleratingBlockEntity extends BaseBlockEntity implements GeoBlockEntity {

    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * Shortens the current processing time by integer division, with a floor of 2 ticks, and does
     * nothing while no time is set. For example, 400 with divisor 3 gives 133, and 3 with divisor
     * 2 gives 2. The divisor must be nonzero. tick reloads processingTime from the recipe whenever
     * progress is 0, so the reduced value holds only while a run is already under way.
     */
    public void divideProcessingTime(int divisor) {
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    public boolean processingTimeDivided = false;

    public static final int PROCESSING_TIME = 400;

    public static final int TANK_CAPACITY = 20000;
    public static final int ENERGY_CAPACITY = 50000;
    /**
     * Per-call limits on the energy storage: at most 500 in and 100 out per call. The per-tick
     * recipe charge in tick therefore removes no more than 100 at a time.
     */
    public static final int MAX_EXTRACT = 100;
    public static final int MAX_RECEIVE = 500;

    /**
     * Gate for the output tank's fill override; only tick raises it, around its own fill of the
     * output.
     */
    boolean allowInternalFill = false;
    /**
     * Marks that tick has loaded processingTime from a recipe; tick only sets it and never clears
     * it.
     */
    public boolean processingTimeSet = false;

    private final EnergyStorage energyStorage = new EnergyStorage(ENERGY_CAPACITY, MAX_RECEIVE, MAX_EXTRACT);
    /**
     * Tanks 0 and 1 hold recipe inputs and refuse drains unless allowsDrain is set. Tank 2 holds
     * the output and refuses fills unless allowInternalFill is set. Each tank holds 20,000 units.
     */
    public final FluidTank[] fluidTanks = new FluidTank[]{
            new FluidTank(TANK_CAPACITY) {       // input tank 1
                @Override
                @NotNull
                public FluidStack drain(int maxDrain, FluidAction action) {
                    if (!allowsDrain) return FluidStack.EMPTY;
                    return super.drain(maxDrain, action);
                }
            }, new FluidTank(TANK_CAPACITY) {     // input tank 2
                @Override
                @NotNull
                public FluidStack drain(int maxDrain, FluidAction action) {
                    if (!allowsDrain) return FluidStack.EMPTY;
                    return super.drain(maxDrain, action);
                }
            }, new FluidTank(TANK_CAPACITY) {       // output tank
                @Override
                public int fill(FluidStack resource, FluidAction action) {
                    if (!allowInternalFill) return 0;
                    return super.fill(resource, action);
                }
            }};


    /**
     * Five slots. Slot 0 takes items with neither an energy nor a fluid-item capability, and slot
     * 1 takes anything. Slot 2 is the item output, slot 3 the battery, and slot 4 the fluid
     * container used by the bucket step in tick.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(5) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 2 -> allowsItemInput;  // Only allow insertion while the machine places its output
                case 3 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case 4 ->
                        stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 0 ->
                        !stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent() && !stack
                                .getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;    // slot 1
            };
        }
    };
    /**
     * Ticks a full run needs; 0 means none is set, which also makes the animation play at 1x.
     */
    public int processingTime = 0;
    public int bucketCooldown = 0;

    /**
     * One capability holder per tank, filled in the constructor in tank order; index 0 is what
     * unsided fluid queries receive.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    /**
     * Registers every tank, the item handler and the energy storage as capabilities, so
     * getCapability can hand them out. It then registers this entity with GeckoLib so that
     * triggered animations started on the server reach clients.
     */
    public ParticleAcceleratingBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.PARTICLE_ACCELERATING.get(), pPos, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);

        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Unsided queries get input access. A face with no configured mode counts as NONE and gets
        // nothing. For example, EAST set to OUTPUT receives a RestrictedEnergyHandler built in
        // OUTPUT mode.
        if (cap == ForgeCapabilities.ENERGY) {
            SideMode mode = (side == null) ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        } else if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The restricted wrapper is supplied per mode and given slot 2 in both of its slot
            // lists.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode,
                            new int[]{2},
                            new int[]{2}))
                    .cast();
        } else if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Unsided fluid queries see only tank 0, not the whole set. Sided queries pick the
            // output or input handler by mode, and any mode other than NONE, OUTPUT or INPUT falls
            // back to tank 0.
            if (side == null) {
                return fluidOptional[0].cast();
            }
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) {
                return LazyOptional.empty();
            } else if (mode == SideMode.OUTPUT) {
                return getOutputFluidHandler(side).cast();
            } else if (mode == SideMode.INPUT) {
                return getInputFluidHandler().cast();
            }
            return fluidOptional[0].cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.particle_accelerating_block");
    }

    /**
     * Returns the output, battery and container slots, leaving only slots 0 and 1 outside the
     * list.
     */
    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{2, 3, 4};
    }

    /**
     * Does nothing on the client. On the server it runs every step in a fixed order each tick and
     * marks the entity dirty at the end, whatever happened.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ParticleAcceleratingBlockEntity be) {
        if (!be.isServerSide()) return;

        // Handle battery energy transfer (Slot 3)
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(3);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulating first caps the pull at what the machine will accept, up to 500. For
            // example, with 49,800 of 50,000 stored only 200 is requested, and only what the
            // battery actually gives up is then received.
            int canAccept = be.receiveEnergy(MAX_RECEIVE, true); // Simulate how much we can accept
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Push output fluid and items to nearby blocks
        be.outputFluidToNearbyBlocks(be, new int[]{2});
        be.outputItemToNearbyMachines(new int[]{2}, be);

        // Handle input bucket
        handleInputBucket(be, level, pos, 4, be.itemStackHandler, be.fluidTanks, 2, filter -> true, filter -> be.fluidTanks[2].getFluidAmount() >= 1000);

        // Find matching recipe
        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        // A missing or non-particle recipe resets progress and processing time and stops the
        // animation.
        if (recipe instanceof ParticleAcceleratingRecipes.ParticleAcceleratingRecipe particleRecipe) {
            // Set max progress from recipe once
            if (be.processingTime == 0 && !be.processingTimeSet) {
                // Runs only on the first match in this entity's life, since processingTimeSet is
                // never cleared here.
                be.processingTime = particleRecipe.processingTime();
                be.processingTimeSet = true;
            }

            // Checks the per-tick cost, not the total. A recipe costing 20 per tick over 400 ticks
            // needs only 20 stored to advance one tick.
            boolean hasEnergy = be.getEnergy() >= particleRecipe.energyCost();
            // The output tank must be empty, or hold a fluid passing the recipe check with room
            // for outputAmount more. For example, with 20,000 capacity and an output of 1,000, up
            // to 19,000 already stored is accepted.
            boolean outputValid = (be.fluidTanks[2].isEmpty() ||
                    (particleRecipe.fluidOutput().m_6212_(be.fluidTanks[2].getFluid().getFluid()) &&
                            be.fluidTanks[2].getFluidAmount() <= (be.fluidTanks[2].getCapacity() - particleRecipe.outputAmount())));
            // Slot 2 must pass the first check, or hold the recipe's output item with the total
            // staying at or below 64. For example, 60 held plus 4 produced passes, while 60 plus 5
            // fails.
            boolean itemOutputValid = (be.itemStackHandler.getStackInSlot(2).m_41619_() ||
                    (be.itemStackHandler.getStackInSlot(2).m_41720_() == particleRecipe.itemOutput() &&
                            be.itemStackHandler.getStackInSlot(2).m_41613_() + particleRecipe.itemOutputAmount() <= 64));

            // A recipe whose item output is Items.f_41852_ skips the item room check entirely.
            if (outputValid && hasEnergy &&
                    (particleRecipe.itemOutput() == Items.f_41852_ || itemOutputValid)) {

                // Requires every item input in its count before any progress is made; findSlot
                // returns -1 when no slot fits.
                boolean itemsMatch = true;
                for (int i = 0; i < particleRecipe.itemInputs().size(); i++) {
                    int slot = findSlot(be.itemStackHandler, particleRecipe.itemInputs().get(i), particleRecipe.itemCounts().get(i), 3, 4, 2);
                    if (slot == -1) {
                        itemsMatch = false;
                        break;
                    }
                }

                if (itemsMatch) {
                    // Reloading at progress 0 restarts the run with the recipe's time. For
                    // example, 400 means progress climbs from 0 to 400 over 400 charged ticks, and
                    // the outputs appear on the next tick.
                    if (be.progress == 0) be.processingTime = particleRecipe.processingTime();

                    if (be.progress < be.processingTime) {
                        if (be.progress == 0) {
                            // Started once per run, when progress first leaves 0.
                            be.triggerAnim("controller", "process");
                        }
                        // Energy is charged on each working tick, capped per call at MAX_EXTRACT.
                        be.energyStorage.extractEnergy(particleRecipe.energyCost(), false);
                        be.progress++;
                    } else {
                        // On the completion tick no energy is charged. Slots are looked up again
                        // with the same arguments, and an input no longer found is simply not
                        // taken.
                        for (int i = 0; i < particleRecipe.itemInputs().size(); i++) {
                            int slot = findSlot(be.itemStackHandler, particleRecipe.itemInputs().get(i), particleRecipe.itemCounts().get(i), 3, 4, 2);
                            if (slot != -1) {
                                be.itemStackHandler.extractItem(slot, particleRecipe.itemCounts().get(i), false);
                            }
                        }

                        // Opens the input tanks' drain override just for the recipe's own drains;
                        // it is closed again right after.
                        be.allowsDrain = true;

                        for (int i = 0; i < particleRecipe.fluidInputs().size(); i++) {
                            // A result of -1 skips that fluid input without draining anything.
                            int tank = findTank(particleRecipe.fluidInputs().get(i), particleRecipe.fluidAmounts().get(i), be.fluidTanks, 2);
                            if (tank != -1) {
                                be.fluidTanks[tank].drain(particleRecipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                            }
                        }

                        // Slot 2 accepts items only while allowsItemInput is true, so the flag is
                        // raised just around this insert.
                        be.allowsItemInput = true;
                        be.allowsDrain = false;

                        // Uses the room check taken at the start of this tick.
                        if (particleRecipe.itemOutput() != Items.f_41852_ && itemOutputValid) {
                            be.itemStackHandler.insertItem(2, new ItemStack(particleRecipe.itemOutput(), particleRecipe.itemOutputAmount()), false);
                        }

                        be.allowsItemInput = false;

                        // The output tank refuses fills otherwise; outputValid already confirmed
                        // that the amount fits.
                        be.allowInternalFill = true;

                        be.fluidTanks[2].fill(new FluidStack(particleRecipe.fluidOutput(), particleRecipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);

                        be.allowInternalFill = false;

                        // Resetting both to 0 makes the next matching tick reload processingTime
                        // and start a fresh run.
                        be.progress = 0;
                        be.processingTime = 0;

                        be.stopTriggeredAnimation("controller", "process");
                    }
                }
            }
        } else {
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
        }

        be.markDirty();
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // Gives the menu this entity's own ContainerData instance, whose getter reads this
        // entity's current fields on each call.
        return new ParticleAcceleratingMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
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
        return ParticleAcceleratingRecipes.RECIPES;
    }

    /**
     * 31 synced ints. Indices 0-1 are progress and processing time, 2-3 energy and capacity in
     * thousands, and 4-9 the amount and capacity of each tank. Indices 10-12 are each tank's fluid
     * registry id, and 13-18, 19-24 and 25-30 are the item, energy and fluid side modes as
     * ordinals.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                // Integer division drops remainders: 49,999 stored shows as 49, and 50,000
                // capacity as 50.
                case 2 -> energyStorage.getEnergyStored() / 1000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                case 8 -> fluidTanks[2].getFluidAmount();
                case 9 -> fluidTanks[2].getCapacity();
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[2].getFluid().getFluid());
                // Faces follow Direction.values() order (DOWN, UP, NORTH, SOUTH, WEST, EAST),
                // which the setter relies on when it maps an index back to a face.
                case 13 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 19 -> energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 25 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 26 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 27 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 28 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 29 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 30 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processing time and the side modes can be written; other indices are
            // ignored. A value outside SideMode's ordinals throws ArrayIndexOutOfBoundsException.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            if (pIndex >= 13 && pIndex <= 18) {
                itemSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            }
            if (pIndex >= 19 && pIndex <= 24) {
                energySideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
            }
            if (pIndex >= 25 && pIndex <= 30) {
                fluidSideModes.put(Direction.values()[pIndex - 25], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Must equal the highest index handled above plus one.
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

        // Writes all six faces for each group by enum name, with NONE for faces that were never
        // configured.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    /**
     * Speed scales inversely with processing time against a 60-tick base; for example, 400 ticks
     * gives 0.15x.
     */
    private double getAnimationSpeedMultiplier(ParticleAcceleratingBlockEntity be) {
        int baseTicks = 60;
        if (be.processingTime <= 0) return 1.0; // Default to 1x speed if no processing time is set

        // Calculate dynamic speed multiplier based on processing time
        // For example: processing time of 60 ticks = 1x speed, 30 ticks = 2x speed, 120 ticks = 0.5x speed
        return (double) baseTicks / be.processingTime;
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Reads back the same keys saveData writes.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());

            // An empty string leaves the current mode in place. Any other value must name a
            // SideMode constant, or valueOf throws IllegalArgumentException.
            if (!itemVal.isEmpty()) {
                itemSideModes.put(dir, SideMode.valueOf(itemVal));
            }

            if (!fluidVal.isEmpty()) {
                fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            }

            if (!val2.isEmpty()) {
                energySideModes.put(dir, SideMode.valueOf(val2));
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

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
