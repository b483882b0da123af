/*
 * Builds the oil refinery's container menu on top of BaseBlockMenu, adding three item slots backed
 * by the block entity's itemStackHandler. A second constructor rebuilds the menu on the client
 * from a block position carried in the open-menu buffer.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.OilRefineryBlockEntity;

public class OilRefineryMenu extends BaseBlockMenu {

    @Override
    protected int getContainerSlotCount() {
        return 3;
    }

    public OilRefineryMenu(int id, Inventory inv, BlockEntity blockEntity, ContainerData containerdata) {
        super((MenuType) ModMenuTypes.OIL_REFINERY.get(), id, inv, blockEntity, containerdata);

        // Throws ClassCastException if the block entity passed in is not an
        // OilRefineryBlockEntity.
        OilRefineryBlockEntity refineryBE = (OilRefineryBlockEntity) blockEntity;

        // Handler indices 0, 1 and 2 go to positions (8, 42), (32, 18) and (8, 18); the order of
        // these calls fixes the order the three slots are added.
        this.m_38897_(new SlotItemHandler(refineryBE.itemStackHandler, 0, 8, 42));
        this.m_38897_(new SlotItemHandler(refineryBE.itemStackHandler, 1, 32, 18));
        this.m_38897_(new SlotItemHandler(refineryBE.itemStackHandler, 2, 8, 18));

    }

    public OilRefineryMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Reads the position from extraData and passes it to m_7702_ on
        // Minecraft.m_91087_().f_91073_, which requireNonNull rejects with an exception if null;
        // the ContainerData is a fresh SimpleContainerData of six values.
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(6));
    }
}
