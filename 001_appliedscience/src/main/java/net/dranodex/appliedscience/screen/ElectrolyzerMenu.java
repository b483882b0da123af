/*
 * Binds three slots of the electrolyzer block entity's item handler at fixed positions and reads
 * tank fluid ids from the container data. ElectrolyzerScreen calls getFluidInTank to choose what
 * each tank shows.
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
import net.dranodex.appliedscience.block.entity.ElectrolyzerBlockEntity;

public class ElectrolyzerMenu extends BaseBlockMenu {
    public ElectrolyzerMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ELECTROLYZER.get(), containerId, inventory, blockEntity, data);

        // A block entity of another type throws ClassCastException here, and a null one fails with
        // NullPointerException at the first itemStackHandler access.
        ElectrolyzerBlockEntity electrolyzerBE = (ElectrolyzerBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(electrolyzerBE.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(electrolyzerBE.itemStackHandler, 1, 112, 42));
        this.m_38897_(new SlotItemHandler(electrolyzerBE.itemStackHandler, 2, 8, 18));
    }

    @Override
    protected int getContainerSlotCount() {
        return 3;
    }

    public ElectrolyzerMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // This client constructor reads the block position from the buffer and looks up the block
        // entity in the client level; requireNonNull throws if no level is loaded. The 25 new data
        // slots start at zero.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(25));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Fluid ids of the tanks are synced starting at data index 10
        int fluidId = this.data.m_6413_(10 + tankIndex);
        // Tank 2, for example, reads data index 12, and that integer id is turned back into a
        // Fluid through BuiltInRegistries.f_257020_.
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public ElectrolyzerBlockEntity getBlockEntity() {
        return (ElectrolyzerBlockEntity) this.blockEntity;
    }
}
