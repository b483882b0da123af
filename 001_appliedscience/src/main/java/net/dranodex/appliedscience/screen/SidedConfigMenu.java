/*
 * Holds a BaseBlockEntity for the item side configuration screen and has no slots; the screen
 * reads each face's item or fluid mode through it, and a direction missing from the map reads as
 * NONE.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

public class SidedConfigMenu extends AbstractContainerMenu {
    public final BaseBlockEntity blockEntity;

    public SidedConfigMenu(int id, Inventory inv, BaseBlockEntity be) {
        super(ModMenuTypes.SIDED_CONFIG.get(), id);
        this.blockEntity = be;
    }

    public SidedConfigMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // The block entity at the position read from the buffer is cast to BaseBlockEntity, which
        // throws ClassCastException for any other type.
        this(id, inv, (BaseBlockEntity) Minecraft.m_91087_().f_91073_.m_7702_(buf.m_130135_()));
    }

    public BaseBlockEntity.SideMode getItemSideMode(Direction dir) {
        return blockEntity.itemSideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE);
    }

    public BaseBlockEntity.SideMode getFluidSideMode(Direction dir) {
        return blockEntity.fluidSideModes.getOrDefault(dir, BaseBlockEntity.SideMode.NONE);
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        // With no slots there is nothing to move, so every index returns the same constant stack.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
