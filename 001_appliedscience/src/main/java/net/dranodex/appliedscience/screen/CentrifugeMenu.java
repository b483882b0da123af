/*
 * Binds a centrifuge's six item slots into a BaseBlockMenu and reads tank fluids from the synced
 * container data. The client constructor reads a block position from the buffer, looks the block
 * entity up in the client level and allocates 19 data values. getFluidInTank turns the numeric
 * registry id at data index 18 + tankIndex back into a Fluid.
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
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.CentrifugeBlockEntity;

public class CentrifugeMenu extends BaseBlockMenu {

    public CentrifugeMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CENTRIFUGE.get(), containerId, playerInventory, blockEntity, data);

        CentrifugeBlockEntity centrifugeBlockEntity = (CentrifugeBlockEntity) blockEntity;
        // The cast above throws for any other block entity type. Slot indices follow
        // itemStackHandler order, not screen position: slot 2 sits above slot 1 at x 8.
        this.m_38897_(new SlotItemHandler(centrifugeBlockEntity.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(centrifugeBlockEntity.itemStackHandler, 1, 8, 42));
        this.m_38897_(new SlotItemHandler(centrifugeBlockEntity.itemStackHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(centrifugeBlockEntity.itemStackHandler, 3, 32, 42));
        this.m_38897_(new SlotItemHandler(centrifugeBlockEntity.itemStackHandler, 4, 55, 42));
        this.m_38897_(new SlotItemHandler(centrifugeBlockEntity.itemStackHandler, 5, 122, 43));
    }

    @Override
    protected int getContainerSlotCount() {
        // Kept equal to the six slots added in the constructor.
        return 6;
    }

    public CentrifugeMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory,
            Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()),
            new SimpleContainerData(19));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Only an index past the end of the block entity's tank array is rejected, returning the
        // empty fluid. With 19 values on the client, 18 + tankIndex is in range only for tank 0.
        if (tankIndex >= this.getBlockEntity().getFluidTanks().length) return Fluids.f_76191_;

        // The data slot holds the fluid's id in the fluid registry, which is looked up again on
        // this side.
        int fluidId = this.data.m_6413_(18 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public CentrifugeBlockEntity getBlockEntity() {
        return (CentrifugeBlockEntity) this.blockEntity;
    }
}
