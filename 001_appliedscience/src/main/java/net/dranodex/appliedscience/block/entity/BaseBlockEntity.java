/*
 * Base class for machine block entities that hold items, fluid tanks and energy through Forge
 * capabilities. Subclasses supply the item handler, tanks, recipes, slots to skip and their own
 * save and load data. This class matches recipes against those inventories and pulls energy from
 * items in slots. On sides set to OUTPUT it pushes energy, fluid and items into neighbours, and it
 * fills or empties fluid containers placed in a slot. Each direction has a side mode for items,
 * fluids and energy, kept in three maps and written as strings into the saved tag and the update
 * tag. Capability handles are kept so that invalidateCaps can invalidate them all; per-side
 * handlers are cached until then.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.NonNullSupplier;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.particle.ModParticleTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBlockEntity extends BlockEntity implements MenuProvider {
    public boolean allowsDrain;
    public boolean allowsItemInput;
    /**
     * A missing entry counts as NONE wherever these maps are read. The setters below write an
     * entry and also notify the level; writing to the public map directly does neither.
     */
    public Map<Direction, SideMode> itemSideModes = new HashMap<>();
    public Map<Direction, SideMode> fluidSideModes = new HashMap<>();
    public Map<Direction, SideMode> energySideModes = new HashMap<>();

    public BaseBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    /**
     * Runs only when the level is a ServerLevel. Each player whose position passes the distance
     * check against pos is sent a stop packet for this sound in the BLOCKS source. Players outside
     * that range keep hearing it.
     */
    protected void sendStopSound(SoundEvent stopped, BlockPos pos, int distance) {
        if (this.f_58857_ instanceof ServerLevel serverLevel) {
            for (ServerPlayer player : serverLevel.m_6907_()) {
                if (player.m_20183_().m_123314_(pos, distance)) {
                    player.f_8906_.m_9829_(new ClientboundStopSoundPacket(stopped.m_11660_(), SoundSource.BLOCKS));
                }
            }
        }
    }

    // Spawns energy particles once a second while the block entity holds any energy
    protected void renderElectricityParticles(ServerLevel serverLevel, BlockEntity blockEntity) {
        // Returns early when the level's f_46443_ flag is set, the same flag that isServerSide
        // treats as not the server.
        if (serverLevel.f_46443_)
            return;
        if (f_58857_ == null)
            return;
        IEnergyStorage energyStorage = blockEntity.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null)
            return;
        // A block entity with no energy capability, or with zero stored energy, shows no
        // particles.
        if (energyStorage.getEnergyStored() < 1)
            return;

        BlockPos pos = blockEntity.m_58899_();
        // Only ticks whose counter is a multiple of 20 spawn particles: tick 40 does, tick 41 does
        // not. Ten particles are spread 0.2, 0.1 and 0.2 around the block's corner x and z, half a
        // block up.
        if (serverLevel.m_46467_() % 20L == 0L) {
            serverLevel.m_8767_((SimpleParticleType) ModParticleTypes.HAS_ENERGY_PARTICLE.get(), pos.m_123341_(),
                    pos.m_123342_() + 0.5F, pos.m_123343_(), 10, 0.2F, 0.1F, 0.2F, 0.01F);
        }
    }

    public abstract Component m_5446_();

    /**
     * Slot indices that findMatchingRecipe ignores when it looks for recipe inputs.
     */
    protected abstract int[] getSlotsToSkip();

    @Nullable
    @Override
    public abstract AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player);

    public abstract int getProcessingTime();

    protected int progress = 0;
    protected int MAX_PROGRESS = 0;
    protected int processingTime;

    /**
     * Non-positive times are left as they are. Otherwise the time is integer-divided and floored
     * at 2, so 100 / 3 gives 33 and 3 / 4 gives 0, which becomes 2. The divisor must be nonzero:
     * zero throws ArithmeticException while the time is positive. Each call divides the value that
     * is current at that moment, so calls compound.
     */
    public void divideProcessingTime(int divisor) {
        if (processingTime <= 0)
            return;
        processingTime = Math.max(processingTime / divisor, 2);
        markDirty();
    }

    /**
     * Reads only tank 0 of the capability returned for a null side, and gives 0 when there is no
     * fluid capability.
     */
    public int getFluidAmount() {
        return getCapability(ForgeCapabilities.FLUID_HANDLER).map(handler -> handler.getFluidInTank(0).getAmount()).orElse(0);
    }

    public int getFluidCapacity() {
        return getCapability(ForgeCapabilities.FLUID_HANDLER).map(handler -> handler.getTankCapacity(0)).orElse(0);
    }

    /**
     * These three checks only ask whether the unsided capability lookup returns a present handle.
     */
    public boolean takesEnergy() {
        return getCapability(ForgeCapabilities.ENERGY).isPresent();
    }

    public boolean takesFluid() {
        return getCapability(ForgeCapabilities.FLUID_HANDLER).isPresent();
    }

    public boolean takesItems() {
        return getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {return super.getCapability(cap, side);}

    /**
     * Each handle made by registerCapability is held here so that invalidateCaps can invalidate
     * it. Entries are never removed.
     */
    protected final List<LazyOptional<?>> capabilities = new ArrayList<>();

    protected <T> LazyOptional<T> registerCapability(T handler) {
        // The supplier always returns the same handler instance, so every caller of this handle
        // shares one object.
        LazyOptional<T> optional = LazyOptional.of(() -> handler);
        capabilities.add(optional);
        return optional;
    }

    /**
     * Keys are two-element lists of a capability and a mode or side. Arrays.asList compares by
     * element, so equal pairs find the same entry.
     */
    private final Map<List<?>, LazyOptional<?>> sideCapabilities = new HashMap<>();

    // One handler per capability and side mode (or side), invalidated with the block entity's own
    protected <T> LazyOptional<T> sideCapability(Capability<?> cap, @Nullable Object modeOrSide, NonNullSupplier<T> handler) {
        // computeIfAbsent stores a supplier only the first time a key is seen. A later call with a
        // different supplier for the same key still gets the first handler, until invalidateCaps
        // clears the cache. A null modeOrSide is a valid key element.
        return sideCapabilities.computeIfAbsent(Arrays.asList(cap, modeOrSide), key -> LazyOptional.of(handler)).cast();
    }

    protected abstract ItemStackHandler getItemStackHandler();
    public abstract FluidTank[] getFluidTanks();
    protected abstract List<? extends IBaseRecipes.IBaseRecipe> getRecipes();

    @Nullable
    protected IBaseRecipes.IBaseRecipe findMatchingRecipe() {
        for (var recipe : getRecipes()) {
            boolean itemsMatch = true;
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                boolean found = false;
                for (int slot = 0; slot < getItemStackHandler().getSlots(); slot++) {
                    int[] skip = getSlotsToSkip();
                    boolean shouldSkip = false;
                    for (int s : skip) {
                        if (slot == s) {
                            shouldSkip = true;
                            break;
                        }
                    }
                    if (shouldSkip)
                        continue;

                    ItemStack stack = getItemStackHandler().getStackInSlot(slot);
                    // Items are compared by identity, and itemCounts must line up index by index
                    // with itemInputs.
                    if (stack.m_41720_() == recipe.itemInputs().get(i) && stack.m_41613_() >= recipe.itemCounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    itemsMatch = false;
                    break;
                }
            }

            boolean fluidsMatch = true;
            for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                boolean found = false;
                for (FluidTank tank : getFluidTanks()) {
                    // The fluid type is compared by identity, and fluidAmounts must line up index
                    // by index with fluidInputs.
                    if (!tank.isEmpty() && tank.getFluid().getFluid() == recipe.fluidInputs().get(i) && tank.getFluidAmount() >= recipe.fluidAmounts().get(i)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    fluidsMatch = false;
                    break;
                }
            }

            if (itemsMatch && fluidsMatch)
                return recipe;
        }
        return null;
    }

    /**
     * False without an energy capability. With one, a zero or negative amount is always satisfied.
     */
    public boolean hasEnergyFor(int amount) {
        return getCapability(ForgeCapabilities.ENERGY).map(energy -> energy.getEnergyStored() >= amount).orElse(false);
    }

    public boolean isServerSide() {
        return m_58904_() != null && !m_58904_().f_46443_;
    }

    public int getEnergy() {
        return getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(0);
    }

    public int getMaxEnergy() {
        return getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getMaxEnergyStored).orElse(0);
    }

    /**
     * Passes straight through to the energy capability and returns 0 when there is none; simulate
     * true leaves storage unchanged.
     */
    @Deprecated
    public int extractEnergy(int amount, boolean simulate) {
        return getCapability(ForgeCapabilities.ENERGY).map(energy -> energy.extractEnergy(amount, simulate)).orElse(0);
    }

    /**
     * Reports true when there is no item capability, so a machine without items looks empty in
     * every slot.
     */
    public boolean isSlotEmpty(int slot) {
        return getCapability(ForgeCapabilities.ITEM_HANDLER).map(items -> items.getStackInSlot(slot).m_41619_()).orElse(true);
    }

    public ItemStack getStackInSlot(int slot) {
        return getCapability(ForgeCapabilities.ITEM_HANDLER).map(items -> items.getStackInSlot(slot)).orElse(ItemStack.f_41583_);
    }

    public Item getItemInSlot(int slot) {
        return getCapability(ForgeCapabilities.ITEM_HANDLER).map(items -> items.getStackInSlot(slot).m_41720_()).orElse(Items.f_41852_);
    }

    public int receiveEnergy(int amount, boolean simulate) {
        return getCapability(ForgeCapabilities.ENERGY).map(energy -> energy.receiveEnergy(amount, simulate)).orElse(0);
    }

    /**
     * Marks the block entity changed. If a level is attached, it then passes the position and the
     * unchanged state, as both old and new, with flags 3. With no level yet, only the changed mark
     * is set.
     */
    public void markDirty() {
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(),  3);
        }
    }

    /**
     * Persisted through name() and read back with valueOf, so renaming a constant breaks stored
     * data.
     */
    public enum SideMode {
        NONE, INPUT, OUTPUT
    }

    /**
     * Returns the first slot, other than the three excluded indices, that holds the item with at
     * least neededAmount; otherwise it returns -1. Passing -1 for an excluded index excludes
     * nothing, since slot indices start at 0.
     */
    protected static int findSlot(ItemStackHandler itemHandler, Item item, int neededAmount, int BATTERY_SLOT, int BUCKET_SLOT, int OUTPUT_SLOT) {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (i == BATTERY_SLOT || i == OUTPUT_SLOT || i == BUCKET_SLOT)
                continue;
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (stack.m_150930_(item) && stack.m_41613_() >= neededAmount) {
                return i;
            }
        }
        return -1; // No suitable slot found
    }

    /**
     * Same search over tanks, skipping OUTPUT_TANK. An empty tank has amount 0, so it only passes
     * when neededAmount is 0 or less.
     */
    protected static int findTank(Fluid fluid, int neededAmount, FluidTank[] tanks, int OUTPUT_TANK) {
        for (int i = 0; i < tanks.length; i++) {
            if (i == OUTPUT_TANK)
                continue;
            FluidStack stack = tanks[i].getFluid();
            if (stack.getFluid().m_6212_(fluid) && stack.getAmount() >= neededAmount) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For each listed slot holding an energy-capable item, this moves energy into be. It first
     * simulates extracting up to maxReceive from the item, then simulates be receiving that, and
     * only then extracts exactly the accepted amount. For example, a battery with 500, maxReceive
     * 100 and room for 40 in be moves 40. Stored energy is re-read for each slot, so several
     * batteries top up in order until be is full.
     */
    public void handleEnergyInput(int maxReceive, int[] slots, BaseBlockEntity be) {
        for (int i = 0; i < slots.length; i++) {
            var energyStorage = be.getItemStackHandler().getStackInSlot(slots[i]).getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (energyStorage == null)
                continue;

            int batteryEnergy = energyStorage.getEnergyStored();
            int energy = be.getEnergy();
            int maxEnergy = be.getMaxEnergy();
            if (energy < maxEnergy && batteryEnergy > 0) {
                int canAccept = be.receiveEnergy(energyStorage.extractEnergy(maxReceive, true), true);
                if (canAccept > 0) {
                    int extracted = energyStorage.extractEnergy(canAccept, false);
                    be.receiveEnergy(extracted, false);
                }
            }
        }
    }

    /**
     * Goes through the six directions in Direction.values() order. Neighbour positions come from
     * this block entity, while side modes come from be. Each OUTPUT side can take up to
     * maxExtract, so with 250 stored, maxExtract 100 and three accepting sides, the sides get 100,
     * 100 and 50. Full neighbours are skipped before the simulation.
     */
    public void outputEnergyToNearbyBlocks(int maxExtract, BaseBlockEntity be, IEnergyStorage energyStorage) {
        if (energyStorage == null)
            return;
        if (energyStorage.getEnergyStored() <= 0)
            return;
        if (f_58857_ == null)
            return;

        boolean didExtract = false;
        for (Direction dir : Direction.values()) {
            if (energyStorage.getEnergyStored() <= 0) break;
            boolean canOutput = be.energySideModes.getOrDefault(dir, SideMode.NONE) == SideMode.OUTPUT;
            if (canOutput) {
                var nearbyPos = f_58858_.m_121945_(dir);
                var nearbyBlockEntity = f_58857_.m_7702_(nearbyPos);
                if (nearbyBlockEntity != null) {
                    // The neighbour is asked from the opposite side, the face that touches this
                    // block.
                    var adjacentEnergy = nearbyBlockEntity.getCapability(ForgeCapabilities.ENERGY, dir.m_122424_()).orElse(null);
                    if (adjacentEnergy != null) {
                        if (adjacentEnergy.getEnergyStored() >= adjacentEnergy.getMaxEnergyStored())
                            continue;

                        int toSend = Math.min(maxExtract, energyStorage.getEnergyStored());
                        int received = adjacentEnergy.receiveEnergy(toSend, true); // Simulate first
                        if (received > 0) {
                            int extracted = energyStorage.extractEnergy(received, false);
                            adjacentEnergy.receiveEnergy(extracted, false);
                            didExtract = true;
                            // The neighbour is only marked changed, while be gets a single
                            // markDirty at the end, and only if something moved.
                            nearbyBlockEntity.m_6596_();
                        }
                    }
                }
            }
        }
        if (didExtract)
            be.markDirty();
    }

    /**
     * For each OUTPUT side, each listed tank index is tried in turn. A non-empty tank whose fluid
     * is valid for any tank of the neighbour gets a 10 mB fill simulated, and that amount is
     * drained and pushed. So at most 10 mB moves per tank, per side, per call. Indices must be in
     * range for getFluidTanks, or the list lookup throws.
     */
    public void outputFluidToNearbyBlocks(BaseBlockEntity be, int[] tanksToOutputFrom) {
        for (Direction dir : Direction.values()) {
            boolean canOutput = be.fluidSideModes.getOrDefault(dir, SideMode.NONE) == SideMode.OUTPUT;
            if (canOutput) {
                // This returns from the whole method, not just the current side.
                if (f_58857_ == null)
                    return;
                var nearbyPos = f_58858_.m_121945_(dir);
                var nearbyBlockEntity = f_58857_.m_7702_(nearbyPos);
                if (nearbyBlockEntity != null) {
                    var adjacentFluid = nearbyBlockEntity.getCapability(ForgeCapabilities.FLUID_HANDLER, dir.m_122424_()).orElse(null);
                    if (adjacentFluid != null) {
                        List<FluidTank> allTanks = Arrays.asList(be.getFluidTanks());
                        FluidTank validTank = null;

                        for (int idx : tanksToOutputFrom) {
                            FluidTank tank = allTanks.get(idx);
                            if (tank == null || tank.isEmpty()) continue;

                            boolean isValid = false;
                            for (int i = 0; i < adjacentFluid.getTanks(); i++) {
                                if (adjacentFluid.isFluidValid(i, tank.getFluid())) {
                                    isValid = true;
                                    break;
                                }
                            }
                            if (!isValid) continue;
                            int simulated = adjacentFluid.fill(new FluidStack(tank.getFluid(), 10), IFluidHandler.FluidAction.SIMULATE);
                            if (simulated > 0) {
                                // A copy is taken before the drain because getFluid returns the
                                // tank's live stack, which the drain shrinks. The copy keeps the
                                // fluid type and tag for the fill.
                                FluidStack fluidToPush = tank.getFluid().copy();
                                int extracted = tank.drain(simulated, IFluidHandler.FluidAction.EXECUTE).getAmount();
                                adjacentFluid.fill(new FluidStack(fluidToPush, extracted), IFluidHandler.FluidAction.EXECUTE);
                                be.markDirty();
                                nearbyBlockEntity.m_6596_();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For each OUTPUT side and each listed output slot, the neighbour's slots are tried in order
     * with a simulated insert of a copy of the whole stack. The first slot that takes any part
     * receives exactly that count: a stack of 64 with a simulated remainder of 44 moves 20. The
     * break limits this to one neighbour slot per output slot, per side, per call.
     */
    public void outputItemToNearbyMachines(int[] outputSlots, BaseBlockEntity be) {
        for (Direction dir : Direction.values()) {
            boolean canOutput = be.itemSideModes.getOrDefault(dir, SideMode.NONE) == SideMode.OUTPUT;
            if (canOutput) {
                if (f_58857_ == null)
                    return;
                var nearbyPos = f_58858_.m_121945_(dir);
                var nearbyBlockEntity = f_58857_.m_7702_(nearbyPos);
                if (nearbyBlockEntity != null) {
                    var adjacentItem = nearbyBlockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, dir.m_122424_()).orElse(null);
                    if (adjacentItem != null) {
                        for (int slot : outputSlots) {
                            var stack = be.getItemStackHandler().getStackInSlot(slot);
                            if (stack.m_41619_())
                                continue;
                            for (int i = 0; i < adjacentItem.getSlots(); i++) {
                                var remainder = adjacentItem.insertItem(i, stack.m_41777_(), true);
                                if (remainder.m_41613_() != stack.m_41613_()) {
                                    int inserted = stack.m_41613_() - remainder.m_41613_();
                                    // The own slot loses exactly the simulated count before the
                                    // neighbour gets a copy of that size, so the two sides stay
                                    // balanced when the simulation holds.
                                    be.getItemStackHandler().extractItem(slot, inserted, false);
                                    adjacentItem.insertItem(i, stack.m_255036_(inserted), false);

                                    be.markDirty();
                                    nearbyBlockEntity.m_6596_();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cached under the INPUT mode rather than a side, so every side that returns it shares one
     * handler. It only accepts fluid. A fill goes into the first tank that validates the fluid and
     * is empty or already holds it, which may include an output tank. Only that one tank is
     * filled, so any excess is not spilled over into later tanks.
     */
    protected LazyOptional<IFluidHandler> getInputFluidHandler() {
        return sideCapability(ForgeCapabilities.FLUID_HANDLER, SideMode.INPUT, () -> new IFluidHandler() {
            @Override public int getTanks() { return getFluidTanks().length; }
            @Override public FluidStack getFluidInTank(int tank) { return getFluidTanks()[tank].getFluid(); }
            @Override public int getTankCapacity(int tank) { return getFluidTanks()[tank].getCapacity(); }
            @Override public boolean isFluidValid(int tank, FluidStack stack) { return getFluidTanks()[tank].isFluidValid(stack); }

            @Override
            public int fill(FluidStack resource, FluidAction action) {
                for (FluidTank tank : getFluidTanks()) {
                    if (tank.isFluidValid(resource)) {
                        if (tank.isEmpty() || tank.getFluid().isFluidEqual(resource)) {
                            return tank.fill(resource, action);
                        }
                    }
                }
                return 0;
            }

            // Both drains refuse, so pipes cannot pull fluid through this handler.
            @Override public FluidStack drain(FluidStack resource, FluidAction action) { return FluidStack.EMPTY; }
            @Override public FluidStack drain(int maxDrain, FluidAction action) { return FluidStack.EMPTY; }
        });
    }

    /**
     * Cached per side, and kept apart from the input handler because the key holds a Direction,
     * not a SideMode. Filling always returns 0.
     */
    protected LazyOptional<IFluidHandler> getOutputFluidHandler(Direction side) {
        return sideCapability(ForgeCapabilities.FLUID_HANDLER, side, () -> new IFluidHandler() {
                @Override public int getTanks() { return getFluidTanks().length; }
                @Override public FluidStack getFluidInTank(int tank) { return getFluidTanks()[tank].getFluid(); }
                @Override public int getTankCapacity(int tank) { return getFluidTanks()[tank].getCapacity(); }
                @Override public boolean isFluidValid(int tank, FluidStack stack) { return getFluidTanks()[tank].isFluidValid(stack); }
                @Override public int fill(FluidStack resource, FluidAction action) { return FluidStack.EMPTY.getAmount(); }

                @Override
                public FluidStack drain(FluidStack resource, FluidAction action) {
                    // The side mode is checked on each call, so changing a side's mode takes
                    // effect without rebuilding the cached handler.
                    if (fluidSideModes.getOrDefault(side, SideMode.NONE) != SideMode.OUTPUT) return FluidStack.EMPTY;
                    for (FluidTank tank : getFluidTanks()) {
                        if (!tank.isEmpty() && tank.getFluid().isFluidEqual(resource)) {
                            FluidStack result = tank.drain(resource.getAmount(), action);
                            if (!result.isEmpty()) return result;
                        }
                    }
                    return FluidStack.EMPTY;
                }

                @Override
                public FluidStack drain(int maxDrain, FluidAction action) {
                    if (fluidSideModes.getOrDefault(side, SideMode.NONE) != SideMode.OUTPUT) return FluidStack.EMPTY;
                    for (FluidTank tank : getFluidTanks()) {
                        if (!tank.isEmpty()) {
                            FluidStack result = tank.drain(maxDrain, action);
                            if (!result.isEmpty()) return result;
                        }
                    }
                    return FluidStack.EMPTY;
                }
        });
    }

    /**
     * Returns the number of tanks, not an amount of fluid.
     */
    public int getTankAmount() { return getFluidTanks().length; }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {return ClientboundBlockEntityDataPacket.m_195640_(this);}

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    /**
     * Vertical directions pass through unchanged. Horizontal ones are rotated by the block's
     * facing: unchanged for NORTH, opposite for SOUTH, m_122427_ for EAST and m_122428_ for WEST.
     * The block state must carry that facing property.
     */
    public Direction toLocalDirection(Direction worldDir) {
        if (worldDir.m_122434_() == Direction.Axis.Y) return worldDir;

        Direction facing = m_58900_().m_61143_(BlockStateProperties.f_61374_);
        return switch (facing) {
            case NORTH -> worldDir;
            case SOUTH -> worldDir.m_122424_();
            case EAST  -> worldDir.m_122427_();
            case WEST  -> worldDir.m_122428_();
            default -> worldDir;
        };
    }

    /**
     * Mirrors toLocalDirection, with the EAST and WEST rotations swapped; SOUTH's opposite maps
     * back onto itself.
     */
    public Direction toWorldDirection(Direction localDir) {
        if (localDir.m_122434_() == Direction.Axis.Y) return localDir;

        Direction facing = m_58900_().m_61143_(BlockStateProperties.f_61374_);
        return switch (facing) {
            case NORTH -> localDir;
            case SOUTH -> localDir.m_122424_();
            case EAST  -> localDir.m_122428_();
            case WEST  -> localDir.m_122427_();
            default -> localDir;
        };
    }

    /**
     * Unlike markDirty, the level calls here use flags 2, pass the block to a second call, and are
     * skipped when f_46443_ is set. The item and energy setters follow the same pattern.
     */
    public void setFluidSideMode(Direction dir, SideMode mode) {
        fluidSideModes.put(dir, mode);
        this.m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
            f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());
        }
    }

    public void setItemSideMode(Direction dir, SideMode mode) {
        itemSideModes.put(dir, mode);
        this.m_6596_();

        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
            f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());
        }
    }

    public void setEnergySideMode(Direction dir, SideMode mode) {
        energySideModes.put(dir, mode);
        this.m_6596_();

        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(),  2);
            f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());
        }
    }

    /**
     * First simulates draining 1000 mB from a fluid container in the slot. If fluid comes out, it
     * is filtered and then put into the first non-output tank that is empty or holds the same
     * fluid, has room for it and validates it. If no fluid comes out, the container is filled with
     * 1000 mB from the output tank, but only when the container can take all 1000 and the tank
     * holds at least that much. In both cases one item leaves the slot and the handler's resulting
     * container goes back in, or is dropped.
     */
    protected static void handleInputBucket(BaseBlockEntity be, Level level, BlockPos pos, int slot, ItemStackHandler itemHandler, FluidTank[] tanks, int output, @Nullable Predicate<FluidStack> inputFilter, @Nullable Predicate<FluidStack> outputFilter) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        if (stack.m_41619_()) return;

        stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).ifPresent(capability -> {
            IFluidHandlerItem handler = capability;
            FluidStack simulated = handler.drain(1000, IFluidHandler.FluidAction.SIMULATE);

            if (!simulated.isEmpty()) {
                // bucket to tank
                if (inputFilter != null && !inputFilter.test(simulated)) return;
                for (int i = 0; i < tanks.length; i++) {
                    // A negative output index skips no tank here, but it makes the tank-to-bucket
                    // branch below return at once.
                    if (i == output) continue;
                    FluidTank tank = tanks[i];
                    // The space check needs room for the whole simulated amount. A tank holding
                    // 3500 of 4000 mB takes a 1000 mB bucket only if another tank cannot; partial
                    // fills never happen.
                    if ((tank.isEmpty() || tank.getFluid().getFluid().m_6212_(simulated.getFluid()))
                            && tank.getSpace() >= simulated.getAmount() && tank.isFluidValid(simulated)) {
                        FluidStack drained = handler.drain(simulated.getAmount(), IFluidHandler.FluidAction.EXECUTE);
                        tank.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                        // The item is removed before the container is inserted, so a single
                        // container leaves its slot free for the result. With more than one in the
                        // slot, a result that does not stack is dropped.
                        itemHandler.extractItem(slot, 1, false);
                        insertOrDrop(level, pos, slot, itemHandler, handler.getContainer());
                        return;
                    }
                }

            } else {
                // tank to bucket
                if (output < 0 || output >= tanks.length) return;
                FluidTank tank = tanks[output];
                FluidStack outputFluid = tank.getFluid();
                if (outputFluid.isEmpty()) return;
                if (outputFilter != null && !outputFilter.test(outputFluid)) return;

                int filled = handler.fill(new FluidStack(outputFluid.getFluid(), 1000), IFluidHandler.FluidAction.SIMULATE);
                if (filled >= 1000) {
                    if (tank.getFluidAmount() >= 1000) {
                        handler.fill(new FluidStack(outputFluid.getFluid(), 1000), IFluidHandler.FluidAction.EXECUTE);
                        tank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                        itemHandler.extractItem(slot, 1, false);
                        insertOrDrop(level, pos, slot, itemHandler, handler.getContainer());
                    }
                }
            }
        });
    }

    protected static void insertOrDrop(Level level, BlockPos pos, int slot, ItemStackHandler itemHandler, ItemStack stack) {
        // Whatever the slot refuses is handed to Containers at the block's centre, offset 0.5 on
        // each axis.
        ItemStack remainder = itemHandler.insertItem(slot, stack, false);
        if (!remainder.m_41619_())
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, remainder);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Reviving re-enables the capabilities of the base block entity. The sideCapabilities
        // cache was cleared on invalidation, so sideCapability builds fresh handlers after this.
        reviveCaps();
    }

    /**
     * Adds 300 mB of water to the tank when a fluid side set to INPUT touches a block that matches
     * the checked block and whose fluid state passes m_76170_. Only the first matching side counts
     * in each call. A full tank, or one that rejects water, returns at once. FluidTank.fill only
     * takes what fits, so a 1000 mB tank holding 900 gains 100.
     */
    public void receiveWaterFromSource(BaseBlockEntity be, int tank) {
        var targetTank = be.getFluidTanks()[tank];

        FluidStack water = new FluidStack(Fluids.f_76193_, 300);

        if (targetTank.getFluidAmount() >= targetTank.getCapacity()) return;
        if (!targetTank.isFluidValid(water)) return;

        for (Direction dir : Direction.values()) {
            boolean canInput = be.fluidSideModes.getOrDefault(dir, SideMode.NONE) == SideMode.INPUT;
            if (!canInput) continue;

            BlockPos sidePos = f_58858_.m_121945_(dir);
            BlockState sideState = f_58857_.m_8055_(sidePos);

            if (sideState.m_60713_(Blocks.f_49990_) && sideState.m_60819_().m_76170_()) {
                targetTank.fill(water, IFluidHandler.FluidAction.EXECUTE);
                return;
            }
        }
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
    }

    @Override
    public void invalidateCaps() {
        // Invalidates every registered and cached handle. The cache is then cleared, so later
        // sideCapability calls create new handlers instead of returning ones that are already
        // invalidated.
        capabilities.forEach(LazyOptional::invalidate);
        sideCapabilities.values().forEach(LazyOptional::invalidate);
        sideCapabilities.clear();
        super.invalidateCaps();
    }

    protected abstract void setProgress(int newProgress);
    public abstract ContainerData getContainerData();
    protected abstract void saveData(CompoundTag tag);
    protected abstract void loadData(CompoundTag tag);

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);

        saveData(pTag);

        for (Direction dir : Direction.values()) {
            pTag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            pTag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
            pTag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);

        loadData(pTag);

        for (Direction dir : Direction.values()) {
            String itemVal = pTag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = pTag.m_128461_("FluidSide_" + dir.name());
            String energyVal = pTag.m_128461_("EnergySide_" + dir.name());

            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            if (!energyVal.isEmpty()) energySideModes.put(dir, SideMode.valueOf(energyVal));
        }
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
