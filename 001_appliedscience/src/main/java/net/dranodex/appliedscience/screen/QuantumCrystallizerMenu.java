/*
 * Container menu for the quantum crystallizer: four slots wrap item-handler indices 0 to 3 at
 * fixed GUI coordinates. The buffer constructor resolves the block entity on the client and pairs
 * it with 19 data values, which getFluidInTank reads for the screen's tank tooltip.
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
import net.dranodex.appliedscience.block.entity.QuantumCrystallizerBlockEntity;

public class QuantumCrystallizerMenu extends BaseBlockMenu {
    public QuantumCrystallizerMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.QUANTUM_CRYSTALLIZER.get(), containerId, inventory, blockEntity, data);
        QuantumCrystallizerBlockEntity washingBe = (QuantumCrystallizerBlockEntity) blockEntity;
        // Container slots (indices 0-3)
        this.m_38897_(new SlotItemHandler(washingBe.itemHandler, 0, 32, 18)); // Slot 0
        this.m_38897_(new SlotItemHandler(washingBe.itemHandler, 1, 32, 42)); // Slot 1
        this.m_38897_(new SlotItemHandler(washingBe.itemHandler, 2, 8, 18)); // Slot 2
        this.m_38897_(new SlotItemHandler(washingBe.itemHandler, 3, 121, 42)); // Slot 3
    }
    @Override
    protected int getContainerSlotCount() {
        // Must equal the number of item-handler slots added in the constructor, indices 0 to 3.
        return 4;
    }

    public QuantumCrystallizerMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Objects.requireNonNull throws NullPointerException at once if the client field is null;
        // the 19 data values start at zero.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(19));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Tank values begin at data index 18, so tank 0 reads index 18; with the 19-value data
        // built above, any tankIndex above 0 is out of range.
        int id = this.data.m_6413_(18 + tankIndex);
        // The stored integer is used as a numeric registry id to look up a Fluid.
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public QuantumCrystallizerBlockEntity getBlockEntity() {
        return (QuantumCrystallizerBlockEntity) this.blockEntity;
    }
}
