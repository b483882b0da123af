/*
 * Runs a powered cracking machine that turns the fluid in its input tank into ethylene in its
 * output tank, with an optional item output in slot 3. The static tick runs on the server only and
 * works in a fixed order. It first pushes output fluid and items to neighbours, then charges from
 * a battery in slot 2, then moves fluid between containers in slot 0 and the tanks once an initial
 * cooldown has run out. Last, it advances the matching recipe one step per tick, spending energy
 * on each step. progress, processingTime and the two processingTime flags are shared by tick,
 * divideProcessingTime and the containerData view the menu reads, while side modes from the base
 * class decide which handler each face exposes.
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.CrackingChamberRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.CrackingChamberMenu;

import org.jetbrains.annotations.Nullable;

public class CrackingChamberBlockEntity extends BaseBlockEntity {
    /**
     * The cooldown drops by one per server tick and nothing in this class raises it again, so
     * after the first 20 ticks bucket handling runs on every tick; its current value is saved and
     * loaded with the block.
     */
    private int bucketCooldown = 20; // Ticks before bucket input is handled

    // Energy & Progress
    public int processingTime = 0;
    /**
     * Capacity 500000, with at most 100000 accepted and 50000 extracted per call; that extract
     * limit also caps each per-tick recipe drain in tick.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(500000, 100000, 50000);

    /**
     * processingTimeDivided marks a cycle shortened by divideProcessingTime. tick clears both
     * flags when a cycle ends, when it stalls for energy, or when inputs or outputs stop fitting.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    @Override
    public void divideProcessingTime(int divisor) {
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    // Inventory (fluid container, item input, battery, item output)
    public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @org.jetbrains.annotations.NotNull ItemStack stack) {
            // Slot 0 only takes items with a fluid-handler capability and slot 2 only items with
            // an energy capability; slots 1 and 3 accept anything, which lets tick insert recipe
            // output into slot 3.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    // Fluid (naphtha or methane input, ethylene output)
    public final FluidTank[] fluidTanks = new FluidTank[]{
            new FluidTank(10000) { // Input: Naphtha or methane gas
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_NAPHTHA.get()) ||
                            stack.getFluid().m_6212_(ModFluids.SOURCE_METHANE_GAS.get());
                }
            },
            new FluidTank(10000) { // Output: Ethylene
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_ETHYLENE.get());
                }
            }
    };

    /**
     * One lazy handle per tank, filled in the constructor; index 0 answers unsided fluid queries
     * and index 1 answers faces in a non-input mode.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    public CrackingChamberBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CRACKING_CHAMBER.get(), pPos, pBlockState);
        // Field initialisers run before the constructor body, so the tanks and handlers already
        // exist when they are registered here.
        for (int i = 0; i < this.fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(this.fluidTanks[i]);
        }
        this.itemOptional = registerCapability(itemHandler);
        this.energyOptional = registerCapability(energyStorage);
    }

    @Override
    public @org.jetbrains.annotations.NotNull <T> LazyOptional<T> getCapability(@org.jetbrains.annotations.NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is exposed on every side, regardless of the configured side modes.
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Use side mode config for item access
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Unsided fluid queries see only the input tank.
            if (side == null) return fluidOptional[0].cast();
            BaseBlockEntity.SideMode mode = fluidSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            if (mode == BaseBlockEntity.SideMode.NONE) return LazyOptional.empty();
            // INPUT faces get the base class's input handler; any other mode that is not NONE gets
            // the output tank alone.
            return mode == BaseBlockEntity.SideMode.INPUT ? getInputFluidHandler().cast() : fluidOptional[1].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override protected ItemStackHandler getItemStackHandler() { return itemHandler; }
    @Override public FluidTank[] getFluidTanks() {return this.fluidTanks;}
    @Override protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {return CrackingChamberRecipes.RECIPES;}
    @Override public Component m_5446_() {return Component.m_237115_("block.appliedscience.cracking_chamber_block");}
    @Override protected int[] getSlotsToSkip() {return new int[]{0, 2};}

    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new CrackingChamberMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CrackingChamberBlockEntity be) {
        // Client copies return at once, so every state change below happens on the server.
        if (!be.isServerSide()) return;

        // Output tank 1 and output slot 3 are emptied toward neighbours before processing, so room
        // freed this tick counts toward the room checks below.
        be.outputFluidToNearbyBlocks(be, new int[] {1});
        be.outputItemToNearbyMachines(new int[] {3}, be);

        // Draw energy from the item in the battery slot
        ItemStack batteryStack = be.itemHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // The simulated receive finds how much this machine can take, at most 100000 and
            // further limited by free space. Only that much is pulled from the battery, and the
            // amount actually extracted is then committed. For example, with 450000 already stored
            // only 50000 is accepted.
            int canAccept = be.receiveEnergy(100_000, true); // simulate
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Handle bucket input
        if (be.bucketCooldown > 0) {
            be.bucketCooldown--;
        } else {
            // Slot 0 is the container slot; the first predicate matches naphtha and the second
            // ethylene, so methane matches neither here.
            handleInputBucket(be, level, pos,
                    0, // Input slot for buckets
                    be.itemHandler, // Pass the ItemStackHandler
                    be.fluidTanks,  // Pass the FluidTank array
                    1,
                    (FluidStack filter) -> filter.getFluid().m_6212_(ModFluids.SOURCE_NAPHTHA.get()),
                    (FluidStack filter) -> filter.getFluid().m_6212_(ModFluids.SOURCE_ETHYLENE.get())
            );
        }

        // --- Recipe logic ---
        IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();

        // A result that is not a cracking chamber recipe, including no match at all (null fails
        // instanceof), ends the tick without marking the entity dirty, and progress is kept.
        if (!(baseRecipe instanceof CrackingChamberRecipes.CrackingChamberRecipe recipe)) return;

        // energyCost is charged on every tick of progress, so a tick with less stored than one
        // step's cost pauses the cycle: the flags clear but progress stays where it was.
        if (be.getEnergy() < recipe.energyCost()) {
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
            be.markDirty();
            return;
        }

        // While no cycle is under way, processingTime is reloaded from the recipe on every tick.
        if (be.progress == 0) be.processingTime = recipe.processingTime();

        // Example: with fluidAmounts[0] of 500 and outputAmount of 1000, the input tank needs at
        // least 500, the output tank may hold at most 9000, and it must be empty or already hold
        // the recipe's output fluid.
        boolean isValid =
                be.fluidTanks[0].getFluidAmount() >= recipe.fluidAmounts().get(0) && // has enough of the input fluid
                        be.fluidTanks[1].getFluidAmount() <= be.fluidTanks[1].getCapacity() - recipe.outputAmount() && // has enough room remaining in the output tank
                        (recipe.fluidOutput().m_6212_(be.fluidTanks[1].getFluid().getFluid()) || be.fluidTanks[1].isEmpty()); // the output fluid types match (or the tank is empty)

        // The room check uses a fixed 64, not the item's own stack limit: with itemOutputAmount 4
        // a stack of 60 passes and a stack of 61 fails.
        boolean isItemValid =
                be.itemHandler.getStackInSlot(3).m_41613_() <= 64 - recipe.itemOutputAmount() && // has enough room remaining in the output slot
                        (be.itemHandler.getStackInSlot(3).m_41619_() || be.itemHandler.getStackInSlot(3).m_150930_(recipe.itemOutput())); // the output item types match (or the slot is empty)

        // When the recipe's itemOutput is Items.f_41852_, the item checks are ignored and no item
        // is produced at completion.
        if (isValid && (recipe.itemOutput() == Items.f_41852_ || isItemValid)) {
            // Fallback that loads the recipe time if processingTime is still 0 and has not yet
            // been set in this cycle.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }
            // One step costs energyCost and adds one to progress; a 100-tick recipe at 200 per
            // tick uses 20000 over the whole cycle.
            be.energyStorage.extractEnergy(recipe.energyCost(), false);
            be.progress++;

            // On completion the inputs are consumed, the outputs are added and all cycle state is
            // reset, so the next tick reloads processingTime from the recipe.
            if (be.progress >= be.processingTime) {
                for (int i = 0; i < recipe.itemInputs().size(); i++) {
                    // Each item input's count is taken from slot 1.
                    be.itemHandler.extractItem(1, recipe.itemCounts().get(i), false);
                }
                be.fluidTanks[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
                be.fluidTanks[1].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                if (recipe.itemOutput() != Items.f_41852_) {
                    be.itemHandler.insertItem(3, new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()), false);
                }
                be.progress = 0;
                be.processingTimeDivided = false;
                be.processingTime = 0;
                be.processingTimeSet = false;
            }
        } else {
            // Blocked by fluid amounts or output room: progress is kept but both flags clear.
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }
        // Reached on every tick that gets past the energy check, whether or not progress advanced.
        be.markDirty();
    }

    /**
     * Packs state into 22 ints for the menu. These are progress and time, energy in thousands
     * (250000 stored reads 250, the 500000 maximum reads 500), tank amounts and capacities, and
     * six item and six fluid side-mode ordinals in Direction order DOWN, UP, NORTH, SOUTH, WEST,
     * EAST. The last two are the registry ids of both tank fluids.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> CrackingChamberBlockEntity.this.progress;
                case 1 -> CrackingChamberBlockEntity.this.processingTime;
                case 2 -> CrackingChamberBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> CrackingChamberBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;

                case 4 -> CrackingChamberBlockEntity.this.fluidTanks[0].getFluidAmount();              // input fluid amount
                case 5 -> CrackingChamberBlockEntity.this.fluidTanks[0].getCapacity();          //            max
                case 6 -> CrackingChamberBlockEntity.this.fluidTanks[1].getFluidAmount();               // output fluid amount
                case 7 -> CrackingChamberBlockEntity.this.fluidTanks[1].getCapacity();          //            max

                case 8 -> CrackingChamberBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 9 -> CrackingChamberBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 10 -> CrackingChamberBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 11 -> CrackingChamberBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 12 -> CrackingChamberBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 13 -> CrackingChamberBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 14 -> CrackingChamberBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 15 -> CrackingChamberBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 16 -> CrackingChamberBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 17 -> CrackingChamberBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 18 -> CrackingChamberBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 19 -> CrackingChamberBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 20 -> BuiltInRegistries.f_257020_.m_7447_(CrackingChamberBlockEntity.this.fluidTanks[0].getFluid().getFluid());  // input fluid registry id
                case 21 -> BuiltInRegistries.f_257020_.m_7447_(CrackingChamberBlockEntity.this.fluidTanks[1].getFluid().getFluid());  // output fluid registry id

                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) CrackingChamberBlockEntity.this.progress = pValue;
            if (pIndex == 1) CrackingChamberBlockEntity.this.processingTime = pValue;
            if (pIndex >= 8 && pIndex <= 13)
                CrackingChamberBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 8], SideMode.values()[pValue]);
            if (pIndex >= 14 && pIndex <= 19)
                CrackingChamberBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 14], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() { return 22; } // 22 total ints
    };

    @Override public ContainerData getContainerData() {return this.containerData;}
    @Override protected void setProgress(int value) {this.progress = value;}

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Keys must match saveData. Empty side values are skipped, keeping the mode already in the
        // map, and a name that is not a SideMode constant makes valueOf throw.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
