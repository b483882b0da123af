/*
 * Builds the pressing station's menu: five SlotItemHandler slots over the block entity's
 * itemStackHandler indices 0 to 4. The count reported to the base class is 5, which must match the
 * number of slots added here.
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
import net.dranodex.appliedscience.block.entity.PressingStationBlockEntity;

public class PressingStationMenu extends BaseBlockMenu {
    public PressingStationMenu(int containerId, Inventory inventory, BlockEntity be, ContainerData data) {
        super(ModMenuTypes.PRESSING_STATION.get(), containerId, inventory, be, data);

        PressingStationBlockEntity pressBE = (PressingStationBlockEntity) be;

        // Slots are added in handler order 0 to 4, so menu slot order follows handler index, not
        // screen position; slot 2 sits above the others at y 18.
        this.m_38897_(new SlotItemHandler(pressBE.itemStackHandler, 0, 8, 42));

        this.m_38897_(new SlotItemHandler(pressBE.itemStackHandler, 1, 30, 42));

        this.m_38897_(new SlotItemHandler(pressBE.itemStackHandler, 2, 8, 18));

        this.m_38897_(new SlotItemHandler(pressBE.itemStackHandler, 3, 52, 42));

        this.m_38897_(new SlotItemHandler(pressBE.itemStackHandler, 4, 132, 42));
    }

    @Override
    protected int getContainerSlotCount() {
        return 5;
    }

    /**
     * Second constructor: resolves the block entity through the non-null f_91073_ and gives it 10
     * fresh data slots.
     */
    public PressingStationMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(10));
    }
}
