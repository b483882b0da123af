/*
 * Builds the distiller menu with two slots from the block entity's itemStackHandler, slot 0 at 32,
 * 18 and slot 1 at 8, 18, after BaseBlockMenu's own setup. The client constructor resolves the
 * block entity through Minecraft.m_91087_().f_91073_ and fails with a NullPointerException when
 * that is null. It supplies a blank 22-slot SimpleContainerData, and getFluidInTank reads fluid
 * ids from it.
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
import net.dranodex.appliedscience.block.entity.DistillerBlockEntity;

public class DistillerMenu extends BaseBlockMenu {
    public DistillerMenu(int containerId, Inventory playerInv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.DISTILLER.get(), containerId, playerInv, blockEntity, data);

        DistillerBlockEntity distillerBlockEntity = (DistillerBlockEntity) blockEntity;
        this.m_38897_(new SlotItemHandler(distillerBlockEntity.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(distillerBlockEntity.itemStackHandler, 1, 8, 18));
    }

    @Override
    protected int getContainerSlotCount() {
        // Kept equal to the two slots the constructor adds.
        return 2;
    }

    public DistillerMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        this(containerId, playerInv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(22));
    }

    // Tank fluids are synced as fluid registry ids starting at data slot 20
    public Fluid getFluidInTank(int tankIndex) {
        // Tank 0 maps to slot 20 and tank 1 to slot 21, the last of the 22; an index of 2 or more
        // would fall outside the client's container data.
        int fluidId = this.data.m_6413_(20 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public DistillerBlockEntity getBlockEntity() {
        return (DistillerBlockEntity) blockEntity;
    }
}
