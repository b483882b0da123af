/*
 * Sets up the complex solid processor container, all backed by the block entity's
 * itemStackHandler. It has four slots in a 2×2 grid, one slot at (100, 36) whose m_5857_ override
 * returns false for every stack, and one more at (148, 49). Energy values from the synced data are
 * scaled by 1000 before the screen reads them. The buffer constructor resolves the block entity
 * through Minecraft.m_91087_().f_91073_ and pairs it with an empty 16-entry data set.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.ComplexSolidProcessorBlockEntity;

import org.jetbrains.annotations.NotNull;

public class ComplexSolidProcessorMenu extends BaseBlockMenu {
    @Override
    protected int getContainerSlotCount() { return 6; }

    public ComplexSolidProcessorMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.COMPLEX_SOLID_PROCESSOR.get(), containerId, playerInventory, blockEntity, data);
        ComplexSolidProcessorBlockEntity be = (ComplexSolidProcessorBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 15, 28));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 30, 28));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 2, 15, 44));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 3, 30, 44));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 4, 100, 36) {
            // Returns false for every stack, whatever its contents.
            public boolean m_5857_(@NotNull ItemStack stack) { return false; }
        });
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 5, 148, 49));
    }

    @Override
    public int getEnergy() { return this.data.m_6413_(2) * 1000; }

    @Override
    public int getMaxEnergy() { return this.data.m_6413_(3) * 1000; }

    public ComplexSolidProcessorMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        this(containerId, playerInv,
                Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()),
                new SimpleContainerData(16));
    }
}
