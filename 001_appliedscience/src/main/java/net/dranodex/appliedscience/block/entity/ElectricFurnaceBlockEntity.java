/*
 * Runs an electric furnace as a block entity: each server tick it pushes finished items out of
 * slot 1 and draws energy from an item in slot 2. It then cooks the slot 0 item at half the
 * matching recipe's time, spending energy on every tick of progress. The item handler and energy
 * storage are shared by the tick, the side-restricted capabilities and NBT save/load. A 16-entry
 * ContainerData gives the menu progress, energy and the per-side item and energy modes, and lets
 * it write progress, time and side modes back. Capabilities are registered in the constructor, so
 * the handler and storage fields must be built before it runs.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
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
import net.dranodex.appliedscience.screen.ElectricFurnaceMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ElectricFurnaceBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Per-instance animation cache created once and handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers){

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache(){
       return cache;
    }

    /**
     * Ticks of cooking done on the current item; 0 means no item is in progress and the next match
     * may set a new processingTime.
     */
    public int progress = 0;
    @Override public int getProcessingTime() { return processingTime; }
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    private int capacity = 5000;
    /**
     * Field initializers run in order, so this reads capacity as 5000 and gives 500 per transfer.
     */
    private int maxReceive = capacity / 10;
    /**
     * Energy spent per progress tick and also the minimum stored amount the tick needs before it
     * does anything.
     */
    private int maxExtract = 10;


    /**
     * Slot 0 is the smelting input, slot 1 the output and slot 2 the power item; the tick reads
     * and writes these indexes directly.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                // External inserts into slot 1 fail because allowsItemInput is false except while
                // the tick itself inserts a result.
                case 1 -> allowsItemInput; // output, only filled by the machine itself
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // power input
                default -> !stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // smelting input
            };
        }
    };
    /**
     * Built after the three limits above, so it gets capacity 5000, receive 500, extract 10.
     */
    public final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);
    public ElectricFurnaceBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ELECTRIC_FURNACE.get(), pPos, pBlockState);
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);

        SingletonGeoAnimatable.registerSyncedAnimatable(this);

    }
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side is treated as INPUT, while a real side with no configured mode falls
            // back to NONE.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            // Only a configured side with mode NONE is refused; the null-side query still gets an
            // INPUT handler.
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // Wraps the raw handler so the side's mode limits what can be inserted or extracted;
            // slot 1 is passed in both index arrays.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode, new int[]{1}, new int[]{1})).cast();
        }
        return super.getCapability(cap, side);
    }
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }
    @Override public FluidTank[] getFluidTanks() { return new FluidTank[0]; }
    /**
     * Returns no custom recipes, since tick looks up the game's smelting and blasting recipes
     * instead.
     */
    @Override protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() { return List.of(); }
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.electric_furnace_block");
    }
    @Override protected int[] getSlotsToSkip() { return new int[]{1, 2}; }
    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu receives the same containerData instance, so it reads live values from this
        // block entity.
        return new ElectricFurnaceMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ElectricFurnaceBlockEntity be) {
        // All cooking, transfer and energy work happens only on the server.
        if (!be.isServerSide()) return;
        // Moves items out before cooking so a full output slot can clear before a result is
        // inserted this tick.
        be.outputItemToNearbyMachines(new int[]{1}, be);
        // Pulls up to maxReceive (500) per tick from the power item in slot 2.
        be.handleEnergyInput(be.maxReceive, new int[]{2}, be);
        ItemStack input = be.itemStackHandler.getStackInSlot(0);

        // Both lookups run every tick on a fresh one-item container; smelting wins when both
        // match.
        Optional<SmeltingRecipe> match = level.m_7465_()
                .m_44015_(RecipeType.f_44108_, new SimpleContainer(input), level);
        Optional<BlastingRecipe> blastMatch = level.m_7465_()
                .m_44015_(RecipeType.f_44109_, new SimpleContainer(input), level);

        // With under 10 energy stored the whole block is skipped, so progress and processingTime
        // are kept rather than reset.
        if (be.energyStorage.getEnergyStored() >= be.maxExtract) {
            if (match.isPresent()) {
                SmeltingRecipe smeltingRecipe = match.get();
                ItemStack result = smeltingRecipe.m_8043_(level.m_9598_());
                int cookTime = smeltingRecipe.m_43753_()/2; // half the recipe's cooking time
                // The time is fixed only at the start of an item; a recipe cook time of 200 gives
                // 100 here.
                if (be.progress == 0) be.processingTime = cookTime;

                // With processingTime 100, progress climbs 0→100 over 100 ticks costing 10 each
                // (1000 energy), and the 101st tick produces the result.
                if (be.progress < be.processingTime) {
                    be.progress++;
                    be.energyStorage.extractEnergy(be.maxExtract, false);
                } else {
                    ItemStack outputSlot = be.itemStackHandler.getStackInSlot(1); // receptacle slot
                    boolean isValid = outputSlot.m_41619_() ||
                            (outputSlot.m_41613_() < outputSlot.m_41741_() && ItemStack.m_150942_(outputSlot, result));
                    // Opens slot 1 for this insert, because isItemValid otherwise rejects slot 1,
                    // and closes it again straight after.
                    be.allowsItemInput = true;
                    if (isValid &&  be.progress >= be.processingTime) {
                        be.itemStackHandler.insertItem(1, result.m_41777_(), false);
                        // One input item is consumed per result, and progress and time reset so
                        // the next item sets a fresh time.
                        be.itemStackHandler.extractItem(0, 1, false);
                        be.progress = 0;
                        be.processingTime = 0;
                    }
                    be.allowsItemInput = false;
                }
            } else if (blastMatch.isPresent()) {
                BlastingRecipe blastingRecipe = blastMatch.get();
                ItemStack result = blastingRecipe.m_8043_(level.m_9598_());
                int cookTime = blastingRecipe.m_43753_()/2; // half the recipe's cooking time
                // Same timing rule as the smelting branch: the blasting cook time is halved and
                // set only when progress is 0.
                if (be.progress == 0) be.processingTime = cookTime;

                if (be.progress < be.processingTime) {
                    be.progress++;
                    be.energyStorage.extractEnergy(be.maxExtract, false);
                } else {
                    ItemStack outputSlot = be.itemStackHandler.getStackInSlot(1); // receptacle slot
                    boolean isValid = outputSlot.m_41619_() ||
                            (outputSlot.m_41613_() < outputSlot.m_41741_() && ItemStack.m_150942_(outputSlot, result));
                    // When the output does not accept the result, progress stays at processingTime
                    // and the result is retried each tick.
                    if (isValid &&  be.progress >= be.processingTime) {
                        be.allowsItemInput = true;
                        be.itemStackHandler.insertItem(1, result.m_41777_(), false);
                        be.allowsItemInput = false;
                        be.itemStackHandler.extractItem(0, 1, false);
                        be.progress = 0;
                        be.processingTime = 0;
                    }
                }
            } else {
                // An input with no matching recipe, including an empty slot, discards any partial
                // progress.
                be.processingTime = 0;
                be.progress = 0;
            }
        }
        // Runs every server tick, whether or not the energy gate passed.
        be.markDirty();
    }
    /**
     * Lets the base class write progress directly.
     */
    @Override protected void setProgress(int value) { this.progress = value; }
    @Override
    public ContainerData getContainerData() {
        return containerData;
    }
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 5 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 6 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 7 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 8 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 9 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                case 10 -> energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 11 -> energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 12 -> energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 13 -> energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 14 -> energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 15 -> energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();

                default -> 0;
            };
        }
        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) {
                progress = pValue;
            }
            if (pIndex ==     1) {
                processingTime = pValue;
            }
            if (pIndex >= 4 && pIndex <= 9) {
                // pValue must be a valid SideMode ordinal, as SideMode.values()[pValue] is indexed
                // directly.
                itemSideModes.put(Direction.values()[pIndex - 4], SideMode.values()[pValue]);
            }
            if (pIndex >= 10 && pIndex <= 15) {
                energySideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
            }
        }
        @Override
        public int m_6499_() {
            // Sixteen values: progress, processing time, stored and max energy, six item side
            // modes and six energy side modes.
            return 16;
        }
    };
    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());


        for (Direction dir : Direction.values()) {
            // Sides without a configured mode are written as NONE, so every direction gets a key.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }

    }
    @Override
    protected void loadData(CompoundTag tag) {
        // Reads back the same "Inventory" and "Energy" keys that saveData writes.
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));

        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());

            // An empty value leaves the current mode untouched; any other value must be an exact
            // SideMode name, or valueOf throws.
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
            if (!val2.isEmpty()) energySideModes.put(dir, SideMode.valueOf(val2));
        }
    }
}
