/*
 * Runs a generator block that burns a gasoline-like fluid from its one tank into stored Forge
 * energy, and animates itself while doing so. Each server tick, tick() does four things in order:
 * it empties fluid containers from slot 0 into the tank, pushes energy to neighbours, charges an
 * energy item in slot 1, and then advances a 20-tick burn cycle. getCapability exposes the energy
 * storage, the items and the tank per side, following the three side-mode maps. The ContainerData
 * keeps the menu in step with progress, storage levels and those side modes, and saveData/loadData
 * store the same state in NBT.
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedEnergyHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.GasBurningGeneratorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.UnknownNullability;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GasBurningGeneratorBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;
    /**
     * The array size must match fluidTanks.length, because the constructor fills one entry per
     * tank by index; adding a tank without growing this array throws
     * ArrayIndexOutOfBoundsException.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[1];

    public int progress = 0;

    // Energy Storage
    private static final int DRAINED = 10;
    private static final int CAPACITY = 50000; // 50000 FE
    private static final int MAX_EXTRACT = 2500; // 2500 FE/t
    private static final int MAX_RECEIVE = 2000; // 2000 FE/t

    /**
     * EnergyStorage caps each receiveEnergy call at MAX_RECEIVE, so the 2000 FE added per cycle is
     * accepted in full only because it equals that limit.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(CAPACITY, MAX_RECEIVE, MAX_EXTRACT);

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 takes only items with a fluid-handler capability, which are emptied into the
            // tank; slot 1 takes only items with an energy capability, which are charged. The
            // default branch is not reachable while the handler has two slots.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 1 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };

        }
    };

    public final FluidTank[] fluidTanks = new FluidTank[]{
        // Can Hold 10 buckets
        new FluidTank(10000){
            @Override
            public boolean isFluidValid(FluidStack stack) {
                // Only fluids that pass m_6212_ against SOURCE_GASOLINE can be filled into the
                // tank; the same test is used as the bucket filter in tick().
                return stack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get());
            }
        }
    };

    public GasBurningGeneratorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.GAS_BURNER.get(), pPos, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            // The loop runs before the item and energy registrations; each wrapper stays valid for
            // as long as the entity exists.
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {

            // A null side, meaning an internal or non-sided query, is treated as INPUT. A real
            // side that has no entry in the map falls back to NONE and exposes nothing.
            SideMode mode = (side == null) ? SideMode.INPUT :
                energySideModes.getOrDefault(side, SideMode.NONE);

            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }
            // The RestrictedEnergyHandler limits the storage to what the side's mode permits;
            // sideCapability is given the mode and a factory for it.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Treat 'null' as input
            SideMode mode = (side == null) ?
                SideMode.INPUT :
                itemSideModes.getOrDefault(side, SideMode.NONE);

            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }

            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side gets the unrestricted tank handler. A side set to OUTPUT or INPUT gets
            // the matching helper handler. Any other non-NONE mode also falls back to the
            // unrestricted handler.
            if (side == null) {
                return fluidOptional[0].cast();
            } else {
                SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
                if (mode == SideMode.NONE) return LazyOptional.empty();
                if (mode == SideMode.OUTPUT) {
                    return getOutputFluidHandler(side).cast();
                }
                if (mode == SideMode.INPUT) {
                    return getInputFluidHandler().cast();
                }
                return fluidOptional[0].cast();
            }
        }
        return super.getCapability(cap, side);
    }

    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return this.itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.gas_burning_power_generator_block");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // Passes the same containerData instance that the menu reads and writes, so changes made
        // on the screen reach this entity's side-mode maps.
        return new GasBurningGeneratorMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GasBurningGeneratorBlockEntity be) {
        // All fluid, energy and progress changes happen on the server only.
        if (!be.isServerSide()) return;

        // Slot -1 and a null output step mean that emptied containers are not moved to a separate
        // output slot.
        handleInputBucket(be, level, pos,
            0,                               // input slot
            be.itemStackHandler,            // item handler
            be.fluidTanks,          // fluid tank
            -1,                   // disable output slot (-1 means none)
            filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()), // fluid filter
            null);                      // output logic disabled


        // Energy is pushed to neighbours before battery charging in each tick.
        be.outputEnergyToNearbyBlocks(2500,be,be.energyStorage);

        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(1);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null) {
            boolean canExtract = be.energyStorage.getEnergyStored() > 0;
            boolean canReceive = batteryEnergy.getEnergyStored() < batteryEnergy.getMaxEnergyStored();

            if (canReceive && canExtract) {
                // The battery is asked, as a simulation, how much of up to 2500 FE it would take;
                // the storage is then asked how much of that it could give. Both amounts are
                // committed only afterwards, so no energy is lost. For example, a battery with
                // room for 1200 FE and a storage holding 800 FE gives extracted = 800, and 800 FE
                // moves across.
                int received = batteryEnergy.receiveEnergy(MAX_EXTRACT, true);
                int extracted = be.energyStorage.extractEnergy(received, true);
                if (extracted > 0) {
                    be.energyStorage.extractEnergy(extracted, false);
                    batteryEnergy.receiveEnergy(extracted, false);
                }
            }
        }

        boolean hasFluid = be.fluidTanks[0].getFluidAmount() >= 1;
        // A cycle runs only while the 2000 FE output can fit: with a capacity of 50000, burning
        // stops once more than 48000 FE is stored.
        boolean canProcess = be.energyStorage.getEnergyStored() + 2000 <= be.energyStorage.getMaxEnergyStored();
        if (hasFluid && canProcess) {
            // Processing time is reset to 20 at the start of every cycle, overwriting any value
            // set through the menu.
            if (be.progress == 0) be.processingTime = 20;
            // With processingTime 20, progress counts 0 to 20 over 20 ticks, and the 21st tick
            // finishes the cycle. A full cycle therefore spends 21 ticks turning 10 mB into 2000
            // FE; a full 10000 mB tank gives 1000 cycles, or 2,000,000 FE.
            if (be.progress < be.processingTime) {
                if (be.progress == 0) {
                    // The triggered animation starts only on a cycle's first tick, so it is not
                    // restarted on every tick of the same cycle.
                    be.triggerAnim("controller", "process");
                }
                be.progress++;
            } else {
                be.fluidTanks[0].drain(DRAINED, IFluidHandler.FluidAction.EXECUTE);
                be.energyStorage.receiveEnergy(2000, false);
                be.progress = 0;
                be.stopTriggeredAnimation("controller", "process");
            }
        } else {
            be.stopTriggeredAnimation("controller", "process");
            // Losing fuel or space resets progress, so a partly finished cycle is dropped, not
            // resumed.
            be.progress = 0;
        }
        be.markDirty();
    }

    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            // Indices 0–1 give progress and its limit. Indices 2–3 give energy in whole thousands
            // of FE, so 50000 FE reads as 50 and 1999 FE reads as 1. Indices 4–6 describe the
            // tank. Indices 7–24 give SideMode ordinals, six per map. Any other index returns 0.
            switch (pIndex) {
                // Progress, Max Progress
                case 0 -> { return progress; }
                case 1 -> { return processingTime; }

                // Energy Storage
                case 2 -> { return energyStorage.getEnergyStored() / 1000; }
                case 3 -> { return energyStorage.getMaxEnergyStored() / 1000; }

                // Fluid Tanks
                case 4 -> { return fluidTanks[0].getFluidAmount(); }
                case 5 -> { return fluidTanks[0].getCapacity(); }
                case 6 -> { return BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid()); }

                // Item Side - 7 - 12
                case 7 -> { return itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal(); }
                case 8 -> { return itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal(); }
                case 9 -> { return itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal(); }
                case 10 -> { return itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal(); }
                case 11 -> { return itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal(); }
                case 12 -> { return itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal(); }

                // Fluid Side - 13 - 18
                case 13 -> { return fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal(); }
                case 14 -> { return fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal(); }
                case 15 -> { return fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal(); }
                case 16 -> { return fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal(); }
                case 17 -> { return fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal(); }
                case 18 -> { return fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal(); }

                // Energy Side - 19 - 24
                case 19 -> { return energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal(); }
                case 20 -> { return energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal(); }
                case 21 -> { return energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal(); }
                case 22 -> { return energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal(); }
                case 23 -> { return energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal(); }
                case 24 -> { return energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal(); }
            }
            return 0;
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only indices 0, 1 and 7–24 are writable; writes to 2–6 are ignored. pValue must be a
            // valid SideMode ordinal, or SideMode.values()[pValue] throws.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            if (pIndex >= 7 && pIndex <= 12)
                itemSideModes.put(Direction.values()[pIndex - 7], SideMode.values()[pValue]);
            if (pIndex >= 13 && pIndex <= 18)
                fluidSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            if (pIndex >= 19 && pIndex <= 24)
                energySideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() {
            // Returns 25, covering indices 0 through 24, so any new entry must also raise this
            // count.
            return 25;
        }
    };

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return this.containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Side modes are stored by enum constant name, and loadData reads them back with
        // SideMode.valueOf. Renaming a constant therefore makes older saved data throw on load.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            // One compound is read per tank under "Fluid" + index, mirroring the keys written in
            // saveData.
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());
            // An empty value leaves the side's current mode in place; any other value must exactly
            // match a SideMode constant name.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            if (!val2.isEmpty()) energySideModes.put(dir, SideMode.valueOf(val2));
        }
    }

    private double getAnimationSpeedMultiplier(@UnknownNullability GasBurningGeneratorBlockEntity be) {
        int baseTicks = 20; // Standard animation time is 1 second
        if (be.processingTime <= 0) return 1.0; // Prevent divide by zero

        // Scales playback so that one animation pass lasts one processing cycle: 20 ticks gives
        // 1.0, and 40 ticks would give 0.5.
        return (double) baseTicks / be.processingTime;
    }


    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller returns STOP on every frame, so the only animation that plays is the
        // "process" one triggered from tick(). Its speed is recalculated from processingTime each
        // time the controller is evaluated.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            double animationSpeed = getAnimationSpeedMultiplier(this);
            state.getController().setAnimationSpeed(animationSpeed);

            return PlayState.STOP;
        }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
