/*
 * Slot-less menu that hands a block entity to the fluid side config screen and reads each face's
 * fluid mode straight from the block entity's map.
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

public class FluidSidedConfigMenu extends AbstractContainerMenu {
    public final BaseBlockEntity blockEntity;

    public FluidSidedConfigMenu(int containerId, Inventory playerInv, BaseBlockEntity be) {
        super(ModMenuTypes.FLUID_SIDED_CONFIG.get(), containerId);
        this.blockEntity = be;
    }

    // Constructor for client-side
    public FluidSidedConfigMenu(int windowId, Inventory playerInv, FriendlyByteBuf extraData) {
        // Looks up the block entity at the position read from the buffer in the client level and
        // casts it to BaseBlockEntity.
        this(windowId, playerInv, (BaseBlockEntity) Minecraft.m_91087_().f_91073_.m_7702_(extraData.m_130135_()));
    }

    public BaseBlockEntity.SideMode getFluidSideMode(Direction direction) {
        // Faces missing from the map read as NONE.
        return blockEntity.fluidSideModes.getOrDefault(direction, BaseBlockEntity.SideMode.NONE);
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        // Returns the empty stack, since this menu adds no slots to move items between.
        return ItemStack.f_41583_;
    }
}
