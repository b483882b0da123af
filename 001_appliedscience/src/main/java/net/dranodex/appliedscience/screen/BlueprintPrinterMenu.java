/*
 * Binds a blueprint printer's five item slots into a BaseBlockMenu. The server side passes the
 * block entity and its container data directly. The client constructor instead reads a block
 * position from the packet buffer, looks that block entity up in the client level and supplies
 * fresh two-value data.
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
import net.dranodex.appliedscience.block.entity.BlueprintPrinterBlockEntity;

public class BlueprintPrinterMenu extends BaseBlockMenu {

    public BlueprintPrinterMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.BLUEPRINT_PRINTER.get(), containerId, playerInventory, blockEntity, data);

        // Add slots based on BlockEntity inventory
        BlueprintPrinterBlockEntity printerBlockEntity = (BlueprintPrinterBlockEntity) blockEntity;
        // The cast above throws if the block entity is another type. Slots 0–3 form a 2x2 grid at
        // x 179/198 and y 110/128, and slot 4 sits above them at (189, 83).
        this.m_38897_(new SlotItemHandler(printerBlockEntity.itemStackHandler, 0, 179, 110));
        this.m_38897_(new SlotItemHandler(printerBlockEntity.itemStackHandler, 1, 198, 110));
        this.m_38897_(new SlotItemHandler(printerBlockEntity.itemStackHandler, 2, 179, 128));
        this.m_38897_(new SlotItemHandler(printerBlockEntity.itemStackHandler, 3, 198, 128));
        this.m_38897_(new SlotItemHandler(printerBlockEntity.itemStackHandler, 4, 189, 83));
    }

    /**
     * Kept equal to the five slots added in the constructor.
     */
    @Override
    protected int getContainerSlotCount() {
        // BlueprintPrinterBlockEntity has 5 slots
        return 5;
    }

    // Client constructor - looks up the BlockEntity in the client level
    public BlueprintPrinterMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        // requireNonNull fails fast when no client level is loaded; the position must be the first
        // thing left unread in the buffer.
        this(containerId, playerInventory,
            Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()),
            new SimpleContainerData(2)); // BlueprintPrinter has 2 data values
    }

    // Override type-specific getter
    @Override
    public BlueprintPrinterBlockEntity getBlockEntity() {
        return (BlueprintPrinterBlockEntity) this.blockEntity;
    }
}
