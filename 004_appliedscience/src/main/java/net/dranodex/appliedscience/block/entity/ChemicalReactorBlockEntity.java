/*
 * Runs a chemical reactor on each server tick. It charges its energy buffer from a battery item
 * and periodically moves fluid between the bucket slot and the tanks. It then looks for a
 * fluid-output recipe or, failing that, an item-output recipe, and advances progress while energy
 * and output room allow. Four tanks (0–2 input, 3 output) and a six-slot item inventory are
 * exposed as capabilities, and each tank is reachable from the side it is mapped to. Progress,
 * energy and tank state reach the menu through an indexed ContainerData, and energy, inventory,
 * tanks and the bucket cooldown are kept through saveData and loadData.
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ISidedConfigurable;
import net.dranodex.appliedscience.data.recipe.ChemicalReactorRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.ChemicalReactorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChemicalReactorBlockEntity extends BaseBlockEntity implements ISidedConfigurable {
    // Capabilities
    private final EnergyStorage energyStorage = new EnergyStorage(100000, 2000, 400);
    /**
     * The slot rules below govern only insertion through the handler. setStackInSlot skips them,
     * which is how tick can place results in slot 5 even though slot 5 rejects insertion.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(6) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent(); // Slot 0: Input bucket
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Slot 2: Battery
                case 5 -> false; // Slot 5: Non-input
                default -> true; // Other slots valid
            };
        }
    };
    /**
     * Slots are filled in the constructor; index 3 is the only tank recipes write output to, and
     * indices 0–2 are drained as inputs.
     */
    public final FluidTank[] fluidTanks = new FluidTank[4];

    // State
    public int processingTime = 0;

    private static final int ENERGY_COST = 100;
    /**
     * Counts down one per tick; the bucket slot is handled only when it reaches 0 and is then set
     * back to 20, so at most once every 20 ticks. It is saved, so a reload resumes the countdown.
     */
    public int bucketCooldown = 0; // Cooldown for input bucket

    // Lazy optionals: 0-2 are input, 3 is output
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[4];
    /**
     * Wraps the whole item handler; every exposed side gets the same six slots, with no per-side
     * slot split.
     */
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * The direction arrays are allocated before capabilities are registered, and the default side
     * assignments are written only after every tank and its optional exist.
     */
    public ChemicalReactorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CHEMICAL_REACTOR.get(), pos, blockState);
        // Directions for 0-3: north, south, east, west
        this.tankDirections = new Direction[4];
        // Directions for 0-2: up, down, up
        this.itemDirections = new Direction[3];
        energyOptional = registerCapability(energyStorage);
        itemOptional = registerCapability(itemStackHandler);
        // Each tank and its optional are created in the same iteration, so fluidOptional[i] always
        // wraps fluidTanks[i].
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i] = new FluidTank(10000); // 10 buckets capacity
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        // Initialize with north, south, east, west for tanks
        tankDirections[0] = Direction.NORTH;
        tankDirections[1] = Direction.SOUTH;
        tankDirections[2] = Direction.EAST;
        tankDirections[3] = Direction.WEST;
        // Initialize with default sides: Up, down, up
        itemDirections[0] = Direction.UP;
        itemDirections[1] = Direction.DOWN;
        itemDirections[2] = Direction.UP;
    }


    /**
     * Energy is offered on every side. For fluids, a null side gets tank 0, and a real side gets
     * the first tank mapped to it; with the defaults, EAST gives tank 2, while UP matches no tank.
     * If two tanks share a side, the lower index wins. The item handler is offered on any side
     * listed in itemDirections. Anything unmatched falls through to the superclass.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) return fluidOptional[0].cast();
            for (int i = 0; i < tankDirections.length; i++) {
                if (tankDirections[i] == side) return fluidOptional[i].cast();
            }
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) return itemOptional.cast();
            for (int i = 0; i < itemDirections.length; i++) {
                if (itemDirections[i] == side) return itemOptional.cast();
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return null;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.fuel_refinery");
    }


    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }

    /**
     * The menu receives this entity and the same ContainerData instance, so it reads the indexed
     * values defined below.
     */
    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new ChemicalReactorMenu(containerId, playerInventory, this, this.getContainerData());
    }

    /**
     * Order per tick: battery charging, then bucket handling, then recipe lookup and progress.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ChemicalReactorBlockEntity be) {
        // Client copies return at once; every state change below happens only on the server.
        if (!be.isServerSide()) return;

        // Charge from battery
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        // Stacks without an energy capability yield null here, which skips charging.
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // The simulated call reports how much of up to 200 would fit. The battery is drained
            // by that amount, and only what it actually gave is stored. For example, a battery
            // holding 50 when 200 would fit gives up 50, and 50 is stored.
            int canAccept = be.receiveEnergy(200, true); // 200 FE/t max charge
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Handle input bucket every second (20 ticks)
        if (be.bucketCooldown > 0) {
            be.bucketCooldown--;
        } else {
            // Passes the bucket slot 0, the tanks, the output tank index 3 and two fluid
            // predicates: the first matches one vanilla fluid and four mod source fluids, the
            // second matches four acids. Phosphoric acid appears in both.
            handleInputBucket(
                    be, level, pos, 0,
                    be.itemStackHandler,
                    be.fluidTanks,
                    3,
                    filter -> (filter.getFluid().m_6212_(Fluids.f_76193_) ||
                               filter.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                               filter.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) ||
                               filter.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()) ||
                               filter.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get())),
                    filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()) ||
                            filter.getFluid().m_6212_(ModFluids.SOURCE_FLUORO_ACID.get()) ||
                            filter.getFluid().m_6212_(ModFluids.SOURCE_BATTERY_ACID.get()) ||
                            filter.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get())
            );
            be.bucketCooldown = 20; // Reset cooldown to 1 second
        }

        // Fluid-output recipes take priority; the item-output lookup runs only when no fluid
        // recipe matched.
        ChemicalReactorRecipes.ChemicalReactorRecipe recipe = ChemicalReactorRecipes.findMatching(be);
        ChemicalReactorRecipes.ChemicalReactorItemRecipe itemRecipe = recipe == null ? ChemicalReactorRecipes.findMatchingItemRecipe(be) : null;

        // Needs at least one tick's cost in the buffer. If a fluid recipe matched but energy is
        // short, the next branch cannot run either, because itemRecipe is null, so progress is
        // reset by the final else.
        if (recipe != null && be.getEnergy() >= recipe.energyCost()) {
            // Copied every tick so the menu can show the current recipe's length.
            be.processingTime = recipe.processingTime();

            // Check whether tank 3 has room
            boolean isValid = (be.fluidTanks[3].isEmpty() || be.fluidTanks[3].getFluid().getFluid().m_6212_(recipe.fluidOutput())) &&
                    be.fluidTanks[3].getFluidAmount() <= be.fluidTanks[3].getCapacity() - 1000;

            // Room means tank 3 is empty or holds the recipe's output fluid, and at least 1000 is
            // free. With capacity 10000, an amount of 9000 passes and 9001 fails.
            if (!isValid) {
                // A blocked output throws away progress rather than pausing it.
                be.progress = 0;
            } else {
                // The cost is paid per tick of progress, so a full run costs energyCost times
                // processingTime; for example, 100 per tick over 200 ticks is 20000.
                be.energyStorage.extractEnergy(recipe.energyCost(), false);
                be.progress++;
                if (be.progress >= recipe.processingTime()) {
                    // Process item inputs
                    for (int i = 0; i < recipe.itemInputs().size(); i++) {
                        // The trailing 2, 0 and 5 are the battery, bucket and output slot indices.
                        // A result of -1 means no slot was found, and that input is then not
                        // consumed while the output is still produced.
                        int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 2, 0, 5);
                        if (slot != -1) {
                            be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                        }
                    }
                    // Process fluid inputs
                    for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                        // The 3 passed here is the output tank index; -1 again leaves that fluid
                        // input undrained.
                        int tank = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTanks, 3);
                        if (tank != -1) {
                            be.fluidTanks[tank].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                        }
                    }
                    // Fill output tank (3)
                    be.fluidTanks[3].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                    // Resetting only after completion lets the same recipe start its next run on
                    // the following tick.
                    be.progress = 0;
                }
            }
        } else if (itemRecipe != null && be.getEnergy() >= itemRecipe.energyCost()) {
            // Mirrors the fluid branch, but the output goes to item slot 5.
            be.processingTime = itemRecipe.processingTime();

            // Check whether output slot has room
            ItemStack outputSlot = be.itemStackHandler.getStackInSlot(5);
            // Slot 5 must be able to take the whole outputAmount at once; a partial fit counts as
            // no room and resets progress.
            boolean isValid = outputSlot.m_41619_() ||
                    (outputSlot.m_41720_() == itemRecipe.itemOutput() &&
                            outputSlot.m_41613_() + itemRecipe.outputAmount() <= outputSlot.m_41741_());

            if (!isValid) {
                be.progress = 0;
            } else {
                be.energyStorage.extractEnergy(itemRecipe.energyCost(), false);
                be.progress++;
                if (be.progress >= itemRecipe.processingTime()) {
                    // Process item inputs
                    for (int i = 0; i < itemRecipe.itemInputs().size(); i++) {
                        int slot = findSlot(be.itemStackHandler, itemRecipe.itemInputs().get(i), itemRecipe.itemCounts().get(i), 2, 0, 5);
                        if (slot != -1) {
                            be.itemStackHandler.extractItem(slot, itemRecipe.itemCounts().get(i), false);
                        }
                    }
                    // Process fluid inputs
                    for (int i = 0; i < itemRecipe.fluidInputs().size(); i++) {
                        int tank = findTank(itemRecipe.fluidInputs().get(i), itemRecipe.fluidAmounts().get(i), be.fluidTanks, 3);
                        if (tank != -1) {
                            be.fluidTanks[tank].drain(itemRecipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                        }
                    }
                    // Fill output slot
                    ItemStack existing = be.itemStackHandler.getStackInSlot(5);
                    if (existing.m_41619_()) {
                        // Direct placement bypasses the handler's rule that rejects insertion into
                        // slot 5.
                        be.itemStackHandler.setStackInSlot(5, new ItemStack(itemRecipe.itemOutput(), itemRecipe.outputAmount()));
                    } else {
                        existing.m_41769_(itemRecipe.outputAmount());
                    }
                    be.progress = 0;
                }
            }
        } else {
            // Also reached when a recipe matched but the buffer held less than its per-tick cost.
            be.progress = 0; // No recipe or insufficient energy
        }
        // Runs on every server tick, whether or not anything changed.
        be.markDirty();
    }
    /**
     * Twenty read-only indices: 0–1 progress and processing time, 2–3 stored and maximum energy,
     * 4–11 amount and capacity for tanks 0–3 in pairs, 12–15 tank side ordinals, and 16–19
     * registry ids of each tank's fluid.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> processingTime;
                // Reads through getCapability with a null side, which returns energyOptional;
                // orElse(0) covers an optional that is no longer present.
                case 2 -> ChemicalReactorBlockEntity.this.getCapability(ForgeCapabilities.ENERGY)
                        .map(IEnergyStorage::getEnergyStored).orElse(0);
                case 3 -> ChemicalReactorBlockEntity.this.getCapability(ForgeCapabilities.ENERGY)
                        .map(IEnergyStorage::getMaxEnergyStored).orElse(0);
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                case 8 -> fluidTanks[2].getFluidAmount();
                case 9 -> fluidTanks[2].getCapacity();
                case 10 -> fluidTanks[3].getFluidAmount();
                case 11 -> fluidTanks[3].getCapacity();
                // -1 marks a tank with no side, which getCapability then never exposes on any real
                // side.
                case 12 -> tankDirections[0] != null ? tankDirections[0].ordinal() : -1;
                case 13 -> tankDirections[1] != null ? tankDirections[1].ordinal() : -1;
                case 14 -> tankDirections[2] != null ? tankDirections[2].ordinal() : -1;
                case 15 -> tankDirections[3] != null ? tankDirections[3].ordinal() : -1;
                case 16 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 17 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                case 18 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[2].getFluid().getFluid());
                case 19 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[3].getFluid().getFluid());
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only progress and processing time can be written; writes to any other index are
            // ignored, because those values are always recomputed from live state.
            if (index == 0) progress = value;
            if (index == 1) processingTime = value;
        }

        @Override
        public int m_6499_() {
            // Must equal the highest index in the switch above plus one, or the last values would
            // not be covered.
            return 20; // 2 for progress/time + 2 for energy + 8 for tank amounts/capacities + 4 for tank directions + 4 for fluid registry IDs
        }
    };

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public Direction[] getTankDirections() {
        return tankDirections;
    }

    @Override
    public Direction[] getItemDirections() {
        return itemDirections;
    }

    /**
     * Valid indices are 0–3. Giving a side that another tank already uses makes the lower-indexed
     * tank win in getCapability.
     */
    @Override
    public void setTankDirection(int index, Direction dir) {
        tankDirections[index] = dir;
        m_6596_();
    }

    /**
     * Valid indices are 0–2. The item handler is exposed on every side listed here, so repeated
     * sides change nothing.
     */
    @Override
    public void setItemDirection(int index, Direction dir) {
        itemDirections[index] = dir;
        m_6596_();
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    /**
     * Each tank is written to its own compound under Fluid0 through Fluid3, so the tanks stay
     * separate.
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
    }

    /**
     * Reads back the same keys saveData writes; renaming a key in one method and not the other
     * would drop that state on load.
     */
    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
    }

}
