/*
 * Runs a powered machine that combines input items into an output in slot 2, charging its
 * 10,000-unit energy buffer from an item in slot 3. Each server tick pushes output to neighbouring
 * machines, pulls charge from slot 3, then finds a matching recipe, spends that recipe's energy
 * cost and advances progress until the recipe's processing time is reached; at that point the
 * inputs are consumed and the output is added. Progress, processing time, energy and per-face side
 * modes are shared with the menu through a 16-entry ContainerData, while energy, inventory and
 * side modes are saved to NBT. Side modes decide which faces expose the energy and item
 * capabilities. A GeckoLib triggered animation starts when a run begins and is scaled to the
 * processing time.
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
import net.dranodex.appliedscience.data.recipe.ComponentCombinerRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.ComponentCombinerMenu;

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

public class ComponentCombinerBlockEntity extends BaseBlockEntity implements GeoBlockEntity {

    /**
     * Charged ticks spent on the current run; reset to 0 when a run finishes, the output is
     * blocked or no recipe matches. Exposed at containerData index 0.
     */
    public int progress = 0;

    @Override
    public int getProcessingTime() {
        // The inherited processingTime is taken from the recipe when a run starts and is 0 while
        // idle.
        return processingTime;
    }

    /**
     * Both optionals are filled in the constructor, after the handlers they wrap exist.
     */
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    private int capacity = 10_000;
    /**
     * 10,000 / 20 gives 500 per receive call; tick also uses this as the rate for pulling charge
     * from slot 3.
     */
    private int maxReceive = capacity / 20;
    /**
     * Caps how much one extractEnergy call removes from the buffer.
     */
    private int maxExtract = 50;
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

    /**
     * Four slots: 0 and 1 hold inputs, 2 holds the output, 3 holds a chargeable item.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4){
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                // Slot 2 refuses items except while tick raises allowsItemInput to place a crafted
                // result.
                case 2 -> allowsItemInput;
                // The charge slot only takes items that carry the energy capability.
                case 3 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                // Input slots refuse anything carrying the energy capability, so batteries cannot
                // end up in them.
                default -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
            };
        }
    };

    public ComponentCombinerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.COMPONENT_COMBINER.get(), pPos, pBlockState);
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);

        // Registering as a synced animatable lets triggerAnim calls made on the server play on
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        // The machine has no fluid tanks.
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return ComponentCombinerRecipes.RECIPES;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy capability
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side means access from inside the block, which is given INPUT; faces with no
            // entry default to NONE.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);

            if (mode == SideMode.NONE && side != null) {
                // A face set to NONE exposes no energy handler at all.
                return LazyOptional.empty();
            }

            // The supplier wraps the shared energyStorage in a handler restricted by this face's
            // mode.
            return sideCapability(cap, mode, () -> {
                return new RestrictedEnergyHandler(energyStorage, mode);
            }).cast();
        }

        // Item capability
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);

            if (mode == SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }

            return sideCapability(cap, mode, () -> {
                // Slot 2 and slots 0 and 1 are passed as the two slot lists that the restricted
                // handler works with.
                return new RestrictedItemHandler(itemStackHandler, mode, new int[]{2}, new int[]{0, 1});
            }).cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        // Display name is the translated block key.
        return Component.m_237115_("block.appliedscience.component_combiner_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Reports the output and charge slots to the base class as slots to skip.
        return new int[]{2, 3};
    }

    // Animation handling
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private double getAnimationSpeedMultiplier(ComponentCombinerBlockEntity be) {
        int baseTicks = 40; // Your .animation.json length in ticks

        // A zero processing time while idle would divide by zero, so the speed falls back to 1.0.
        if (be.processingTime <= 0) return 1.0;

        // With processingTime 80 this gives 40 / 80 = 0.5, so the animation plays at half speed
        // and stretches across the whole run.
        return (double) baseTicks / be.processingTime;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate only updates the playback speed and returns STOP, so it plays nothing by
        // itself. The "process" animation runs only while tick has triggered it.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            double animationSpeed = getAnimationSpeedMultiplier(this);
            state.getController().setAnimationSpeed(animationSpeed);

            return PlayState.STOP;
        })
                .triggerableAnim("process", RawAnimation.begin()
                .thenPlay("animation.process")));

    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu receives this entity and its live containerData so the screen can read
        // progress, energy and side modes.
        return new ComponentCombinerMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ComponentCombinerBlockEntity be) {
        // All work happens on the server; clients only receive synced data and animations.
        if (!be.isServerSide()) return;

        // Output is pushed out before crafting so that slot 2 has room for a new result.
        be.outputItemToNearbyMachines(new int[]{2}, be);
        // Pulls up to maxReceive (500) energy per tick from the item in slot 3.
        be.handleEnergyInput(be.maxReceive, new int[]{3}, be);

        // The processing time is taken only while progress is 0, so a run keeps the time it
        // started with.
        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();

        // Processing time changes with the recipe
        if (recipe instanceof ComponentCombinerRecipes.ComponentCombinerRecipe rec)
            { if (be.progress == 0) be.processingTime = rec.processingTime(); }
        else {
            // Any result that is not a combiner recipe, null included, clears the run and stops
            // the animation.
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
            be.markDirty();
            return;
        }

        // The energy cost is charged every tick, not once per run. For example, a cost of 20 with
        // a time of 100 ticks draws 2,000 energy over the run. Too little energy pauses the run
        // without losing progress.
        if (recipe == null || be.getEnergy() < rec.energyCost()){
            be.markDirty();
            return;
        }

        // Slot 2 must be empty, or hold the recipe's output item with room for outputAmount more.
        // For example, with a limit of 64 and an output of 4, a stack of 60 passes but 61 fails.
        boolean isValid = be.itemStackHandler.getStackInSlot(2).m_41619_() ||
                be.itemStackHandler.getStackInSlot(2).m_150930_(rec.itemOutput())
                        && be.itemStackHandler.getStackInSlot(2).m_41613_() <= be.itemStackHandler.getStackInSlot(2).m_41741_() - rec.outputAmount();

        // A blocked output discards any progress made so far.
        if (!isValid) {
            be.progress = 0;
            be.processingTime = 0;
            be.stopTriggeredAnimation("controller", "process");
            be.markDirty();
            return;
        }

        // The animation is triggered once, on the first charged tick of a run.
        if (be.progress == 0)
            be.triggerAnim("controller", "process");

        be.energyStorage.extractEnergy(rec.energyCost(), false);

        be.progress++;

        // progress is incremented before this check, so with a time of 100 the craft completes on
        // the 100th charged tick.
        if (be.progress < be.getProcessingTime()) {
            be.markDirty();
            return;
        }

        be.stopTriggeredAnimation("controller", "process");

        // Each recipe input is removed in its listed count from the slot that findSlot returns.
        for (int i = 0; i<recipe.itemInputs().size(); i++) {
            int slot = findSlot(be.itemStackHandler,
                    recipe.itemInputs().get(i),
                    recipe.itemCounts().get(i),
                    3,
                    -1,
                    2);

            // A result of -1 means no slot holds the input, and that input is skipped.
            if (slot != -1)
                be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
        }

        ItemStack existing = be.itemStackHandler.getStackInSlot(2);

        // allowsItemInput is raised only around the write to slot 2, so at all other times slot 2
        // refuses items through isItemValid.
        be.allowsItemInput = true;
        if (existing.m_41619_())
            be.itemStackHandler.setStackInSlot(2, new ItemStack(rec.itemOutput(), rec.outputAmount()));
        else
            existing.m_41769_(rec.outputAmount());
        be.allowsItemInput = false;

        // Clearing both values makes the next tick take the processing time from whatever recipe
        // matches then.
        be.progress = 0;
        be.processingTime = 0;

        be.markDirty();
    }

    @Override
    protected void setProgress(int value) {
        // Lets the base class set progress through the field that containerData reads.
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    /**
     * Index layout: 0 progress, 1 processing time, 2 and 3 stored and maximum energy, 4 to 9 item
     * side modes and 10 to 15 energy side modes. Each mode block follows the order DOWN, UP,
     * NORTH, SOUTH, WEST, EAST.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> ComponentCombinerBlockEntity.this.progress;
                case 1 -> ComponentCombinerBlockEntity.this.processingTime;
                // Energy values are read straight from the storage on every call.
                case 2 -> ComponentCombinerBlockEntity.this.energyStorage.getEnergyStored();
                case 3 -> ComponentCombinerBlockEntity.this.energyStorage.getMaxEnergyStored();

                // Item Side Modes
                case 4 -> ComponentCombinerBlockEntity.this.itemSideModes.getOrDefault(
                        Direction.DOWN,
                        SideMode.NONE
                ).ordinal();
                case 5 -> ComponentCombinerBlockEntity.this.itemSideModes.getOrDefault(
                        Direction.UP,
                        SideMode.NONE
                ).ordinal();
                case 6 -> ComponentCombinerBlockEntity.this.itemSideModes.getOrDefault(
                        Direction.NORTH,
                        SideMode.NONE
                ).ordinal();
                case 7 -> ComponentCombinerBlockEntity.this.itemSideModes.getOrDefault(
                        Direction.SOUTH,
                        SideMode.NONE
                ).ordinal();
                case 8 -> ComponentCombinerBlockEntity.this.itemSideModes.getOrDefault(
                        Direction.WEST,
                        SideMode.NONE
                ).ordinal();
                case 9 -> ComponentCombinerBlockEntity.this.itemSideModes.getOrDefault(
                        Direction.EAST,
                        SideMode.NONE
                ).ordinal();

                // Energy Side Modes
                case 10 -> ComponentCombinerBlockEntity.this.energySideModes.getOrDefault(
                        Direction.DOWN,
                        SideMode.NONE
                ).ordinal();
                case 11 -> ComponentCombinerBlockEntity.this.energySideModes.getOrDefault(
                        Direction.UP,
                        SideMode.NONE
                ).ordinal();
                case 12 -> ComponentCombinerBlockEntity.this.energySideModes.getOrDefault(
                        Direction.NORTH,
                        SideMode.NONE
                ).ordinal();
                case 13 -> ComponentCombinerBlockEntity.this.energySideModes.getOrDefault(
                        Direction.SOUTH,
                        SideMode.NONE
                ).ordinal();
                case 14 -> ComponentCombinerBlockEntity.this.energySideModes.getOrDefault(
                        Direction.WEST,
                        SideMode.NONE
                ).ordinal();
                case 15 -> ComponentCombinerBlockEntity.this.energySideModes.getOrDefault(
                        Direction.EAST,
                        SideMode.NONE
                ).ordinal();
                // Unknown indices read as 0.
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processing time and side modes can be written; writes to indices 2
            // and 3 are ignored.
            if (pIndex == 0) ComponentCombinerBlockEntity.this.progress = pValue;
            if (pIndex == 1) ComponentCombinerBlockEntity.this.processingTime = pValue;
            // Side mode updates
            if (pIndex >= 4 && pIndex <= 9) {
                // Item side modes
                ComponentCombinerBlockEntity.this.itemSideModes.put(
                        Direction.values()[pIndex - 4],
                        SideMode.values()[pValue]
                );
            }
            // Direction.values() runs DOWN, UP, NORTH, SOUTH, WEST, EAST, the same order as the
            // getter cases, so index 12 maps to NORTH. pValue must be a valid SideMode ordinal,
            // and any other value throws.
            if (pIndex >= 10 && pIndex <= 15) {
                // Energy side modes
                ComponentCombinerBlockEntity.this.energySideModes.put(
                        Direction.values()[pIndex - 10],
                        SideMode.values()[pValue]
                );
            }
        }

        @Override
        public int m_6499_() {
            return 16; // 2 progress values + 2 energy values + 12 side mode values (6 faces × 2 modes)
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Energy and inventory are written as nested tags; progress is not stored.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());

        // Item side modes
        for (Direction dir : Direction.values()) {
            // Side modes are stored by enum name, and unset faces are written as NONE.
            tag.m_128359_("ItemSide_" + dir.name(),
                    itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }

        // Energy side modes
        for (Direction dir : Direction.values()) {
            tag.m_128359_("EnergySide_" + dir.name(),
                    energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        // Energy is read back from the same key under which saveData wrote it.
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));

        for (Direction dir : Direction.values()) {
            // Absent keys read as empty strings, so those faces keep their current mode. A name
            // that is not a SideMode makes valueOf throw.
            String val = tag.m_128461_("ItemSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
            if (!val2.isEmpty()) energySideModes.put(dir, SideMode.valueOf(val2));
        }
    }
}
