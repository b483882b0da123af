/*
 * Runs a powered machine that takes recipe items from a 9-slot inventory and liquid helium from
 * one tank, and writes a recipe's output into a single output slot once enough ticks of energy
 * have been paid. On each server tick the static tick method pushes output onward, charges from
 * the battery slot and fills the tank from the bucket slot. It then advances or resets progress
 * against the matching EnchantmentManufacturerRecipe. Progress, processing time, energy, tank
 * contents and the per-side item, fluid and energy modes reach the menu through one ContainerData,
 * are written in saveData and are restored in loadData. GeckoLib plays a triggerable "process"
 * animation whose speed is scaled to the current processing time.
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
import net.minecraft.world.item.BookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
import net.dranodex.appliedscience.data.recipe.EnchantmentManufacturerRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.EnchantmentManufacturerMenu;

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

/**
 * Slot layout: 0 book, 1 the LAPIS_SLOT item, 2 to 5 general recipe inputs, 6 output, 7 bucket, 8
 * battery. Indices 8 and 7 also appear as literals in tick and getSlotsToSkip, so moving a slot
 * means changing those too.
 */
public class EnchantmentManufacturerBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Only written by saveData and read by loadData here; it starts at 20 and loadData replaces it
     * with the stored value.
     */
    private int bucketCooldown = 20;

    /**
     * Ticks of work done on the current recipe. It only rises while the energy and output-slot
     * checks pass, and it returns to 0 on completion or reset.
     */
    public int progress = 0;

    public static final int ENERGY_COST = 25;
    public static final int PROCESSING_TIME = 80;

    public static final int OUTPUT_SLOT = 6;
    public static final int LAPIS_SLOT = 1;
    public static final int BOOK_SLOT = 0; // For enchantable books
    public static final int BATTERY_SLOT = 8;
    public static final int BUCKET_SLOT = 7;
    public static final int TANK_CAPACITY = 10000;

    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    /**
     * These are declared before energyStorage, so the storage is built with 25000 capacity, 25000
     * / 20 = 1250 receive and 100 extract. Java runs field initializers in textual order, so
     * moving these below energyStorage would pass zeros.
     */
    private int capacity = 25000;
    private int maxReceive = capacity / 20;
    private int maxExtract = 100;

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(9) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch(slot) {
                case BUCKET_SLOT -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case BATTERY_SLOT -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                case BOOK_SLOT -> stack.m_41720_() instanceof BookItem;
                case LAPIS_SLOT -> stack.m_41720_().equals(Items.f_42534_);
                // The output slot accepts an item only while allowsItemInput is true, and tick
                // sets it only around writing the finished result.
                case OUTPUT_SLOT -> allowsItemInput;
                // General input slots refuse anything that belongs in a dedicated slot: fluid
                // containers, energy items, the item accepted by LAPIS_SLOT, and BookItem
                // instances.
                case 2, 3, 4, 5 -> !stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent() &&
                        !stack.getCapability(ForgeCapabilities.ENERGY).isPresent() &&
                        !stack.m_41720_().equals(Items.f_42534_) &&
                        !(stack.m_41720_() instanceof BookItem);
                // Slots 0 through 8 each have a case above, so this branch only answers for
                // indices outside the inventory.
                default -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
            };
        }
    };

    /**
     * There is a single tank. fluidOptional, ContainerData indices 4 to 6 and the recipe drain in
     * tick all address index 0.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            // Tank 0 - Input tank
            new FluidTank(TANK_CAPACITY) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    // Fills only accept the SOURCE_LIQUID_HELIUM fluid.
                    return stack.getFluid().equals(ModFluids.SOURCE_LIQUID_HELIUM.get());
                }

                @Override
                public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
                    // Drains return nothing unless allowsDrain is set, and tick sets it only while
                    // taking the recipe's fluid, so pulls from outside get FluidStack.EMPTY.
                    if(!allowsDrain) {
                        return FluidStack.EMPTY;
                    }
                    return super.drain(maxDrain, action);
                }
            }
    };

    /**
     * Sized 1 to match fluidTanks. The constructor fills entry i from tank i, so adding a tank
     * means growing this array.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[1];

    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * Built from the three fields above. tick draws recipe energy from it directly, while sided
     * access wraps it in RestrictedEnergyHandler.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

    public EnchantmentManufacturerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ENCHANTMENT_MANUFACTURER.get(), pPos, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            // Each tank is registered and its LazyOptional kept, which getCapability hands out for
            // unsided queries and faces without an INPUT or OUTPUT mode.
            fluidOptional[i] = this.registerCapability(fluidTanks[i]);
        }
        // Initialize capabilities
        itemOptional = this.registerCapability(itemStackHandler);
        energyOptional = this.registerCapability(energyStorage);

        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side is treated as INPUT. A face with no stored mode reads as NONE and gets
            // no capability at all.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // Wraps energyStorage with this face's mode and hands it to sideCapability as a
            // supplier.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        } else if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // Same pattern for items, with OUTPUT_SLOT passed in both slot arrays of
            // RestrictedItemHandler.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode, new int[] {OUTPUT_SLOT}, new int[] {OUTPUT_SLOT})).cast();
        } else if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Unsided fluid queries get the raw tank, whose drain still refuses while allowsDrain
            // is false.
            if (side == null) return fluidOptional[0].cast();

            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.OUTPUT) return this.getOutputFluidHandler(side).cast();
            if (mode == SideMode.INPUT) return this.getInputFluidHandler().cast();
            // Any mode other than NONE, OUTPUT or INPUT falls back to the raw tank.
            return fluidOptional[0].cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return this.itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return this.fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return EnchantmentManufacturerRecipes.RECIPES;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.enchantment_manufacturer_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Lists the battery (8), bucket (7) and output slots, the same three that tick passes to
        // findSlot when consuming inputs.
        return new int[] {8, 7, OUTPUT_SLOT};
    }

    private double getAnimationSpeedMultiplier(@UnknownNullability EnchantmentManufacturerBlockEntity be) {
        int baseTicks = 160; // Animation length in ticks

        // Guards the division below: with no latched processing time the animation plays at normal
        // speed.
        if (be.processingTime <= 0) {
            return 1.0; // Default speed if no recipe
        }

        // Scales the 160-tick animation to the recipe length. For example, processingTime 80 gives
        // 160 / 80 = 2.0, so one full play fits the run, and 320 ticks would give 0.5.
        return (double) baseTicks / be.processingTime;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu receives this same containerData instance, so it reads progress, energy, fluid
        // and side modes straight from this block entity.
        return new EnchantmentManufacturerMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, EnchantmentManufacturerBlockEntity be) {
        // Everything below changes inventory, energy and tanks, so it runs only on the server.
        if (!be.isServerSide()) return;

        // Handle output
        be.outputItemToNearbyMachines(new int[] {OUTPUT_SLOT}, be);
        // Handle energy input from battery
        be.handleEnergyInput(be.maxReceive, new int[] {8}, be);

        // Fills the tanks from the bucket slot; the filter lets through only liquid helium.
        handleInputBucket(be, level, pos, BUCKET_SLOT, be.itemStackHandler, be.fluidTanks, -1,
                filter -> filter.getFluid().equals(ModFluids.SOURCE_LIQUID_HELIUM.get()),
                null);

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        if (recipe instanceof EnchantmentManufacturerRecipes.EnchantmentManufacturerRecipe rec) {
            // processingTime is latched only when a run starts, so a recipe change mid-run does
            // not move the target until progress is back at 0.
            if (be.progress == 0) be.processingTime = rec.processingTime();

            // The cost is charged on every tick, not once: energyCost 25 with processingTime 80
            // takes 25 × 80 = 2000 energy per run. If stored energy falls below one tick's cost,
            // progress pauses at its current value rather than resetting.
            if (recipe != null && be.getEnergy() >= rec.energyCost()) {
                boolean isValid = be.itemStackHandler.getStackInSlot(OUTPUT_SLOT).m_41619_();

                // When the output-slot check fails, the run is cancelled and the animation stopped
                // rather than waiting for the slot.
                if (!isValid) {
                    be.progress = 0;
                    be.processingTime = 0;
                    be.stopTriggeredAnimation("controller", "process");
                } else {
                    // Start animation if this is the first tick of processing
                    if (be.progress == 0) {
                        be.triggerAnim("controller", "process");
                    }

                    // Energy is taken before progress is incremented, and the check above ensured
                    // at least energyCost was stored.
                    be.energyStorage.extractEnergy(rec.energyCost(), false);
                    be.progress++;

                    // Completes on the tick progress reaches processingTime, for example the 80th
                    // paid tick of an 80-tick recipe.
                    if (be.progress >= be.processingTime) {
                        be.stopTriggeredAnimation("controller", "process");

                        for (int i = 0; i < recipe.itemInputs().size(); i++) {
                            // Each input is searched outside the battery, bucket and output slots.
                            // A result of -1 skips that input and the craft still finishes.
                            int slot = EnchantmentManufacturerBlockEntity.findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 8, 7, OUTPUT_SLOT);

                            if (slot != -1) {
                                be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                            }
                        }

                        // The tank's drain override refuses while allowsDrain is false, so the
                        // flag is raised only around this one drain of the recipe's first fluid
                        // amount.
                        be.allowsDrain = true;
                        be.fluidTanks[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
                        be.allowsDrain = false;

                        ItemStack existing = be.itemStackHandler.getStackInSlot(OUTPUT_SLOT);
                        be.allowsItemInput = true;
                        // Same check as at the start of the tick. Input extraction cannot have
                        // changed OUTPUT_SLOT, because findSlot is told to skip it.
                        if(existing.m_41619_()) {
                            be.itemStackHandler.setStackInSlot(OUTPUT_SLOT, rec.getOutputStack());
                        }
                        be.allowsItemInput = false;

                        be.progress = 0;
                        be.processingTime = 0;
                    }
                }
            }
        } else {
            // With no matching recipe, any run in progress is discarded, not paused.
            be.stopTriggeredAnimation("controller", "process");
            be.progress = 0;
            be.processingTime = 0;
        }

        // Called on every server tick, even when nothing changed.
        be.markDirty();
    }

    /**
     * Holds 25 values: 0 progress, 1 processing time, 2 and 3 energy and capacity, and 4 to 6 tank
     * amount, capacity and the fluid's BuiltInRegistries value. The rest is three blocks of six
     * side-mode ordinals, for items (7 to 12), fluids (13 to 18) and energy (19 to 24).
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch(pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                // Faces follow Direction.values() order: DOWN, UP, NORTH, SOUTH, WEST, EAST. That
                // lets the setter map an index back with Direction.values()[index - 7]; unset
                // faces report NONE's ordinal.
                case 7 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 8 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 9 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 10 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 11 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 12 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 13 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 14 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 15 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 16 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 17 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 18 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 19 -> energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 20 -> energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 21 -> energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 22 -> energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 23 -> energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 24 -> energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processing time and the side modes can be set; indices 2 to 6 are
            // ignored here.
            if(pIndex == 0) EnchantmentManufacturerBlockEntity.this.progress = pValue;
            if(pIndex == 1) EnchantmentManufacturerBlockEntity.this.processingTime = pValue;

            if (pIndex >= 7 && pIndex <= 12) {
                // pValue must be a valid SideMode ordinal or SideMode.values() throws. For
                // example, index 9 with OUTPUT's ordinal sets the NORTH item mode to OUTPUT.
                itemSideModes.put(Direction.values()[pIndex - 7], SideMode.values()[pValue]);
            }
            if (pIndex >= 13 && pIndex <= 18) {
                fluidSideModes.put(Direction.values()[pIndex - 13], SideMode.values()[pValue]);
            }
            if (pIndex >= 19 && pIndex <= 24) {
                energySideModes.put(Direction.values()[pIndex - 19], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Must be the highest index handled above plus one: 24 + 1.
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
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());

        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        for (Direction dir : Direction.values()) {
            // Every face gets all three keys, with NONE written for unset faces, so loadData finds
            // a name for each face in data saved here.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            String energyVal = tag.m_128461_("EnergySide_" + dir.name());

            // An empty value skips the face and leaves its current mode. Any other value must be
            // an exact SideMode name or valueOf throws.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
            if (!energyVal.isEmpty()) energySideModes.put(dir, SideMode.valueOf(energyVal));
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The names "controller" and "process" must match the strings tick passes to triggerAnim
        // and stopTriggeredAnimation.
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> {
                    // Dynamically adjust speed
                    double animationSpeed = getAnimationSpeedMultiplier(this);
                    state.getController().setAnimationSpeed(animationSpeed);
                    // Returning STOP keeps the controller idle apart from the triggered "process"
                    // animation. The speed set above is refreshed on every evaluation, so it
                    // follows processingTime.
                    return PlayState.STOP; // Ensures it only plays when triggered
                })
                        .triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
