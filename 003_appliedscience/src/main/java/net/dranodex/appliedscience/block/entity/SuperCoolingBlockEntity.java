/*
 * Holds the state of a cooling machine: a 1000000 energy store, three item slots and three fluid
 * tanks of 200000 each. Each is registered as a capability in the constructor and handed out
 * through getCapability by side. Item access per side follows itemSideModes, and fluid access
 * follows fluidSideModes. Its tick only checks for the server side. The menu, container data,
 * stack handler getter, setProgress and save and load methods return null, return an empty array
 * or do nothing, so none of this state is processed, shown or saved by the methods here.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuperCoolingBlockEntity extends BaseBlockEntity {
    public int processingTime = 0;
    private final LazyOptional<IEnergyStorage> energyOptional;
    /**
     * One lazy handle per tank, filled in the constructor in the same index order as fluidTanks.
     */
    public final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[3];
    private final LazyOptional<IItemHandler> itemOptional;
    /**
     * Capacity 1000000, accepting up to 500000 and giving up to 25000 per call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(1_000_000, 500_000, 25_000);
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3);
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(200_000) {},
            new FluidTank(200_000) {},
            new FluidTank(200_000) {}
    };

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        } else if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side gets an INPUT-restricted wrapper. A side missing from itemSideModes
            // counts as NONE and gets no handler.
            var mode = side == null ? BaseBlockEntity.SideMode.INPUT : itemSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            if (mode == BaseBlockEntity.SideMode.NONE && side != null) return LazyOptional.empty();
            return LazyOptional.<IItemHandler>of(() -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        } else if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // Unsided fluid requests get the first tank. A side whose fluid mode is NONE or absent
            // gets an empty optional.
            if (side == null) return fluidOptional[0].cast();
            var mode = fluidSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            if (mode == BaseBlockEntity.SideMode.NONE) return LazyOptional.empty();
            for (int i = 0; i < fluidTanks.length; i++) {
                if (fluidSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE) != BaseBlockEntity.SideMode.NONE) return fluidOptional[i].cast();
            }
        }
        return super.getCapability(cap, side);
    }

    public SuperCoolingBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super((BlockEntityType) ModBlockEntities.SUPER_COOLER.get(), pPos, pBlockState);
        this.energyOptional = this.registerCapability(energyStorage);
        this.itemOptional = this.registerCapability(itemStackHandler);
        // fluidTanks is built by its field initializer before this loop registers each tank, so no
        // registered handle wraps null.
        for (int i = 0; i < fluidTanks.length; i++) {
            this.fluidOptional[i] = this.registerCapability(fluidTanks[i]);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.super_cooler");
    }

    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        if (processingTime <= 0) return;
        processingTime = Math.max(processingTime / divisor, 2);
        processingTimeDivided = true;
        markDirty();
    }

    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{};
    }

    public static void tick(Level level, BlockPos blockPos, BlockState state, SuperCoolingBlockEntity be) {
        if (!be.isServerSide()) return;
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return null;
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return null;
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

    @Override
    public ContainerData getContainerData() {
        return null;
    }

    @Override
    protected void saveData(CompoundTag tag) {

    }

    @Override
    protected void loadData(CompoundTag tag) {

    }
}
