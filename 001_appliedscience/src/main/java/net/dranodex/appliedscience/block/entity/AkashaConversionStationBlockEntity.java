/*
 * Block entity for a machine that turns fluids from two input tanks into one output fluid, paying
 * for each tick with stored energy. Every server tick, tick pulls energy from a battery item in
 * slot 1, pushes the output tank to neighbours, and moves fluid between the container in slot 0
 * and the tanks. It then runs the recipe from findMatchingRecipe through checks, progress steps
 * and completion. Per-face access to items and fluids comes from itemSideModes and fluidSideModes.
 * saveData and loadData persist the state, and a 25-entry ContainerData mirrors it to
 * AkashaConversionStationMenu.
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
import net.dranodex.appliedscience.data.recipe.deprecated.AkashaConversionStationRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.AkashaConversionStationMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tanks 0 and 1 are inputs and tank 2 is the output; that split is fixed by index in
 * getCapability, tick and containerData.
 */
public class AkashaConversionStationBlockEntity extends BaseBlockEntity {

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // Does nothing when no time is loaded (0), and the divisor must be non-zero. The result
        // never drops below 2: 100 / 3 gives 33, and 3 / 2 gives 1, which becomes 2. While
        // progress is 0, tick reloads the recipe time, so the division lasts only once a cycle is
        // under way.
        if (processingTime > 0) {
            this.processingTime = Math.max(processingTime / divisor, 2);
            this.processingTimeDivided = true;
            markDirty();
        }
    }

    /**
     * Set by divideProcessingTime; tick clears it whenever a recipe can't run or a cycle
     * completes.
     */
    public boolean processingTimeDivided = false;

    /**
     * Guards the one-time load of the recipe time in tick, so a time already set or divided isn't
     * overwritten every tick; it is cleared together with processingTimeDivided.
     */
    public boolean processingTimeSet = false;

    // Energy Storage (10M RF capacity, 500k input, 50k output)
    private final EnergyStorage energyStorage = new EnergyStorage(10_000_000, 500_000, 50_000);

    // Input fluid tanks (2x 20,000 capacity)
    public final FluidTank[] fluidTanks = {
            new FluidTank(20_000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // FluidTank calls isFluidValid on fill, so anything outside this list is
                    // refused by tanks 0 and 1, whether it comes from pipes or containers.
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROGEN.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get());
                }
            },
            new FluidTank(20_000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROGEN.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get());
                }
            },
            // Output fluid tank (1x 20,000 capacity)
            new FluidTank(20_000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Output whitelist: the fill at the end of a recipe only lands if the recipe's
                    // fluid is one of these five.
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get());
                }
            }
    };

    // Item handler (slot 0 for fluid containers, slot 1 for energy items)
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 accepts only items with an item fluid handler, and slot 1 only items with an
            // energy capability. Any other index is accepted, though the handler has just two
            // slots.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    // Processing time of the current recipe
    public int processingTime = 0;

    // Cooldown for bucket processing
    public int bucketCooldown = 0;

    // Lazy optionals for capabilities
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    /**
     * Built once in the constructor and handed out by getCapability; the fluid optionals are per
     * tank so one face can expose the inputs and another only the output.
     */
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    public AkashaConversionStationBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.AKASHA_CONVERSION.get(), pPos, pBlockState);

        // Initialize lazy optionals
        for (int i = 0; i < fluidTanks.length; i++) {
            // Each tank gets its own optional, indexed like fluidTanks, so fluidOptional[2] is
            // always the output tank.
            fluidOptional[i] = this.registerCapability(fluidTanks[i]);
        }

        itemOptional = this.registerCapability(itemStackHandler);
        energyOptional = this.registerCapability(energyStorage);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is offered on every face and for a null side, ignoring the side modes.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }

        // Handle item capabilities with side-based input/output control
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side, used for internal queries, is treated as INPUT. A face with no entry in
            // itemSideModes counts as NONE.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);

            // A configured face set to NONE exposes no items. The null side never reaches this
            // test as NONE.
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // The RestrictedItemHandler wraps the shared itemStackHandler and receives this face's
            // mode.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        // Handle fluid capabilities with side-based input/output control
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // With no side, only input tank 0 is returned, not tank 1 or the output.
            if (side == null) {
                return fluidOptional[0].cast(); // For internal/pipe queries
            }
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            // INPUT faces get the combined input handler from getInputFluidHandler. Any other
            // non-NONE mode sees only output tank 2.
            if (mode == SideMode.INPUT) {
                return getInputFluidHandler().cast();
            } else {
                return fluidOptional[2].cast();
            }
        }

        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        // Title shown for the menu, taken from this translation key.
        return Component.m_237115_("block.appliedscience.akasha_conversion_station_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Names the container slot 0 and battery slot 1 to the base class through getSlotsToSkip.
        return new int[]{0, 1};
    }

    // Server Tick Logic
    public static void tick(Level level, BlockPos pos, BlockState state, AkashaConversionStationBlockEntity be) {
        // All work below mutates tanks, energy and progress, so it runs only on the server.
        if (!be.isServerSide()) return;

        // Handle battery input from slot 1
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(1);
        // orElse(null) covers an empty slot or an item without an energy capability; both skip the
        // battery step.
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Try to pull energy from the battery and add it to our internal storage
            int canAccept = be.receiveEnergy(2000, true); // Max 2000 FE/tick from battery
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false); // Add the extracted energy to our internal storage
            }
        }

        // Tank 2 is pushed out before container handling and recipe work. In the handleInputBucket
        // call, the first predicate lists the fluids a container may supply. The second predicate
        // is true only when tank 2 holds at least 1000 and the fluid is one of the five output
        // fluids.
        be.outputFluidToNearbyBlocks(be, new int[]{2});
        // Handle fluid containers in slot 0
        handleInputBucket(be, level, pos, 0, be.itemStackHandler, be.fluidTanks, 2, fluid -> fluid.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) || fluid.getFluid().m_6212_(ModFluids.SOURCE_HYDROGEN.get()) ||
                        fluid.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                        fluid.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) || fluid.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()) ||
                        fluid.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get()) || fluid.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                        fluid.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get()) || fluid.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get()) ||
                        fluid.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                        fluid.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
                fluid -> be.fluidTanks[2].getFluidAmount() >= 1000 && (fluid.getFluid().m_6212_(ModFluids.SOURCE_ANTIMATTER.get()) || fluid.getFluid().m_6212_(ModFluids.SOURCE_AKASHA.get()) ||
                        fluid.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()) || fluid.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_HELIUM.get()) ||  fluid.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get())));

            // Find matching recipe
            IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();
            // No recipe, or a recipe of another type, ends the tick. The flags are cleared but
            // progress is left as it is.
            if (!(baseRecipe instanceof AkashaConversionStationRecipes.AkashaConversionStationRecipe recipe)) {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
                be.markDirty();
                return;
            }
            // Take the processing time from the recipe once
            if (be.processingTime == 0 && !be.processingTimeSet) {
                // Loaded only when no time is held yet. Once a cycle starts, the progress == 0
                // line below takes the recipe time again anyway.
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }
            // energyCost is charged once per progress step, so this tests for a single tick's
            // cost, not the whole cycle.
            boolean hasEnergy = be.getEnergy() >= recipe.energyCost();
            // The output fits if tank 2 is empty, or if it holds the same fluid with room for
            // outputAmount. With capacity 20000 and outputAmount 1000, any amount up to 19000
            // passes.
            boolean outputValid = be.fluidTanks[2].isEmpty() || (recipe.fluidOutput().m_6212_(be.fluidTanks[2].getFluid().getFluid()) &&
                    be.fluidTanks[2].getFluidAmount() <= be.fluidTanks[2].getCapacity() - recipe.outputAmount());

            // A full tank, a wrong fluid or too little energy stops the tick without spending
            // energy, and progress keeps its value.
            if (!outputValid || !hasEnergy) {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
                be.markDirty();
                return;
            }

            boolean itemsMatch = true;
            // Check if we have sufficient items
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                // findSlot returns -1 when no slot holds the required item in the required count;
                // one missing input fails the whole check.
                int slotIndex = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 1, 0, -1);
                if (slotIndex == -1) {
                    itemsMatch = false;
                    break;
                }
            }
            // Items are checked here but not removed.
            if (!itemsMatch) {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
                be.markDirty();
                return;
            }

            // Start processing
            if (be.progress == 0) be.processingTime = recipe.processingTime();
            // Each tick adds one step and charges energyCost. Completion comes on the tick after
            // progress reaches processingTime. With time 100 and cost 50, it takes 101 ticks and
            // 5000 energy, and the last tick spends none.
            if (be.progress < be.processingTime) {
                be.energyStorage.extractEnergy(recipe.energyCost(), false);
                be.progress++;
            } else {
                // Fluid inputs are drained only at completion. An input for which findTank returns
                // -1 is skipped, and the output is still filled.
                for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                    int tankIndex = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTanks, 2);
                    if (tankIndex != -1) {
                        be.fluidTanks[tankIndex].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                    }
                }
                // Fill the output tank
                int outputTankIndex = 2;
                // Room was confirmed by outputValid earlier this tick, so the full outputAmount
                // fits in tank 2.
                be.fluidTanks[outputTankIndex].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                // Resetting progress to 0 makes the next cycle reload processingTime from the
                // recipe, which drops any earlier division.
                be.progress = 0;

                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            }
        // Reached after a progress step or a completion, so the block is saved and synced on each
        // working tick.
        be.markDirty();
    }

    // Menu creation
    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu reads and writes machine state through the same containerData as below.
        return new AkashaConversionStationMenu(pContainerId, pPlayerInventory, this, getContainerData());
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
        // Recipe list that findMatchingRecipe searches for this machine.
        return AkashaConversionStationRecipes.RECIPES;
    }


    // Data synchronization
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            // Each index maps to one int. Energy is sent in thousands to stay small: 10,000,000
            // becomes 10000, and 1,234,567 becomes 1234. Fluid types are sent as the fluid's
            // numeric registry id. Side modes are sent as SideMode ordinals, one per face in
            // Direction.values() order: DOWN, UP, NORTH, SOUTH, WEST, EAST.
            return switch (pIndex) {
                case 0 -> AkashaConversionStationBlockEntity.this.progress;
                case 1 -> AkashaConversionStationBlockEntity.this.processingTime;
                case 2 -> AkashaConversionStationBlockEntity.this.energyStorage.getEnergyStored() / 1000; // Energy in k
                case 3 -> AkashaConversionStationBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000; // Max energy in k
                case 4 -> AkashaConversionStationBlockEntity.this.fluidTanks[0].getFluidAmount(); // Input fluid 1 amount
                case 5 -> AkashaConversionStationBlockEntity.this.fluidTanks[0].getCapacity(); // Input fluid 1 capacity
                case 6 -> AkashaConversionStationBlockEntity.this.fluidTanks[1].getFluidAmount(); // Input fluid 2 amount
                case 7 -> AkashaConversionStationBlockEntity.this.fluidTanks[1].getCapacity(); // Input fluid 2 capacity
                case 8 -> AkashaConversionStationBlockEntity.this.fluidTanks[2].getFluidAmount(); // Output fluid amount
                case 9 -> AkashaConversionStationBlockEntity.this.fluidTanks[2].getCapacity(); // Output fluid capacity
                // An empty tank still yields the id of whatever fluid its empty stack reports.
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(AkashaConversionStationBlockEntity.this.fluidTanks[0].getFluid().getFluid()); // Input fluid 1 type
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(AkashaConversionStationBlockEntity.this.fluidTanks[1].getFluid().getFluid()); // Input fluid 2 type
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(AkashaConversionStationBlockEntity.this.fluidTanks[2].getFluid().getFluid()); // Output fluid type
                // Item side modes 13-18
                case 13 -> AkashaConversionStationBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> AkashaConversionStationBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> AkashaConversionStationBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> AkashaConversionStationBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> AkashaConversionStationBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> AkashaConversionStationBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Fluid side modes 19-24
                case 19 -> AkashaConversionStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> AkashaConversionStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> AkashaConversionStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> AkashaConversionStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> AkashaConversionStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> AkashaConversionStationBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processingTime and the 12 side-mode slots are writable. Writes to
            // other indexes are ignored.
            if (pIndex == 0) AkashaConversionStationBlockEntity.this.progress = pValue;
            if (pIndex == 1) AkashaConversionStationBlockEntity.this.processingTime = pValue;
            // Item side modes 13-18
            if (pIndex >= 13 && pIndex <= 18) {
                // pIndex - 13 picks the face in the same order that m_6413_ reads them, so index
                // 15 is NORTH. pValue must be a valid SideMode ordinal, or the array lookup
                // throws.
                AkashaConversionStationBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            }
            // Fluid side modes 19-24
            if (pIndex >= 19 && pIndex <= 24) {
                AkashaConversionStationBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Indexes 0 to 24: two progress values, two energy values, six tank values, three
            // fluid ids and twelve side modes.
            return 25;
        }
    };

    @Override
    protected void setProgress(int progress) {
        // Writes the progress field that tick advances and containerData index 0 reports.
        this.progress = progress;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    // NBT Serialization
    @Override
    protected void saveData(CompoundTag tag) {
        // Energy, the cooldown, the inventory and each tank go under their own keys, with tanks
        // named Fluid0 to Fluid2 by index.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());

        // Save fluid tanks
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        // Save side modes for all faces
        for (Direction dir : Direction.values()) {
            // Every face is written, with NONE used for faces missing from the maps, so a load
            // sees all six names.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Keys mirror saveData exactly; renaming one there without changing it here loses that
        // state on reload.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        // Load fluid tanks
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // Empty strings are skipped, leaving that face's current mode. A name that isn't a
            // SideMode constant makes valueOf throw IllegalArgumentException.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
