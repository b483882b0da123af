/*
 * Holds a five-slot item inventory for a printer block and offers it to neighbours through a
 * side-filtered item capability. Slots 0 to 3 take only TokenItem stacks and slot 4 only a
 * BlueprintItem, and all five are returned as slots to skip. The entity has no fluid tanks and an
 * empty recipe list. progress and processingTime are written by setProgress and by the two-value
 * container data that the menu receives. Only the inventory is saved and loaded, under the
 * "Inventory" key.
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
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.item.custom.BlueprintItem;
import net.dranodex.appliedscience.item.custom.TokenItem;
import net.dranodex.appliedscience.screen.BlueprintPrinterMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.UnknownNullability;

public class BlueprintPrinterBlockEntity extends BaseBlockEntity {

    /**
     * Cycle length in ticks; getProcessingTime and container index 1 report it, and the menu can
     * overwrite it through index 1.
     */
    public int processingTime = 20;
    public int progress = 0;
    private final LazyOptional<IItemHandler> itemOptional;

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * Validation looks only at the incoming stack's item type, never at what a slot already holds;
     * the default branch returns true, though the handler has exactly five slots.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(5) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0, 1, 2, 3 ->
                        stack.m_41720_() instanceof TokenItem;
                case 4 -> stack.m_41720_() instanceof BlueprintItem;
                default -> true;
            };
        }
    };

    public BlueprintPrinterBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.BLUEPRINT_PRINTER.get(), pPos, pBlockState);
        itemOptional = registerCapability(itemStackHandler);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Get the access mode for the specific side, or default to INPUT for internal access
            SideMode mode = (side == null) ?
                    SideMode.INPUT :
                    itemSideModes.getOrDefault(side, SideMode.NONE);

            // Only external faces can be refused here: a null side was already mapped to INPUT,
            // and a face missing from itemSideModes counts as NONE and gets no handler.
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // Every granted access wraps the same itemStackHandler in a RestrictedItemHandler
            // built with the face's mode, so all faces share one inventory.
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
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.blueprint_printer_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Lists every slot index of the five-slot handler, 0 through 4.
        return new int[]{0,1,2,3,4};
    }

    /**
     * Scales a 20-tick base animation to the cycle length: processingTime 10 gives 2.0,
     * processingTime 40 gives 0.5.
     */
    private double getAnimationSpeedMultiplier(@UnknownNullability BlueprintPrinterBlockEntity be) {
        int stampAnimationTime = 20; // Base animation time in ticks
        if (be.processingTime <= 0) return 1.0; // Default speed if no processing time
        return (double)  stampAnimationTime / be.processingTime;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new BlueprintPrinterMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlueprintPrinterBlockEntity be) {
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    /**
     * Index 0 is progress and 1 is processingTime; other reads return 0 and other writes are
     * ignored, matching the reported count of 2.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> BlueprintPrinterBlockEntity.this.progress;
                case 1 -> BlueprintPrinterBlockEntity.this.processingTime;
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) BlueprintPrinterBlockEntity.this.progress = pValue;
            if (pIndex == 1) BlueprintPrinterBlockEntity.this.processingTime = pValue;
        }

        @Override
        public int m_6499_() {
            return 2; // Syncing two values
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Only the inventory is written by this method; progress and processingTime are not stored
        // here.
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Must read the same "Inventory" key that saveData writes.
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
    }
}
