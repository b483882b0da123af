package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.Test;

/** B1-B39: processing machines placed, powered and ticked through their own block, block entity and recipes. */
class ProcessingMachineTest {

    @Test
    void simpleSolidProcessorPressesAnIronIngotIntoAPlate() {
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get().m_49966_(), 3);
        SimpleSolidProcessorBlockEntity be = assertInstanceOf(SimpleSolidProcessorBlockEntity.class, level.m_7702_(pos));

        IEnergyStorage energy = be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        while (energy.receiveEnergy(1000, false) > 0) { }
        int charged = energy.getEnergyStored();
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42416_), false);

        for (int tick = 0; tick < 60; tick++) level.tick();

        ItemStack output = be.itemStackHandler.getStackInSlot(1);
        assertEquals(ModItems.IRON_PLATE.get(), output.m_41720_());
        assertEquals(1, output.m_41613_());
        assertEquals(600, charged - energy.getEnergyStored());
    }
}
