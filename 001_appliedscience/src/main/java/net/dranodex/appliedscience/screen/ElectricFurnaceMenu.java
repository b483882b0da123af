/*
 * Builds the electric furnace's container by binding three slots of the block entity's item
 * handler to fixed positions, with the middle slot closed to placement. The client constructor
 * reads the block position from the open packet, finds the block entity in the client level and
 * allocates 16 data slots for syncing.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.ElectricFurnaceBlockEntity;

import org.jetbrains.annotations.NotNull;

public class ElectricFurnaceMenu extends BaseBlockMenu {

    public ElectricFurnaceMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ELECTRIC_FURNACE.get(), containerId, inventory, blockEntity, data);

        ElectricFurnaceBlockEntity entity = (ElectricFurnaceBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 0, 99, 12));

        // Slot 1 refuses every stack offered to it, so players can take items out but cannot put
        // them in.
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 1, 99, 49) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                return false;
            }
        });
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 2, 148, 49));
    }

    @Override
    protected int getContainerSlotCount() {
        // Counts only the three handler slots, 0–2, added in the constructor.
        return 3;
    }

    public ElectricFurnaceMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()),
                new SimpleContainerData(16));
    }

    public ElectricFurnaceBlockEntity getBlockEntity() {
        return (ElectricFurnaceBlockEntity) this.blockEntity;
    }
}
