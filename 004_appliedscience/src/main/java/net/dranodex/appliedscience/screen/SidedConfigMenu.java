/*
 * Holds a block entity and its ISidedConfigurable view for the side-configuration screen, adding
 * no slots and no container data. The buffer constructor reads a block position and fills both
 * fields from the block entity at that position on the client.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ISidedConfigurable;

public class SidedConfigMenu extends AbstractContainerMenu {
    public final BlockEntity blockEntity;
    public final ISidedConfigurable configurable;

    public SidedConfigMenu(int id, Inventory inv, BlockEntity be, ISidedConfigurable configurable) {
        super((MenuType) ModMenuTypes.SIDED_CONFIG.get(), id);
        this.blockEntity = be;
        this.configurable = configurable;
    }

    public SidedConfigMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_()); // just forward the BlockPos
    }

    /**
     * Looks up the same position twice and casts the result to BaseBlockEntity and to
     * ISidedConfigurable, so that block entity must be both or a ClassCastException is thrown.
     */
    private SidedConfigMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv,
                (BaseBlockEntity) Minecraft.m_91087_().f_91073_.m_7702_(pos),
                (ISidedConfigurable) Minecraft.m_91087_().f_91073_.m_7702_(pos));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return null;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
