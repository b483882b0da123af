/*
 * Container for the analysis block with one slot bound to slot 0 of the block entity's item
 * handler. It is built either directly from a block entity and data, or from a network buffer on
 * the client, which resolves the block entity in the client level and passes a shared zero-length
 * data holder.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.AnalysisBlockEntity;

public class AnalysisMenu extends BaseBlockMenu {

    private final AnalysisBlockEntity analysisBe;

    public AnalysisMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super((MenuType) ModMenuTypes.ANALYSIS.get(), containerId, inventory, blockEntity, data);
        // The cast throws ClassCastException if any other kind of block entity reaches this
        // constructor, including one resolved on the client.
        this.analysisBe = (AnalysisBlockEntity) blockEntity;

        // Slot index 0 sits at 12,34, and getContainerSlotCount returns 1 to match this single
        // slot.
        m_38897_(new SlotItemHandler(this.analysisBe.itemStackHandler, 0, 12, 34));
    }

    /**
     * Zero-slot data shared by every instance built from a buffer.
     */
    private static final ContainerData EMPTY_DATA = new SimpleContainerData(0);

    public AnalysisMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // requireNonNull throws NullPointerException when the client has no level loaded, instead
        // of failing later inside the lookup.
        this(containerId, inventory,
                ((ClientLevel) Objects.requireNonNull(Minecraft.m_91087_().f_91073_)).m_7702_(buf.m_130135_()),
                EMPTY_DATA);
    }

    public AnalysisBlockEntity getAnalysisBlockEntity() {
        return this.analysisBe;
    }

    @Override
    protected int getContainerSlotCount() {
        return 1;
    }
}
