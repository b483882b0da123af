/*
 * Burns fuel from item slot 1 into an internal energy buffer of 40,000 and pushes that energy into
 * a chargeable item in slot 0. The static tick method does work only on the server side. It first
 * charges the slot 0 item, then advances progress while slot 1 holds an accepted item and the
 * buffer has room, burning one item once progress reaches MAX_PROGRESS. The buffer is exposed to
 * any side, and the two-slot handler to the null side or the sides in itemDirections.
 * containerData mirrors progress and energy to the menu.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.screen.CoalPowerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoalPowerBlockEntity extends BaseBlockEntity {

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

    /**
     * Field initializers run before this body, so itemStackHandler and energyStorage already exist
     * when they are wrapped here. By default items are offered only from above and below.
     */
    public CoalPowerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.COAL_POWER.get(), pos, blockState);
        this.itemOptional = registerCapability(itemStackHandler);
        itemDirections = new Direction[]{Direction.UP, Direction.DOWN};
        this.energyOptional = registerCapability(energyStorage);
    }

    public final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * With MAX_PROGRESS at 20, the ticks that raise progress from 0 to 20 only count, and the next
     * tick burns. That makes one item every 21 qualifying ticks.
     */
    public int progress = 0, MAX_PROGRESS = 20;

    /**
     * Capacity 40,000, with at most 2,000 moved per receive or extract call, which also caps each
     * battery transfer.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(40000, 2000, 2000);

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 takes only items exposing an ENERGY capability. Slot 1 takes anything, but an
            // item outside the accepted fuel just keeps progress at 0.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is returned for every side, including null, unlike the item handler below.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyOptional.cast();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) return itemOptional.cast();
            for (int i = 0; i < itemDirections.length; i++) {
                if (itemDirections[i] == side) return itemOptional.cast();
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.coal_power_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new CoalPowerMenu(containerId, playerInventory, this, this.getContainerData());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CoalPowerBlockEntity blockEntity) {
        // Client-side copies return at once, so energy and items change only on the server.
        if (!blockEntity.isServerSide()) return;

        ItemStack batteryStack = blockEntity.itemStackHandler.getStackInSlot(0);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (batteryEnergy != null) {
            int batteryInt = batteryEnergy.getEnergyStored();
            if (batteryInt < batteryEnergy.getMaxEnergyStored()) {
                if (blockEntity.energyStorage.getEnergyStored() > 0) {
                    // The simulated calls first learn how much the battery would take from up to
                    // 1,000 offered, without changing either store. Only that amount is then
                    // really moved. For example, with 300 room left in the battery, 300 leaves the
                    // buffer and 300 enters the battery.
                    int canAccept = batteryEnergy.receiveEnergy(blockEntity.extractEnergy(1_000, true), true);
                    if (canAccept > 0) {
                        int received = blockEntity.energyStorage.extractEnergy(canAccept, false);
                        batteryEnergy.receiveEnergy(received, false);
                    }
                }
            }
        }

        // Each burn adds 100, and a stack matching Items.f_42200_ adds 800 more, 900 in all. Both
        // calls stay under the 2,000 per-call limit. receiveEnergy clamps to the room left, so a
        // buffer near full gets only part.
        int extractedPerCoal = 100;
        if (blockEntity.progress >= blockEntity.MAX_PROGRESS) {
            ItemStack coalStack = blockEntity.getStackInSlot(1);
            if (blockEntity.energyStorage.getEnergyStored() < blockEntity.energyStorage.getMaxEnergyStored() &&
                    (coalStack.m_204117_(ItemTags.f_13160_) || coalStack.m_150930_(Items.f_42200_))) {
                // the block item yields eight extra portions on top of the base amount
                if (coalStack.m_150930_(Items.f_42200_)) {
                    blockEntity.energyStorage.receiveEnergy(extractedPerCoal * 8, false);
                }
                blockEntity.energyStorage.receiveEnergy(extractedPerCoal, false);

                // One item is removed only after the energy has been added.
                blockEntity.itemStackHandler.extractItem(1, 1, false);
            }
            // Reset runs whether or not an item burned, so the count restarts each cycle.
            blockEntity.progress = 0;
        } else {
            ItemStack coalStack = blockEntity.getStackInSlot(1);
            if (coalStack.m_204117_(ItemTags.f_13160_) || coalStack.m_150930_(Items.f_42200_)) {
                // A full buffer holds progress at 0, so no item is burned while there is no room
                // for its energy.
                if (blockEntity.energyStorage.getEnergyStored() < blockEntity.energyStorage.getMaxEnergyStored()) {
                    blockEntity.progress++;
                } else {
                    blockEntity.progress = 0;
                }
            } else {
                blockEntity.progress = 0;

            }

        }
        blockEntity.markDirty();
    }

    /**
     * Index layout shared with the menu: 0 is progress, 1 is MAX_PROGRESS, 2 is stored energy and
     * 3 is capacity. Only index 0 can be written back.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> MAX_PROGRESS;
                // Reads go through getCapability, which returns energyOptional for any side, so
                // the orElse(0) fallback applies only if that optional is empty.
                case 2 -> getCapability(ForgeCapabilities.ENERGY).map(handler -> handler.getEnergyStored()).orElse(0);
                case 3 -> getCapability(ForgeCapabilities.ENERGY).map(handler -> handler.getMaxEnergyStored()).orElse(0);
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) progress = value;
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    @Override
    public Direction[] getItemDirections() {
        return itemDirections;
    }

    @Override
    public void setItemDirection(int index, Direction dir) {
        // index must lie within itemDirections, which holds two entries by default. The change is
        // reported through m_6596_.
        itemDirections[index] = dir;
        m_6596_();
    }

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
        // These keys must match the ones read in loadData.
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        tag.m_128365_("Energy", energyStorage.serializeNBT());
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
    }
}
