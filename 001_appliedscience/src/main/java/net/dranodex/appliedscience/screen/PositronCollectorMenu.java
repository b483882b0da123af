/*
 * Builds the positron collector's menu on top of BaseBlockMenu. It adds a single item slot at (55,
 * 42), backed by slot 0 of the block entity's itemStackHandler, and reports one container slot to
 * the base class. It also turns a tank index back into a Fluid using the shared data array.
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
import net.dranodex.appliedscience.block.entity.PositronCollectorBlockEntity;

public class PositronCollectorMenu extends BaseBlockMenu {
    public PositronCollectorMenu(int pContainerId, Inventory inv, BlockEntity be, ContainerData data) {
        super(ModMenuTypes.POSITRON_COLLECTOR.get(), pContainerId, inv, be, data);

        PositronCollectorBlockEntity blockEntity = (PositronCollectorBlockEntity) be;
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 0, 55, 42));
    }

    @Override
    protected int getContainerSlotCount() {
        return 1;
    }

    /**
     * Second constructor: it resolves the block entity through m_7702_ on
     * Minecraft.m_91087_().f_91073_, which requireNonNull rejects if null. It pairs that block
     * entity with a new SimpleContainerData of 19 slots.
     */
    public PositronCollectorMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(19));
    }

    /**
     * Fluid ids start at data index 6, so tank 0 reads slot 6. The stored int is mapped back to a
     * Fluid through the registry BuiltInRegistries.f_257020_.
     */
    public Fluid getFluidInTank(int tank) {
        int fluidId = this.data.m_6413_(6 + tank);
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public PositronCollectorBlockEntity getBlockEntity() {
        return (PositronCollectorBlockEntity) this.blockEntity;
    }
}
