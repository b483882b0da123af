/*
 * Supplies a block entity with no inventory, tank, recipes, progress or synced data: its
 * base-class hooks return empty or zero values, it saves nothing of its own, and it opens
 * RespawnPointBlockEntityMenu with a zero-length ContainerData.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.RespawnPointBlockEntityMenu;

import org.jetbrains.annotations.Nullable;

public class RespawnPointBlockEntity extends BaseBlockEntity {
    public RespawnPointBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.RESPAWN.get(), pPos, pBlockState);
    }
    /**
     * Reports no processing time, and divideProcessingTime below does nothing because there is
     * nothing to shorten.
     */
    @Override
    public int getProcessingTime() {
        return 0;
    }
    @Override
    public void divideProcessingTime(int divisor) {
    }
    @Override
    protected ItemStackHandler getItemStackHandler() {
        // There is no item handler, so callers get null rather than an empty handler.
        return null;
    }
    @Override
    public FluidTank[] getFluidTanks() {
        // A zero-length array rather than null, so any loop over the tanks runs no times.
        return new FluidTank[0];
    }
    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }
    /**
     * Progress is not stored, so any value passed in is dropped.
     */
    @Override
    protected void setProgress(int value) {}
    /**
     * Zero data slots: m_6413_ gives 0 for any index and m_8050_ ignores writes.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch(pIndex) {
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int pIndex, int pValue) {}
        @Override
        public int m_6499_() { return 0; } // No data to sync
    };
    @Override
    public ContainerData getContainerData() {
        return this.containerData;
    }
    @Override
    protected void saveData(CompoundTag tag) {}
    @Override
    protected void loadData(CompoundTag tag) {}
    @Override
    public Component m_5446_() {return Component.m_237115_("block.appliedscience.respawn_point_block");}
    @Override
    protected int[] getSlotsToSkip() {
        // No slots to skip, in keeping with having no inventory.
        return new int[0];
    }
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new RespawnPointBlockEntityMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }
    /**
     * Only delegates to the superclass, while saveData and loadData above add nothing.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
    }
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
    }
}
