/*
 * Sets up the time converter's menu by wrapping four indices of the block entity's item handler as
 * GUI slots, on top of BaseBlockMenu's shared state. The buffer constructor rebuilds the menu on
 * the client from the block entity found in the client level, with an 18-value ContainerData.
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
import net.dranodex.appliedscience.block.entity.TimeConverterBlockEntity;

public class TimeConverterMenu extends BaseBlockMenu {
    public TimeConverterMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.TIME_CONVERTER.get(), id, inv, entity, data);

        var be = (TimeConverterBlockEntity) entity;

        // The order here sets the menu's slot numbering, and the four slots must match the count
        // returned by getContainerSlotCount.
        this.m_38897_(new SlotItemHandler(be.itemHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 1, 32, 42));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 3, 121, 42));
    }

    @Override
    protected int getContainerSlotCount() {
        return 4;
    }

    public TimeConverterMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Requires the client level; if the buffer's lookup yields a block entity of another type,
        // the cast in the main constructor throws.
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(18));
    }
}
