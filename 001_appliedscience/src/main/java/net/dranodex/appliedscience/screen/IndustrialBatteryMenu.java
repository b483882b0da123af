/*
 * Builds the container for an industrial battery, with one slot backed by the block entity's
 * itemStackHandler. It also exposes the battery mode read from the container data. The client
 * constructor finds the block entity at the buffer's position in the client level and supplies 17
 * data entries; inputToBattery reads the last of them, index 16. getBlockEntity narrows the stored
 * block entity so the screen can read its position.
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
import net.dranodex.appliedscience.block.entity.IndustrialBatteryBlockEntity;

public class IndustrialBatteryMenu extends BaseBlockMenu {
    private static final int CONTAINER_SLOT_COUNT = 1;

    public IndustrialBatteryMenu(int pContainerId, Inventory pPlayerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.INDUSTRIAL_BATTERY.get(), pContainerId, pPlayerInventory, blockEntity, data);

        // The cast throws ClassCastException if any other block entity is passed.
        IndustrialBatteryBlockEntity batteryBE = (IndustrialBatteryBlockEntity) blockEntity;

        // Industrial Battery Slot
        this.m_38897_(new SlotItemHandler(batteryBE.itemStackHandler, 0, 106, 49));
    }

    @Override
    protected int getContainerSlotCount() {
        // Matches the single slot added in the constructor.
        return CONTAINER_SLOT_COUNT;
    }

    public IndustrialBatteryMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf buf) {
        // 17 entries rather than the 18 used by other menus; index 16 holds the mode flag read by
        // inputToBattery.
        this(pContainerId, pPlayerInventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(17));
    }

    public boolean inputToBattery() {
        // True only when entry 16 equals 1; 0 or any other value means the battery is not in input
        // mode.
        return this.data.m_6413_(16) == 1;
    }

    @Override
    public IndustrialBatteryBlockEntity getBlockEntity() {
        // Casts the inherited blockEntity field; this throws if the menu was built around another
        // block entity type.
        return (IndustrialBatteryBlockEntity) this.blockEntity;
    }
}
