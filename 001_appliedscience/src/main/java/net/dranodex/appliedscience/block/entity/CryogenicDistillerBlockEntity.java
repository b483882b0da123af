/*
 * Runs a powered fluid-processing machine that turns input fluid in tank 0 into up to two outputs
 * in tanks 1 and 2. Each server tick, tick() pulls energy, pushes output fluid to neighbours, and
 * empties containers from slot 0 into the tanks on a cooldown. It then advances the recipe
 * returned by findMatchingRecipe. progress, processingTime and the two processingTime flags are
 * shared by tick, divideProcessingTime and the ContainerData view, so a change to one path affects
 * the others. Capabilities expose energy, side-filtered items, tank 0 for filling and a drain-only
 * view of tanks 1 and 2, chosen by per-side modes that saveData and loadData keep by name.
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.CryogenicDistillerRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.CryogenicDistillerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CryogenicDistillerBlockEntity extends BaseBlockEntity {

    @Override
    public int getProcessingTime() {
        return processingTime;
    }
    /**
     * Shortens the current craft by integer division with a floor of 2 ticks, for example 100 / 3
     * gives 33 and 3 / 4 gives 0, raised to 2. When processingTime is 0 or below, no recipe time
     * has been loaded yet, so the call does nothing and leaves the flag unset.
     */
    @Override
    public void divideProcessingTime(final int divisor) {
        if (processingTime <= 0) return;
        this.processingTime = Math.max(processingTime / divisor, 2);
        this.processingTimeDivided = true;
        this.markDirty();
    }
    /**
     * processingTimeSet records that processingTime holds a loaded recipe time, which stops tick
     * from reloading it every tick. Both flags are cleared when a craft completes or cannot run.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    /**
     * Energy limits for the buffer: up to 6000 received and 5000 extracted per call, with 500000
     * stored at most.
     */
    private static final int maxReceive = 6000;
    private static final int maxExtract = 5000;
    private static final int capacity = 500000;

    private static final int fluidTankCapacity = 20000;

    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);
    /**
     * Tank 0 holds the input, and tanks 1 and 2 hold outputs. The ContainerData indices, the
     * output handler's tank + 1 offset and the NBT keys Fluid0 to Fluid2 all depend on this order.
     */
    public final FluidTank[] fluidTanks = {
            // input tank
            new FluidTank(fluidTankCapacity) {
                // The input tank accepts only fluids for which m_6212_ matches SOURCE_CRUDE_OIL or
                // SOURCE_BRINE.
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) || stack.getFluid().m_6212_(ModFluids.SOURCE_BRINE.get());
                }
            },
            // output tank 1
            new FluidTank(fluidTankCapacity) {
                // Both output tanks accept the same three fluids, so either recipe output may land
                // in either tank.
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_NAPHTHA.get()) || stack.getFluid().m_6212_(ModFluids.SOURCE_METHANE_GAS.get()) || stack.getFluid().m_6212_(ModFluids.SOURCE_HELIUM.get());
                }
            },
            // output tank 2
            new FluidTank(fluidTankCapacity) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_NAPHTHA.get()) || stack.getFluid().m_6212_(ModFluids.SOURCE_METHANE_GAS.get()) || stack.getFluid().m_6212_(ModFluids.SOURCE_HELIUM.get());
                }
            }
    }; // Fluid tanks
    /**
     * There are two slots. Slot 0 takes only items with a fluid-handler-item capability, and slot
     * 1 takes only items with an energy capability. The default branch is never reached, because
     * the handler has no other slot.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    }; // Items

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{0, 1};
    }

    public int processingTime = 0;
    public int bucketCooldown = 0;

    /**
     * fluidOptional is built by its field initializer before this body runs, so its slots can be
     * filled here. The two final optionals must be assigned here, or the class will not compile.
     */
    public CryogenicDistillerBlockEntity(BlockPos pPos, BlockState pBlockState) {

        super(ModBlockEntities.CRYOGENIC_DISTILLER.get(), pPos, pBlockState);

        // Register blockEntity fluid, item, and energy with the LazyOptional
        for (int i = 0; i < fluidTanks.length; i++)
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);

    }

    /**
     * A null side is treated as internal access and always gets a handler: INPUT mode for items
     * and tank 0 for fluids. Any other side returns empty when its mode is NONE, and a side
     * missing from the maps counts as NONE.
     */
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Internal fluid access sees only the input tank, not the outputs.
            if (side == null) return fluidOptional[0].cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            // Any mode other than NONE or INPUT, such as OUTPUT, reaches this line and gets the
            // drain-only view of the two output tanks.
            return outputTanksHandler().cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * Exposes tanks 1 and 2 as handler tanks 0 and 1, so getFluidInTank(0) reads fluidTanks[1].
     * Filling is always refused and every stack is reported invalid, so outside blocks can only
     * drain.
     */
    private LazyOptional<IFluidHandler> outputTanksHandler() {
        return sideCapability(ForgeCapabilities.FLUID_HANDLER, SideMode.OUTPUT, () -> new IFluidHandler() {
            @Override
            public int getTanks() { return 2; }
            @Override
            public @NotNull FluidStack getFluidInTank(int tank) { return fluidTanks[tank + 1].getFluid(); }
            @Override
            public int getTankCapacity(int tank) { return fluidTanks[tank + 1].getCapacity(); }
            @Override
            public boolean isFluidValid(int tank, @NotNull FluidStack stack) { return false; }
            @Override
            public int fill(FluidStack resource, IFluidHandler.FluidAction action) { return 0; }
            @Override
            public @NotNull FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
                // Drains try tank 1 first and fall back to tank 2 only when tank 1 gives nothing.
                // A single call never draws from both tanks.
                FluidStack drained = fluidTanks[1].drain(resource, action);
                return drained.isEmpty() ? fluidTanks[2].drain(resource, action) : drained;
            }
            @Override
            public @NotNull FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
                FluidStack drained = fluidTanks[1].drain(maxDrain, action);
                return drained.isEmpty() ? fluidTanks[2].drain(maxDrain, action) : drained;
            }
        });
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.cryogenic_distiller_block");
    }

    /**
     * Executed every game tick.
     */
    public static void tick(final Level level, final BlockPos pos, final BlockState state, final CryogenicDistillerBlockEntity be) {

        // All machine logic runs on the server only, and the client gets values through
        // ContainerData.
        if (!be.isServerSide()) return;

        // Half of this amount, 5000, is the figure passed to the energy intake, together with
        // slots 0 and 1.
        int energyTransferAmount = 10000;

        be.handleEnergyInput(energyTransferAmount / 2, new int[]{0, 1}, be);

        be.outputFluidToNearbyBlocks(be, new int[]{1, 2});

        // Chooses which output tank the bucket handling works with. Tank 1 is chosen when it holds
        // over 1000, otherwise tank 2 when it holds over 1000, otherwise tank 1 again. For
        // example, 500 in tank 1 and 1500 in tank 2 gives 2.
        int optionalOutput = be.fluidTanks[1].getFluidAmount() > 1000 ? 1 : be.fluidTanks[2].getFluidAmount() > 1000 ? 2 : 1;

        // Input bucket & fluid in tank & item slot
        if (be.bucketCooldown > 0) be.bucketCooldown--;
        else {
            // Bucket handling runs once and then waits for the cooldown. With a cooldown of 20,
            // ticks 1 to 20 count it down to 0 and tick 21 runs it again, so it fires every 21
            // ticks.
            handleInputBucket(be, level, pos, 0, be.itemStackHandler, be.fluidTanks, optionalOutput, filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()), filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_NAPHTHA.get()));
            be.bucketCooldown = 20;
        }

        // Find the matching recipe
        IBaseRecipes.IBaseRecipe baseRecipe = be.findMatchingRecipe();
        if (baseRecipe instanceof CryogenicDistillerRecipes.CryogenicDistillerRecipe recipe) {
            // A recipe's time is loaded only when no time is held yet. A nonzero time left by a
            // stalled or divided run therefore carries over instead of being reset.
            if (be.processingTime == 0 && !be.processingTimeSet) {
                be.processingTime = recipe.processingTime();
                be.processingTimeSet = true;
            }

            boolean hasOutput1 = recipe.fluidOutput() != Fluids.f_76191_;
            boolean hasOutput2 = recipe.fluid2Output() != Fluids.f_76191_;

            // Determine if both output tanks can accept the recipe's fluid outputs
            boolean canOutput = true;

            // An output fits only if the tank's current amount plus the recipe amount stays within
            // capacity, and the tank is empty or m_6212_ matches its fluid. For example, with
            // capacity 20000 and an output of 1000, a tank at 19500 fails because 19500 > 19000.
            if (hasOutput1) {
                canOutput =
                        (be.fluidTanks[1].getFluidAmount() <= be.fluidTanks[1].getCapacity() - recipe.outputAmount()) &&
                                (recipe.fluidOutput().m_6212_(be.fluidTanks[1].getFluid().getFluid()) || be.fluidTanks[1].isEmpty());
            }
            if (hasOutput2) {
                boolean canOutput2 = (be.fluidTanks[2].getFluidAmount() <= be.fluidTanks[2].getCapacity() - recipe.output2Amount()
                        && (recipe.fluid2Output().m_6212_(be.fluidTanks[2].getFluid().getFluid()) || be.fluidTanks[2].isEmpty()));

                canOutput = canOutput && canOutput2;
            }

            // A tick advances only when every non-f_76191_ output fits and the stored energy
            // covers the whole energyCost. Otherwise the flags are cleared, but progress is kept.
            if (canOutput && be.energyStorage.getEnergyStored() >= recipe.energyCost()) {
                if (be.processingTime == 0 && !be.processingTimeSet) {
                    be.processingTime = recipe.processingTime();
                    be.processingTimeSet = true;
                }
                be.progress++;
                // Energy is spent on every progressing tick, not once per craft. Forge's
                // EnergyStorage takes at most maxExtract, which is 5000, per call.
                be.energyStorage.extractEnergy((int) (recipe.energyCost()), false);

                // When progress reaches processingTime, the inputs are consumed and the outputs
                // are added in the same tick. For example, with a time of 40, the 40th progressing
                // tick completes the craft.
                if (be.progress >= be.processingTime) {
                    // Execute distillation and split outputs to both tanks
                    for (int i = 0; i < recipe.fluidInputs().size(); i++) {
                        // Each recipe input is matched to a tank by findTank. An input is drained
                        // only when the tank found is not tank 1, and nothing happens when no tank
                        // matches (-1).
                        int tank = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTanks, 2);
                        if (tank != -1) {
                            if (tank != 1)
                                be.fluidTanks[tank].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                        }
                    }

                    if (recipe.fluidOutput() != Fluids.f_76191_) {
                        be.fluidTanks[1].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                    }
                    if (recipe.fluid2Output() != Fluids.f_76191_) {
                        be.fluidTanks[2].fill(new FluidStack(recipe.fluid2Output(), recipe.output2Amount()), IFluidHandler.FluidAction.EXECUTE);
                    }

                    // Everything is reset after a craft, so the next recipe loads its own time and
                    // a division applies only to the craft it was made for.
                    be.progress = 0;
                    be.processingTimeDivided = false;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                }
            } else {
                // processingTime stays as it is here, so after a stall the same time is used
                // without the recipe being reloaded.
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            }
        } else {
            // With no matching recipe, progress and processingTime are also left unchanged.
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }

        // The entity is marked dirty on every server tick, whether or not anything changed.
        be.markDirty();

    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new CryogenicDistillerMenu(pContainerId, pPlayerInventory, this, getContainerData());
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
        return CryogenicDistillerRecipes.RECIPES;
    }

    /**
     * Syncs 25 integers to the menu. Indices 0 and 1 hold progress and time, 2 and 3 hold energy,
     * 4 to 9 hold tank amounts and capacities, 10 to 12 hold fluids, 13 to 18 hold item side modes
     * and 19 to 24 hold fluid side modes.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                // Energy is sent in thousands, rounded down. For example, 123456 stored shows as
                // 123.
                case 2 -> energyStorage.getEnergyStored() / 1000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                case 8 -> fluidTanks[2].getFluidAmount();
                case 9 -> fluidTanks[2].getCapacity();
                // Each tank's fluid is sent as the integer BuiltInRegistries.f_257020_.m_7447_
                // returns for it.
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[2].getFluid().getFluid());
                // Side indices follow the order DOWN, UP, NORTH, SOUTH, WEST, EAST, which matches
                // Direction.values(), the order the write method uses.
                case 13 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 19 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processingTime and the side modes can be written back. Other indices
            // are ignored.
            if (pIndex == 0) CryogenicDistillerBlockEntity.this.progress = pValue;
            if (pIndex == 1) CryogenicDistillerBlockEntity.this.processingTime = pValue;
            // pValue is used directly as an index into SideMode.values(), so a value outside the
            // enum's ordinals throws ArrayIndexOutOfBoundsException.
            if (pIndex >= 13 && pIndex <= 18)
                CryogenicDistillerBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            if (pIndex >= 19 && pIndex <= 24)
                CryogenicDistillerBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() {
            // Must equal the highest index handled above plus one, here 24 + 1.
            return 25;
        }
    };

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Each value is stored under its own key. Tanks are written as nested tags named Fluid0 to
        // Fluid2, and each side mode is written as its enum name, with NONE for an unset side.
        tag.m_128365_("Energy", this.energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", this.bucketCooldown);
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        for (int i = 0; i < this.fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            this.fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }
        // All six directions are always written, so a saved block keeps an explicit mode for every
        // side.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // The keys here must match those in saveData. processingTime, progress and the flags are
        // not restored by this method.
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        this.bucketCooldown = tag.m_128451_("BucketCooldown");
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < this.fluidTanks.length; i++) {
            this.fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty string leaves that side's current mode in place. Any other name not in
            // SideMode makes valueOf throw IllegalArgumentException.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }


    // Contain the LazyOptional fluid, item, and energy handler
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    /**
     * Both are assigned once in the constructor and returned by getCapability for every side.
     */
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

}
