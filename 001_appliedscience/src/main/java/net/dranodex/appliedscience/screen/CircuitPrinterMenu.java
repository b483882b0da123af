/*
 * Builds the container view for a circuit printer. It adds seven item-handler slots from the
 * entity's handler and reads tank fluid ids from a 19-entry ContainerData. The buffer constructor
 * finds the entity on the client and starts with zeroed data of the same size.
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
import net.dranodex.appliedscience.block.entity.CircuitPrinterBlockEntity;

public class CircuitPrinterMenu extends BaseBlockMenu {
    public CircuitPrinterMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CIRCUIT_PRINTER.get(), containerId, inventory, blockEntity, data);

        // The cast throws ClassCastException if the entity is of another type.
        CircuitPrinterBlockEntity circuitBe = ((CircuitPrinterBlockEntity)blockEntity);

        // Slots 0 to 4 use the same positions as in the chemical reactor menu; slot 5 sits above
        // slot 4 at (55, 18), and slot 6 is at (134, 42).
        this.m_38897_(new SlotItemHandler(circuitBe.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(circuitBe.itemStackHandler, 1, 8, 42));
        this.m_38897_(new SlotItemHandler(circuitBe.itemStackHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(circuitBe.itemStackHandler, 3, 32, 42));
        this.m_38897_(new SlotItemHandler(circuitBe.itemStackHandler, 4, 55, 42));
        this.m_38897_(new SlotItemHandler(circuitBe.itemStackHandler, 5, 55, 18));
        this.m_38897_(new SlotItemHandler(circuitBe.itemStackHandler, 6, 134, 42));
    }

    @Override
    protected int getContainerSlotCount() { return 7; }

    public CircuitPrinterMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()),
                new SimpleContainerData(4 * 3 + 7));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Tank ids begin at index 6, so tank 1 reads 4 * 1 + 2 + 1 = 7.
        int id = data.m_6413_(4 * 1 + 2 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public CircuitPrinterBlockEntity getBlockEntity() {
        return (CircuitPrinterBlockEntity)this.blockEntity;
    }
}
