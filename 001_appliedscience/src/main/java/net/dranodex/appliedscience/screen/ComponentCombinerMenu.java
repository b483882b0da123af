/*
 * Sets up the component combiner container, all backed by the block entity's itemStackHandler. It
 * has two slots side by side, a third slot whose m_5857_ override returns false for every stack,
 * and a fourth at (148, 49). The buffer constructor resolves the block entity through
 * Minecraft.m_91087_().f_91073_ and pairs it with an empty 16-entry SimpleContainerData.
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
import net.dranodex.appliedscience.block.entity.ComponentCombinerBlockEntity;

import org.jetbrains.annotations.NotNull;

public class ComponentCombinerMenu extends BaseBlockMenu {
    public ComponentCombinerMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.COMPONENT_COMBINER.get(), containerId, playerInventory, blockEntity, data);
        // Throws ClassCastException if the block entity passed in is not a
        // ComponentCombinerBlockEntity.
        ComponentCombinerBlockEntity be = (ComponentCombinerBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 12, 34));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 30, 34));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 2, 96, 34) {
            public boolean m_5857_(@NotNull ItemStack stack) { return false; }
        });
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 3, 148, 49));
    }

    @Override
    protected int getContainerSlotCount() { return 4; }

    public ComponentCombinerMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        this(containerId, playerInv,
                Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()),
                new SimpleContainerData(16));
    }

    @Override
    public ComponentCombinerBlockEntity getBlockEntity() { return (ComponentCombinerBlockEntity) this.blockEntity; }
}
