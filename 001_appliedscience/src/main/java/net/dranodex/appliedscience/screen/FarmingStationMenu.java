/*
 * Builds the farming station menu from four item slots backed by the block entity's item handler,
 * and decodes per-face item and fluid side modes from the synced data array. The client
 * constructor resolves the block entity at the position read from the buffer and supplies a fresh
 * 20-entry data array, which both side-mode getters index into. The first constructor casts the
 * block entity, so it must be a FarmingBlockEntity.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.FarmingBlockEntity;

/**
 * Menu for the Farming Block
 */
public class FarmingStationMenu extends BaseBlockMenu {
    
    public FarmingStationMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.FARM.get(), containerId, playerInventory, blockEntity, data);

        FarmingBlockEntity pBE = (FarmingBlockEntity) blockEntity;
        this.m_38897_(new SlotItemHandler(pBE.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(pBE.itemStackHandler, 1, 32, 42));
        this.m_38897_(new SlotItemHandler(pBE.itemStackHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(pBE.itemStackHandler, 3, 100, 43));

    }

    @Override
    protected int getContainerSlotCount() {
        // Must equal the four slots added in the constructor.
        return 4;
    }
    
    public BaseBlockEntity.SideMode getItemSideMode(Direction dir) {
        // Item modes sit at indices 8 to 13 by Direction ordinal, e.g. UP (ordinal 1) reads index
        // 9; the stored int must be a valid SideMode ordinal.
        return BaseBlockEntity.SideMode.values()[data.m_6413_(8 + dir.ordinal())];
    }

    public BaseBlockEntity.SideMode getFluidSideMode(Direction dir) {
        // Fluid modes use indices 14 to 19, the last entries of the 20-entry array.
        return BaseBlockEntity.SideMode.values()[data.m_6413_(14 + dir.ordinal())];
    }

    public FarmingStationMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory,
                Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()),
                new SimpleContainerData(20));
    }
}
