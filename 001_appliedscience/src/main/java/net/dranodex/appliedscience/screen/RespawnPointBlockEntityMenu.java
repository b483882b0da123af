/*
 * Slotless menu for the respawn point block: it passes the block entity and its data to
 * BaseBlockMenu, reports zero container slots and narrows getBlockEntity to
 * RespawnPointBlockEntity.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.dranodex.appliedscience.block.entity.RespawnPointBlockEntity;

public class RespawnPointBlockEntityMenu extends BaseBlockMenu {
    public RespawnPointBlockEntityMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.RESPAWN_POINT.get(), containerId, inventory, blockEntity, data);
        RespawnPointBlockEntity be = (RespawnPointBlockEntity) blockEntity;
    }

    @Override
    protected int getContainerSlotCount() {
        // No item slots are added, so the container count is zero.
        return 0;
    }

    public RespawnPointBlockEntityMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // An empty SimpleContainerData means this menu syncs no integer values; requireNonNull
        // fails fast if the client field is null.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(0));
    }

    @Override
    public RespawnPointBlockEntity getBlockEntity() {
        return (RespawnPointBlockEntity) this.blockEntity;
    }
}
