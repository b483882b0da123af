/*
 * Runs a powered machine that turns items and fluid from an input tank into fluid in an output
 * tank, driven once per game tick by the static tick method on the server only. Each tick first
 * charges from the battery slot, moves fluid out of and into the tanks, and empties a fluid
 * container from slot 1. It then looks up a matching recipe and advances progress while energy,
 * output room and items allow. On completion it consumes the inputs and fills the output tank.
 * Side modes for items, fluids and energy decide what getCapability hands to each face, and the
 * same modes and progress values reach the menu through containerData and reach disk through
 * saveData and loadData.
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
import net.dranodex.appliedscience.data.recipe.SimpleChemicalProcessorRecipes;
import net.dranodex.appliedscience.screen.SimpleChemicalProcessorMenu;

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

public class SimpleChemicalProcessorBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Capacity in millibuckets for each of the two tanks.
     */
    private static final int TANK_CAPACITY = 10_000;
    public static final int PROCESSING_TIME = 60;

    /**
     * Gate for the output tank's fill override; the tick sets it true only around its own output
     * fill, so the tank refuses fill calls made at any other time.
     */
    boolean allowInternalFill = false;

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    /**
     * Energy buffer limits; EnergyStorage caps each receiveEnergy call at maxReceive and each
     * extractEnergy call at maxExtract, so a recipe energyCost of 80 still removes only 50 per
     * tick.
     */
    private static final int capacity = 10000;
    private static final int maxReceive = 1000;
    private static final int maxExtract = 50;
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);
    /**
     * Tank 0 holds the recipe input fluid and tank 1 the product; the overrides keep tank 0 from
     * being drained and tank 1 from being filled unless the matching flag is set.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(TANK_CAPACITY) {
                @Override
                public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
                    // allowsDrain is raised by the tick only while the recipe's fluid inputs are
                    // drained.
                    if (!allowsDrain) {
                        return FluidStack.EMPTY;
                    }
                    return super.drain(maxDrain, action);
                }
            }, new FluidTank(TANK_CAPACITY) {
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (!allowInternalFill) {
                return 0;                       // refuse
            }

            return super.fill(resource, action); // allow it to fill
        }
    }
    };

    /**
     * Slot 0 takes recipe items, slot 1 items with a fluid-handler capability, slot 2 items with
     * an energy capability; an item offering both capabilities fits slots 1 and 2 but never slot
     * 0.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent() && !stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };


    /**
     * Stored and restored under "BucketCooldown" in saveData and loadData.
     */
    public int bucketCooldown = 0;

    /**
     * One optional per tank, in the same order as fluidTanks, filled by the constructor.
     */
    @SuppressWarnings("unchecked")
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    @Override
    protected int[] getSlotsToSkip() {
        // Returns the fluid-container slot and the battery slot, as laid out in isItemValid.
        return new int[]{1, 2};
    }

    public SimpleChemicalProcessorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SIMPLE_CHEMICAL_PROCESSOR.get(), pos, blockState);
        // The loop fills fluidOptional in index order, so fluidOptional[0] always wraps the input
        // tank.
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
        // GeckoLib needs this registration for the server-side triggerAnim calls in tick to reach
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side stands for internal access and is treated as INPUT; a face with no
            // stored mode counts as NONE.
            BaseBlockEntity.SideMode mode = side == null ? BaseBlockEntity.SideMode.INPUT
                    : energySideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            // NONE on a real face hides the capability entirely, so nothing on that side can
            // connect.
            if (mode == BaseBlockEntity.SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            // Wrap in a restricted energy storage to block extraction if needed.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            BaseBlockEntity.SideMode mode = (side == null ? BaseBlockEntity.SideMode.INPUT
                    : itemSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE));
            if (mode == BaseBlockEntity.SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            // Both input and output are allowed through the same handler,
            // but we restrict insertion/extraction in RestrictedItemHandler.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        // Fluid access differs from items and energy: output faces get a handler chosen per side,
        // input faces a shared input handler, and a null side or any mode other than NONE, INPUT
        // or OUTPUT falls back to the input tank's optional.
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Default to the input tank when side is null.
            if (side == null) {
                return fluidOptional[0].cast();
            }
            BaseBlockEntity.SideMode mode = fluidSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            if (mode == BaseBlockEntity.SideMode.NONE) {
                return LazyOptional.empty();
            }
            // Output sides get the output fluid handler.
            if (mode == BaseBlockEntity.SideMode.OUTPUT) {
                return getOutputFluidHandler(side).cast();
            }
            else if (mode == BaseBlockEntity.SideMode.INPUT) {
                // Input sides get the input fluid handler.
                return getInputFluidHandler().cast();
            }
            return fluidOptional[0].cast();
        }

        return super.getCapability(cap, side);
    }


    @Override
    public Component m_5446_() {
        // The display name comes from the fixed key
        // "block.appliedscience.simple_chemical_processor_block".
        return Component.m_237115_("block.appliedscience.simple_chemical_processor_block");
    }


    public static void tick(Level level, BlockPos pos, BlockState state, SimpleChemicalProcessorBlockEntity be) {
        // All machine logic runs on the server; client copies only receive synced state and
        // animations.
        if (!be.isServerSide()) return;

        // Charge from battery slot
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // The simulated receive learns how much room the buffer has, so the battery gives up
            // only what the machine will actually take.
            int canAccept = be.receiveEnergy(maxReceive, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Only tank 1 is pushed to nearby blocks, then tank 0 is offered to
        // receiveWaterFromSource.
        be.outputFluidToNearbyBlocks(be, new int[] {1});
        be.receiveWaterFromSource(be, 0);

        // The first filter accepts a container only while tank 0 has at least one bucket of room:
        // at capacity 10000, up to 9000 mB is accepted, while 9001 mB is refused.
        handleInputBucket(be, level, pos, 1,
                be.itemStackHandler, be.fluidTanks, 1,
                filter -> be.fluidTanks[0].getFluidAmount() <= be.fluidTanks[0].getTankCapacity(0) - 1000,
                filter2 -> true
                );

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        if (recipe instanceof SimpleChemicalProcessorRecipes.SimpleChemicalProcessorRecipe rec) {
            // The animation starts whenever a recipe matches at progress 0, even if energy, output
            // room or items then stop the step this tick.
            if (be.progress == 0) {
                be.triggerAnim("controller", "process");
            }
            boolean hasEnergy = be.getEnergy() >= rec.energyCost();
            // The output tank must be empty, or hold a fluid the recipe output accepts through
            // m_6212_ with room for the whole product: 9500 mB plus a 1000 mB output exceeds
            // 10000, so the machine waits.
            boolean outputValid = (be.fluidTanks[1].isEmpty() ||
                    (rec.fluidOutput().m_6212_(be.fluidTanks[1].getFluid().getFluid()) &&
                            (be.fluidTanks[1].getFluidAmount() + rec.fluidOutputAmount() <= be.fluidTanks[1].getCapacity())));
            // When either check fails, progress is neither advanced nor reset, so a blocked
            // machine resumes where it stopped.
            if (outputValid && hasEnergy) {
                boolean itemsMatch = true;
                // Every item input must be found in stock before any work is done; a single
                // missing input stops the step.
                for (int i = 0; i < rec.itemInputs().size(); i++) {
                    int slot = findSlot(be.itemStackHandler, rec.itemInputs().get(i), rec.itemCounts().get(i),1, 2, -1);
                    if (slot == -1) {
                        itemsMatch = false;
                        break;
                    }
                }
                if (itemsMatch) {
                    // processingTime is fixed from the recipe at the start of a run only, so one
                    // run keeps the same length throughout.
                    if (be.progress == 0) be.processingTime = rec.processingTime();
                    // With processingTime 60, ticks 1 to 60 each pay energy and raise progress to
                    // 60, and the 61st tick takes the else branch and completes.
                    if (be.progress < be.processingTime) {
                        be.energyStorage.extractEnergy(rec.energyCost(), false);
                        be.progress++;
                    } else {
                        // Slots are looked up again because their contents may have changed since
                        // the check above; an input that is no longer found is skipped rather than
                        // failing the completion.
                        for (int i = 0; i < rec.itemInputs().size(); i++) {
                            int slot = findSlot(be.itemStackHandler, rec.itemInputs().get(i), rec.itemCounts().get(i), 1, 2, -1);
                            if (slot != -1) {
                                be.itemStackHandler.extractItem(slot, rec.itemCounts().get(i), false);
                            }
                        }
                        // Opens tank 0's drain override just for the recipe's own drains and
                        // closes it right after.
                        be.allowsDrain = true;

                        for (int i = 0; i < rec.fluidInputs().size(); i++) {
                            int tank = findTank(rec.fluidInputs().get(i), rec.fluidAmounts().get(i), be.fluidTanks, 2);
                            if (tank != -1) {
                                be.fluidTanks[tank].drain(rec.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                            }
                        }
                        be.allowsDrain = false;
                        // Opens tank 1's fill override only for this product fill, then closes it
                        // so outside fill calls are refused again.
                        be.allowInternalFill = true;
                        be.fluidTanks[1].fill(new FluidStack(rec.fluidOutput(), rec.fluidOutputAmount()), IFluidHandler.FluidAction.EXECUTE);
                        be.allowInternalFill = false;
                        be.progress = 0;
                        be.stopTriggeredAnimation("controller", "process");
                    }
                }
            }
        } else {
            // With no matching recipe, the run is dropped: progress and processingTime are cleared
            // and the animation stops.
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
        }
        // Marked dirty every tick, whatever path the tick took.
        be.markDirty();
    }


    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu receives the same containerData instance that tick and the setter below share.
        return new SimpleChemicalProcessorMenu(containerId, playerInventory, this, getContainerData());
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
        return SimpleChemicalProcessorRecipes.RECIPES;
    }

    /**
     * Exposes 28 int slots to the menu: 0 and 1 for progress, 2 to 9 for energy and tank figures,
     * then six item, six fluid and six energy side modes as SideMode ordinals, in the order DOWN,
     * UP, NORTH, SOUTH, WEST, EAST.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                // Slots 8 and 9 carry the int that f_257020_.m_7447_ returns for each tank's
                // fluid.
                case 8 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 9 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                case 10 -> itemSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 11 -> itemSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 12 -> itemSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 13 -> itemSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 14 -> itemSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 15 -> itemSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 16 -> fluidSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 17 -> fluidSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 18 -> fluidSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 19 -> fluidSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 20 -> fluidSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 21 -> fluidSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                
                // Energy sides (22–27)
                case 22 -> energySideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 23 -> energySideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 24 -> energySideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 25 -> energySideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 26 -> energySideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 27 -> energySideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                
                // Any index outside 0 to 27 reads as 0.
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only progress, processingTime and the side-mode slots are writable; writes to
            // indices 2 to 9 are ignored.
            if (index == 0) progress = value;
            if (index == 1) processingTime = value;
            // Item sides
            if (index >= 10 && index <= 15) {
                // The side order matches Direction.values(), so index 12 maps to values()[2],
                // which is NORTH; a value outside SideMode's ordinal range throws an
                // ArrayIndexOutOfBoundsException.
                itemSideModes.put(Direction.values()[index - 10], BaseBlockEntity.SideMode.values()[value]);
            }
            // Fluid sides
            if (index >= 16 && index <= 21) {
                fluidSideModes.put(Direction.values()[index - 16], BaseBlockEntity.SideMode.values()[value]);
            }
            // Energy sides
            if (index >= 22 && index <= 27) {
                energySideModes.put(Direction.values()[index - 22], BaseBlockEntity.SideMode.values()[value]);
            }
        }

        @Override
        public int m_6499_() {
            // Must match the highest index handled above plus one, or the last slots are never
            // read.
            return 28;
        }
    };

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // The keys written here must match the ones loadData reads back.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            // Side modes are stored by enum name, not ordinal, so reordering SideMode does not
            // change saved data.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE).name());
        }
    }

    // --- GeckoLib setup ---
    private double getAnimationSpeedMultiplier(SimpleChemicalProcessorBlockEntity be) {
        // A run of 60 ticks plays the animation at normal speed; processingTime 120 gives 0.5 and
        // 30 gives 2.0.
        int baseTicks = 60;
        // Zero or negative time, as after a reset when no recipe matches, falls back to speed 1.0
        // and also avoids dividing by zero.
        if (be.processingTime <= 0) {
            return 1.0;
        }
        return (double) baseTicks / (double) be.processingTime;
    }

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
            // An empty string leaves that side's current entry unchanged; a non-empty name that is
            // not a SideMode constant makes valueOf throw an IllegalArgumentException.
            if (!itemVal.isEmpty()) {
                itemSideModes.put(dir, BaseBlockEntity.SideMode.valueOf(itemVal));
            }
            if (!fluidVal.isEmpty()) {
                fluidSideModes.put(dir, BaseBlockEntity.SideMode.valueOf(fluidVal));
            }
            if (!energyVal.isEmpty()) {
                energySideModes.put(dir, BaseBlockEntity.SideMode.valueOf(energyVal));
            }
        }
    }

    /**
     * Built when the object is constructed and returned to GeckoLib by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler only updates the speed on each call and plays nothing on its own; visible
        // motion comes from tick triggering "process" and stopping it on completion or loss of
        // recipe.
        controllers.add(new AnimationController<>(this, "controller", 0,
                state -> {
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
