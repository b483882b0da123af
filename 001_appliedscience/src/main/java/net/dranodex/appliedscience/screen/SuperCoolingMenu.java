/*
 * Builds the container menu for the super cooling machine. Four item slots backed by the block
 * entity's handler are added after the BaseBlockMenu constructor runs. Fluid types are read out of
 * the shared ContainerData as registry ids. The buffer constructor is the client path, which
 * rebuilds the menu from the block entity found in the client level.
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
import net.dranodex.appliedscience.block.entity.SuperCoolingBlockEntity;

public class SuperCoolingMenu extends BaseBlockMenu {
    public SuperCoolingMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.SUPER_COOLING.get(), id, inv, entity, data);

        // The cast throws ClassCastException if a different block entity is passed; a null entity
        // passes the cast but fails on the next line.
        var be = (SuperCoolingBlockEntity) entity;

        // Each SlotItemHandler maps one handler index, 0 to 3, to a pixel position in the GUI; the
        // order here sets the menu's slot numbering, which must agree with getContainerSlotCount.
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 32, 42));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 3, 124, 42));
    }

    @Override
    protected int getContainerSlotCount() {
        return 4;
    }

    public SuperCoolingMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Client-side path: it requires the client level, looks the block entity up from the
        // buffer, and uses a 25-value SimpleContainerData that must be large enough for every
        // index read, such as 10 + tank.
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(25));
    }

    public Fluid getFluidInTank(int tank) {
        // Tank n's fluid is kept at data index 10 + n as a numeric registry id, so tank 2 reads
        // index 12.
        int id = this.data.m_6413_(10 + tank);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public SuperCoolingBlockEntity getBlockEntity() {
        return (SuperCoolingBlockEntity) this.blockEntity;
    }
}
