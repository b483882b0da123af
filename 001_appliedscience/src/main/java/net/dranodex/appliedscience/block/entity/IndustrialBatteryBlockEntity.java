/*
 * Block entity for an energy storage block with one item slot: it holds a 500000-unit buffer and,
 * each server tick, either charges an energy-carrying item in the slot from that buffer or takes
 * energy in through the base class's input handling. Item and energy access is exposed per side
 * through mode maps inherited from BaseBlockEntity. Those modes, the buffer, the slot and the
 * direction flag are persisted through saveData/loadData. They are also mirrored to the menu as 17
 * ints through containerData.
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
import net.dranodex.appliedscience.screen.IndustrialBatteryMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IndustrialBatteryBlockEntity extends BaseBlockEntity {

    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Field initializers run in order, so maxReceive becomes 100000 and maxExtract 500000; both
     * must stay below capacity's declaration to see its value.
     */
    private int capacity = 500000;
    private int maxReceive = this.capacity / 5;
    private int maxExtract = this.capacity;

    private final LazyOptional<IItemHandler> itemOptional;
    /**
     * Single-slot inventory; slot 0 accepts only stacks that expose an energy capability, and any
     * other index is rejected.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            switch (slot) {
                case 0: // Energy input slot

                    return stack.getCapability(ForgeCapabilities.ENERGY).isPresent();

            }
            return false;
        }
    };


    /**
     * The battery runs no recipes, so it reports no processing time; the fluid, recipe and
     * skip-slot overrides below likewise return empty values.
     */
    @Override
    public int getProcessingTime() {
        return 0;
    }

    /**
     * Chooses the tick branch: true charges the item in slot 0 from the buffer, false takes energy
     * into the buffer instead. It is read by the menu as index 16.
     */
    public boolean inputToBattery = true;

    private final EnergyStorage energyStorage;

    public IndustrialBatteryBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.INDUSTRIAL_BATTERY.get(), pPos, pBlockState);

        // Built here rather than as a field initializer, after capacity and the rate limits are
        // set, and registered so the unsided energyOptional wraps the same storage.
        energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

        energyOptional = registerCapability(energyStorage);
        itemOptional = registerCapability(itemStackHandler);


    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            // A null side is treated as INPUT. A real side with no entry in the map falls back to
            // NONE and gets no capability at all.
            SideMode mode = side == null ? SideMode.INPUT : energySideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // The handler wraps the shared energyStorage, so every side sees one buffer; only the
            // allowed direction differs by mode.
            return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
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
        return Component.m_237115_("block.appliedscience.industrial_battery_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }


    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu receives the same containerData instance, so its index layout must match the
        // getter below.
        return new IndustrialBatteryMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, IndustrialBatteryBlockEntity be) {


        // All transfers run only on the server side.
        if (!be.isServerSide()) return;


        ItemStack slot0 = be.itemStackHandler.getStackInSlot(0);
        IEnergyStorage batteryEnergy = slot0.getCapability(ForgeCapabilities.ENERGY).orElse(null);


        // === INSERTING ENERGY INTO BATTERY ===
        if (batteryEnergy != null && be.inputToBattery) {

            boolean batteryCanReceive = batteryEnergy.getEnergyStored() < batteryEnergy.getMaxEnergyStored();
            boolean sideCanProvide = be.energyStorage.getEnergyStored() > 0;

            if (sideCanProvide && batteryCanReceive) {
                // Both calls first simulate: the item says how much it would accept, up to 500000,
                // and the buffer says how much of that it can give. Example: the item can take
                // 20000 and the buffer holds 8000, so received is 20000, extracted is 8000, and
                // 8000 then moves for real.
                int received = batteryEnergy.receiveEnergy(be.maxExtract, true);
                int extracted = be.energyStorage.extractEnergy(received, true);


                if (extracted > 0) {
                        batteryEnergy.receiveEnergy(extracted, false);
                    be.energyStorage.extractEnergy(extracted, false);
                }
            }

            // === OTHERWISE TAKE ENERGY IN ===
        } else {
                // Reached when the slot is empty, holds no energy item, or inputToBattery is
                // false; the receive limit passed is 100000.
                be.handleEnergyInput(be.maxReceive, new int[]{0}, be);

        }

        // Marked dirty on every server tick, whether or not any energy moved.
        be.markDirty();


    }

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        tag.m_128379_("InputToBattery", inputToBattery);

        // Each of the six directions is written by enum name under keys prefixed ItemSide_ and
        // EnergySide_, with unset sides stored as NONE.
        for (Direction dir : Direction.values())
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());

        for (Direction dir : Direction.values())
            tag.m_128359_("EnergySide_" + dir.name(), energySideModes.getOrDefault(dir, SideMode.NONE).name());
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        // Energy and inventory are restored into the existing objects, keeping the handlers
        // already registered as capabilities valid.
        inputToBattery = tag.m_128471_("InputToBattery");

        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            String val2 = tag.m_128461_("EnergySide_" + dir.name());
            // A side whose stored string is empty keeps its current mode; a non-empty string must
            // match a SideMode constant name.
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
            if (!val2.isEmpty()) energySideModes.put(dir, SideMode.valueOf(val2));
        }
    }

    @Override
    protected void setProgress(int value) {
        progress = value;
    }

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
                // Energy is sent in thousands so it fits the synced value; a full 500000 buffer
                // shows as 500.
                case 2 -> energyStorage.getEnergyStored() / 1000;
                case 3 -> energyStorage.getMaxEnergyStored() / 1000;

                // Indices 4 to 9 follow the order of Direction.values(), DOWN, UP, NORTH, SOUTH,
                // WEST, EAST, which the setter relies on when it subtracts 4 or 10.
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
                case 16 -> inputToBattery ? 1 : 0;

                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress, processing time and the twelve side modes can be set; writes to
            // indices 2, 3 and 16 are ignored.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;

            if (pIndex >= 4 && pIndex <= 9) {
                // pValue is used as a SideMode ordinal, so it must lie within SideMode.values().
                itemSideModes.put(Direction.values()[pIndex - 4], SideMode.values()[pValue]);
            }
            if (pIndex >= 10 && pIndex <= 15) {
                energySideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_() {
            // Must equal the highest index handled above plus one, covering index 16 for
            // inputToBattery.
            return 17;
        }
    };


}
