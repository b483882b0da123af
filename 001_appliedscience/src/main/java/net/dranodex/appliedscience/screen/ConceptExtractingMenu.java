/*
 * Builds the container for the concept extracting block. It places five slots over the block
 * entity's item handler, reports that count to the base menu, and reads fluid registry ids from
 * the synced data so the screen can name and draw each tank. The second constructor is the client
 * path: it finds the block entity from a position in the packet buffer and supplies a fresh
 * 28-entry data holder.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.ConceptExtractingBlockEntity;

import org.jetbrains.annotations.NotNull;

public class ConceptExtractingMenu extends BaseBlockMenu {

    public ConceptExtractingMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.CONCEPT_EXTRACTING.get(), containerId, inventory, blockEntity, data);

        // The cast throws if the block entity is another type, and handler indices 0 to 4 below
        // all refer to this entity's itemStackHandler.
        ConceptExtractingBlockEntity be = (ConceptExtractingBlockEntity) blockEntity;

        m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 28, 48));
        m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 132, 30) { // 1: Output Slot
            @Override public boolean m_5857_(@NotNull ItemStack stack) { return false; }
        });

        m_38897_(new SlotItemHandler(be.itemStackHandler, 2, 65, 13));
        m_38897_(new SlotItemHandler(be.itemStackHandler, 3, 47, 13));
        m_38897_(new SlotItemHandler(be.itemStackHandler, 4, 28, 13));

    }

    @Override
    protected int getContainerSlotCount() {
        // Equals the five handler slots added in the constructor.
        return 5;
    }

    public ConceptExtractingMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Objects.requireNonNull throws here if the client level is not yet set, before any block
        // entity lookup happens.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(28));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Reads the Registry ID from syncer indices 8 and 9, and maps it back to a local Fluid object.
        int id = this.data.m_6413_(8 + tankIndex);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    public ConceptExtractingBlockEntity getBlockEntity() {
        // Returns the same object the constructor already cast, so this narrowing matches what the
        // slots were built from; the screen takes its block position from here.
        return (ConceptExtractingBlockEntity) blockEntity;
    }
}
