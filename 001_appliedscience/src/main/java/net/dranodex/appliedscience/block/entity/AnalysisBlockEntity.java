/*
 * Holds one item slot and exposes it as the item-handler capability, while every processing hook
 * inherited from BaseBlockEntity does nothing: zero processing time, no fluid tanks, no recipes,
 * no synced container values and empty saveData/loadData. The slot is written to and read back
 * from an "Inventory" tag in the m_183515_/m_142466_ overrides before they delegate to super.
 * m_7208_ hands the entity and its empty ContainerData to an AnalysisMenu.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.AnalysisMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public class AnalysisBlockEntity extends BaseBlockEntity {

    /**
     * One-slot handler. Each content change calls m_6596_. Only when f_58857_.f_46443_ is false
     * does it also call m_7260_, passing the entity's position, its current state as both old and
     * new state, and flag 3.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            AnalysisBlockEntity.this.m_6596_();
            if (!AnalysisBlockEntity.this.f_58857_.f_46443_) {
                AnalysisBlockEntity.this.f_58857_.m_7260_(AnalysisBlockEntity.this.f_58858_, AnalysisBlockEntity.this.m_58900_(), AnalysisBlockEntity.this.m_58900_(), 3);
            }
        }
    };

    public AnalysisBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ANALYSIS.get(), pPos, pBlockState);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // No side mode is passed to sideCapability, so the same handler is returned for every
            // side, null included.
            return sideCapability(cap, null, () -> itemStackHandler).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public int getProcessingTime() {
        // Returns zero, and divideProcessingTime does nothing, so speed changes have no timed work
        // to act on.
        return 0;
    }

    @Override
    public void divideProcessingTime(int divisor) {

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
    protected void setProgress(int value) {

    }

    /**
     * Reports a count of zero, so a menu built on it syncs no values. Every read returns 0 and
     * writes are ignored.
     */
    private final ContainerData containerData = new ContainerData() {


        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {

        }

        @Override
        public int m_6499_() {
            return 0;
        }
    };

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
    }

    @Override
    protected void loadData(CompoundTag tag) {
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.analysis_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[] {};
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new AnalysisMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }

    /**
     * The slot is saved here rather than in saveData, which stays empty. The "Inventory" key must
     * match the one read back in m_142466_.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        super.m_142466_(tag);
    }
}
