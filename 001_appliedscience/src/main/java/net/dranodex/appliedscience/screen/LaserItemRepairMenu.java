/*
 * Builds the laser item repair container. One constructor takes the block entity directly, and the
 * other looks it up from a position read out of extraData. Both add two slots backed by the block
 * entity's itemStackHandler, on top of whatever BaseBlockMenu sets up.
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
import net.dranodex.appliedscience.block.entity.LaserItemRepairBlockEntity;

public class LaserItemRepairMenu extends BaseBlockMenu {

    public LaserItemRepairMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData containerData) {
        super(ModMenuTypes.LASER_ITEM_REPAIR.get(), containerId, inventory, blockEntity, containerData);

        // The cast throws ClassCastException if any other kind of block entity is passed in.
        LaserItemRepairBlockEntity be = (LaserItemRepairBlockEntity) blockEntity;

        // Add Custom Slots
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 8, 18));
        // Handler indices 0 and 1 are placed at pixel positions (8, 18) and (79, 40).
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 79, 40));

    }
    @Override
    protected int getContainerSlotCount() {
        // Equals the two slots added in the constructor.
        return 2;
    }

    public LaserItemRepairMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        // requireNonNull throws NullPointerException when f_91073_ is null. The data holder is
        // created with 10 slots.
        this(containerId, inventory,  Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(10));
    }
}
