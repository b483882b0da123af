/*
 * Builds the coal blaster's container by adding two slots backed by the block entity's
 * itemStackHandler after the base menu is set up. The second constructor rebuilds the same menu
 * from a network buffer: it resolves the block entity through Minecraft.m_91087_().f_91073_ and
 * pairs it with an empty 16-entry SimpleContainerData.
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
import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;

public class CoalBlasterGeneratorMenu extends BaseBlockMenu {
    @Override
    protected int getContainerSlotCount() { return 2; }

    public CoalBlasterGeneratorMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.COAL_BLASTER.get(), containerId, playerInventory, blockEntity, data);
        // The cast throws ClassCastException if the block entity passed in is of another type.
        CoalBlasterGeneratorBlockEntity be = (CoalBlasterGeneratorBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 39, 31));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 106, 31));
    }

    public CoalBlasterGeneratorMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // requireNonNull throws NullPointerException when Minecraft.m_91087_().f_91073_ is null.
        this(containerId, playerInv,
                Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()),
                new SimpleContainerData(16));
    }

    @Override
    public CoalBlasterGeneratorBlockEntity getBlockEntity() { return (CoalBlasterGeneratorBlockEntity) this.blockEntity; }
}
