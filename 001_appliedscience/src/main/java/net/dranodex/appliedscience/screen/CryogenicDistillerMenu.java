/*
 * Sets up the cryogenic distiller menu: two slots from the block entity's itemStackHandler, index
 * 0 at 32, 18 and index 1 at 8, 18, added after BaseBlockMenu's setup. On the client the buffer
 * constructor builds it around a blank 25-slot SimpleContainerData. getFluidInTank later turns the
 * synced integers into Fluid objects for the screen.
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
import net.dranodex.appliedscience.block.entity.CryogenicDistillerBlockEntity;

public class CryogenicDistillerMenu extends BaseBlockMenu {
    public CryogenicDistillerMenu(int containerId, Inventory playerInv, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CRYOGENIC_DISTILLER.get(), containerId, playerInv, blockEntity, data);

        CryogenicDistillerBlockEntity cryogenicDistillerBlockEntity = (CryogenicDistillerBlockEntity) blockEntity;
        this.m_38897_(new SlotItemHandler(cryogenicDistillerBlockEntity.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(cryogenicDistillerBlockEntity.itemStackHandler, 1, 8, 18));
    }

    @Override
    protected int getContainerSlotCount() {
        // Matches the two handler slots added in the constructor.
        return 2;
    }

    public CryogenicDistillerMenu(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        this(containerId, playerInv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(25));
    }

    // Tank fluids are synced as fluid registry ids starting at data slot 10
    public Fluid getFluidInTank(int tankIndex) {
        // Tank 0 reads slot 10 and tank 2, the highest index the screen asks for, reads slot 12,
        // inside the 25 slots.
        int fluidId = this.data.m_6413_(10 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public CryogenicDistillerBlockEntity getBlockEntity() {
        return (CryogenicDistillerBlockEntity) blockEntity;
    }
}
