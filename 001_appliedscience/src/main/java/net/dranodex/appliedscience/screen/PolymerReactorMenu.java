/*
 * Menu for the polymer reactor. It binds four slots of the block entity's itemStackHandler at
 * fixed GUI positions and reads fluid ids from the shared data array. A second constructor builds
 * the same menu on the client by resolving the block entity locally.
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
import net.dranodex.appliedscience.block.entity.PolymerReactorBlockEntity;

public class PolymerReactorMenu extends BaseBlockMenu {
    public PolymerReactorMenu(int containerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.POLYMER_REACTOR.get(), containerId, inv, entity, data);
        // The cast throws ClassCastException if a different kind of block entity is passed in.
        PolymerReactorBlockEntity be = (PolymerReactorBlockEntity) entity;
        // Handler indices 0 to 3 are added in order; index 1 sits apart at x 135, while the others
        // use x 8 and 32.
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 32, 18));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 135, 42));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 2, 8, 18));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 3, 32, 42));
    }

    @Override
    protected int getContainerSlotCount() {
        // Matches the four slots the first constructor adds, so the two must change together.
        return 4;
    }

    public PolymerReactorMenu(int containerId, Inventory inv, FriendlyByteBuf extra) {
        // Resolves the block entity on the client from the value read from extra; a null f_91073_
        // makes requireNonNull throw, and a local 25-entry data array stands in for the shared
        // data.
        this(containerId, inv,
                Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extra.m_130135_()),
                new SimpleContainerData(25));
    }

    // 客户端同步流体到GUI
    public Fluid getFluidInTank(int tank) {
        // Ids start at data index 10, so tank 0 reads index 10 and tank 1 reads index 11.
        int fluidId = this.data.m_6413_(10 + tank);
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }
    @Override
    public PolymerReactorBlockEntity getBlockEntity() {
        return (PolymerReactorBlockEntity) this.blockEntity;
    }
}
