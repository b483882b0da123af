/*
 * Provides shared machine logic for block entities that hold items, fluid tanks and energy through
 * Forge capabilities. Subclasses supply the item handler, tanks, recipes, menu, progress and save
 * data. The helpers here find the first recipe whose inputs are present, pull energy from battery
 * slots, push energy to neighbours and push items to neighbours on OUTPUT sides. They also
 * exchange fluid with containers in a bucket slot and take water on INPUT fluid sides. Per-side
 * modes live in two maps that are saved after the subclass's data, and the same tag feeds client
 * updates.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBlockEntity extends BlockEntity implements MenuProvider
{
    /**
     * Progress counters shared with subclasses; here only processingTime is changed, by
     * divideProcessingTime.
     */
    protected int progress = 0;
    protected int MAX_PROGRESS = 0;
    protected int processingTime;

    /**
     * Every wrapper made by registerCapability is kept here so invalidateCaps can invalidate them
     * all at once.
     */
    protected final List<LazyOptional<?>> capabilities = new ArrayList<>();

    /**
     * Per-side modes; a missing key counts as NONE in every reader below, so an empty map means no
     * side does anything.
     */
    public Map<Direction, SideMode> itemSideModes = new HashMap<>();
    public Map<Direction, SideMode> fluidSideModes = new HashMap<>();

    public BaseBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState)
    {
        super(pType, pPos, pBlockState);
    }

    public abstract Component m_5446_();
    protected abstract int[] getSlotsToSkip();

    @Nullable
    public abstract AbstractContainerMenu m_7208_(int pContainerId,
                                                  Inventory pPlayerInventory,
                                                  Player pPlayer);

    public abstract int getProcessingTime();

    public enum SideMode { NONE, INPUT, OUTPUT }

    /**
     * Integer division with a floor of 2. For example, 100 with speed 4 gives 25, and 100 with
     * speed 100 gives max(1, 2) = 2. A non-positive time is left alone, and a speed of zero throws
     * ArithmeticException.
     */
    public void divideProcessingTime(int additionalSpeed)
    {
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / additionalSpeed, 2);
        markDirty();
    }

    /**
     * Reads only tank 0 of the capability queried with no side; when no fluid handler is present
     * the result is 0.
     */
    public int getFluidAmount()
    {
        return getCapability(ForgeCapabilities.FLUID_HANDLER)
                .map(cap -> cap.getFluidInTank(0).getAmount())
                .orElse(0);
    }

    public int getFluidCapacity()
    {
        return getCapability(ForgeCapabilities.FLUID_HANDLER)
                .map(cap -> cap.getTankCapacity(0))
                .orElse(0);
    }

    /**
     * These three checks only ask whether getCapability, queried with no side, returns a present
     * optional.
     */
    public boolean takesEnergy()
    {
        return getCapability(ForgeCapabilities.ENERGY).isPresent();
    }

    public boolean takesFluid()
    {
        return getCapability(ForgeCapabilities.FLUID_HANDLER).isPresent();
    }

    public boolean takesItems()
    {
        return getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent();
    }

    /**
     * Only delegates to super, so which capabilities appear is decided by the BlockEntity chain
     * and any subclass override, not by the capabilities list.
     */
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        return super.getCapability(cap, side);
    }

    /**
     * The supplier returns the same handler object on every resolve; the optional is stored so
     * invalidateCaps can invalidate it later.
     */
    protected <T> LazyOptional<T> registerCapability(T handler)
    {
        LazyOptional<T> optional = LazyOptional.of(() -> handler);
        capabilities.add(optional);
        return optional;
    }

    protected abstract ItemStackHandler getItemStackHandler();
    public abstract FluidTank[] getFluidTanks();

    protected abstract List<? extends IBaseRecipes.IBaseRecipe> getRecipes();

    /**
     * Returns the first recipe, in getRecipes order, whose every item input and every fluid input
     * is met; a recipe with no inputs matches at once. Inputs are checked independently, so one
     * slot or tank may satisfy more than one input.
     */
    protected @Nullable
    IBaseRecipes.IBaseRecipe findMatchingRecipe()
    {
        for (IBaseRecipes.IBaseRecipe recipe : getRecipes())
        {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++)
            {
                boolean found = false;
                for (int j = 0; j < getItemStackHandler().getSlots(); j++)
                {
                    // For example, if slot 0 is skipped and holds 5 of an item a recipe needs 2
                    // of, while slot 1 holds 1, that input is not found.
                    int[] slotsToSkip = getSlotsToSkip();
                    boolean skip = false;
                    for (int k : slotsToSkip)
                    {
                        if (j == k)
                        {
                            skip = true;
                            break;
                        }
                    }

                    if (skip) continue; // Skip excluded slots

                    ItemStack stack = getItemStackHandler().getStackInSlot(j);
                    // Matches when m_41720_ gives the very same Item object and the count is at
                    // least the recipe's count at the same index.
                    if (stack.m_41720_() == recipe.itemInputs().get(i) &&
                            stack.m_41613_() >= recipe.itemCounts().get(i)) {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    itemsMatch = false;
                    break;
                }
            }

            boolean fluidsMatch = true;
            for (int i = 0; i < recipe.fluidInputs().size(); i++)
            {
                boolean found = false;
                for (FluidTank tank : getFluidTanks())
                {
                    // Tanks are scanned in array order, and unlike items no tank is skipped, so an
                    // output tank can satisfy a fluid input.
                    if (!tank.isEmpty() &&
                            tank.getFluid().getFluid() == recipe.fluidInputs().get(i) &&
                            tank.getFluidAmount() >= recipe.fluidAmounts().get(i))
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    fluidsMatch = false;
                    break;
                }
            }

            if (itemsMatch && fluidsMatch)
            {
                return recipe;
            }
        }

        return null;
    }

    public boolean hasEnergyFor(int energyCost)
    {
        return getCapability(ForgeCapabilities.ENERGY)
                .map(cap -> cap.getEnergyStored() >= energyCost)
                .orElse(false);
    }

    /**
     * True only when m_58904_ returns a level whose f_46443_ flag is false; a block entity without
     * a level counts as not server side.
     */
    public boolean isServerSide()
    {
        Level level = m_58904_();
        return level != null && !level.f_46443_;
    }

    public int getEnergy()
    {
        return getCapability(ForgeCapabilities.ENERGY)
                .map(IEnergyStorage::getEnergyStored)
                .orElse(0);
    }

    public int getMaxEnergy()
    {
        return getCapability(ForgeCapabilities.ENERGY)
                .map(IEnergyStorage::getMaxEnergyStored)
                .orElse(0);
    }

    public int extractEnergy(int amount, boolean simulate)
    {
        return getCapability(ForgeCapabilities.ENERGY)
                .map(cap -> cap.extractEnergy(amount, simulate))
                .orElse(0);
    }

    public boolean isSlotEmpty(int slot)
    {
        return getCapability(ForgeCapabilities.ITEM_HANDLER)
                .map(cap -> cap.getStackInSlot(slot).m_41619_())
                .orElse(true);
    }

    public ItemStack getStackInSlot(int slot)
    {
        // With no item handler present, the result falls back to ItemStack.f_41583_.
        return (ItemStack) getCapability(ForgeCapabilities.ITEM_HANDLER)
                .map(cap -> cap.getStackInSlot(slot))
                .orElse(ItemStack.f_41583_);
    }

    public Item getItemInSlot(int slot)
    {
        return getCapability(ForgeCapabilities.ITEM_HANDLER)
                .map(cap -> cap.getStackInSlot(slot).m_41720_())
                .orElse(Items.f_41852_);
    }

    protected abstract void setProgress(int progress);

    public int receiveEnergy(int amount, boolean simulate)
    {
        return getCapability(ForgeCapabilities.ENERGY)
                .map(cap -> cap.receiveEnergy(amount, simulate))
                .orElse(0);
    }

    /**
     * Calls m_6596_, then, when a level is set, calls m_7260_ on it with the current state as both
     * old and new state and flag 3.
     */
    public void markDirty()
    {
        this.m_6596_();

        if (f_58857_ != null)
        {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public abstract ContainerData getContainerData();

    /**
     * Returns the first slot, in index order and skipping the three given slots, whose stack
     * passes m_150930_ for the item and has at least neededAmount; returns -1 when none does.
     * Passing -1 for a slot argument skips nothing extra.
     */
    protected static int findSlot(ItemStackHandler itemHandler, Item item, int neededAmount, int BATTERY_SLOT, int BUCKET_SLOT, int OUTPUT_SLOT) {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (i == BATTERY_SLOT || i == OUTPUT_SLOT || i == BUCKET_SLOT) continue;

            ItemStack stack = itemHandler.getStackInSlot(i);
            if (stack.m_150930_(item) && stack.m_41613_() >= neededAmount) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search over tanks, skipping only OUTPUT_TANK; an empty tank never passes, since its
     * amount 0 is below any positive need.
     */
    protected static int findTank(Fluid fluid, int neededAmount, FluidTank[] fluidTanks, int OUTPUT_TANK) {
        for (int i = 0; i < fluidTanks.length; i++) {
            if (i == OUTPUT_TANK) continue;

            FluidStack stack = fluidTanks[i].getFluid();
            if (stack.getFluid().m_6212_(fluid) && stack.getAmount() >= neededAmount) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads batteries from be's handler, not this entity's. Each battery fills be only while be is
     * below max and the battery holds energy.
     */
    public void handleEnergyInput(int transferRate, int[] batterySlots, BaseBlockEntity be)
    {
        for (int i = 0; i < batterySlots.length; i++)
        {
            IEnergyStorage batteryEnergy = be.getItemStackHandler().
                    getStackInSlot(batterySlots[i]).
                    getCapability(ForgeCapabilities.ENERGY).
                    orElse(null);
            if (batteryEnergy != null)
            {
                int batEnergy = batteryEnergy.getEnergyStored();
                int BEEnergy = be.getEnergy();
                int BEMaxEnergy = be.getMaxEnergy();
                if ( BEEnergy < BEMaxEnergy && batEnergy > 0 )
                {
                    // Receiving is simulated first, then extracting, so neither side changes
                    // unless both agree. For example, with transferRate 100, free space 40 and a
                    // battery holding 25, the result is 25: 25 leaves the battery and 25 enters
                    // be.
                    int neededPower = batteryEnergy.extractEnergy(be.receiveEnergy(transferRate, true), true);
                    if (neededPower > 0)
                    {
                        int power = batteryEnergy.extractEnergy(neededPower, false);
                        be.receiveEnergy(power, false);
                    }
                }
            }
        }
    }

    /**
     * Drains be's energy into every neighbour of this entity's position that exposes energy on the
     * side facing back. Neighbours are visited in Direction.values() order, so earlier sides are
     * served first.
     */
    public void outputEnergyToNearbyBlocks(int transferRate, BaseBlockEntity be)
    {
        IEnergyStorage BEEnergy = be.getCapability(ForgeCapabilities.ENERGY).
                orElse(null);
        if (BEEnergy == null) return;

        int energy = BEEnergy.getEnergyStored();
        if (energy <= 0) return;

        BlockEntity blockEntity = null;
        boolean extractedAny = false;
        for (Direction direction : Direction.values())
        {
            // Uses this entity's level and position even though energy comes from be; f_58857_
            // must be non-null here.
            blockEntity = f_58857_.m_7702_(f_58858_.m_121945_(direction));
            if (blockEntity == null) continue;

            IEnergyStorage otherStorage = blockEntity.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_())
                    .orElse(null);
            if (otherStorage == null) continue;

            if (otherStorage.getEnergyStored() < otherStorage.getMaxEnergyStored())
            {
                // The neighbour's intake is simulated first. Only what be actually gives up is
                // then delivered, so once be runs dry later neighbours receive 0 even though
                // energy was checked only once above.
                int received = otherStorage.receiveEnergy(transferRate, true);
                if (received > 0)
                {
                    // Extract the amount actually received
                    int extracted = be.extractEnergy(received, false);
                    otherStorage.receiveEnergy(extracted, false);

                    extractedAny = true;
                    blockEntity.m_6596_();
                }
            }

        }

        if (extractedAny)
            be.markDirty();
    }

    /**
     * Returns the number of tanks, not a fluid amount.
     */
    public int getTankAmount()
    {
        return getFluidTanks().length;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket()
    {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Builds the tag through the same m_183515_ used for saving, so the update tag carries
     * subclass data and all twelve side-mode entries.
     */
    @Override
    public @NotNull CompoundTag m_5995_()
    {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    /**
     * Unlike markDirty, this calls m_7260_ with flag 2, and only when a level is set and its
     * f_46443_ flag is false.
     */
    public void setItemSideMode(Direction side, SideMode mode)
    {
        this.itemSideModes.put(side, mode);
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(),
                    this.m_58900_(), 2);
        }
    }
    public void setFluidSideMode(Direction side, SideMode mode)
    {
        this.fluidSideModes.put(side, mode);
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(),
                    this.m_58900_(), 2);
        }
    }

    /**
     * Moves fluid between the container in bucketSlot and the tanks, 1000 units per container. A
     * container that yields nothing is filled from TANK_OUTPUT; a filled one is emptied into the
     * first suitable non-output tank. Either way one item leaves the slot and the resulting
     * container goes back in or drops.
     */
    protected static void handleInputBucket(BaseBlockEntity be, Level level, BlockPos pos, int bucketSlot, ItemStackHandler itemHandler, FluidTank[] tanks, int TANK_OUTPUT,
                                            @Nullable Predicate<FluidStack> allowedInputFluids,
                                            @Nullable Predicate<FluidStack> allowedOutputFluids)
    {
        ItemStack stack = itemHandler.getStackInSlot(bucketSlot);
        if (stack.m_41619_()) return;

        stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).ifPresent(fluidHandler -> {

            // A simulated drain only probes the contents, so a container holding less than 1000
            // reports its actual amount.
            FluidStack contained = fluidHandler.drain(1000, IFluidHandler.FluidAction.SIMULATE);
            if (contained.isEmpty())
            {
                // A negative or out-of-range TANK_OUTPUT means empty containers are never filled.
                if (TANK_OUTPUT >= 0 && TANK_OUTPUT < tanks.length) {
                    FluidTank outputTank = tanks[TANK_OUTPUT];
                    FluidStack outputStack = outputTank.getFluid();

                    if (outputStack.isEmpty()) return;
                    if (allowedOutputFluids != null && !allowedOutputFluids.test(outputStack)) return;

                    int filled = fluidHandler.fill(new FluidStack(outputStack.getFluid(), 1000), IFluidHandler.FluidAction.SIMULATE);
                    // Both checks must pass before anything changes: the container must accept a
                    // full 1000, and the tank must hold at least 1000.
                    if (filled < 1000 || outputTank.getFluidAmount() < 1000) return;

                    fluidHandler.fill(new FluidStack(outputStack.getFluid(), 1000), IFluidHandler.FluidAction.EXECUTE);
                    outputTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                    itemHandler.extractItem(bucketSlot, 1, false);

                    insertOrDrop(level, pos, bucketSlot, itemHandler, fluidHandler.getContainer());
                }
                return;
            }

            // The input filter sees the simulated stack, so a rejected fluid leaves both container
            // and tanks untouched.
            if (allowedInputFluids != null && !allowedInputFluids.test(contained))
                return;

            for (int i = 0; i < tanks.length; i++)
            {
                if (i == TANK_OUTPUT) continue;

                FluidTank tank = tanks[i];

                // A tank qualifies when empty or when its fluid passes m_6212_ for the container's
                // fluid. It must also have room for the whole amount; for example, a tank holding
                // 500 of capacity 1000 is skipped for a 1000 container and the next tank is tried.
                if (tank.isEmpty() || tank.getFluid().getFluid().m_6212_(contained.getFluid()))
                {
                    if (tank.getSpace() < contained.getAmount()) continue;

                    FluidStack drained = fluidHandler.drain(contained.getAmount(), IFluidHandler.FluidAction.EXECUTE);
                    tank.fill(drained, IFluidHandler.FluidAction.EXECUTE);

                    itemHandler.extractItem(bucketSlot, 1, false);
                    // The container is read after the drain, so it reflects the emptied item.
                    ItemStack container = fluidHandler.getContainer();
                    insertOrDrop(level, pos, bucketSlot, itemHandler, container);

                    break;
                }
            }

        });
    }

    /**
     * Puts the container back into the slot it came from; whatever does not fit is spawned at the
     * block's centre, half a unit into each axis.
     */
    protected static void insertOrDrop(Level level, BlockPos pos, int bucketSlot, ItemStackHandler itemHandler, ItemStack container)
    {
        ItemStack remaining = itemHandler.insertItem(bucketSlot, container, false);
        if (!remaining.m_41619_())
        {
            Containers.m_18992_(level,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    remaining);
        }
    }

    /**
     * Revives capabilities on load; reviveCaps here only calls super.
     */
    @Override
    public void onLoad()
    {
        super.onLoad();
        this.reviveCaps();
    }

    /**
     * Adds up to 300 units of Fluids.f_76193_ to be's TANK_INPUT tank when a neighbour of this
     * entity on an INPUT fluid side passes both block-state checks. The fill happens at most once
     * per call. Fill takes only what fits; for example, at 900 of 1000 it adds 100.
     */
    public void receiveWaterFromSource(BaseBlockEntity be, int TANK_INPUT) {
        FluidTank tank = be.getFluidTanks()[TANK_INPUT];

        FluidStack waterStack = new FluidStack(Fluids.f_76193_, 300);

        // Stops early when the tank is full or will not accept this fluid, so no neighbour is
        // looked up.
        if (tank.getFluidAmount() >= tank.getCapacity()) return;
        if (!tank.isFluidValid(waterStack)) return;

        for (Direction dir : Direction.values())
        {
            if (be.fluidSideModes.getOrDefault(dir, SideMode.NONE) == SideMode.INPUT)
            {
                BlockPos neighborPos = f_58858_.m_121945_(dir);
                BlockState neighborState = f_58857_.m_8055_(neighborPos);

                if (neighborState.m_60713_(Blocks.f_49990_) && neighborState.m_60819_().m_76170_())
                {
                    tank.fill(waterStack, IFluidHandler.FluidAction.EXECUTE);
                    break;
                }
            }
        }
    }

    /**
     * Items move only through sides whose item mode is OUTPUT in be's map, into neighbours of this
     * entity that expose an item handler on the side facing back.
     */
    public void outputItemToNearbyMachines(int[] outputSlots, BaseBlockEntity be)
    {
        for (Direction dir : Direction.values())
        {
            // Check if output mode is set
            if (be.itemSideModes.getOrDefault(dir, SideMode.NONE) != SideMode.OUTPUT)
                continue;

            BlockEntity neighborEntity = f_58857_.m_7702_(f_58858_.m_121945_(dir));
            if (neighborEntity == null) continue;

            // Get neighbor's inventory capability
            IItemHandler neighborInventory =
                    neighborEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, dir.m_122424_())
                            .orElse(null);
            if (neighborInventory == null) continue;

            // Try to insert each output slot item
            for (int outputSlot : outputSlots)
            {
                ItemStack stackToOutput = be.getItemStackHandler().getStackInSlot(outputSlot);
                if (stackToOutput.m_41619_()) continue;

                // Insert into neighbor
                for (int i = 0; i < neighborInventory.getSlots(); i++)
                {
                    ItemStack remaining = neighborInventory.insertItem(i, stackToOutput, true);
                    if (remaining.m_41613_() != stackToOutput.m_41613_())
                    {
                        int inserted = stackToOutput.m_41613_() - remaining.m_41613_();

                        // The count comes from a simulated insert, so extracting first and then
                        // inserting m_255036_(inserted) moves exactly that many.
                        be.getItemStackHandler().extractItem(outputSlot, inserted, false);
                        neighborInventory.insertItem(i, stackToOutput.m_255036_(inserted), false);

                        break;
                    }
                }
            }
        }
    }

    @Override
    public void reviveCaps()
    {
        super.reviveCaps();
    }

    /**
     * Invalidates the stored wrappers before super, so holders of those optionals see them as no
     * longer present.
     */
    @Override
    public void invalidateCaps()
    {
        capabilities.forEach(LazyOptional::invalidate);
        super.invalidateCaps();
    }

    protected abstract void saveData(CompoundTag pTag);
    protected abstract void loadData(CompoundTag pTag);

    /**
     * Subclass data is written first, then one string per side and kind under ItemSide_ and
     * FluidSide_ keys, with NONE for unset sides, so all twelve entries are always present.
     */
    @Override
    protected void m_183515_(CompoundTag pTag)
    {
        super.m_183515_(pTag);

        saveData(pTag);

        for (Direction dir : Direction.values()) {
            pTag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            pTag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    public void m_142466_(CompoundTag pTag)
    {
        super.m_142466_(pTag);

        loadData(pTag);

        // An empty string leaves that side's entry as it was; any other value goes through
        // SideMode.valueOf, which throws for a name not in the enum.
        for (Direction dir : Direction.values()) {
            String itemMode = pTag.m_128461_("ItemSide_" + dir.name());
            String fluidMode = pTag.m_128461_("FluidSide_" + dir.name());
            if (!itemMode.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemMode));
            if (!fluidMode.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidMode));
        }
    }

    /**
     * Returns the packet from getUpdatePacket, which m_195640_ builds from this entity.
     */
    @Override
    public Packet<ClientGamePacketListener> m_58483_()
    {
        return this.getUpdatePacket();
    }

}
