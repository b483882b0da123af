/*
 * Container menu over an AirExtractorBlockEntity. It exposes one item slot from the block entity's
 * itemStackHandler and reads tank fluids from container data. The buffer constructor rebuilds the
 * same menu on the client from a block position.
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
import net.dranodex.appliedscience.block.entity.AirExtractorBlockEntity;

public class AirExtractorMenu extends BaseBlockMenu {

    public AirExtractorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.AIR_EXTRACTOR.get(), containerId, inventory, blockEntity, data);
        AirExtractorBlockEntity airExtractorBe = (AirExtractorBlockEntity) blockEntity;
        // Handler index 0 is placed at (55, 42). getContainerSlotCount must keep returning 1 as
        // long as this is the only such call.
        this.m_38897_(new SlotItemHandler(airExtractorBe.itemStackHandler, 0, 55, 42));
    }

    @Override
    protected int getContainerSlotCount() {
        return 1; // 1 slot added in constructor
    }

    public AirExtractorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Reads the position from the buffer and looks up the block entity in the client level.
        // requireNonNull fails fast when there is no level, and the cast above throws if a
        // different block entity sits there. The 19 data slots keep slot 6 + tankIndex in range up
        // to tankIndex 12.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(19));
    }

    // Fluid registry ids of the tanks start at data slot 6
    public Fluid getFluidInTank(int tankIndex) {
        int id = this.data.m_6413_(6 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public AirExtractorBlockEntity getBlockEntity() {
        return (AirExtractorBlockEntity) this.blockEntity;
    }
}
