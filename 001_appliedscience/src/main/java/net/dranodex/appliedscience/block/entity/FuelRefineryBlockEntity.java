/*
 * Runs a powered refinery that turns a stack of tagged input items plus sulfuric acid and crude
 * oil into gasoline, one batch at a time. The static tick method drives everything: it pushes
 * gasoline out to neighbours, charges from a battery slot, advances or holds the batch progress,
 * then handles bucket and gasoline-item exchanges in slot 1 on a cooldown. Three tanks and the
 * item handler are exposed through side-dependent capabilities whose modes live in the base class
 * maps. A 22-value ContainerData mirrors progress, energy, tank levels and side modes to the menu
 * and lets it write progress and side modes back. Energy, inventory, tanks, cooldown and side
 * modes are persisted through saveData and loadData.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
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
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.custom.GasolineItem;
import net.dranodex.appliedscience.screen.FuelRefineryMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FuelRefineryBlockEntity extends BaseBlockEntity {
    /**
     * Holds up to 100,000 energy, accepting and giving at most 400 per transfer.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(100000, 400, 400);

    /**
     * Slot 0 is the process input, slot 1 the fluid container slot, slot 2 the battery slot.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                // Slot 0 only accepts more of the item already there, or anything while it is
                // empty, so it never holds mixed items.
                case 0 -> (stack.m_41720_() == FuelRefineryBlockEntity.this.itemStackHandler.getStackInSlot(0).m_41720_()) ||
                        FuelRefineryBlockEntity.this.itemStackHandler.getStackInSlot(0).m_41619_();
                    // Slot 1 accepts any item that carries a fluid handler.
                    case 1 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                    // Slot 2 accepts any item that carries an energy capability.
                    case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    @Override
    public int getProcessingTime() {
        return MAX_PROGRESS;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        // A non-positive time is left alone; after a batch finishes MAX_PROGRESS sits at 0 until
        // the next tick restores it.
        if (MAX_PROGRESS <= 0) return;
        // Integer division with a floor of 2 ticks, e.g. 120 / 4 = 30, while 120 / 100 = 1 becomes
        // 2.
        MAX_PROGRESS = Math.max(MAX_PROGRESS / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    /**
     * Output tank, index 0 of fluidTanks; only gasoline matches its fluid check.
     */
    private final FluidTank fluidTank = new FluidTank(20000) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get());
        }
    };
    /**
     * Despite its name this tank only holds sulfuric acid; it is index 1.
     */
    private final FluidTank waterFluidTank = new FluidTank(20000) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get());
        }
    };
    private final FluidTank crudeOilTank = new FluidTank(20000) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get());
        }
    };

    /**
     * Index order here matches fluidOptionals and the Fluid0 to Fluid2 save keys.
     */
    public final FluidTank[] fluidTanks = {
            fluidTank,
            waterFluidTank,
            crudeOilTank
    };
    /**
     * Charged on every tick of progress, so a 120-tick batch costs 120 × 200 = 24,000 energy.
     */
    private static final int ENERGY_COST = 200;
    /**
     * Amount of acid and of oil drained per batch, and the amount moved by one bucket exchange.
     */
    private static final int FLUID_COST = 1000;
    private static int PROCESSING_TIME = 120; // Ticks to process one batch
    private static final int ITEM_COST = 8; // Number of input items consumed per batch
    private static final int FLUID_OUTPUT = 1000; // Amount of gasoline produced per batch
    public int bucket_cooldown = 0; // Cooldown to prevent spamming fluid insertion

    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IFluidHandler>[] fluidOptionals = new LazyOptional[3];
    private final LazyOptional<IItemHandler> itemOptional;

    /**
     * Default sides: items enter from above and leave from below; fluids enter from above and
     * below and leave to the north. Every other side falls back to NONE through getOrDefault.
     */
    public FuelRefineryBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FUEL_REFINERY.get(), pos, state);
        this.energyOptional = registerCapability(energyStorage);
        this.fluidOptionals[0] = registerCapability(fluidTank);
        this.fluidOptionals[1] = registerCapability(waterFluidTank);
        this.fluidOptionals[2] = registerCapability(crudeOilTank);
        this.itemOptional = registerCapability(itemStackHandler);
        this.MAX_PROGRESS = PROCESSING_TIME;

        this.itemSideModes.put(Direction.UP, BaseBlockEntity.SideMode.INPUT);
        this.itemSideModes.put(Direction.DOWN, BaseBlockEntity.SideMode.OUTPUT);

        this.fluidSideModes.put(Direction.NORTH, BaseBlockEntity.SideMode.OUTPUT);
        this.fluidSideModes.put(Direction.UP, BaseBlockEntity.SideMode.INPUT);
        this.fluidSideModes.put(Direction.DOWN, BaseBlockEntity.SideMode.INPUT);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is exposed on every side and to side-less queries.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A side-less query is treated as INPUT, so it still gets a restricted view rather
            // than nothing.
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Side-less fluid queries see only the gasoline tank.
            if (side == null) return fluidOptionals[0].cast();

            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            // INPUT sides get the base class input handler; any other mode left here, such as
            // OUTPUT, exposes the gasoline tank.
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return fluidOptionals[0].cast();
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
        // No recipe list is used; the batch rules are fixed in tick.
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.fuel_refinery");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // An empty array means no slot is excluded.
        return new int[0];
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // The menu shares this block's containerData, so its reads and writes go straight to this
        // entity.
        return new FuelRefineryMenu(containerId, inventory, this, getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FuelRefineryBlockEntity blockEntity) {
        // All processing happens on the server only.
        if (!blockEntity.isServerSide()) return;

        // Index 0 limits pushing to the gasoline tank.
        blockEntity.outputFluidToNearbyBlocks(blockEntity, new int[]{0});
        ItemStack batteryStack = blockEntity.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // Simulates first to learn how much of ENERGY_COST can be taken, then pulls only that
            // from the battery and commits what the battery actually gave.
            int canAccept = blockEntity.receiveEnergy(ENERGY_COST, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                blockEntity.receiveEnergy(extracted, false);
            }
        }

        // These amounts are read once, before any batch output or bucket handling; later branches
        // in this tick still use these values, so gasoline made this tick is not counted until the
        // next one.
        int energy = blockEntity.getEnergy();
        int fuelAmount = blockEntity.fluidTank.getFluidAmount();
        int waterAmount = blockEntity.waterFluidTank.getFluidAmount();
        int oilAmount = blockEntity.crudeOilTank.getFluidAmount();
        ItemStack inputStack = blockEntity.itemStackHandler.getStackInSlot(0);
        // Needs the tagged input, excluding one specific item, with at least ITEM_COST of it in
        // slot 0.
        boolean hasCoal = inputStack.m_204117_(ItemTags.f_13160_) && !inputStack.m_150930_(Items.f_42200_) && inputStack.m_41613_() >= ITEM_COST;
        boolean hasEnergy = energy >= ENERGY_COST;
        boolean hasWater = waterAmount >= FLUID_COST;
        boolean hasOil = oilAmount >= FLUID_COST;

        // Restores the batch length after a completed batch zeroed it, e.g. 0 becomes 120 on the
        // next tick.
        if (blockEntity.MAX_PROGRESS == 0 && !blockEntity.processingTimeSet) {
            blockEntity.MAX_PROGRESS = PROCESSING_TIME;
            blockEntity.processingTimeSet = true;
        }

        // The output check keeps room for a full batch, e.g. with 19,500 in the tank 19,500 +
        // 1,000 > 20,000, so processing waits.
        if (hasCoal && hasEnergy && hasWater && hasOil && (fuelAmount + FLUID_OUTPUT <= blockEntity.fluidTank.getCapacity())) {
            blockEntity.extractEnergy(ENERGY_COST, false);
            blockEntity.progress++;

            // A batch takes 8 items, 1,000 acid and 1,000 oil and adds 1,000 gasoline; zeroing
            // MAX_PROGRESS drops any divided time so the next batch starts from PROCESSING_TIME
            // again.
            if (blockEntity.progress >= blockEntity.MAX_PROGRESS) {
                blockEntity.itemStackHandler.extractItem(0, ITEM_COST, false);
                blockEntity.fluidTank.fill(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), FLUID_OUTPUT), IFluidHandler.FluidAction.EXECUTE);
                blockEntity.waterFluidTank.drain(FLUID_COST, IFluidHandler.FluidAction.EXECUTE);
                blockEntity.crudeOilTank.drain(FLUID_COST, IFluidHandler.FluidAction.EXECUTE);
                blockEntity.progress = 0;
                blockEntity.processingTimeDivided = false;
                blockEntity.MAX_PROGRESS = 0;
                blockEntity.processingTimeSet = false;
            }
        } else {
            // When inputs are missing progress is kept, not reset, so the batch resumes once
            // everything is present.
            blockEntity.processingTimeDivided = false;
            blockEntity.processingTimeSet = false;
        }

        ItemStack bucketStack = blockEntity.itemStackHandler.getStackInSlot(1);

        // At most one bucket exchange happens per 20 ticks; only the first matching branch below
        // runs.
        if (blockEntity.bucket_cooldown > 0){
            //Wait until the cooldown is over before handling buckets again
            blockEntity.bucket_cooldown--;
        } else {
            // The tank must have room for a full 1,000, e.g. 19,000 in a 20,000 tank still
            // qualifies.
            if (bucketStack.m_150930_(ModItems.SULFURIC_ACID_BUCKET.get()) && blockEntity.waterFluidTank.getFluidAmount() <= blockEntity.waterFluidTank.getCapacity() - FLUID_COST) {
                blockEntity.waterFluidTank.fill(new FluidStack(ModFluids.SOURCE_SULFURIC_ACID.get(), FLUID_COST), IFluidHandler.FluidAction.EXECUTE);
                blockEntity.itemStackHandler.extractItem(1, 1, false);
                // The returned container goes back into slot 1 through insertOrDrop.
                insertOrDrop(level, pos, 1, blockEntity.itemStackHandler, new ItemStack(Items.f_42446_));
                blockEntity.bucket_cooldown = 20;
            } else if (bucketStack.m_150930_(ModItems.CRUDE_OIL_BUCKET.get()) && blockEntity.crudeOilTank.getFluidAmount() <= blockEntity.crudeOilTank.getCapacity() - FLUID_COST) {
                blockEntity.crudeOilTank.fill(new FluidStack(ModFluids.SOURCE_CRUDE_OIL.get(), FLUID_COST), IFluidHandler.FluidAction.EXECUTE);
                blockEntity.itemStackHandler.extractItem(1, 1, false);
                insertOrDrop(level, pos, 1, blockEntity.itemStackHandler, new ItemStack(Items.f_42446_));
                blockEntity.bucket_cooldown = 20;
            } else if(bucketStack.m_150930_(ModItems.GASOLINE_BUCKET.get()) && blockEntity.fluidTank.getFluidAmount() <= blockEntity.fluidTank.getCapacity() - FLUID_COST) {
                blockEntity.itemStackHandler.extractItem(1, 1, false);
                insertOrDrop(level, pos, 1, blockEntity.itemStackHandler, new ItemStack(Items.f_42446_));
                blockEntity.fluidTank.fill(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), FLUID_COST), IFluidHandler.FluidAction.EXECUTE);
                blockEntity.bucket_cooldown = 20;
            } else if (bucketStack.m_150930_(Items.f_42446_) && fuelAmount >= FLUID_COST) {
                // Fill an empty bucket in slot 1 from the gasoline tank
                blockEntity.itemStackHandler.extractItem(1, 1, false); // Remove the bucket
                insertOrDrop(level, pos, 1, blockEntity.itemStackHandler, new ItemStack(ModItems.GASOLINE_BUCKET.get()));
                blockEntity.fluidTank.drain(FLUID_COST, IFluidHandler.FluidAction.EXECUTE); // Drain 1000 mB
                blockEntity.bucket_cooldown = 20; // Set cooldown to 1 second to prevent spamming
            }

            // Runs on every tick the cooldown is zero and sets no cooldown of its own, so a
            // gasoline item keeps filling each tick until full.
            if (fuelAmount > 0) {
                // Fill gasoline item in slot 1
                if (bucketStack.m_41720_() instanceof GasolineItem gasolineItem) {
                    if (gasolineItem.getFuel(bucketStack) < gasolineItem.getMaxFuel()) {
                        // The item is offered the whole tank amount, and only what it reports as
                        // taken is drained.
                        int inserted = gasolineItem.receiveFuel(bucketStack, fuelAmount);
                        blockEntity.fluidTank.drain(inserted, IFluidHandler.FluidAction.EXECUTE);
                    }
                }
            }
        }

        // Marked dirty every tick whether or not anything changed.
        blockEntity.markDirty();
    }

    /**
     * Exposes 22 values to the menu; indexes 10 to 21 hold SideMode ordinals.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> FuelRefineryBlockEntity.this.progress;
                case 1 -> FuelRefineryBlockEntity.this.MAX_PROGRESS;
                // Energy is sent in thousands, e.g. 45,600 is shown as 45 and the capacity as 100.
                case 2 -> energyStorage.getEnergyStored()/1000;
                case 3 -> energyStorage.getMaxEnergyStored()/1000;
                case 4 -> FuelRefineryBlockEntity.this.fluidTank.getFluidAmount();
                case 5 -> FuelRefineryBlockEntity.this.fluidTank.getCapacity();
                case 6 -> FuelRefineryBlockEntity.this.waterFluidTank.getFluidAmount();
                case 7 -> FuelRefineryBlockEntity.this.waterFluidTank.getCapacity();
                case 8 -> FuelRefineryBlockEntity.this.crudeOilTank.getFluidAmount();
                case 9 -> FuelRefineryBlockEntity.this.crudeOilTank.getCapacity();
                // Item sides run DOWN, UP, NORTH, SOUTH, WEST, EAST, the same order as
                // Direction.values(), which the setter relies on.
                case 10 -> FuelRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 11 -> FuelRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 12 -> FuelRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 13 -> FuelRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 14 -> FuelRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 15 -> FuelRefineryBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 16 -> FuelRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 17 -> FuelRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 18 -> FuelRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 19 -> FuelRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 20 -> FuelRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 21 -> FuelRefineryBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        // Only progress and the side modes can be written; other indexes are ignored.
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) {
                FuelRefineryBlockEntity.this.progress = pValue;
            }
            if (pIndex >= 10 && pIndex <= 15) {
                // pValue is a SideMode ordinal, e.g. index 11 with value 0 sets the UP side to the
                // first SideMode.
                FuelRefineryBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
            }
            if (pIndex >= 16 && pIndex <= 21) {
                // Same mapping for fluid sides, shifted by 16.
                FuelRefineryBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 16], SideMode.values()[pValue]);
            }
        }

        public int m_6499_() {
            return 22;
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
        // Progress and MAX_PROGRESS are not written here.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        tag.m_128405_("BucketCooldown", bucket_cooldown);

        CompoundTag fluidTag = new CompoundTag();
        CompoundTag waterTag = new CompoundTag();
        CompoundTag oilTag = new CompoundTag();
        fluidTank.writeToNBT(fluidTag);
        waterFluidTank.writeToNBT(waterTag);
        crudeOilTank.writeToNBT(oilTag);
        tag.m_128365_("Fluid0", fluidTag);
        tag.m_128365_("Fluid1", waterTag);
        tag.m_128365_("Fluid2", oilTag);

        // Side modes are stored by enum name for all six directions, with NONE written for unset
        // ones.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Keys match those written in saveData.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fluidTank.readFromNBT(tag.m_128469_("Fluid0"));
        waterFluidTank.readFromNBT(tag.m_128469_("Fluid1"));
        crudeOilTank.readFromNBT(tag.m_128469_("Fluid2"));
        bucket_cooldown = tag.m_128451_("BucketCooldown");
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // Empty strings are skipped so a missing key leaves the constructor default; a name
            // with no matching SideMode makes valueOf throw.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
