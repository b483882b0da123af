/*
 * Builds the container view of a chemical reactor block entity. It adds six item-handler slots
 * from the entity's handler and decodes a 28-entry ContainerData into tank fluids and per-side
 * item and fluid modes. The server-side constructor receives the entity and its data. The buffer
 * constructor looks the entity up on the client and starts with a SimpleContainerData of the same
 * size, whose entries begin at zero.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.ChemicalReactorBlockEntity;

public class ChemicalReactorMenu extends BaseBlockMenu {
    public ChemicalReactorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CHEMICAL_REACTOR.get(), containerId, inventory, blockEntity, data);

        // The cast throws ClassCastException if the entity is of another type.
        ChemicalReactorBlockEntity chemicalReactorBe = ((ChemicalReactorBlockEntity)blockEntity);

        // Handler indexes 0 to 5 are added in order, so menu slot order follows handler order; the
        // last two numbers are the slot's x and y in pixels.
        this.m_38897_(new SlotItemHandler(chemicalReactorBe.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(chemicalReactorBe.itemStackHandler, 1, 8, 42));
        this.m_38897_(new SlotItemHandler(chemicalReactorBe.itemStackHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(chemicalReactorBe.itemStackHandler, 3, 32, 42));
        this.m_38897_(new SlotItemHandler(chemicalReactorBe.itemStackHandler, 4, 55, 42));
        this.m_38897_(new SlotItemHandler(chemicalReactorBe.itemStackHandler, 5, 122, 43));
    }

    @Override
    protected int getContainerSlotCount() { return 6; }

    public ChemicalReactorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Reads a value from buf with m_130135_ and resolves it through m_7702_ on the f_91073_
        // field of the Minecraft instance; requireNonNull throws NullPointerException when that
        // field is null.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()),
                new SimpleContainerData(4 * 7));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Tank fluid ids sit at indexes 24 to 27, so tank 2 reads index 26; the id is turned into
        // a Fluid through the built-in registry.
        int id = data.m_6413_(4 * 6 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    public BaseBlockEntity.SideMode getItemSideMode(Direction dir) {
        // Item side modes use indexes 12 to 17 by Direction ordinal, so UP (ordinal 1) reads index
        // 13; a stored value outside the SideMode range throws ArrayIndexOutOfBoundsException.
        return BaseBlockEntity.SideMode.values()[data.m_6413_(4 * 3 + dir.ordinal())];
    }

    public BaseBlockEntity.SideMode getFluidSideMode(Direction dir) {
        // Fluid side modes follow at 18 to 23, so UP reads 4*4+2+1 = 19, right after the item
        // modes and before the tank ids.
        return BaseBlockEntity.SideMode.values()[data.m_6413_(4 * 4 + 2 + dir.ordinal())];
    }

    @Override
    public ChemicalReactorBlockEntity getBlockEntity() {
        return (ChemicalReactorBlockEntity)this.blockEntity;
    }
}
