/*
 * Binds six slots of the farming station's item handler in handler order 0 to 5, so menu order
 * matches handler indices. The client copy is built from a position read from the buffer, with 28
 * data slots. Handler slot 3 is the only slot whose m_5857_ is overridden, and it answers false.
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
import net.dranodex.appliedscience.block.entity.FarmingStationBlockEntity;

import org.jetbrains.annotations.NotNull;

public class FarmingMenu extends BaseBlockMenu {

    public FarmingMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.FARMING_MENU.get(), containerId, inventory, blockEntity, data);

        // Casting throws ClassCastException if the block entity at that position is not a
        // FarmingStationBlockEntity.
        FarmingStationBlockEntity BE = (FarmingStationBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 0, 12, 11));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 1, 111, 49));

        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 2, 12, 35));
        // The m_5857_ override answers false for every stack this slot is asked about.
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 3, 108, 26) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                return false;
            }
        });

        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 4, 148, 49));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 5, 130, 49));
    }

    @Override
    protected int getContainerSlotCount() {
        // Six, matching the SlotItemHandler slots added in the constructor.
        return 6;
    }

    public FarmingMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Creates 28 zeroed data slots, more than the 25 the fluid menus create.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(28));
    }

    @Override
    public FarmingStationBlockEntity getBlockEntity() {
        return (FarmingStationBlockEntity) this.blockEntity;
    }
}
