/*
 * Builds the one-slot crate menu, adding slot 0 of the crate's itemStackHandler at 79, 34 after
 * BaseBlockMenu's own setup. The buffer constructor is the client path: it resolves the block
 * entity through Minecraft.m_91087_().f_91073_ and passes a blank six-slot SimpleContainerData.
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
import net.dranodex.appliedscience.block.entity.CrateBlockEntity;

public class CrateMenu extends BaseBlockMenu {
    public CrateMenu(int containerId, Inventory playerInv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CRATE.get(), containerId, playerInv, blockEntity, data);

        // The cast throws ClassCastException if the block entity handed in is not a
        // CrateBlockEntity.
        CrateBlockEntity crateBlockEntity = (CrateBlockEntity) blockEntity;
        this.m_38897_(new SlotItemHandler(crateBlockEntity.itemStackHandler, 0, 79, 34) { });
    }

    @Override
    protected int getContainerSlotCount() {
        return 1;
    }

    public CrateMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // Objects.requireNonNull fails fast with a NullPointerException when f_91073_ is null.
        this(containerId, playerInv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(6));
    }

    @Override
    public CrateBlockEntity getBlockEntity() {
        return (CrateBlockEntity) blockEntity;
    }
}
