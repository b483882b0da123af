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
import net.dranodex.appliedscience.data.recipe.ComplexSolidProcessorRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.ComplexSolidProcessorMenu;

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

public class ComplexSolidProcessorBlockEntity extends BaseBlockEntity implements GeoBlockEntity {

    /**
     * Counts ticks of the current run from 0 up to processingTime.
     */
    public int progress = 0;

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    private int capacity = 20000;
    /**
     * Field initializers run in order, so capacity is already 20000 here and this gives 1000 FE
     * per tick; declaring it above capacity would make it 0.
     */
    private int maxReceive = capacity / 20;
    private int maxExtract = 100;

    /**
     * Six slots: 4 holds the output and 5 holds an energy item, and the other slots refuse
     * energy-capable items.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(6) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Function returns true or false depending on whether you have permission to
            // put more items in the slot
            return switch (slot) {
                case 4:
                    yield allowsItemInput; // Slot 4 only accepts items when allowsItemInput is true
                case 5:
                    yield stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Accepts energy items in slot 5
                default:
                    yield !stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Blocks energy-holding items in other slots
            };
        }
    };

    /**
     * This is declared after capacity, maxReceive and maxExtract so it is built with 20000, 1000
     * and 100; moving it above them would build it with zeros.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

    public ComplexSolidProcessorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.COMPLEX_SOLID_PROCESSOR.get(), pos, blockState);

        // Registers capabilities so other machines can interact with this one's
        // inventory/energy!
        itemOptional = registerCapability(itemStackHandler);
        energyOptional = registerCapability(energyStorage);

        // Registration lets triggerAnim and stopTriggeredAnimation called on the server reach the
        // client's animation controller.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    // Overrides getCapability to provide item and energy handling for different
    // sides
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Capability for energy handling
        if (cap == ForgeCapabilities.ENERGY) {
            // Get the mode for the current side, defaulting to INPUT for null (e.g., GUI
            // checks)
            BaseBlockEntity.SideMode mode = side == null ? BaseBlockEntity.SideMode.INPUT
                    : energySideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            // If mode is NONE and a specific side is requested, return empty to block
            // access
            if (mode == BaseBlockEntity.SideMode.NONE && side != null)
                return LazyOptional.empty();
            // Wrap energyStorage in a RestrictedEnergyHandler and return it
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }

        // Capability for item handling
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Get the mode for the current side, defaulting to INPUT for null (e.g., GUI
            // checks)
            BaseBlockEntity.SideMode mode = side == null ? BaseBlockEntity.SideMode.INPUT
                    : itemSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            // If mode is NONE and a specific side is requested, return empty to block
            // access
            if (mode == BaseBlockEntity.SideMode.NONE && side != null)
                return LazyOptional.empty();
            // Wrap itemStackHandler in a RestrictedItemHandler with slot restrictions and
            // return it
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode, new int[] { 4 }, new int[] { 4 })).cast();
        }
        // Default: Delegate to superclass for unhandled capabilities
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        // Returns the itemStackHandler for this block entity
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        // No fluid tanks for this block entity, returns an empty array
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        // Returns recipes specific to the Complex Solid Processor
        return ComplexSolidProcessorRecipes.RECIPES;
    }

    @Override
    public Component m_5446_() {
        // Returns the display name for this block entity
        return Component.m_237115_("block.appliedscience.complex_solid_processor_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Defines slots to skip for this block entity (output slot and energy input slot)
        return new int[] { 4, 5 };
    }

    /**
     * Calculate animation speed multiplier based on current processing time
     * 
     * @return speed multiplier where 1.0 = normal speed, 2.0 = double speed, etc.
     */
    private double getAnimationSpeedMultiplier(@UnknownNullability ComplexSolidProcessorBlockEntity blockEntity) {
        // The reference duration for 1.0 speed: 80 ticks gives 2.0 and 320 ticks gives 0.5.
        int baseTicks = 160;

        // If not currently processing, return normal speed
        if (blockEntity.processingTime <= 0) {
            // processingTime is 0 while idle, and this return also avoids dividing by zero.
            return 1.0;
        }

        // Calculate speed multiplier: faster processing = faster animation
        return (double) baseTicks / blockEntity.processingTime;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // Creates a new menu for this block entity, using the current container data
        return new ComplexSolidProcessorMenu(containerId, playerInventory, this, this.getContainerData());
    }

