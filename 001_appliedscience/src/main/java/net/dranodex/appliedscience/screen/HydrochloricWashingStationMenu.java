/*
 * Builds the container for a hydrochloric washing station. It casts the block entity to
 * HydrochloricWashingStationBlockEntity and adds four slots backed by its itemHandler, indexes 0
 * to 3, at fixed positions. The buffer constructor is the client path: it finds the block entity
 * in the client level at the position read from the buffer and passes a new 18-entry
 * SimpleContainerData.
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
import net.dranodex.appliedscience.block.entity.HydrochloricWashingStationBlockEntity;

public class HydrochloricWashingStationMenu extends BaseBlockMenu {
    private static final int CONTAINER_SLOT_COUNT = 4;

    public HydrochloricWashingStationMenu(int pContainerId, Inventory pPlayerInventory, BlockEntity blockEntity, ContainerData containerData) {
        super(ModMenuTypes.HYDROCHLORIC_WASHING_STATION.get(), pContainerId, pPlayerInventory, blockEntity, containerData);

        // The cast throws ClassCastException for any other block entity type.
        HydrochloricWashingStationBlockEntity hydrochloricWashingBE = (HydrochloricWashingStationBlockEntity) blockEntity;

        // Hydrochloric Washing Station
        this.m_38897_(new SlotItemHandler(hydrochloricWashingBE.itemHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(hydrochloricWashingBE.itemHandler, 1, 32, 42));
        this.m_38897_(new SlotItemHandler(hydrochloricWashingBE.itemHandler, 2, 8, 18));
        // Slot 3 sits at x 122, one pixel right of the matching slot in the gravity converter and
        // item materializer menus.
        this.m_38897_(new SlotItemHandler(hydrochloricWashingBE.itemHandler, 3, 122, 42));
    }

    @Override
    protected int getContainerSlotCount() {
        // Equals the number of slots added in the constructor.
        return CONTAINER_SLOT_COUNT;
    }

    public HydrochloricWashingStationMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf buf) {
        // requireNonNull throws when the client has no level; the 18 data entries start at zero.
        this(pContainerId, pPlayerInventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(18));
    }
}
