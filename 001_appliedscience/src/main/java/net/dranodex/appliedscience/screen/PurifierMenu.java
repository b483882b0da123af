/*
 * Builds the purifier's menu with four slots over the block entity's itemStackHandler. Slot 1
 * refuses player placement, and the container slot count is 4. Tank fluids are read back from the
 * shared data array, starting at index 6.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.PurifierBlockEntity;

import org.jetbrains.annotations.NotNull;

public class PurifierMenu extends BaseBlockMenu {
    public PurifierMenu(int pContainerId, Inventory inv, BlockEntity be, ContainerData data) {
        super(ModMenuTypes.PURIFIER.get(), pContainerId, inv, be, data);

        PurifierBlockEntity blockEntity = (PurifierBlockEntity) be;

        // Handler slot 0 sits at the left edge, at (12, 28).
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 0, 12, 28));

        // Items can't be placed into this slot by the player
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 1, 98, 29) {
            // Returning false from m_5857_ for every stack is what blocks placement.
            public boolean m_5857_(@NotNull ItemStack stack) {
                return false;
            }
        });

        // Handler slot 2 sits to the right of slot 3 (x 148 versus 130), so screen order and index
        // order differ.
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 2, 148, 49));

        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 3, 130, 49));
    }

    @Override
    protected int getContainerSlotCount() {
        return 4;
    }

    public PurifierMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // This constructor uses 25 data slots, more than the other machines here, and requires a
        // non-null f_91073_.
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(25));
    }

    public Fluid getFluidInTank(int tank) {
        // Tank n reads data index 6+n and looks the id up in BuiltInRegistries.f_257020_.
        int fluidId = this.data.m_6413_(6 + tank);
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public PurifierBlockEntity getBlockEntity() {
        return (PurifierBlockEntity) this.blockEntity;
    }
}
