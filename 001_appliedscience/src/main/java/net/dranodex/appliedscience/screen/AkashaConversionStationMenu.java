/*
 * Container menu over an AkashaConversionStationBlockEntity. It exposes two slots from the block
 * entity's item handler and reads tank fluids from container data. The buffer constructor rebuilds
 * it on the client from a block position read from the buffer.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.AkashaConversionStationBlockEntity;

public class AkashaConversionStationMenu extends BaseBlockMenu {

    public AkashaConversionStationMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.AKASHA_CONVERSION.get(), containerId, inventory, blockEntity, data);
        AkashaConversionStationBlockEntity be = (AkashaConversionStationBlockEntity) blockEntity;
        // Handler index 0 sits at (32, 18), and index 1 sits to its left at (8, 18).
        // getContainerSlotCount must match the number of these calls.
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 8, 18));
    }

    @Override
    protected int getContainerSlotCount() {
        return 2; // 2 slots added in constructor
    }

    public AkashaConversionStationMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // The 25 data slots keep fluid ids at 10 + tankIndex in range up to tankIndex 14. A null
        // client level fails in requireNonNull, and a different block entity at that position
        // fails the cast above.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(25));
    }

    // Fluid registry ids of the tanks start at data slot 10
    public Fluid getFluidInTank(int tankIndex) {
        int id = this.data.m_6413_(10 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public AkashaConversionStationBlockEntity getBlockEntity() {
        return (AkashaConversionStationBlockEntity) this.blockEntity;
    }
}
