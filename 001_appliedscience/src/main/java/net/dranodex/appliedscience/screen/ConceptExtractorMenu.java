/*
 * Builds the concept extractor's container by placing ten slots over the block entity's item
 * handler at fixed screen positions. It also turns fluid ids from the synced data into Fluid
 * objects for the screen. The buffer constructor is the client path: it reads a position, looks up
 * that block entity in the client level and gives it a 22-entry data holder, whose last two
 * entries hold the tank fluid ids.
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
import net.dranodex.appliedscience.block.entity.ConceptExtractorBlockEntity;

public class ConceptExtractorMenu extends BaseBlockMenu {

    public ConceptExtractorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CONCEPT_EXTRACTOR.get(), containerId, inventory, blockEntity, data);

        ConceptExtractorBlockEntity conceptBe = (ConceptExtractorBlockEntity) blockEntity;

        // Handler indices 0 to 9 are each used once; the x, y pairs form two rows of four at y 18
        // and y 42, plus two slots at y 7.
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 0, 124, 7));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 1, 8, 18));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 2, 100, 7));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 3, 29, 18));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 4, 50, 18));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 5, 71, 18));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 6, 8, 42));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 7, 29, 42));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 8, 50, 42));
        m_38897_(new SlotItemHandler(conceptBe.itemStackHandler, 9, 71, 42));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Reads the Registry ID from syncer indices 20 and 21, and maps it back to a local Fluid object.
        int id = this.data.m_6413_(20 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    protected int getContainerSlotCount() {
        // Equals the ten handler slots added in the constructor.
        return 10;
    }

    public ConceptExtractorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(22));
    }
}
