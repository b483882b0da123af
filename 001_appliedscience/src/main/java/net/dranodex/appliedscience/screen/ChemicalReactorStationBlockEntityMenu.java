/*
 * Builds the container view for a chemical reactor station. It adds two item-handler slots from
 * the entity's handler and reads tank fluid ids from a 31-entry ContainerData. The buffer
 * constructor finds the entity on the client the same way as the other menus and starts with a
 * SimpleContainerData whose entries begin at zero.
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
import net.dranodex.appliedscience.block.entity.ChemicalReactorStationBlockEntity;

public class ChemicalReactorStationBlockEntityMenu extends BaseBlockMenu {
    public ChemicalReactorStationBlockEntityMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CHEMICAL_REACTOR_STATION.get(), containerId, inventory, blockEntity, data);

        // The cast throws ClassCastException if the entity is of another type.
        ChemicalReactorStationBlockEntity be = (ChemicalReactorStationBlockEntity) blockEntity;

        // Handler indexes 0 and 1 sit side by side at y 49, 18 pixels apart.
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 130, 49));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 148, 49));
    }

    @Override
    protected int getContainerSlotCount(){ return 2; }

    public ChemicalReactorStationBlockEntityMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()),
                new SimpleContainerData(4 * 6 + 7));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Tank ids begin at index 10, so tanks 0 to 2 read indexes 10 to 12.
        int id = data.m_6413_(4 * 2 + 2 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public ChemicalReactorStationBlockEntity getBlockEntity() {
        return (ChemicalReactorStationBlockEntity) this.blockEntity;
    }
}
