/*
 * Serves as the shared base for machine block entities that match recipes against item slots and
 * fluid tanks, expose energy, fluid and item capabilities, and store a side assignment for each
 * tank and slot. Subclasses supply the item handler, tanks, recipe list, skipped slots, menu and
 * container data. The helpers here read state through getCapability, so each returns a default
 * such as 0, false or an empty stack when that capability is absent. Capabilities made with
 * registerCapability are kept in one list and invalidated together. Saving writes subclass data
 * and then the direction arrays; loading reads them back in the same order.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ISidedConfigurable;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBlockEntity extends BlockEntity implements MenuProvider, ISidedConfigurable {
    protected int progress = 0;
    protected int MAX_PROGRESS = 0;

    /**
     * Holds every LazyOptional created by registerCapability so that invalidateCaps can invalidate
     * them all at once.
     */
    protected final List<LazyOptional<?>> capabilities = new ArrayList<>();

    /**
     * Indexed by tank number and by slot number; a null entry means no side is assigned and is
     * stored as -1.
     */
    public Direction[] tankDirections;
    public Direction[] itemDirections;

    public BaseBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
        // With zero-length arrays, setTankDirection and setItemDirection throw for any index and
        // loading restores nothing, so a subclass must replace these with arrays sized to its
        // tanks and slots before they are used.
        this.tankDirections = new Direction[0];
        this.itemDirections = new Direction[0];
    }

    public abstract Component m_5446_();

    // Override to provide a list of item slot indices that should be skipped when
    // finding a matching recipe.
    // This is useful for blocks that have slots that are not used for input items,
    // such as battery slots, bucket slots, or output slots.
    protected abstract int[] getSlotsToSkip();

    @Nullable
    @Override
    public abstract AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);

    // For ISidedConfigurable
    public Direction[] getTankDirections() { return tankDirections; }
    public Direction[] getItemDirections() { return itemDirections; }
    /**
     * The index must be below the array length; m_6596_ flags the change so the new side is
     * written on the next save.
     */
    public void setTankDirection(int tank, Direction dir) {
        tankDirections[tank] = dir;
        this.m_6596_();
    }
    public void setItemDirection(int slot, Direction dir) {
        itemDirections[slot] = dir;
        this.m_6596_();
    }

    // For Tanks
    public int getFluidAmount() {
        // Reads only tank 0 of the handler returned for a null side, and gives 0 when no fluid
        // handler is exposed.
        return this.getCapability(ForgeCapabilities.FLUID_HANDLER)
                .map(fh -> fh.getFluidInTank(0).getAmount())
                .orElse(0);
    }
    public int getFluidCapacity() {
        return this.getCapability(ForgeCapabilities.FLUID_HANDLER)
                .map(fh -> fh.getTankCapacity(0))
                .orElse(0);
    }

    /**
     * Each of these checks reports whether the capability is present for a null side, not whether
     * any energy, fluid or items are stored.
     */
    public boolean takesEnergy() {
        return this.getCapability(ForgeCapabilities.ENERGY)
                .isPresent();
    }

    public boolean takesFluid() {
        return this.getCapability(ForgeCapabilities.FLUID_HANDLER)
                .isPresent();
    }

    public boolean takesItems() {
        return this.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .isPresent();
    }

    /**
     * Only delegates to the parent; subclasses override it to hand out their registered handlers,
     * and every helper below goes through it.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return super.getCapability(cap, side);
    }

    /* Registers a capability handler to this block's set of capabilities.
     *
     * The capability must be initially valid. '.invalidate()' is called on all
     * capabilities when the corresponding BlockEntity becomes invalid.*/
    protected <T> LazyOptional<T> registerCapability(T capability) {
        // The supplier returns the same handler instance on each resolve, so all holders share one
        // object until it is invalidated.
        LazyOptional<T> cap = LazyOptional.of(() -> capability);
        capabilities.add(cap);
        return cap;
    }

    protected abstract ItemStackHandler getItemStackHandler();
    public abstract FluidTank[] getFluidTanks();

    // Override to provide the list of recipes for this block entity
    protected abstract List<? extends IBaseRecipes.IBaseRecipe> getRecipes();

    // Find a recipe that matches the current inventory/tank state
    // Checks all items and fluids as a set
    @Nullable
    protected IBaseRecipes.IBaseRecipe findMatchingRecipe() {
        // Returns the first recipe, in getRecipes order, whose every item input is found in some
        // non-skipped slot with at least the needed count and whose every fluid input is found in
        // some tank. Slots and tanks are not reserved, so one slot can satisfy two inputs; for
        // example, inputs of 2 A and 3 A are both met by a single slot holding 3 A.
        for (IBaseRecipes.IBaseRecipe recipe : getRecipes()) {
            boolean itemsOk = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int slot = 0; slot < getItemStackHandler().getSlots(); slot++) {
                    // Skipped slots are compared one by one. For example, with skip list {0}, 10 A
                    // in slot 0 is ignored, while 4 A in slot 1 satisfies an input of 4 A.
                    int[] slotsToSkip = getSlotsToSkip();
                    boolean skip = false;
                    for (int skipSlot : slotsToSkip) {
                        if (slot == skipSlot) {
                            skip = true;
                            break;
                        }
                    }
                    if (skip) continue;
                    ItemStack stack = getItemStackHandler().getStackInSlot(slot);
                    // Items are compared by identity and the count is a minimum, so surplus stays
                    // in the slot for the caller to consume.
                    if (stack.m_41720_() == recipe.itemInputs().get(i)
                            && stack.m_41613_() >= recipe.itemCounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    itemsOk = false;
                    break;
                }
            }
            boolean fluidsOk = true;
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                boolean found = false;
                for (FluidTank tank : getFluidTanks()) {
                    // The emptiness test comes first so that an empty tank never matches.
                    if (!tank.isEmpty()
                            && tank.getFluid().getFluid() == recipe.fluidInputs().get(i)
                            // tank must have at least the required fluid amount
                            && tank.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    fluidsOk = false;
                    break;
                }
            }
            // When recipes overlap, the earlier one in the list always wins.
            if (itemsOk && fluidsOk) return recipe;
        }
        return null;
    }

    /**
     * Gives false when no energy capability exists, even for a required amount of 0 or less.
     */
    public boolean hasEnergyFor(int required) {
        return getCapability(ForgeCapabilities.ENERGY)
                .map(energy -> energy.getEnergyStored() >= required)
                .orElse(false);
    }

    /**
     * Gives false while no level is attached; otherwise it gives the inverse of the level's
     * f_46443_ flag.
     */
    public boolean isServerSide() {
        return this.m_58904_() != null && !this.m_58904_().f_46443_;
    }

    public int getEnergy() {
        return this.getCapability(ForgeCapabilities.ENERGY)
                .map(IEnergyStorage::getEnergyStored)
                .orElse(0);
    }

    public int getMaxEnergy() {
        return this.getCapability(ForgeCapabilities.ENERGY)
                .map(IEnergyStorage::getMaxEnergyStored)
                .orElse(0);
    }

    /**
     * Returns the energy actually taken, or 0 without an energy capability; with simulate set, the
     * storage is left unchanged.
     */
    public int extractEnergy(int energy, boolean simulate) {
        return this.getCapability(ForgeCapabilities.ENERGY).map(e -> e.extractEnergy(energy, simulate)).orElse(0);
    }

    /**
     * Gives true when no item handler is exposed, the same answer as for an empty slot.
     */
    public boolean isSlotEmpty(int index) {
        return this.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .map(itemHandler -> itemHandler.getStackInSlot(index).m_41619_())
                .orElse(true);
    }

    public ItemStack getStackInSlot(int index) {
        return this.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .map(itemHandler -> itemHandler.getStackInSlot(index))
                .orElse(ItemStack.f_41583_);
    }

    public Item getItemInSlot(int index) {
        return this.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .map(itemHandler -> itemHandler.getStackInSlot(index).m_41720_())
                .orElse(Items.f_41852_);
    }

    public int receiveEnergy(int energy, boolean simulate) {
        return this.getCapability(ForgeCapabilities.ENERGY).map(e -> e.receiveEnergy(energy, simulate)).orElse(0);
    }

    /**
     * After flagging the change, it passes the current state as both the old and new state with
     * flags 3, so the block itself does not change.
     */
    public void markDirty()
    {
        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

    /**
     * Returns the first slot, other than the three excluded indices, that holds the item with at
     * least count, or -1 if none does. Pass -1 for an exclusion that is not needed, since no slot
     * has that index. For example, with battery 0, bucket 1 and result 2, only slots 3 and up are
     * checked.
     */
    protected static int findSlot(ItemStackHandler itemHandler, Item item, int count, int batterySlot, int bucketSlot, int resultSlot) {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (i == batterySlot || i == resultSlot || i == bucketSlot) continue;

            ItemStack stack = itemHandler.getStackInSlot(i);

            if (stack.m_150930_(item) && stack.m_41613_() >= count) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Works like findSlot for tanks: it skips resultTank, returns the first tank holding the fluid
     * with at least count, and returns -1 otherwise.
     */
    protected static int findTank(Fluid fluid, int count, FluidTank[] tanks, int resultTank) {
        for (int i = 0; i < tanks.length; i++) {
            if (i == resultTank) continue;

            FluidStack stack = tanks[i].getFluid();

            if (stack.getFluid().m_6212_(fluid) && stack.getAmount() >= count) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Counts tanks, not the fluid they hold.
     */
    public int getTankAmount() {
        return this.getFluidTanks().length;
    }

    /**
     * A simulated drain of up to 1000 units decides the mode. A container that yields fluid is
     * emptied into an input tank. One that yields nothing is filled from resultTank. In both
     * modes, one item leaves the slot and the returned container goes back into it.
     */
    protected static void handleInputBucket(
        BaseBlockEntity blockEntity,
        Level level, BlockPos pos,
        int bucketIndex,
        ItemStackHandler itemHandler,
        FluidTank[] tanks, int resultTank,
        @Nullable Predicate<FluidStack> inputPredicate,
        @Nullable Predicate<FluidStack> outputPredicate
    ) {
        ItemStack bucketStack = itemHandler.getStackInSlot(bucketIndex);
        if (bucketStack.m_41619_()) return;

        bucketStack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).ifPresent(fluidHandlerItem -> {
            FluidStack sim = fluidHandlerItem.drain(1000, IFluidHandler.FluidAction.SIMULATE);

            if (!sim.isEmpty()) {
                if (inputPredicate != null && !inputPredicate.test(sim)) return;

                for (int i = 0; i < tanks.length; i++) {
                    if (i == resultTank) continue;

                    FluidTank tank = tanks[i];

                    // The whole simulated amount must fit, with no partial transfer. For example,
                    // a 4000 tank holding 3500 of the same fluid has 500 space, so it rejects 1000
                    // and the loop tries the next tank.
                    if ((tank.isEmpty() || tank.getFluid().getFluid().m_6212_(sim.getFluid())) && tank.getSpace() >= sim.getAmount()) {
                        FluidStack actual = fluidHandlerItem.drain(sim.getAmount(), IFluidHandler.FluidAction.EXECUTE);

                        tank.fill(actual, IFluidHandler.FluidAction.EXECUTE);
                        // The slot is emptied by one before the changed container is inserted, so
                        // a single-item slot can take the container back, and any overflow is
                        // dropped.
                        itemHandler.extractItem(bucketIndex, 1, false);
                        insertOrDrop(level, pos, bucketIndex, itemHandler, fluidHandlerItem.getContainer());
                        break;
                    }
                }
            } else {
                // A resultTank of -1, or any out-of-range index, disables the output mode.
                if (resultTank < 0 || resultTank >= tanks.length) return;

                FluidStack resultFluid = tanks[resultTank].getFluid();

                if (!resultFluid.isEmpty() && (outputPredicate == null || outputPredicate.test(resultFluid))) {
                    // The offer is capped at the stored amount. For example, 600 stored offers
                    // 600, and only the amount the container accepts is drained from the tank.
                    int filled = fluidHandlerItem.fill(new FluidStack(resultFluid.getFluid(), Math.min(1000, resultFluid.getAmount())), IFluidHandler.FluidAction.SIMULATE);

                    if (filled > 0) {
                        fluidHandlerItem.fill(new FluidStack(resultFluid.getFluid(), filled), IFluidHandler.FluidAction.EXECUTE);
                        tanks[resultTank].drain(filled, IFluidHandler.FluidAction.EXECUTE);
                        itemHandler.extractItem(bucketIndex, 1, false);
                        insertOrDrop(level, pos, bucketIndex, itemHandler, fluidHandlerItem.getContainer());
                    }
                }
            }
        });
    }
    /**
     * Inserts for real into the given slot; whatever does not fit is spawned at the block's
     * centre, offset by 0.5 on each axis.
     */
    protected static void insertOrDrop(Level level, BlockPos pos, int slot, ItemStackHandler itemHandler, ItemStack stack) {
        ItemStack remaining = itemHandler.insertItem(slot, stack, false);
        if (!remaining.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, remaining);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Revives the parent's capabilities on load; the override below adds nothing, and entries
        // in the capabilities list are not recreated here.
        this.reviveCaps();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
    }

    @Override
    public void invalidateCaps() {
        // The registered optionals are invalidated before the parent's, so holders of them see the
        // capability as absent from then on.
        capabilities.forEach(LazyOptional::invalidate);
        super.invalidateCaps();
    }

    protected abstract void setProgress(int progress);

    @Override
    public abstract ContainerData getContainerData();

    protected abstract void saveData(CompoundTag tag);

    protected abstract void loadData(CompoundTag tag);

    @Override
    protected void m_183515_(CompoundTag pTag)
    {
        super.m_183515_(pTag);
        // Subclass data goes first; the direction arrays follow as ordinals, with -1 for null.
        saveData(pTag);

        int[] flat = new int[tankDirections.length];
        for (int i = 0; i < tankDirections.length; i++)
            flat[i] = tankDirections[i] != null ? tankDirections[i].ordinal() : -1;
        pTag.m_128385_("TankDirections", flat);

        int[] item = new int[itemDirections.length];
        for (int i = 0; i < itemDirections.length; i++)
            item[i] = itemDirections[i] != null ? itemDirections[i].ordinal() : -1;
        pTag.m_128385_("ItemDirections", item);
    }

    @Override
    public void m_142466_(CompoundTag pTag)
    {
        super.m_142466_(pTag);
        // Only the overlap of the stored and current array lengths is restored, so extra stored
        // entries are ignored and slots beyond the stored length keep their current value. A -1
        // becomes null and any other value indexes Direction.values().
        loadData(pTag);

        int[] flat = pTag.m_128465_("TankDirections");
        for (int i = 0; i < Math.min(flat.length, tankDirections.length); i++)
            tankDirections[i] = flat[i] == -1 ? null : Direction.values()[flat[i]];

        int[] item = pTag.m_128465_("ItemDirections");
        for (int i = 0; i < Math.min(item.length, itemDirections.length); i++)
            itemDirections[i] = item[i] == -1 ? null : Direction.values()[item[i]];
    }
}
