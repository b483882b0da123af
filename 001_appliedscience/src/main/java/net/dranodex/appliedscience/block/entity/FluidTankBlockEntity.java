/*
 * Holds up to 500000 mB of a single fluid, with no items, energy or processing, and pushes its
 * contents to neighbouring blocks each tick while level.f_46443_ is false. The fluid side-mode map
 * from the base class decides which sides expose the tank. The menu reads and writes that map
 * through a 9-entry container data, and NBT stores it by name together with the tank.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.FluidTankMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FluidTankBlockEntity extends BaseBlockEntity {

    private final int capacity = 500000; // 500 B
    /**
     * Passes every content change to the block entity's m_6596_ hook, so fills and drains through
     * any handler reach it without extra calls.
     */
    public final FluidTank fluidTank = new FluidTank(capacity) {
        @Override
        protected void onContentsChanged() {
            FluidTankBlockEntity.this.m_6596_();
        }
    };
    public final LazyOptional<IFluidHandler> fluidOptional;

    public FluidTankBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.FLUID_TANK.get(), pos, blockState);
        // Registered in the constructor, so fluidOptional is set before any capability query.
        fluidOptional = registerCapability(fluidTank);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.fluid_tank_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[] {};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new FluidTankMenu(containerId, playerInventory, this, getContainerData());
    }

    @Override
    public int getProcessingTime() {
        return 0; // no crafting processing time; fluid tank doesn’t craft
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // A null side gets the raw tank, NONE exposes nothing and INPUT gets the shared input
        // handler. Every other mode, OUTPUT included, gets the raw tank, so those sides can both
        // fill and drain.
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) return fluidOptional.cast();

            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();
            if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
            return fluidOptional.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        // This block has no item inventory, so callers receive null.
        return null;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        // Builds a new one-element array on each call around the same tank, so index 0 always
        // refers to this tank.
        return new FluidTank[] { fluidTank };
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    protected void setProgress(int value) {
        // progress not used for tanks
    }

    /**
     * Indices 0 to 2 carry the amount, the capacity and the fluid's integer registry id. Indices 3
     * to 8 carry the fluid side modes in Direction.values() order.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> fluidTank.getFluidAmount();                // current storage
                case 1 -> fluidTank.getCapacity();                   // max capacity
                case 2 -> BuiltInRegistries.f_257020_.m_7447_(fluidTank.getFluid().getFluid());

                case 3 -> fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 4 -> fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 5 -> fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 6 -> fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 7 -> fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 8 -> fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only the six side entries can be written. Example: index 5 becomes
            // Direction.values()[2], NORTH. value must be a valid SideMode ordinal, or the lookup
            // throws.
            if (index >= 3 && index <= 8) {
                fluidSideModes.put(Direction.values()[index - 3], SideMode.values()[value]);
            }
        }

        @Override
        public int m_6499_() {
            return 9;
        }
    };

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Uses the key Fluid0, the same per-tank naming the siphon uses. Item side modes are saved
        // too, but no energy side modes are.
        CompoundTag fluidTag = new CompoundTag();
        fluidTank.writeToNBT(fluidTag);
        tag.m_128365_("Fluid0", fluidTag);

        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        fluidTank.readFromNBT(tag.m_128469_("Fluid0"));

        // A missing key reads as an empty string and keeps the current mode. A name that matches
        // no mode makes valueOf throw.
        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());

            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState blockState, FluidTankBlockEntity be) {
        // Does nothing while level.f_46443_ is true. Otherwise it pushes tank 0 to neighbours once
        // per tick.
        if (level.f_46443_) return;
        be.outputFluidToNearbyBlocks(be, new int[] {0});
    }
}
