/*
 * Runs a powered refinery that turns eight items of one tag, plus 1000 mB each of sulfuric acid
 * and crude oil, into 1000 mB of gasoline over 120 ticks at 200 FE per tick. On the server, the
 * static tick method first draws energy from a battery in slot 2. It then advances or resets
 * progress, and after that runs at most one bucket exchange on slot 1 under a 20-tick cooldown, or
 * fills a GasolineItem placed there. getCapability exposes the three tanks, the item handler and
 * the energy store per side, with tankDirections and fluidOptionals sharing index order. Menus
 * read live values through containerData, and saveData and loadData persist all state under
 * matching keys.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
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
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.custom.GasolineItem;
import net.dranodex.appliedscience.screen.FuelRefineryMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FuelRefineryBlockEntity extends BaseBlockEntity{
    /**
     * Capacity 100000 FE; at 200 FE per tick a full store runs 500 ticks, a little over four
     * operations.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(100000, 400, 400);
    /**
     * Slot 0 holds the recipe input and accepts anything, slot 1 takes only items exposing an item
     * fluid handler, and slot 2 only items with an energy capability.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 1 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };
    /**
     * Output tank, accepting only fluid matched against SOURCE_GASOLINE by m_6212_; it is also
     * what an unsided FLUID_HANDLER query returns.
     */
    private final FluidTank fluidTank = new FluidTank(20_000) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get());
        }
    }; // 20 bucket fuel tank

    /**
     * This tank holds the sulfuric acid input, filtered the same way against SOURCE_SULFURIC_ACID.
     */
    private final FluidTank waterFluidTank = new FluidTank(20_000) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get());
        }
    }; // 20 bucket sulfuric acid tank

    private final FluidTank crudeOilTank = new FluidTank(20_000) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get());
        }
    };

    /**
     * One full operation costs 200 × 120 = 24000 FE.
     */
    private static final int ENERGY_COST = 200; // FE per tick
    private static final int FLUID_COST = 1000;
    private static final int PROCESSING_TIME = 120; // ticks per operation
    /**
     * Items consumed from slot 0 per finished operation; the stack must already hold at least this
     * many before progress starts.
     */
    private static final int ITEM_COST = 8;
    private static final int FLUID_OUTPUT = 1000;


    /**
     * Ticks left before slot 1 may do another bucket exchange; persisted as BucketCooldown.
     */
    public int bucket_cooldown = 0;

    private final LazyOptional<IEnergyStorage> energyOptional;
    /**
     * Indexed in step with tankDirections: entry i is the tank exposed on side tankDirections[i].
     */
    private final LazyOptional<IFluidHandler>[] fluidOptionals;
    private final LazyOptional<IFluidHandler> fluidOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IFluidHandler> waterFluidOptional;
    private final LazyOptional<IFluidHandler> crudeOilOptional;

    public FuelRefineryBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.FUEL_REFINERY.get(), pPos, pBlockState);
        energyOptional = registerCapability(energyStorage);
        fluidOptional = registerCapability(fluidTank);
        waterFluidOptional = registerCapability(waterFluidTank);
        crudeOilOptional = registerCapability(crudeOilTank);
        itemOptional = registerCapability(itemStackHandler);
        // The order gasoline, acid, oil must match the tank order assumed by tankDirections below.
        fluidOptionals = (new LazyOptional[]{fluidOptional, waterFluidOptional, crudeOilOptional });

        // BaseBlockEntity config
        MAX_PROGRESS = PROCESSING_TIME;
        // North exposes gasoline, up sulfuric acid and down crude oil, by index into
        // fluidOptionals.
        tankDirections = new Direction[] { Direction.NORTH, Direction.UP, Direction.DOWN };
        // Every side listed, here up and down, exposes the same three-slot handler, so the index
        // does not choose a slot.
        itemDirections = new Direction[] { Direction.UP, Direction.DOWN, Direction.UP };
    }


    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        // A null side gets the gasoline tank; a side not in tankDirections falls through to the
        // base class, and if a side appears twice the first index wins.
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) return fluidOptional.cast();

            for (int i = 0; i < tankDirections.length; i++) {
                if (tankDirections[i] == side)
                    return fluidOptionals[i].cast();
            }
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) return itemOptional.cast();
            for (int i = 0; i < itemDirections.length; i++) {
                if (itemDirections[i] == side)
                    return itemOptional.cast();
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

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
        return new FuelRefineryMenu(i, inventory, this, this.containerData);
    }

    /**
     * Inserts for real into the given slot; whatever the slot refuses (full, different item, or
     * failing isItemValid) goes to Containers.m_18992_ at the block centre, each coordinate plus
     * 0.5.
     */
    private static void insertOrDrop(FuelRefineryBlockEntity be, Level level, BlockPos pos, int slot, ItemStack stack) {
        ItemStack remainder = be.itemStackHandler.insertItem(slot, stack, false);
        if (!remainder.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, remainder);
        }
    }

    /**
     * Called once per tick with this block entity; energy intake runs first so this tick's
     * processing can use it, then processing, then the bucket slot.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FuelRefineryBlockEntity be) {

        // All work happens on the server, so clients never change tanks or progress here.
        if (!be.isServerSide())
            return;

        ItemStack batteryStack = be.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {

            // The first call asks how much of the 200 FE the machine can take with the flag true;
            // the second stores only what the battery actually gave up, so a nearly full store or
            // nearly empty battery neither creates nor loses energy.
            int canAccept = be.receiveEnergy(FuelRefineryBlockEntity.ENERGY_COST, true);

            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // check requirements
        int energy = be.getEnergy();
        int fuelAmount = be.fluidTank.getFluidAmount();
        int waterAmount = be.waterFluidTank.getFluidAmount();
        int oilAmount = be.crudeOilTank.getFluidAmount();
        ItemStack inputStack = be.getStackInSlot(0);

        // Needs at least ITEM_COST (8) items in slot 0 that carry tag ItemTags.f_13160_ and are
        // not Items.f_42200_.
        boolean hasCoal = inputStack.m_204117_(ItemTags.f_13160_) && !inputStack.m_150930_(Items.f_42200_) && inputStack.m_41613_() >= ITEM_COST;
        boolean hasEnergy = energy >= ENERGY_COST;
        boolean hasWater = waterAmount >= FLUID_COST;
        boolean hasOil = oilAmount >= FLUID_COST;

        // All inputs plus room for one output batch are rechecked every tick; with 19000 mB of
        // gasoline, 19000 + 1000 = 20000 passes, while 19500 fails and progress resets.
        if (hasCoal && hasEnergy && hasWater && hasOil && fuelAmount + FLUID_COST <= be.fluidTank.getCapacity()) {
            be.extractEnergy(ENERGY_COST, false);
            // Energy is charged on every tick of progress, not at completion, so an interrupted
            // run loses what it spent.
            be.progress++;
            // At tick 120 the inputs are consumed and 1000 mB of gasoline is added; the capacity
            // check above ensures the fill accepts all of it.
            if (be.progress >= PROCESSING_TIME) {
                be.itemStackHandler.extractItem(0, ITEM_COST, false);
                be.fluidTank.fill(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), FLUID_OUTPUT), IFluidHandler.FluidAction.EXECUTE);
                be.waterFluidTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                be.crudeOilTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                be.progress = 0;
            }
        } else {
            // Any missing requirement drops progress to zero, so partial work is never kept across
            // a gap.
            be.progress = 0;
        }

        ItemStack gasolineStack = be.getStackInSlot(1);

        // Bucket handling runs only when the cooldown is zero, and each exchange sets it to 20, so
        // at most one bucket moves per 20 ticks.
        if (be.bucket_cooldown > 0) {
            be.bucket_cooldown--;
        } else {
            // The else-if chain does at most one exchange per tick; a tank takes a full bucket
            // only with at least 1000 mB of room, meaning at most 19000 mB in a 20000 mB tank.
            if (gasolineStack.m_150930_(ModItems.SULFURIC_ACID_BUCKET.get()) && be.waterFluidTank.getFluidAmount() <= be.waterFluidTank.getCapacity() - 1000) {

                be.waterFluidTank.fill(new FluidStack(ModFluids.SOURCE_SULFURIC_ACID.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
                be.itemStackHandler.extractItem(1, 1, false);
                // The bucket just taken out is replaced with Items.f_42446_ in the same slot, or
                // dropped if it cannot fit.
                insertOrDrop(be, level, pos, 1, new ItemStack(Items.f_42446_));

                gasolineStack = be.getStackInSlot(1);

                be.bucket_cooldown = 20;

            } else if (gasolineStack.m_150930_(ModItems.CRUDE_OIL_BUCKET.get()) && be.crudeOilTank.getFluidAmount() <= be.crudeOilTank.getCapacity() - 1000) {
                be.crudeOilTank.fill(new FluidStack(ModFluids.SOURCE_CRUDE_OIL.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
                be.itemStackHandler.extractItem(1,1,false);
                insertOrDrop(be, level, pos, 1, new ItemStack(Items.f_42446_));

                be.bucket_cooldown = 20;

            } else if(gasolineStack.m_150930_(ModItems.GASOLINE_BUCKET.get()) && be.fluidTank.getFluidAmount() <= be.fluidTank.getCapacity() - 1000) {
                be.itemStackHandler.extractItem(1, 1, false);
                insertOrDrop(be, level, pos, 1, new ItemStack(Items.f_42446_));
                be.fluidTank.fill(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

                be.bucket_cooldown = 20;
            } else if(gasolineStack.m_150930_(Items.f_42446_) && fuelAmount >= 1000) {
                be.itemStackHandler.extractItem(1, 1, false);
                insertOrDrop(be, level, pos, 1, new ItemStack(ModItems.GASOLINE_BUCKET.get()));
                be.fluidTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);

                be.bucket_cooldown = 20;

            }

            // A GasolineItem in slot 1 that is not full is offered all stored gasoline; the tank
            // is drained only by the amount receiveFuel reports accepted.
            if (fuelAmount > 0 && gasolineStack.m_41720_() instanceof GasolineItem gasolineItem) {
                if (gasolineItem.getFuel(gasolineStack) < gasolineItem.getMaxFuel()) {
                    int inserted = gasolineItem.receiveFuel(gasolineStack, fuelAmount);
                    be.fluidTank.drain(inserted, IFluidHandler.FluidAction.EXECUTE);
                }
            }
        }

        // Called every server tick, even when nothing changed.
        be.markDirty();
    }

    @Override
    public Direction[] getTankDirections() {
        return tankDirections;
    }

    @Override
    public Direction[] getItemDirections() {
        return itemDirections;
    }

    @Override
    public void setTankDirection(int index, Direction dir) {
        // getCapability scans these arrays on each query, so this changes which tank a side gets
        // at once; the index must be 0 to 2.
        tankDirections[index] = dir;
        m_6596_();
    }

    @Override
    public void setItemDirection(int index, Direction dir) {
        itemDirections[index] = dir;
        m_6596_();
    }

    /**
     * Ten synced integers for the menu: progress, max progress, energy and its capacity, then the
     * amount and capacity of the gasoline, acid and oil tanks in that order.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> FuelRefineryBlockEntity.this.progress;
                case 1 -> FuelRefineryBlockEntity.this.MAX_PROGRESS;
                case 2 -> FuelRefineryBlockEntity.this.getCapability(ForgeCapabilities.ENERGY)
                        .map(IEnergyStorage::getEnergyStored).orElse(0);
                case 3 -> FuelRefineryBlockEntity.this.getCapability(ForgeCapabilities.ENERGY)
                        .map(IEnergyStorage::getMaxEnergyStored).orElse(0);
                // Goes through the unsided capability, which resolves to the gasoline tank, so
                // indices 4 and 5 describe gasoline.
                case 4 -> FuelRefineryBlockEntity.this.getCapability(ForgeCapabilities.FLUID_HANDLER)
                        .map(tank -> tank.getFluidInTank(0).getAmount()).orElse(0);
                case 5 -> FuelRefineryBlockEntity.this.getCapability(ForgeCapabilities.FLUID_HANDLER)
                        .map(tank -> tank.getTankCapacity(0)).orElse(0);
                case 6 -> FuelRefineryBlockEntity.this.waterFluidTank.getFluidAmount();
                case 7 -> FuelRefineryBlockEntity.this.waterFluidTank.getCapacity();
                case 8 -> FuelRefineryBlockEntity.this.crudeOilTank.getFluidAmount();
                case 9 -> FuelRefineryBlockEntity.this.crudeOilTank.getCapacity();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress can be set through the menu; writes to other indices are ignored.
            if (pIndex == 0) {
                FuelRefineryBlockEntity.this.setProgress(pValue);
            }
        }

        @Override
        public int m_6499_() {
            // Must equal the highest case index plus one so the menu syncs all ten values.
            return 10;
        }
    };

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // The keys written here must match those read in loadData.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        CompoundTag fluidTag = new CompoundTag();
        CompoundTag waterTag = new CompoundTag();
        CompoundTag oilTag = new CompoundTag();

        fluidTank.writeToNBT(fluidTag);
        waterFluidTank.writeToNBT(waterTag);
        crudeOilTank.writeToNBT(oilTag);
        tag.m_128365_("Water", waterTag);
        tag.m_128405_("BucketCooldown", bucket_cooldown);
        tag.m_128365_("Fluid", fluidTag);
        tag.m_128365_("Oil", oilTag);
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Reads back the six keys saveData writes, each tank from its own sub-tag.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fluidTank.readFromNBT(tag.m_128469_("Fluid"));
        waterFluidTank.readFromNBT(tag.m_128469_("Water"));
        crudeOilTank.readFromNBT(tag.m_128469_("Oil"));
        bucket_cooldown = tag.m_128451_("BucketCooldown");
    }
}
