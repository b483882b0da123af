/*
 * Runs a three-slot powered processor. Each server tick it pushes finished items out of slot 1,
 * draws energy from the item in slot 2 and matches the inputs against SimpleSolidProcessorRecipes.
 * While energy and output room allow, it advances progress toward processingTime. On completion it
 * removes the inputs it finds through findSlot, writes or grows the output stack and resets
 * progress and processingTime to zero. Per-face modes in itemSideModes and energySideModes decide
 * which capability each face exposes; they are mirrored to the menu through a 16-entry
 * ContainerData and saved to NBT by direction name, while a GeckoLib controller plays the
 * triggered "process" animation at a speed scaled from processingTime.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedEnergyHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.SimpleSolidProcessorRecipes;
import net.dranodex.appliedscience.screen.SimpleSolidProcessorMenu;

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

public class SimpleSolidProcessorBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Ticks spent on the current craft; 0 means no craft is running, which is when tick reads a
     * new processingTime and triggers the animation.
     */
    public int progress = 0;
    @Override
    public int getProcessingTime() {
        return processingTime;
    }
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    /**
     * With capacity 5000, maxReceive is 5000 / 20 = 250 per charge step. These three must stay
     * declared before energyStorage, because field initializers run in order and energyStorage
     * reads all of them.
     */
    private int capacity = 5000;
    private int maxReceive = capacity / 20;
    /**
     * Also the least stored energy tick requires before it works a tick, and, through
     * EnergyStorage, the most one extractEnergy call can remove.
     */
    private int maxExtract = 10;

    /**
     * Slot 0 holds recipe inputs, 1 the output and 2 the energy item; tick and getSlotsToSkip use
     * the same indices.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 1 is the output, slot 2 takes energy items, every other slot takes non-energy items
            return switch (slot) {
                // Slot 1 accepts items only while allowsItemInput is true, which tick sets only
                // around writing the finished output.
                case 1 -> allowsItemInput;
                case 2 ->  stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
            };
        }
    };

    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

    public SimpleSolidProcessorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SIMPLE_SOLID_PROCESSOR.get(), pPos, pBlockState);
        // Field initializers have already run here, so itemStackHandler and energyStorage exist
        // when they are registered.
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {

            // A null side counts as INPUT. A face with no configured mode counts as NONE and gets
            // no capability; for example, an EAST face never set in energySideModes returns empty.
            SideMode mode = side == null ? SideMode.INPUT : this.energySideModes.getOrDefault(side, SideMode.NONE);

            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // Every face wraps the one shared energyStorage, so all faces fill and drain the same
            // buffer; only the mode differs.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(this.energyStorage, mode)).cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER) {

            SideMode mode = side == null ? SideMode.INPUT : this.itemSideModes.getOrDefault(side, SideMode.NONE);

            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            return sideCapability(cap, mode, () -> new RestrictedItemHandler(this.itemStackHandler, mode, new int[0], new int[]{1})).cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() { return itemStackHandler; }

    @Override
    public FluidTank[] getFluidTanks() { return new FluidTank[0]; }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() { return SimpleSolidProcessorRecipes.RECIPES; }

    @Override
    public Component m_5446_() { return Component.m_237115_("block.appliedscience.simple_solid_processor_block"); }

    @Override
    protected int[] getSlotsToSkip() {
        // Slots 1 (output) and 2 (energy item) are excluded, which leaves slot 0.
        return new int[] {1, 2};
    }

    /**
     * Result is baseTicks 80 / processingTime: 160 ticks gives 0.5 and 40 ticks gives 2.0. A
     * processingTime of 0, the idle value tick sets, returns 1.0 instead of dividing by zero.
     */
    private double getAnimationSpeedMultiplier(SimpleSolidProcessorBlockEntity be) {
        int baseTicks = 80;

        if (be.processingTime <= 0) return 1.0;

        double speed = (double) baseTicks / be.processingTime;

        return speed;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new SimpleSolidProcessorMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    /**
     * Output is pushed out of slot 1 and energy pulled from slot 2 before the recipe is checked,
     * so this tick's room and energy checks already see those changes.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, SimpleSolidProcessorBlockEntity be) {

        if (!be.isServerSide()) return;

        be.outputItemToNearbyMachines(new int[]{1}, be);
        be.handleEnergyInput(be.maxReceive, new int[]{2}, be);

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        if (recipe instanceof SimpleSolidProcessorRecipes.SimpleSolidProcessorRecipe rec) {
            // Read only when a craft starts, so processingTime stays fixed until the craft ends or
            // is reset.
            if (be.progress == 0) be.processingTime = rec.processingTime();

            // The threshold is maxExtract (10), not the recipe's energyCost, so a tick runs
            // whenever at least 10 energy is stored.
            if (recipe != null && be.getEnergy() >= be.maxExtract) {
                // Match output slot, or empty slot
                boolean isValid = be.itemStackHandler.getStackInSlot(1).m_41619_() || be.itemStackHandler.getStackInSlot(1).m_150930_(((SimpleSolidProcessorRecipes.SimpleSolidProcessorRecipe) recipe).itemOutput()) &&
                        be.itemStackHandler.getStackInSlot(1).m_41613_() <= 64 - ((SimpleSolidProcessorRecipes.SimpleSolidProcessorRecipe) recipe).outputAmount();

                // && binds tighter than ||, so isValid is either the first output-slot check alone
                // or a matching item with room. With outputAmount 4, at most 60 may already sit in
                // slot 1. On failure the craft is dropped and its progress is lost.
                if (!isValid) {
                    be.progress = 0;
                    be.processingTime = 0;
                    be.stopTriggeredAnimation("controller", "process");
                } else {

                    // Triggered only on the first tick of a craft, so the animation is not
                    // restarted every tick.
                    if (be.progress == 0) { be.triggerAnim("controller", "process"); }

                    // EnergyStorage caps this call at maxExtract, so at most 10 energy leaves per
                    // tick whatever energyCost asks; the returned amount is not checked.
                    be.energyStorage.extractEnergy(((SimpleSolidProcessorRecipes.SimpleSolidProcessorRecipe) recipe).energyCost(), false);
                    be.progress++;

                    // With processingTime 100, the craft completes on the 100th working tick, when
                    // progress reaches 100.
                    if (be.progress >= be.getProcessingTime()) {

                        be.stopTriggeredAnimation("controller", "process");

                        // Take items from input slot according to recipe
                        for (int i=0; i<recipe.itemInputs().size(); i++) {
                            // Each ingredient's count comes from itemCounts at the same index; a
                            // result of -1 is skipped, so that input is not removed.
                            int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 2, -1, 1);

                            if (slot != -1) { be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false); }
                        }

                        ItemStack existing = be.itemStackHandler.getStackInSlot(1);
                        if (existing.m_41619_()) {
                            // The flag is lowered again after both branches, so slot 1's
                            // isItemValid is true only during this write.
                            be.allowsItemInput = true;
                            be.itemStackHandler.setStackInSlot(1, new ItemStack(((SimpleSolidProcessorRecipes.SimpleSolidProcessorRecipe) recipe).itemOutput(), ((SimpleSolidProcessorRecipes.SimpleSolidProcessorRecipe) recipe).outputAmount()));
                        } else {
                            // Otherwise the recipe's outputAmount is applied in place to the stack
                            // already in slot 1, whose size isValid limited so the total stays at
                            // most 64.
                            existing.m_41769_(((SimpleSolidProcessorRecipes.SimpleSolidProcessorRecipe) recipe).outputAmount());
                        }
                        be.allowsItemInput = false;

                        // Resetting to 0 lets the next tick read processingTime afresh and trigger
                        // the animation again.
                        be.progress = 0;
                        be.processingTime = 0;
                    }
                }
            }
        } else {
            // No recipe of this type matches the inputs, so any craft in progress is abandoned.
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
        }
        // Marks the state changed on every server tick, whether or not anything moved.
        be.markDirty();
    }

    @Override
    protected void setProgress(int progress) { this.progress = progress; }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    /**
     * Index layout the menu reads: 0 progress, 1 processingTime, 2 stored energy, 3 capacity, 4 to
     * 9 item side modes and 10 to 15 energy side modes, each group as ordinals in the order DOWN,
     * UP, NORTH, SOUTH, WEST, EAST.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> SimpleSolidProcessorBlockEntity.this.progress;
                case 1 -> SimpleSolidProcessorBlockEntity.this.processingTime;
                case 2 -> SimpleSolidProcessorBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> SimpleSolidProcessorBlockEntity.this.energyStorage.getMaxEnergyStored();
                // Faces follow Direction's declaration order, so the setter's
                // Direction.values()[pIndex - 4] reaches the same face; index 6 is NORTH both
                // ways.
                case 4 -> SimpleSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 5 -> SimpleSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 6 -> SimpleSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 7 -> SimpleSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 8 -> SimpleSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 9 -> SimpleSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 10 -> SimpleSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 11 -> SimpleSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 12 -> SimpleSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 13 -> SimpleSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 14 -> SimpleSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 15 -> SimpleSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Indices 2 and 3 have no setter, since energy lives in energyStorage. A pValue
            // outside SideMode's ordinals throws ArrayIndexOutOfBoundsException.
            if (pIndex == 0) SimpleSolidProcessorBlockEntity.this.progress = pValue;
            if (pIndex == 1) SimpleSolidProcessorBlockEntity.this.processingTime = pValue;
            if (pIndex >= 4 && pIndex <= 9) {
                SimpleSolidProcessorBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 4], SideMode.values()[pValue]);
            }
            if (pIndex >= 10 && pIndex <= 15) {
                SimpleSolidProcessorBlockEntity.this.energySideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Sixteen entries, indices 0 to 15; this must grow if a case is added above.
            return 16;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Side modes are stored by enum name under keys such as ItemSide_NORTH; a face with no
        // entry is written as NONE.
        tag.m_128365_("Energy", this.energyStorage.serializeNBT());
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        for (Direction dir : Direction.values()) {
            // A blank value leaves that face's current mode in place; a name that is not a
            // SideMode makes valueOf throw IllegalArgumentException.
            String val = tag.m_128461_("ItemSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
            if (!val2.isEmpty()) energySideModes.put(dir, SideMode.valueOf(val2));
        }
    }

    /**
     * Per-instance GeckoLib animation state returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler returns STOP, so nothing loops; only "process" plays, when tick triggers it.
        // Each call re-applies the speed from processingTime, and the strings "controller" and
        // "process" must match those used in tick.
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
