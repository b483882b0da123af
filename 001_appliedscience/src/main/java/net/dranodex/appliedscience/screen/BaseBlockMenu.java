/*
 * Container menu base for machine blocks. It keeps the block entity and its synced ContainerData.
 * It adds the 27 player inventory slots and then the 9 hotbar slots, and subclasses add the
 * machine's own slots after super returns. Shift-click transfer relies on that order: it splits
 * the slot list at size minus getContainerSlotCount(). The getters read one fixed data layout:
 * progress, max progress, energy and max energy at indices 0 to 3, then an amount/capacity pair
 * for each tank from index 4.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

import org.jetbrains.annotations.Nullable;

public abstract class BaseBlockMenu extends AbstractContainerMenu {
    protected final BlockEntity blockEntity;
    protected final ContainerData data;
    protected final BlockPos pos;

    public BaseBlockMenu(@Nullable MenuType<?> menuType, int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(menuType, containerId);
        this.blockEntity = blockEntity;
        this.data = data;
        this.pos = blockEntity.m_58899_();

        // Registering data with the menu keeps its values synced to the client copy, which is
        // where the getters are read.
        m_38884_(data);
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Index l + i*9 + 9 skips the 9 hotbar indices, so row 1, column 2 is inventory
                // index 20, drawn at (44, 102).
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar uses inventory indices 0 to 8 on its own row at y 142.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int pIndex) {
        ItemStack returnStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);
        int containerSlots = getContainerSlotCount();
        // Player inventory and hotbar slots come first, the block entity's slots follow
        int playerSlots = this.f_38839_.size() - containerSlots;

        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            returnStack = slotStack.m_41777_();
            // With 36 player slots and 4 machine slots, a stack in 36 to 39 moves into 0 to 35,
            // filled from the end, and a stack in 0 to 35 moves into 36 to 39. If nothing moves,
            // the empty stack ends the transfer.
            if (pIndex >= playerSlots) {
                if (!m_38903_(slotStack, 0, playerSlots, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!m_38903_(slotStack, playerSlots, this.f_38839_.size(), false)) {
                    return ItemStack.f_41583_;
                }
            }

            // A fully moved stack leaves the slot cleared, and a partial move only marks it
            // changed.
            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return returnStack;
    }

    /**
     * Should return the number of slots the block entity adds after the player inventory and hotbar.
     * Used for quickMoveStack logic in BaseBlockMenu.
     */
    protected abstract int getContainerSlotCount();

    @Override
    public boolean m_6875_(Player pPlayer) {
        // The menu stays open only while the block at the entity's position is still the same
        // block and the player is within reach.
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()),
                pPlayer, blockEntity.m_58900_().m_60734_());
    }

    public int getProgress() {
        return this.data.m_6413_(0);
    }

    public int getMaxProgress() {
        return this.data.m_6413_(1);
    }

    public int getEnergy() {
        return this.data.m_6413_(2);
    }

    public int getMaxEnergy() {
        return this.data.m_6413_(3);
    }

    public int getFluidAmount(int tank) {
        // Tank t uses index 4 + 2t for its amount and 5 + 2t for its capacity, so tank 1 reads 6
        // and 7.
        return this.data.m_6413_(4 + tank * 2);
    }

    public int getFluidCapacity(int tank) {
        return this.data.m_6413_(5 + tank * 2);
    }

    public Fluid getFluidInTank(int tank) {
        // This goes to the block entity's tank directly, not to the synced data.
        return getBlockEntity().getFluidTanks()[tank].getFluid().getFluid();
    }

    public BaseBlockEntity getBlockEntity() {
        return (BaseBlockEntity) blockEntity;
    }
}
