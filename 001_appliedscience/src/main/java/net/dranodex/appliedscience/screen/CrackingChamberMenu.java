/*
 * Builds the cracking chamber's container: four slots over the block entity's itemHandler, a slot
 * count of four for the base menu, and a lookup that turns synced fluid ids into Fluid objects.
 * The buffer constructor rebuilds the menu on the client from the block position it reads, with a
 * 22-entry data holder.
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
import net.dranodex.appliedscience.block.entity.CrackingChamberBlockEntity;

public class CrackingChamberMenu extends BaseBlockMenu {
    public CrackingChamberMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CRACKING_CHAMBER.get(), containerId, inventory, blockEntity, data);

        CrackingChamberBlockEntity be = (CrackingChamberBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(be.itemHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 1, 32, 42));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(be.itemHandler, 3, 122, 41));
    }

    @Override
    protected int getContainerSlotCount() {
        return 4;
    }

    public CrackingChamberMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(22));
    }

    /**
     * Tank 0 reads entry 20 and tank 1 reads entry 21, the last two of the 22 entries, and the
     * number is looked up in the built-in fluid registry.
     */
    public Fluid getFluidInTank(int tankIndex) {
        int id = this.data.m_6413_(20 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public CrackingChamberBlockEntity getBlockEntity() {
        // The constructor already cast this same object, so this narrowing matches the type the
        // slots were built from.
        return (CrackingChamberBlockEntity) blockEntity;
    }
}