    /**
     * Main server tick logic for the Complex Solid Processor.
     * Handles energy input, item output, recipe matching, and processing logic.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ComplexSolidProcessorBlockEntity blockEntity) {
        // Only process logic on the server side
        if (!blockEntity.isServerSide()) {
            return;
        }

        // Output items from slot 4 to adjacent machines if allowed
        blockEntity.outputItemToNearbyMachines(
                new int[] { 4 },
                blockEntity);

        // Handle energy input from slot 5 if present
        blockEntity.handleEnergyInput(blockEntity.maxReceive, new int[] { 5 }, blockEntity);

        // Find a matching recipe for the current inventory
        IBaseRecipes.IBaseRecipe recipe = blockEntity.findMatchingRecipe();

        // If a recipe is found, attempt to process it
        if (recipe instanceof ComplexSolidProcessorRecipes.ComplexSolidProcessorRecipe complexRecipe) {
            // The recipe's time is captured only at the start of a run, so processingTime stays
            // fixed until progress returns to 0.
            if (blockEntity.progress == 0) blockEntity.processingTime = complexRecipe.processingTime();
            // Check if we have enough energy and we can fit the output item in the output

            if (recipe != null && blockEntity.getEnergy() >= complexRecipe.energyCost()) {
                // && binds tighter than ||, so this reads as: empty, or (same item and count <= 64
                // - outputAmount). With outputAmount 4, a stack of 60 passes and 61 fails.
                boolean isValid = blockEntity.itemStackHandler.getStackInSlot(4).m_41619_()
                        || blockEntity.itemStackHandler.getStackInSlot(4).m_150930_(complexRecipe.itemOutput())
                                && blockEntity.itemStackHandler.getStackInSlot(4).m_41613_() <= 64 - complexRecipe.outputAmount();
                if (!isValid) {
                    // A full or mismatched output slot restarts the run from 0, and energy already
                    // spent on it is not returned.
                    blockEntity.progress = 0;
                    blockEntity.processingTime = 0;
                    blockEntity.stopTriggeredAnimation("controller", "process");
                } else {
                    // Start or continue animation if just started processing
                    if (blockEntity.progress == 0) {
                        // Triggering only at progress 0 keeps the animation from restarting every
                        // tick.
                        blockEntity.triggerAnim("controller", "process");
                    }

                    // Deduct energy and increment progress
                    blockEntity.energyStorage.extractEnergy(complexRecipe.energyCost(), false);
                    blockEntity.progress++;
                    // Once processing is complete, consume inputs and produce output
                    if (blockEntity.progress >= blockEntity.processingTime) {
                        blockEntity.stopTriggeredAnimation("controller", "process");
                        // Remove required items from input slot
                        for (int i = 0; i < recipe.itemInputs().size(); i++) {
                            int slot = findSlot(
                                    blockEntity.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 5, -1, 4);
                            // -1 means no slot held the required input, so that input is not
                            // extracted.
                            if (slot != -1) {
                                blockEntity.itemStackHandler.extractItem(slot,
                                        recipe.itemCounts().get(i), false);
                            }
                        }
                        // Add output item to output slot
                        ItemStack existing = blockEntity.itemStackHandler.getStackInSlot(4);
                        // Slot 4's isItemValid returns allowsItemInput, and it is true only
                        // between here and the reset below, so any other insert into slot 4 is
                        // rejected.
                        blockEntity.allowsItemInput = true;
                        if (existing.m_41619_()) {
                            blockEntity.itemStackHandler.setStackInSlot(4,
                                    new ItemStack(complexRecipe.itemOutput(), complexRecipe.outputAmount()));
                        } else {
                            // grow changes the stack held by the handler in place instead of
                            // replacing it.
                            existing.m_41769_(complexRecipe.outputAmount());
                        }
                        blockEntity.allowsItemInput = false;
                        // Reset progress for next operation
                        blockEntity.progress = 0;
                        // Setting both back to 0 makes the next tick reload processingTime and
                        // trigger the animation again.
                        blockEntity.processingTime = 0;
                    }
                }
            }
        } else {
            // Without a matching recipe any partial progress is dropped, so changing inputs
            // mid-run starts over.
            blockEntity.stopTriggeredAnimation("controller", "process");
            blockEntity.progress = 0;
            blockEntity.processingTime = 0;
        }

        // Mark the block entity as dirty to save changes
        blockEntity.markDirty();
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    // --- Container Data and NBT Save/Load ---

    @Override
    public ContainerData getContainerData() {
        // Returns the container data for this block entity
        return containerData;
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            // Returns data values for progress, energy and side modes
            return switch (index) {
                case 0 -> ComplexSolidProcessorBlockEntity.this.progress; // Progress index
                case 1 -> ComplexSolidProcessorBlockEntity.this.processingTime; // Processing time index
                // Integer division drops the remainder: 20000 FE reads as 20, and 999 FE reads as
                // 0.
                case 2 -> ComplexSolidProcessorBlockEntity.this.energyStorage.getEnergyStored() / 1000; // Current energy (kFE) index
                case 3 -> ComplexSolidProcessorBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000; // Max energy (kFE) index
                // Indices 4 to 9 and 10 to 15 follow Direction.values() order (DOWN, UP, NORTH,
                // SOUTH, WEST, EAST), and the setter depends on this with index - 4 and index -
                // 10.
                case 4 -> ComplexSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal(); // Down index (item)
                case 5 -> ComplexSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal(); // Up index (item)
                case 6 -> ComplexSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal(); // North index (item)
                case 7 -> ComplexSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal(); // South index (item)
                case 8 -> ComplexSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal(); // West index (item)
                case 9 -> ComplexSolidProcessorBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal(); // East index (item)
                case 10 -> ComplexSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal(); // Down index (energy)
                case 11 -> ComplexSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal(); // Up index (energy)
                case 12 -> ComplexSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal(); // North index (energy)
                case 13 -> ComplexSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal(); // South index (energy)
                case 14 -> ComplexSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal(); // West index (energy)
                case 15 -> ComplexSolidProcessorBlockEntity.this.energySideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal(); // East index (energy)
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Used client-side to update the progress bar/power bar GUI text.
            if (index == 0) {
                ComplexSolidProcessorBlockEntity.this.progress = value; // Progress index
            }
            if (index == 1) {
                ComplexSolidProcessorBlockEntity.this.processingTime = value; // Processing time index
            }
            // Item side modes
            if (index >= 4 && index <= 9) {
                // value must be a valid SideMode ordinal; anything outside that range throws.
                ComplexSolidProcessorBlockEntity.this.itemSideModes.put(Direction.values()[index - 4],
                        BaseBlockEntity.SideMode.values()[value]);
            }
            // Energy side modes
            if (index >= 10 && index <= 15) {
                ComplexSolidProcessorBlockEntity.this.energySideModes.put(Direction.values()[index - 10],
                        BaseBlockEntity.SideMode.values()[value]);
            }
        }

        // This must equal the number of indices handled above (0 to 15), or entries past the count
        // are not exposed.
        @Override
        public int m_6499_() {
            // Returns the number of data values this container data provides
            return 16;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Save this entity's energy and inventory contents to the save
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        // Save item side modes
        for (Direction dir : Direction.values()) {
            // Modes are stored by enum name, and loadData reads them back with valueOf, so
            // renaming a SideMode constant makes older saves throw on load.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE).name());
        }
        // Save energy side modes
        for (Direction dir : Direction.values()) {
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Load energy, inventory, and side modes from the save
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        // Load item and energy side modes
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String energyVal = tag.m_128461_("EnergySide_" + dir.name());
            // A missing key reads as an empty string; that side then keeps its current mode
            // instead of being overwritten.
            if (!itemVal.isEmpty()) {
                itemSideModes.put(dir, BaseBlockEntity.SideMode.valueOf(itemVal));
            }
            if (!energyVal.isEmpty()) {
                energySideModes.put(dir, BaseBlockEntity.SideMode.valueOf(energyVal));
            }
        }
    }

    // --- Geckolib ---
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Defines the animation controller for this block entity
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            // Scale the animation speed to the current recipe's processing time
            double animationSpeed = getAnimationSpeedMultiplier(this);
            state.getController().setAnimationSpeed(animationSpeed);

            // The controller has no animation of its own; "process" plays only while triggered.
            return PlayState.STOP;

        }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process"))
        );
    }

    // Provides access to the animatable instance cache
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
