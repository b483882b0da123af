/*
 * Runs a solar generator block that holds one energy item in its only slot. Each server tick it
 * charges that item from its internal buffer, pushes energy to neighbouring blocks, and then adds
 * generated energy when the level checks and free buffer space allow. Outside access to energy and
 * items goes through per-side modes kept in the base class maps, wrapped in restricted handlers.
 * The same side maps and the energy amounts are mirrored to the open menu through a 17-entry
 * ContainerData and saved under one string key per side, so the Direction.values() order ties menu
 * indices and save keys together.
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
import net.dranodex.appliedscience.screen.SolarPanelGeneratorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SolarPanelGeneratorBlockEntity extends BaseBlockEntity {
    private final LazyOptional<IEnergyStorage> energyOptional;

    private int capacity = 10000; // FE capacity
    /**
     * The tick adds this amount on each generating tick, so the panel produces 4 FE per tick. It
     * reads maxReceive, not ENERGY_GENERATED.
     */
    private int maxReceive = 4;
    public static final int ENERGY_GENERATED = 4; // FE/tick
    private int maxExtract = 25;
    private final LazyOptional<IItemHandler> itemOptional;

    /**
     * The handler has a single slot, and slot 0 takes only stacks that expose an energy
     * capability. Any other index is rejected.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> // only accept energy items
                        stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> false;
            };
        }
    };

    /**
     * The generator has no recipe processing, so its processing time is zero.
     */
    @Override
    public int getProcessingTime() {
        return 0;
    }

    /**
     * Field initializers run in textual order, so capacity, maxReceive and maxExtract must stay
     * declared above this line. Otherwise the storage would be built with zeros.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

    public SolarPanelGeneratorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SOLAR_PANEL_GENERATOR.get(), pPos, pBlockState);
        energyOptional = registerCapability(energyStorage);
        itemOptional = registerCapability(itemStackHandler);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side is treated as INPUT. A real side that is missing from the map counts as
            // NONE and gets no capability; for example, an unconfigured EAST face returns empty.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The supplier wraps the shared storage in a handler limited by the mode.
            // sideCapability comes from the base class.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The item handler follows the same rule as energy, so a null side sees the slot as
            // INPUT.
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
        return List.of(); // generators don't use recipes
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.solar_panel_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[0]; // no slots to skip
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new SolarPanelGeneratorMenu(
                pContainerId,
                pPlayerInventory,
                this,
                getContainerData()
        );
    }

    // --- Server Tick ---
    public static void tick(Level level, BlockPos pos, BlockState state, SolarPanelGeneratorBlockEntity be) {
        if (!be.isServerSide()) return;

        // An empty slot gives an empty stack with no energy capability, so batteryEnergy becomes
        // null and charging is skipped.
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(0);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (batteryEnergy != null && batteryEnergy.getEnergyStored() < batteryEnergy.getMaxEnergyStored()) {
            // This is the room left in the item; for example, a 1000 FE item holding 800 gives
            // 200.
            int toReceive = batteryEnergy.getMaxEnergyStored() - batteryEnergy.getEnergyStored();

            // Both calls only simulate, so the amount is the smaller of what the buffer can give
            // and what the item will accept. With 150 FE buffered and 200 of room, 150 is moved.
            int extracted = batteryEnergy.receiveEnergy(be.energyStorage.extractEnergy(toReceive, true), true);
            // The real drain and fill move the same simulated amount, so the buffer and the item
            // change by equal values.
            be.energyStorage.extractEnergy(extracted, false); // actually drain it out
            batteryEnergy.receiveEnergy(extracted, false);
        }

        // Determine if panel can generate
        boolean canProduce = level.m_46461_() && level.m_46472_().equals(Level.f_46428_) && (be.energyStorage.getEnergyStored() < be.energyStorage.getMaxEnergyStored());

        // This check on the position above runs last and can only clear canProduce, never set it.
        if (!level.m_45527_(pos.m_7494_())) canProduce = false;

        // Output runs before generation in the same tick and offers up to maxExtract (25) per
        // call.
        be.outputEnergyToNearbyBlocks(be.maxExtract, be, be.energyStorage);

        // receiveEnergy is a base class method. It adds maxReceive only when every production
        // condition held.
        if (canProduce) {be.receiveEnergy(be.maxReceive, false);}
    }

    @Override
    protected void setProgress(int value) {
        // Progress is stored even though this generator never advances it.
        progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    /**
     * Index layout: 0 and 1 hold progress and processing time, and 2 and 3 hold stored and max
     * energy. Indices 4 to 9 hold item modes and 10 to 15 hold energy modes, both in the order
     * DOWN, UP, NORTH, SOUTH, WEST, EAST, as mode ordinals. Index 16 is a level flag.
     */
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
                // This gives 0 while the block entity has no level yet.
                case 16 -> f_58857_ != null && f_58857_.m_46461_() ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Indices 2, 3 and 16 are derived values and are ignored on write.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
            // pValue must be a valid SideMode ordinal, or the array lookup throws. For example,
            // index 6 maps to Direction.values()[2], NORTH, which matches the getter.
            if (pIndex >= 4 && pIndex <= 9) itemSideModes.put(Direction.values()[pIndex - 4], SideMode.values()[pValue]);
            if (pIndex >= 10 && pIndex <= 15) energySideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
        }

        public int m_6499_() {
            // This count must stay one above the highest index used (16).
            return 17;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        // Every direction is written, with an unset mode saved as NONE, so a reload restores all
        // six faces explicitly.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
        for (Direction dir : Direction.values()) {
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // The inventory and energy are restored first, then the side modes for each direction.
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());
            // When the stored string is empty, the direction keeps its current mode. A name that
            // matches no SideMode makes valueOf throw.
            if (!val.isEmpty()) {
                itemSideModes.put(dir, SideMode.valueOf(val));
            }
            if (!val2.isEmpty()) {
                energySideModes.put(dir, SideMode.valueOf(val2));
            }
        }
    }
}
