/*
 * Runs a drill that turns the block state held in `ore` into items, one per work cycle, and spends
 * energy and a cooling buffer on every working tick. The static tick method drives all of this on
 * the server. It charges from a battery slot, fills the coolant tank from a container slot, moves
 * outputs out, turns tank coolant into cooling points, sums the upgrade cards, and then either
 * advances the cycle or resets it. Getters for the nineteen-slot handler, energy store and single
 * tank go through getCapability per side. containerData mirrors the state to DrillMenu as values
 * small enough for a short.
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
import net.minecraftforge.common.Tags;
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
import net.dranodex.appliedscience.data.CoolantUtil;
import net.dranodex.appliedscience.data.DrillHeadUtil;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.custom.DrillHeadItem;
import net.dranodex.appliedscience.item.custom.GenericUpgradeItem;
import net.dranodex.appliedscience.screen.DrillMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DrillBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    // Contains the following slots
    // 0 - Energy Item Input
    // 1-12 - Mined ore outputs
    // 13 - Fluid Container Input (fills the coolant tank)
    // 14 - Circuit installer
    // 15-17 - Machine upgrades
    // 18 - Drill head
    private static final int BATTERY_SLOT = 0;
    /**
     * Outputs fill in this array's order, so slot 1 fills first and slot 12 last.
     */
    private static final int[] OUTPUT_SLOTS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    private static final int BUCKET_SLOT = 13;
    private static final int[] UPGRADE_SLOTS = {15, 16, 17};
    private static final int DRILL_HEAD_SLOT = 18;

    /**
     * Base values are scaled in tick by the drill head's speed factor and the upgrade sums.
     * MAX_COOLANT_DRAIN caps tank drain at 2 mB per tick.
     */
    private static final int BASE_PROCESSING_TIME = 200;
    private static final int BASE_ENERGY_COST = 40;
    private static final int BASE_HEAT = 10;
    private static final int MAX_COOLANT_DRAIN = 2;

    private static final int ENERGY_CAPACITY = 200_000;
    private static final int TANK_CAPACITY = 16_000;

    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[1];

    /**
     * Per-tick intake limit of 10,000 at the current capacity. It is declared before
     * energyStorage, so it already holds its value when that field's initializer reads it.
     */
    private int maxReceive = ENERGY_CAPACITY / 20;

    /**
     * Cooling points that working ticks spend as heat. They are refilled from the tank and capped
     * at maxCoolingQuantity.
     */
    public int coolingQuantity = 0;
    public int maxCoolingQuantity = 50_000;

    // Last computed state, shown on the screen
    private int extracted = 0;
    private boolean aboveOre = false;
    private boolean hasDrillHead = false;
    private boolean hasCoolant = false;

    /**
     * isItemValid checks every insert through this handler, the drill's own output inserts
     * included.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(19) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                // Output slots accept items only while insertOutput has raised allowsItemInput, so
                // any other insert into slots 1 to 12 is refused.
                case 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> allowsItemInput; // only filled by the drill itself
                case 13 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 14 -> stack.m_150930_(ModItems.CIRCUIT_BOARD_ITEM.get()) || stack.m_150930_(ModItems.PRINTED_CIRCUIT_BOARD_ITEM.get())
                        || stack.m_150930_(ModItems.ADVANCED_CIRCUIT_BOARD_ITEM.get()) || stack.m_150930_(ModItems.QUANTUM_CIRCUIT_BOARD_ITEM.get()); // circuit installer: circuit boards only
                case 15, 16, 17 -> stack.m_41720_() instanceof GenericUpgradeItem;
                case 18 -> stack.m_41720_() instanceof DrillHeadItem;
                default -> true;
            };
        }
    };

    /**
     * Capacity 200,000, receive limit maxReceive, and an extract limit equal to the full capacity.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(ENERGY_CAPACITY, maxReceive, ENERGY_CAPACITY);

    public final FluidTank[] fluidTanks = {
            new FluidTank(TANK_CAPACITY) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Only fluids listed in the coolant table can enter the tank, so tick can
                    // always look up a cooling value for what the tank holds.
                    return CoolantUtil.coolantValues.containsKey(stack.getFluid());
                }
            }
    };

    public DrillBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.DRILL_BLOCK_ENTITY.get(), pPos, pBlockState);
        // Each register call returns the LazyOptional that getCapability hands out later. The
        // tank's optional sits in element 0 of the one-element array.
        fluidOptional[0] = registerCapability(fluidTanks[0]);
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public int getProcessingTime() {
        return processingTime;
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
        // There are no recipes, because tick makes the output from the mined block state.
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.drill_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new DrillMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DrillBlockEntity be) {
        // Only the server advances the drill. Client screens see its state through containerData.
        if (!be.isServerSide()) return;

        // Upkeep runs before the work checks, so energy and coolant taken in on this tick already
        // count toward them.
        be.handleEnergyInput(be.maxReceive, new int[]{BATTERY_SLOT}, be);
        handleInputBucket(be, level, pos, BUCKET_SLOT, be.itemStackHandler, be.fluidTanks, -1,
                stack -> CoolantUtil.coolantValues.containsKey(stack.getFluid()), null);
        be.receiveWaterFromSource(be, 0);
        be.outputItemToNearbyMachines(OUTPUT_SLOTS, be);

        // Coolant from the tank brings the drill's cooling back up
        FluidStack coolant = be.fluidTanks[0].getFluid();
        if (!coolant.isEmpty() && be.coolingQuantity < be.maxCoolingQuantity) {
            int perMb = CoolantUtil.getCoolingQuantity(coolant.getFluid());
            // Millibuckets needed to fill the buffer, rounded up. With max 50,000, current 49,990
            // and 4 points per mB, (10 + 3) / 4 gives 3, which is then capped to 2.
            int needed = (be.maxCoolingQuantity - be.coolingQuantity + perMb - 1) / perMb;
            // drain reports what it really removed, so a nearly empty tank gives fewer mB and
            // fewer points.
            int drained = be.fluidTanks[0].drain(Math.min(needed, MAX_COOLANT_DRAIN), IFluidHandler.FluidAction.EXECUTE).getAmount();
            // A whole mB can overshoot the cap. From 49,995 at 4 points per mB, 2 mB would give
            // 50,003, which is stored as 50,000.
            be.coolingQuantity = Math.min(be.maxCoolingQuantity, be.coolingQuantity + drained * perMb);
        }

        // Upgrade cards
        int speedUpgrade = 0;
        int energyUpgrade = 0;
        int coolantUpgrade = 0;
        // Factors add up per type across slots 15 to 17. Cards of factor 1 and 2 give a sum of 3,
        // and each sum later divides its base as (1 + sum).
        for (int slot : UPGRADE_SLOTS) {
            if (be.itemStackHandler.getStackInSlot(slot).m_41720_() instanceof GenericUpgradeItem upgrade) {
                switch (upgrade.getUpgradeType()) {
                    case SPEED -> speedUpgrade += upgrade.getUpgradeFactor();
                    case ENERGY -> energyUpgrade += upgrade.getUpgradeFactor();
                    case COOLANT -> coolantUpgrade += upgrade.getUpgradeFactor();
                }
            }
        }

        BlockState ore = level.m_8055_(pos.m_7495_());
        // The speed factor comes from the item in the head slot. Any value above zero counts as a
        // head, and it scales heat, energy and cycle time.
        float speedFactor = DrillHeadUtil.lookUpDrill(be.itemStackHandler.getStackInSlot(DRILL_HEAD_SLOT).m_41720_());
        // Heat per working tick. Factor 2 with a coolant sum of 1 gives 10 * 2 / 2 = 10; factor 1
        // with a sum of 3 gives 2.5, truncated to 2.
        int heat = (int) (BASE_HEAT * speedFactor / (1 + coolantUpgrade));

        // The Forge ORES block tag decides whether the state may be mined.
        be.aboveOre = ore.m_204336_(Tags.Blocks.ORES);
        be.hasDrillHead = speedFactor > 0;
        // Energy per working tick, never below 1. Factor 2 with an energy sum of 1 costs 40 * 2 /
        // 2 = 40.
        be.extracted = Math.max(1, (int) (BASE_ENERGY_COST * speedFactor / (1 + energyUpgrade)));
        // A positive buffer is required even when heat truncates to 0.
        be.hasCoolant = be.coolingQuantity > 0 && be.coolingQuantity >= heat;

        ItemStack mined = new ItemStack(ore.m_60734_());
        // The simulated insert makes sure the whole item fits before anything is spent, so full
        // outputs stop the drill instead of losing ore.
        boolean canWork = be.aboveOre && be.hasDrillHead && be.hasCoolant
                && be.energyStorage.getEnergyStored() >= be.extracted
                && !mined.m_41619_() && be.insertOutput(mined, true);

        // Any failed condition discards progress, so an interrupted cycle starts again from zero.
        if (!canWork) {
            be.progress = 0;
            be.processingTime = 0;
            be.markDirty();
            return;
        }

        // Cycle length is fixed when a cycle starts, so upgrades changed mid-cycle apply to the
        // next one. Factor 2 with a speed sum of 1 gives 200 / 2 / 2 = 50 ticks.
        if (be.progress == 0) be.processingTime = Math.max(1, (int) (BASE_PROCESSING_TIME / speedFactor / (1 + speedUpgrade)));
        // Energy and heat are charged on every working tick, not once per item.
        be.energyStorage.extractEnergy(be.extracted, false);
        be.coolingQuantity -= heat;
        be.progress++;

        if (be.progress >= be.processingTime) {
            // This insert was simulated successfully earlier in the same tick. Progress then
            // restarts for the next item.
            be.insertOutput(mined, false);
            be.progress = 0;
        }
        be.markDirty();
    }

    // Puts the mined ore into the first output slots that take it
    private boolean insertOutput(ItemStack stack, boolean simulate) {
        allowsItemInput = true;
        ItemStack remaining = stack.m_41777_();
        for (int slot : OUTPUT_SLOTS) {
            remaining = itemStackHandler.insertItem(slot, remaining, simulate);
            if (remaining.m_41619_()) break;
        }
        allowsItemInput = false;
        return remaining.m_41619_();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side is treated as INPUT. A side with no configured mode counts as NONE and
            // gets no capability.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode, OUTPUT_SLOTS, OUTPUT_SLOTS)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side gets the raw tank. A side set to INPUT gets the input handler, and any
            // other mode gets none.
            if (side == null) return fluidOptional[0].cast();
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return LazyOptional.empty();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    // Values above a short are sent in two parts: value / 30000 and value % 30000
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            // Split pairs rebuild as high * 30000 + low, so 200,000 is sent as 6 and 20,000.
            // Side-mode indices map to Direction.values() in order after subtracting 6, 12 or 22,
            // and send the SideMode ordinal.
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored() / 30000;
                case 3 -> energyStorage.getEnergyStored() % 30000;
                case 4 -> energyStorage.getMaxEnergyStored() / 30000;
                case 5 -> energyStorage.getMaxEnergyStored() % 30000;
                // Item side modes 6-11
                case 6, 7, 8, 9, 10, 11 -> itemSideModes.getOrDefault(Direction.values()[pIndex - 6], SideMode.NONE).ordinal();
                // Energy side modes 12-17
                case 12, 13, 14, 15, 16, 17 -> energySideModes.getOrDefault(Direction.values()[pIndex - 12], SideMode.NONE).ordinal();
                case 18 -> hasDrillHead ? 1 : 0;
                case 19 -> extracted;
                case 20 -> aboveOre ? 1 : 0;
                // The tank fluid is sent as the integer id the registry gives it.
                case 21 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                // Fluid side modes 22-27
                case 22, 23, 24, 25, 26, 27 -> fluidSideModes.getOrDefault(Direction.values()[pIndex - 22], SideMode.NONE).ordinal();
                case 28 -> hasCoolant ? 1 : 0;
                case 29 -> fluidTanks[0].isEmpty() ? 0 : 1;
                case 30 -> coolingQuantity / 30000;
                case 31 -> coolingQuantity % 30000;
                case 32 -> fluidTanks[0].getFluidAmount() / 30000;
                case 33 -> fluidTanks[0].getFluidAmount() % 30000;
                case 34 -> maxCoolingQuantity / 30000;
                case 35 -> maxCoolingQuantity % 30000;
                case 36 -> fluidTanks[0].getCapacity() / 30000;
                case 37 -> fluidTanks[0].getCapacity() % 30000;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processingTime and the three side-mode ranges can be written. Writes
            // undo the getter's index-to-direction mapping.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            if (pIndex >= 6 && pIndex <= 11)
                itemSideModes.put(Direction.values()[pIndex - 6], SideMode.values()[pValue]);
            if (pIndex >= 12 && pIndex <= 17)
                energySideModes.put(Direction.values()[pIndex - 12], SideMode.values()[pValue]);
            if (pIndex >= 22 && pIndex <= 27)
                fluidSideModes.put(Direction.values()[pIndex - 22], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() {
            // Has to cover 37, the highest index the getter serves.
            return 38;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // The keys must match the names loadData reads. The status flags and extracted are not
        // stored, because tick recomputes them.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        CompoundTag fluidTag = new CompoundTag();
        fluidTanks[0].writeToNBT(fluidTag);
        tag.m_128365_("Fluid0", fluidTag);
        tag.m_128405_("Cooling", coolingQuantity);
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        fluidTanks[0].readFromNBT(tag.m_128469_("Fluid0"));
        coolingQuantity = tag.m_128451_("Cooling");
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The idle state returns STOP, so the model moves only when "initiate" is triggered by
        // name.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP)
                .triggerableAnim("initiate", RawAnimation.begin().thenPlay("animation.initiate")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
