/*
 * Holds a single item slot that other blocks reach by side, and pushes that slot's contents to
 * neighbouring machines every server tick. The constructor sets the top face to INPUT and the
 * bottom to OUTPUT; the other faces have no entry and expose nothing until they are configured.
 * The crate has no tanks and no recipes, and its tick never advances the processing-time members.
 * containerData mirrors the six side modes for the menu, and saveData/loadData persist the slot
 * and the side modes.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.CrateMenu;

import org.jetbrains.annotations.Nullable;

public class CrateBlockEntity extends BaseBlockEntity {
    public int processingTime = 0;

    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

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

    private final LazyOptional<IItemHandler> itemOptional;
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1);

    public CrateBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CRATE.get(), pPos, pBlockState);
        this.itemOptional = registerCapability(itemStackHandler);
        // Faces not set here fall back to NONE through getOrDefault, so by default only the top
        // and bottom expose the slot.
        itemSideModes.put(Direction.UP, SideMode.INPUT);
        itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
    }

    @Override
    public @org.jetbrains.annotations.NotNull <T> LazyOptional<T> getCapability(@org.jetbrains.annotations.NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // Unsided queries are treated as INPUT; a configured face gets a RestrictedItemHandler
            // over the one-slot handler in that face's mode.
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override protected ItemStackHandler getItemStackHandler() {return this.itemStackHandler;}
    /**
     * The empty tank array and empty recipe list give the base class no fluid to handle and
     * nothing to match.
     */
    @Override public FluidTank[] getFluidTanks() {return new FluidTank[]{};}
    @Override protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {return List.of();}
    @Override public Component m_5446_() {return Component.m_237115_("block.appliedscience.crate_block");}
    @Override protected int[] getSlotsToSkip() {return new int[]{};}

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new CrateMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CrateBlockEntity be) {
        if (!be.isServerSide()) return;

        // Only slot 0 exists, so the whole inventory is offered to neighbours on each tick.
        be.outputItemToNearbyMachines(new int[] {0}, be);
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override public ContainerData getContainerData() {return this.containerData;}

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            // Six ints, one per face in Direction order DOWN, UP, NORTH, SOUTH, WEST, EAST, each a
            // SideMode ordinal.
            return switch (pIndex) {
                case 0 -> CrateBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 1 -> CrateBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 2 -> CrateBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 3 -> CrateBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 4 -> CrateBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 5 -> CrateBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) CrateBlockEntity.this.progress = pValue;
            if (pIndex == 1) CrateBlockEntity.this.processingTime = pValue;
            if (pIndex >= 0 && pIndex <= 5)
                CrateBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 0], SideMode.values()[pValue]);
        }

        @Override
        public int m_6499_() { return 6; }  // 6 total ints
    };

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
        }
    }
}
