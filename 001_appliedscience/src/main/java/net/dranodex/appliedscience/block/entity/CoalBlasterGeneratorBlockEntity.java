/*
 * Burns fuel items into stored Forge energy, pushes that energy to neighbours, and charges an
 * energy-capable item held in slot 1. The static tick drives each cycle: it outputs energy, tops
 * up the held item, and runs a 20-tick burn once per fuel item whenever fuel is present and
 * storage is not full. Item and energy capabilities are exposed per side according to the
 * side-mode maps. Those maps, progress and energy levels are shared with the menu through a
 * 16-slot ContainerData. A GeckoLib controller plays a triggered process animation timed to the
 * burn.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedEnergyHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.CoalBlasterGeneratorMenu;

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

public class CoalBlasterGeneratorBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Counts ticks into the current burn, from 0 up to processingTime; the fuel item is consumed
     * when it reaches that value.
     */
    public int progress = 0;
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * The three limits below are evaluated in declaration order and give 30000 capacity, 1500
     * receive per call and 2000 extract per call; energyStorage further down depends on all of
     * them.
     */
    private int capacity = 30000;
    private int maxReceive = capacity / 20;
    private int maxExtract = maxReceive + 500;

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * Slot 0 accepts only items without an energy capability, which serve as fuel. Slot 1 accepts
     * only energy-capable items, which are the ones being charged.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 1 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
            };
        }
    };
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);


    public CoalBlasterGeneratorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.COAL_BLASTER.get(), pPos, pBlockState);

        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);

        // Registers this block entity with GeckoLib so that triggerAnim calls made on the server
        // are synced to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // A null side, meaning an internal query, is treated as INPUT. A real side with no
        // configured mode defaults to NONE and exposes nothing.
        if (cap == ForgeCapabilities.ENERGY) {
            SideMode mode = (side == null)
                    ? SideMode.INPUT
                    : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The wrapper limits energyStorage to what the side's mode allows and is created
            // lazily by the base class's sideCapability.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = (side == null)
                    ? SideMode.INPUT
                    : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The item handler follows the same side rules as energy, wrapping itemStackHandler in
            // a RestrictedItemHandler.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return new FluidTank[]{};
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.coal_blaster_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{1, 2};
    }

    /**
     * Scales animation playback so one play spans one burn. For example, 20 base ticks divided by
     * a processingTime of 20 gives 1.0. A processingTime of 0 or less returns 1.0 to avoid
     * dividing by zero.
     */
    private double getAnimationSpeedMultiplier(CoalBlasterGeneratorBlockEntity be) {
        int baseTicks = 20;
        if (be.processingTime <= 0) return 1.0;
        return (double) baseTicks / be.processingTime;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new CoalBlasterGeneratorMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    /**
     * Maps a fuel item to a multiplier; each consumed item yields 10 times its multiplier in
     * energy. A value of 25 gives 250 and a value of 2000 gives 20000. Items not in the map count
     * as 0 and are not fuel.
     */
    public static final Map<Item, Float> fuelValues = Map.of(
            Items.f_42413_, 25f,
            Items.f_42414_, 25f,
            Items.f_42200_, 250f,
            Items.f_42484_, 25f,
            Items.f_42448_, 2000f
    );

    public static void tick(Level level, BlockPos pos, BlockState state, CoalBlasterGeneratorBlockEntity be) {
        // All generation and transfer happens only on the server.
        if (!be.isServerSide()) return;

        // Outputs energy first, up to maxExtract, so neighbours are served before the held item is
        // charged.
        be.outputEnergyToNearbyBlocks(be.maxExtract, be, be.energyStorage);

        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(1);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (batteryEnergy != null && batteryEnergy.getEnergyStored() < batteryEnergy.getMaxEnergyStored()) {
            int toReceive = batteryEnergy.getMaxEnergyStored() - batteryEnergy.getEnergyStored();
            // The simulated extract caps the amount at what storage can give and at the extract
            // limit. Only the amount the item actually accepts is then really extracted, so no
            // energy is lost.
            int extracted = be.energyStorage.extractEnergy(toReceive, true);
            int received = batteryEnergy.receiveEnergy(extracted, false);
            be.energyStorage.extractEnergy(received, false);
        }

        boolean canGeneratePower = false;
        boolean hasFuel = false;

        if (be.energyStorage.getEnergyStored() < be.energyStorage.getMaxEnergyStored()) {
            canGeneratePower = true;
        }

        ItemStack powerStack = be.itemStackHandler.getStackInSlot(0);
        float multiplier = fuelValues.getOrDefault(powerStack.m_41720_(), 0f);
        if (multiplier != 0f) {
            hasFuel = true;
        }

        // Without fuel or free space, processingTime drops to 0 and the tick ends, but progress is
        // kept. When both return, a nonzero progress with processingTime 0 restarts the timer at
        // 20, and the burn resumes where it paused.
        if (!(hasFuel && canGeneratePower)) be.processingTime = 0;
        else if (be.progress == 0 || be.processingTime == 0) be.processingTime = 20;
        if (be.processingTime == 0) {
            return;
        }
        // Progress equals 1 only on the tick after a cycle starts, so the animation fires once per
        // burn.
        if (be.progress == 1) {
            be.triggerAnim("controller", "process");
        }
        if (be.progress < be.processingTime) {
            be.progress++;
        } else {
            be.itemStackHandler.extractItem(0, 1, false);
            // receiveEnergy accepts at most 1500 per call and no more than the remaining capacity,
            // so the loop repeats until the output is used up or nothing more fits. For example,
            // 2500 is stored as 1500 then 1000. Anything beyond capacity is discarded.
            for (int left = (int)(10f * multiplier), got; left > 0 && (got = be.energyStorage.receiveEnergy(left, false)) > 0; left -= got) { }
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
        }
        be.markDirty();
    }


    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return this.containerData;
    }

    private final ContainerData containerData = new ContainerData() {

        @Override
        public int m_6413_(int pIndex) {
            // Index layout: 0 is progress, 1 is processingTime, 2 and 3 are stored and maximum
            // energy, 4-9 are item side modes, and 10-15 are energy side modes. Each mode is sent
            // as its SideMode ordinal.
            return switch (pIndex) {
                // 0-3: progress and energy, 4-9: item side modes, 10-15: energy side modes
                case 0 -> CoalBlasterGeneratorBlockEntity.this.progress;
                case 1 -> CoalBlasterGeneratorBlockEntity.this.processingTime;
                case 2 -> CoalBlasterGeneratorBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> CoalBlasterGeneratorBlockEntity.this.energyStorage.getMaxEnergyStored();
                // The directions are listed in the same order as Direction.values(), which the
                // setter below relies on when it maps index minus 4 or minus 10 back to a
                // direction.
                case 4 -> CoalBlasterGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 5 -> CoalBlasterGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 6 -> CoalBlasterGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 7 -> CoalBlasterGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 8 -> CoalBlasterGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 9 -> CoalBlasterGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 10 -> CoalBlasterGeneratorBlockEntity.this.energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 11 -> CoalBlasterGeneratorBlockEntity.this.energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 12 -> CoalBlasterGeneratorBlockEntity.this.energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 13 -> CoalBlasterGeneratorBlockEntity.this.energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 14 -> CoalBlasterGeneratorBlockEntity.this.energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 15 -> CoalBlasterGeneratorBlockEntity.this.energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Applies values sent back from the menu. pValue must be a valid SideMode ordinal for
            // the mode indices, since SideMode.values() is indexed with it directly.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            if (pIndex >= 4 && pIndex <= 9)
                itemSideModes.put(Direction.values()[pIndex - 4], SideMode.values()[pValue]);
            if (pIndex >= 10 && pIndex <= 15)
                energySideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
        }

        // Reports 16 values, which must match the highest index handled above plus one.
        public int m_6499_() {
            return 16;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        // Every direction is written by mode name, with NONE for unset sides, so loadData finds a
        // value for each one.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());
            // An empty value leaves the current mode unchanged. Any other value must exactly match
            // a SideMode name, otherwise valueOf throws.
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
            if (!val2.isEmpty()) energySideModes.put(dir, SideMode.valueOf(val2));
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> {
                    double animationSpeed = getAnimationSpeedMultiplier(this);
                    state.getController().setAnimationSpeed(animationSpeed);
                    // Returning STOP leaves the controller idle except when "process" is
                    // triggered, while the speed above is still refreshed on each evaluation.
                    return PlayState.STOP;
                }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
