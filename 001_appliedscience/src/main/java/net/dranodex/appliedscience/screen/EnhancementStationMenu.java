/*
 * Binds ten slots of the enhancement station's item handler: handler slot 0 alone on the left and
 * slots 1 to 9 as a three by three grid. Unlike the fluid menus it has no tank accessor. Its
 * client constructor creates eight data slots instead of 25.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.EnhancementStationBlockEntity;

public class EnhancementStationMenu extends BaseBlockMenu {

    @Override
    protected int getContainerSlotCount() {
        return 10;
    }

    public EnhancementStationMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ENHANCEMENT_STATION.get(), containerId, inventory, blockEntity, data);

        EnhancementStationBlockEntity BE = (EnhancementStationBlockEntity) blockEntity;

        // Handler slot 0 is the first slot added and sits apart from the grid.
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 0, 12, 34));

        // Rows step 17 pixels down (13, 30, 47) and columns 18 across (96, 114, 132). Handler
        // indices run row by row, so slot 5 is in the middle row and middle column.
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 1, 96, 13));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 2, 114, 13));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 3, 132, 13));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 4, 96, 30));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 5, 114, 30));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 6, 132, 30));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 7, 96, 47));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 8, 114, 47));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 9, 132, 47));
    }

    public EnhancementStationMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Finds the block entity at the buffer's position in the client level; requireNonNull
        // throws if no level is loaded. The data block has eight slots, fewer than the 25 or 28 of
        // the other menus.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(8));
    }

    @Override
    public EnhancementStationBlockEntity getBlockEntity() {
        return (EnhancementStationBlockEntity) this.blockEntity;
    }
}
