/*
 * Runs a powered, animated machine that consumes a recipe's item and fluid inputs and produces
 * fluid into the second tank, plus an optional item in slot 1. An input matched in the lattice
 * slot 4 is never used up. Each server tick, the static tick method pulls energy from slot 2,
 * pushes slot 1 items and second-tank fluid to neighbours, and handles the container in slot 3. It
 * then looks up a recipe and either advances its progress or completes it. Flags that let the
 * tanks and the output slot accept or give up contents are raised only around the internal steps
 * of a completed recipe. Progress, energy, tank levels and per-side modes reach the menu through a
 * 28-entry ContainerData; the side modes also decide what each face exposes and are saved by name.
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
import net.dranodex.appliedscience.data.recipe.ConceptExtractingRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.item.custom.ConceptLatticeItem;
import net.dranodex.appliedscience.screen.ConceptExtractingMenu;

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

public class ConceptExtractingBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Ticks spent on the current recipe; 0 means no run has started, and the tick method resets it
     * to 0 when a run completes or no recipe matches.
     */
    public int progress = 0;

    /**
     * Built in the constructor through registerCapability from the item handler.
     */
    private final LazyOptional<IItemHandler> itemOptional;

    /**
     * Built in the constructor through registerCapability from energyStorage.
     */
    private final LazyOptional<IEnergyStorage> energyOptional;

    // Contains the following slots
    // 0 - Main Input
    // 1 - Main Output
    // 2 - Energy Item Input
    // 3 - Fluid Container Input (used to fill the fluid tank)
    // 4 - Concept Lattice Input
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(5) {
        // Slot 1 refuses every insertion unless allowsItemInput is set, which the tick method does
        // only while placing a finished output, so outside handlers cannot fill the output slot.
        // Slot 0 falls to the default case and rejects anything carrying an energy or
        // fluid-handler capability, keeping batteries and containers out of the main input.
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 1 -> allowsItemInput; // Only allow insertion when explicitly set to true
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Only allow energy items
                case 3 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent(); // Only allow fluid handling items
                case 4 -> stack.m_41720_() instanceof ConceptLatticeItem; // Only allow concept lattices
                default -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent() && !stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent(); // Default to no energy or fluid handling items
            };
        }
    };

    /**
     * Applies to both tanks: 10,000 units each.
     */
    private static final int TANK_CAPACITY = 10000;

    /**
     * Reference duration for animation speed, not the real run length, which comes from each
     * recipe.
     */
    public static final int PROCESSING_TIME = 120;
    public static final int ENERGY_COST = 100;
    public static final int ENERGY_CAPACITY = 50000;

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * 50000 / 20 = 2500 energy accepted per tick, both by the storage and by handleEnergyInput for
     * the slot 2 item.
     */
    private int maxReceive = ENERGY_CAPACITY / 20;
    /**
     * Amount drawn from storage on every working tick; a 120-tick recipe therefore draws up to
     * 12,000.
     */
    private int maxExtract = ENERGY_COST;

    /**
     * Gate for filling the second (output) tank; it is true only for the single fill at the end of
     * a recipe, so outside fills get 0.
     */
    boolean allowInternalFill = false;

    /**
     * Capacity 50,000, receives at most maxReceive (2500) and extracts at most ENERGY_COST (100)
     * per call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(ENERGY_CAPACITY, maxReceive, ENERGY_COST);

    /**
     * Tank 0 is the input tank and tank 1 the output tank.
     */
    public final FluidTank[] fluidTanks = {
            new FluidTank(TANK_CAPACITY) {
                @Override
                public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
                    // Tank 0 can only be drained while allowsDrain is raised during recipe
                    // completion; otherwise every drain returns an empty stack.
                    if (!allowsDrain) return FluidStack.EMPTY;
                    return super.drain(maxDrain, action);
                }
            },
            new FluidTank(TANK_CAPACITY) {
                @Override
                public int fill(FluidStack resource, FluidAction action) {
                    // Returning 0 here makes tank 1 look full to everyone except the recipe's own
                    // output step.
                    if (!allowInternalFill) return 0;
                    return super.fill(resource, action);
                }
            }
    };
    /**
     * Holds one lazy capability per tank, in the same order as fluidTanks; filled in the
     * constructor.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];

    public ConceptExtractingBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CONCEPT_EXTRACTING.get(), pPos, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            // Registration happens before any capability lookup, because getCapability returns
            // fluidOptional[0] directly.
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
        // Registers this entity with GeckoLib so triggerAnim and stopTriggeredAnimation calls made
        // on the server reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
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
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() { return ConceptExtractingRecipes.RECIPES; }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.concept_extracting_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Slots 1, 2 and 3 are listed here; slots 0 and 4 are not.
        return new int[]{1, 2, 3};
    }

    /**
     * Speed is the ratio of PROCESSING_TIME to the current run's time. For example, 120 / 60 = 2.0
     * for a 60-tick recipe and 120 / 240 = 0.5 for a 240-tick one. A processingTime of 0 or less,
     * as between runs, falls back to 1.0 and avoids dividing by zero.
     */
    private double getAnimationSpeedMultiplier(ConceptExtractingBlockEntity be) {
        int baseTicks = PROCESSING_TIME;

        if (be.processingTime <= 0) {
            return 1.0; // Default speed
        }

        // Faster recipes speed the animation up, slower ones slow it down
        return (double) baseTicks / be.processingTime;
    }

    // Returns a player screen
    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets the same containerData object, so it reads the live values listed below.
        return new ConceptExtractingMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ConceptExtractingBlockEntity be) {
        // Clients return at once; all processing, and the markDirty at the end, run on the server
        // only.
        if (!be.isServerSide()) return;

        be.handleEnergyInput(be.maxReceive, new int[]{2}, be);
        be.outputFluidToNearbyBlocks(be, new int[]{1});
        be.outputItemToNearbyMachines(new int[]{1}, be);
        // Slot 3's container is handled against the tanks. The last check only passes once the
        // second tank holds at least 1000 units.
        be.handleInputBucket(be, level, pos, 3, be.itemStackHandler, be.fluidTanks, 1, stack -> true, (stack) -> {
            return be.fluidTanks[1].getFluidAmount() >= 1000;
        });

        // No match, or a match of another recipe type, takes the else branch, which resets
        // progress and loses any partial run.
        var recipe = be.findMatchingRecipe();
        if (recipe instanceof ConceptExtractingRecipes.ConceptExtractingRecipe extractingRecipe) {
            // The recipe's time is latched only at the start of a run, so mid-run changes to
            // processingTime from the menu are kept until completion.
            if (be.progress == 0) be.processingTime = extractingRecipe.processingTime();
            // Compares stored energy with the recipe's own energyCost, while each working tick
            // draws maxExtract.
            boolean hasEnergy = be.getEnergy() >= extractingRecipe.energyCost();

            // Room check for tank 1: it must be empty, or hold the recipe's fluid with at least
            // outputAmount free. For example, with capacity 10,000 and an output of 250, up to
            // 9,750 already stored passes.
            boolean outputValid =
                    be.fluidTanks[1].isEmpty() ||
                    (extractingRecipe.fluidOutput().m_6212_(be.fluidTanks[1].getFluid().getFluid()) &&
                    be.fluidTanks[1].getFluidAmount() <= be.fluidTanks[1].getCapacity() - extractingRecipe.outputAmount());
            // The output slot must be empty, or hold the same item with the sum staying within a
            // fixed 64. For example, 60 + 4 passes but 61 + 4 fails.
            boolean itemOutputValid =
                    be.itemStackHandler.getStackInSlot(1).m_41619_() ||
                    (be.itemStackHandler.getStackInSlot(1).m_41720_() == extractingRecipe.itemOutput() &&
                            be.itemStackHandler.getStackInSlot(1).m_41613_() + extractingRecipe.itemOutputAmount() <= 64);

            // When any check fails, progress is neither advanced nor reset, so the run pauses
            // until energy or output room returns. The sentinel Items.f_41852_ marks a recipe with
            // no item output, and in that case the item room check is ignored.
            if (outputValid && hasEnergy && ((extractingRecipe.itemOutput() == Items.f_41852_) || itemOutputValid)) {
                boolean itemsMatch = true;
                for (int i = 0; i < extractingRecipe.itemInputs().size(); i++) {
                    // findSlot returns -1 when an input with its required count is not found; a
                    // single miss stops the run from advancing this tick.
                    int slot = findSlot(be.itemStackHandler, extractingRecipe.itemInputs().get(i), extractingRecipe.itemCounts().get(i), 2, 3, 1);
                    if (slot == -1) {
                        itemsMatch = false;
                        break;
                    }
                }
                if (itemsMatch) {
                    if (be.progress == 0) be.processingTime = extractingRecipe.processingTime();

                    // Progress runs 0..processingTime-1 on working ticks, and completion happens
                    // on the following tick. A 120-tick recipe therefore takes 120 working ticks
                    // plus one completion tick. A processingTime of 0 completes on the first
                    // matching tick.
                    if (be.progress < be.processingTime) {
                        if (be.progress == 0) {
                            // Fired once per run, on its first working tick.
                            be.triggerAnim("controller", "process");
                        }
                        be.energyStorage.extractEnergy(be.maxExtract, false);
                        be.progress++;
                    } else {
                        // Consume items
                        for (int i = 0; i < extractingRecipe.itemInputs().size(); i++) {
                            // Slots are looked up again because they are not kept from the
                            // matching pass.
                            int slot = findSlot(be.itemStackHandler, extractingRecipe.itemInputs().get(i), extractingRecipe.itemCounts().get(i), 2, 3, 1);
                            if (slot == -1) continue; // Skip if not found (shouldn't happen)
                            // An input matched in slot 4, the concept lattice, is required but
                            // kept for later runs.
                            if (slot == 4) continue; // Skip concept lattice input
                            be.itemStackHandler.extractItem(slot, extractingRecipe.itemCounts().get(i), false);
                        }

                        // Consume fluids
                        be.allowsDrain = true;
                        for (int i = 0; i < extractingRecipe.fluidInputs().size(); i++) {
                            // findTank returns -1 when no tank holds the required fluid amount;
                            // that input is then skipped rather than failing the run.
                            int tank = findTank(extractingRecipe.fluidInputs().get(i), extractingRecipe.fluidAmounts().get(i), be.fluidTanks, 2);
                            if (tank == -1) continue; // Skip if not found (shouldn't happen)
                            be.fluidTanks[tank].drain(extractingRecipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                        }
                        be.allowsDrain = false;

                        if (extractingRecipe.itemOutput() != Items.f_41852_) {
                            // Uses the room check made at the top of this tick; the output is
                            // inserted only if it still passed then.
                            if (itemOutputValid) {
                                be.allowsItemInput = true;
                                be.itemStackHandler.insertItem(1, new ItemStack(extractingRecipe.itemOutput(), extractingRecipe.itemOutputAmount()), false);
                            }
                        }
                        // Lowered even when nothing was inserted, so the output slot always ends
                        // the tick closed to outside insertion.
                        be.allowsItemInput = false;

                        be.allowInternalFill = true;
                        // The room for this fill was confirmed by outputValid before the run could
                        // reach completion.
                        be.fluidTanks[1].fill(new FluidStack(extractingRecipe.fluidOutput(), extractingRecipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                        be.allowInternalFill = false;

                        // Clearing processingTime also sets the animation speed back to 1.0 until
                        // the next run latches a new time.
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
        // Called on every server tick, whether or not anything changed.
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

    /**
     * Mirrors the machine state as ints for the menu: 0-1 progress and run length, 2-3 energy, 4-9
     * tank data, then 10-15 item, 16-21 energy and 22-27 fluid side modes. Each group of sides
     * follows the Direction order DOWN, UP, NORTH, SOUTH, WEST, EAST.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> {
                    yield progress;
                }
                case 1 -> {
                    yield processingTime;
                }
                case 2 -> {
                    // Sent in thousands with integer division: 49,999 stored shows as 49, and a
                    // full 50,000 as 50.
                    yield energyStorage.getEnergyStored() / 1000;
                }
                case 3 -> {
                    yield energyStorage.getMaxEnergyStored() / 1000;
                }
                case 4 -> {
                    yield fluidTanks[0].getFluidAmount();
                }
                case 5 -> {
                    yield fluidTanks[0].getCapacity();
                }
                case 6 -> {
                    yield fluidTanks[1].getFluidAmount();
                }
                case 7 -> {
                    yield fluidTanks[1].getCapacity();
                }
                case 8 -> {
                    // Sends the fluid's numeric registry id rather than the stack, so the screen
                    // can look up which fluid to draw.
                    yield BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                }
                case 9 -> {
                    yield BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                }
                // Item Sides
                case 10 -> {
                    // Side modes are sent as enum ordinals; a face with no entry reports NONE.
                    yield itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                }
                case 11 -> {
                    yield itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                }
                case 12 -> {
                    yield itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                }
                case 13 -> {
                    yield itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                }
                case 14 -> {
                    yield itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                }
                case 15 -> {
                    yield itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                }
                // Energy Sides (same order as above)
                case 16 -> {
                    yield energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                }
                case 17 -> {
                    yield energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                }
                case 18 -> {
                    yield energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                }
                case 19 -> {
                    yield energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                }
                case 20 -> {
                    yield energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                }
                case 21 -> {
                    yield energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                }
                // Fluid Sides (same order as above)
                case 22 -> {
                    yield fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                }
                case 23 -> {
                    yield fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                }
                case 24 -> {
                    yield fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                }
                case 25 -> {
                    yield fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                }
                case 26 -> {
                    yield fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                }
                case 27 -> {
                    yield fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                }
                default -> {
                    // Any index outside 0-27 reads as 0.
                    yield 0;
                }
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, run length and side modes can be written back; writes to indices 2-9
            // are ignored.
            if (pIndex == 0) {
                progress = pValue;
            }
            if (pIndex == 1) {
                processingTime = pValue;
            }
            // Item side modes: 10-15
            if (pIndex >= 10 && pIndex <= 15) {
                // Direction.values() runs in the same order as cases 10-15, so index - 10 gives
                // the face. pValue must be a valid SideMode ordinal, or the array lookup throws.
                itemSideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
            }
            // Energy side modes: 16-21
            if (pIndex >= 16 && pIndex <= 21) {
                energySideModes.put(Direction.values()[pIndex - 16], SideMode.values()[pValue]);
            }
            // Fluid side modes: 22-27
            if (pIndex >= 22 && pIndex <= 27) {
                fluidSideModes.put(Direction.values()[pIndex - 22], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Reports 28 entries, which matches the indices 0-27 handled above.
            return 28;
        }
    };

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side means an internal or sideless query, which is treated as INPUT; a face
            // without a stored mode counts as NONE and gets no energy capability.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) {
                // Return an empty optional for NONE mode
                return net.minecraftforge.common.util.LazyOptional.empty();
            }

            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) {
                // Return an empty optional for NONE mode
                return net.minecraftforge.common.util.LazyOptional.empty();
            }

            // The same single-entry array {1} is passed twice to the restricted wrapper, so the
            // side's mode decides access relative to slot 1.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode, new int[]{1}, new int[]{1})).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                // Sideless queries get tank 0 directly, without any side restriction.
                return fluidOptional[0].cast();
            }
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) {
                return net.minecraftforge.common.util.LazyOptional.empty();
            }
            if (mode == SideMode.OUTPUT) {
                return getOutputFluidHandler(side).cast();
            }
            if (mode == SideMode.INPUT) {
                return getInputFluidHandler().cast();
            }
            // Any mode other than NONE, OUTPUT or INPUT falls back to tank 0.
            return fluidOptional[0].cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            // Each tank goes under its own key, Fluid0 or Fluid1, matching its array index so
            // loadData restores it to the same tank.
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        // Save sidemodes
        for (Direction dir : Direction.values()) {
            // All six faces are written for every kind, with missing entries stored as NONE, so a
            // reload recreates each map in full.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        // Load sidemodes
        for (Direction dir : Direction.values()) {
            // A missing key reads as an empty string, and the checks below then keep the current
            // mode for that face. A non-empty name that does not match a SideMode constant makes
            // valueOf throw.
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String energyVal = tag.m_128461_("EnergySide_" + dir.name());
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            if (!energyVal.isEmpty()) energySideModes.put(dir, SideMode.valueOf(energyVal));
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The controller uses no transition ticks and always returns STOP, so playback comes only from
     * the triggered "process" animation. Its speed is set from the current run's length on every
     * update.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController[]{new AnimationController(this, "controller", 0, state -> {
                    // Scale the speed to the processing time; playback only happens through the triggered animation
                    double animationSpeed = getAnimationSpeedMultiplier(this);
                    state.getController().setAnimationSpeed(animationSpeed);
                    return PlayState.STOP;
                }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process"))});
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
