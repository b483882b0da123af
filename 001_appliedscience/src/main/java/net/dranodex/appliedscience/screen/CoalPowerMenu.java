/*
 * Sets up the coal power container with two slots stacked at x 8, both backed by the block
 * entity's itemStackHandler. The buffer constructor resolves the block entity through
 * Minecraft.m_91087_().f_91073_ and gives it a 10-entry SimpleContainerData, smaller than the 16
 * entries the other menus here use.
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
import net.dranodex.appliedscience.block.entity.CoalPowerBlockEntity;

public class CoalPowerMenu extends BaseBlockMenu {
    @Override
    protected int getContainerSlotCount() { return 2; }

    public CoalPowerMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.COAL_POWER.get(), containerId, playerInventory, blockEntity, data);
        // Throws ClassCastException when the block entity is not a CoalPowerBlockEntity.
        CoalPowerBlockEntity coalBe = (CoalPowerBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(coalBe.itemStackHandler, 0, 8, 18));
        this.m_38897_(new SlotItemHandler(coalBe.itemStackHandler, 1, 8, 42));
    }

    public CoalPowerMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // requireNonNull throws NullPointerException when Minecraft.m_91087_().f_91073_ is null.
        this(containerId, playerInv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(10));
    }
}
