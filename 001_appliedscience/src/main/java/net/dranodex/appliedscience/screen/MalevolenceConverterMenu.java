/*
 * Builds the malevolence converter container. The block entity is either passed in or looked up
 * from a position in extraData. Four slots are backed by the entity's itemHandler.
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
import net.dranodex.appliedscience.block.entity.MalevolenceConverterBlockEntity;

public class MalevolenceConverterMenu extends BaseBlockMenu {

    public MalevolenceConverterMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData containerData) {
        super(ModMenuTypes.MALEVOLENCE_CONVERTER.get(), containerId, inventory, blockEntity, containerData);

        // This cast fails with ClassCastException for any other block entity type.
        MalevolenceConverterBlockEntity be = (MalevolenceConverterBlockEntity) blockEntity;

        // Add Custom Slots
        this.m_38897_(new SlotItemHandler(be.itemHandler, 0, 32, 18));
        // Handler indices 0 to 3 go to (32, 18), (32, 42), (8, 18) and (121, 42), in that order.
        this.m_38897_(new SlotItemHandler(be.itemHandler, 1, 32, 42));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 3, 121, 42));

    }

    @Override
    protected int getContainerSlotCount() {
        // Matches the four slots added above.
        return 4;
    }

    public MalevolenceConverterMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        // If f_91073_ is null, requireNonNull throws. The data holder here has 18 slots.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(18));
    }

}
