/*
 * Builds the fluid siphon menu with two item slots backed by the block entity's item handler.
 * Synced values come from a data array of 26 entries: an air-extraction flag and numeric registry
 * ids of the fluids in its tanks. The client constructor resolves the block entity at the position
 * read from the buffer and supplies a fresh array of that size.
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
import net.dranodex.appliedscience.block.entity.FluidSiphonBlockEntity;

/**
 * Menu for the Fluid Siphon Block
 */
public class FluidSiphonMenu extends BaseBlockMenu {
    
    public FluidSiphonMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.FLUID_SIPHON.get(), containerId, playerInventory, blockEntity, data);

        FluidSiphonBlockEntity pBE = (FluidSiphonBlockEntity) blockEntity;
        this.m_38897_(new SlotItemHandler(pBE.itemStackHandler, 0, 148, 49));
        this.m_38897_(new SlotItemHandler(pBE.itemStackHandler, 1, 130, 49));
    }
    
    public boolean extractsAir() {
        // Index 25 is the last entry of the 26-entry array; only the value 1 counts as true.
        return data.m_6413_(25) == 1;
    }

    @Override
    protected int getContainerSlotCount() {
        // Matches the two slots added in the constructor.
        return 2;
    }
    
    public FluidSiphonMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory, 
             Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), 
             new SimpleContainerData(26));
    }
    
    public Fluid getFluidInTank(int tankIndex) {
        int ordinal = data.m_6413_(6 + tankIndex);
        // Tank n's fluid id is at index 6 + n, e.g. tank 1 at index 7, and is looked up by numeric
        // id in the fluid registry.
        return BuiltInRegistries.f_257020_.m_7942_(ordinal);
    }
    
    @Override
    public FluidSiphonBlockEntity getBlockEntity() {
        return (FluidSiphonBlockEntity)blockEntity;
    }
}
