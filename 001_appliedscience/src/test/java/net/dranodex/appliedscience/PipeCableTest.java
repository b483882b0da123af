/*
 * Checks fluid pipes, item pipes and energy cables placed between tanks, crates, generators and
 * processors in the server level. Each test sets input and output faces, ticks the world a few
 * times and asserts how much moved per tick. One test checks that pipe lines built at the same
 * coordinates in another dimension do not join blocks in this one. place takes the Level as a
 * parameter, so the cable test can also put a copy on the client side and watch its powered flag.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.CrateBlockEntity;
import net.dranodex.appliedscience.block.entity.FluidTankBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity;

import org.junit.jupiter.api.Test;

/** B47-B49: fluid pipes, item pipes and energy cables, placed and ticked through their own blocks. */
class PipeCableTest {

    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Takes the target Level, so the same helper serves the server level and the client level in
     * the energy cable test.
     */
    private static <T> T place(Level level, BlockPos pos, Block block, Class<T> type) {
        level.m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level.m_7702_(pos));
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private static IEnergyStorage energy(BlockEntity be) {
        return be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    @Test
    void fluidPipeDrawsAtMostTwoHundredFromAnOutputFaceAndSplitsItOverTwoInputFaces() {
        ServerLevel level = level();
        BlockPos pipe = new BlockPos(3001, 64, 0);
        FluidTankBlockEntity source = place(level, pipe.m_121945_(Direction.WEST), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        FluidTankBlockEntity east = place(level, pipe.m_121945_(Direction.EAST), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        FluidTankBlockEntity south = place(level, pipe.m_121945_(Direction.SOUTH), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        // Only the faces toward the pipe are set: the source's east face as output, and the east
        // tank's west face and the south tank's north face as inputs.
        source.setFluidSideMode(Direction.EAST, SideMode.OUTPUT);
        east.setFluidSideMode(Direction.WEST, SideMode.INPUT);
        south.setFluidSideMode(Direction.NORTH, SideMode.INPUT);
        source.fluidTank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
        place(level, pipe, ModBlocks.FLUID_PIPE_BLOCK.get(), FluidPipeBlockEntity.class);

        tick(level, 1);
        // One tick draws 200 from the single output face and splits it evenly, 100 to each input.
        assertEquals(800, source.fluidTank.getFluidAmount());
        assertEquals(100, east.fluidTank.getFluidAmount());
        assertEquals(100, south.fluidTank.getFluidAmount());

        tick(level, 2);
        // Three ticks in all: 1 000 − 3 × 200 leaves 400, with 300 in each receiver.
        assertEquals(400, source.fluidTank.getFluidAmount());
        assertEquals(300, east.fluidTank.getFluidAmount());
        assertEquals(300, south.fluidTank.getFluidAmount());
        assertEquals(Fluids.f_76193_, south.fluidTank.getFluid().getFluid());
    }

    @Test
    void pipesAndCablesAtTheSameCoordinatesInAnotherDimensionDoNotJoinTwoNetworksHere() {
        ServerLevel level = level();
        ServerLevel nullLevel = Game.start().server.m_129880_(AppliedScience.NULL_DIMENSION);
        // here: a source, a piece, a gap, a piece, a receiver; in the null dimension one line spans the gap
        FluidTankBlockEntity source = place(level, new BlockPos(3300, 64, 50), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        FluidTankBlockEntity sink = place(level, new BlockPos(3304, 64, 50), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        source.setFluidSideMode(Direction.EAST, SideMode.OUTPUT);
        sink.setFluidSideMode(Direction.WEST, SideMode.INPUT);
        source.fluidTank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
        // The crate sits at y 65, one above the first item pipe piece at x 3401, y 64.
        CrateBlockEntity crate = place(level, new BlockPos(3401, 65, 50), ModBlocks.CRATE_BLOCK.get(), CrateBlockEntity.class);
        SimpleSolidProcessorBlockEntity itemSink = place(level, new BlockPos(3404, 64, 50), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        itemSink.setItemSideMode(Direction.WEST, SideMode.INPUT);
        crate.itemStackHandler.insertItem(0, new ItemStack(Items.f_42416_, 10), false);
        CoalBlasterGeneratorBlockEntity generator = place(level, new BlockPos(3500, 64, 50), ModBlocks.COAL_BLASTER_BLOCK.get(), CoalBlasterGeneratorBlockEntity.class);
        generator.setEnergySideMode(Direction.EAST, SideMode.OUTPUT);
        // The generator at x 3500 holds 1 500 and would feed the processor at x 3504 if the cable
        // pieces were joined.
        energy(generator).receiveEnergy(1500, false);
        SimpleSolidProcessorBlockEntity powered = place(level, new BlockPos(3504, 64, 50), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        powered.setEnergySideMode(Direction.WEST, SideMode.INPUT);
        Block[] kinds = {ModBlocks.FLUID_PIPE_BLOCK.get(), ModBlocks.ITEM_PIPE_BLOCK.get(), ModBlocks.TEST_CABLE.get()};
        // Kinds 0, 1 and 2 use base x 3300, 3400 and 3500. Here, pieces at base + 1 and base + 3
        // leave base + 2 empty; the null dimension gets base + 1 to base + 3, a line that would
        // close the gap at the same coordinates.
        for (int kind = 0; kind < 3; kind++) {
            int x = 3300 + 100 * kind;
            level.m_7731_(new BlockPos(x + 1, 64, 50), kinds[kind].m_49966_(), 3);
            level.m_7731_(new BlockPos(x + 3, 64, 50), kinds[kind].m_49966_(), 3);
            for (int dx = 1; dx <= 3; dx++) nullLevel.m_7731_(new BlockPos(x + dx, 64, 50), kinds[kind].m_49966_(), 3);
        }

        // After three ticks nothing may have moved, so all five amounts must still equal their
        // starting values.
        tick(level, 3);

        assertEquals(1000, source.fluidTank.getFluidAmount());
        assertTrue(sink.fluidTank.isEmpty());
        assertEquals(10, crate.itemStackHandler.getStackInSlot(0).m_41613_());
        assertTrue(itemSink.itemStackHandler.getStackInSlot(0).m_41619_());
        assertEquals(0, energy(powered).getEnergyStored());
    }

    @Test
    void itemPipeMovesOneItemPerTickFromAnOutputFaceToAnInputFace() {
        ServerLevel level = level();
        BlockPos pipe = new BlockPos(3100, 64, 0);
        place(level, pipe, ModBlocks.ITEM_PIPE_BLOCK.get(), ItemPipeBlockEntity.class);
        CrateBlockEntity crate = place(level, pipe.m_7494_(), ModBlocks.CRATE_BLOCK.get(), CrateBlockEntity.class);
        SimpleSolidProcessorBlockEntity machine = place(level, pipe.m_121945_(Direction.EAST), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        machine.setItemSideMode(Direction.WEST, SideMode.INPUT);
        // Items flow from the crate through the pipe into the processor's west face, which is set
        // as input.
        crate.itemStackHandler.insertItem(0, new ItemStack(Items.f_42416_, 10), false);

        // One item per tick: 10 becomes 9 after one tick and 7 after three, with 3 iron in the
        // processor.
        tick(level, 1);
        assertEquals(9, crate.itemStackHandler.getStackInSlot(0).m_41613_());
        assertEquals(1, machine.itemStackHandler.getStackInSlot(0).m_41613_());

        tick(level, 2);
        assertEquals(7, crate.itemStackHandler.getStackInSlot(0).m_41613_());
        assertEquals(Items.f_42416_, machine.itemStackHandler.getStackInSlot(0).m_41720_());
        assertEquals(3, machine.itemStackHandler.getStackInSlot(0).m_41613_());
    }

    @Test
    void energyCableCarriesAtMostFiveHundredPerTickFromAGeneratorToProcessorsAndShowsItPowered() {
        ServerLevel level = level();
        BlockPos cable = new BlockPos(3201, 64, 0);
        CoalBlasterGeneratorBlockEntity generator = place(level, cable.m_121945_(Direction.WEST), ModBlocks.COAL_BLASTER_BLOCK.get(), CoalBlasterGeneratorBlockEntity.class);
        generator.setEnergySideMode(Direction.EAST, SideMode.OUTPUT);
        // All four receiveEnergy calls of 1 500 must be accepted, giving 6 000.
        for (int i = 0; i < 4; i++) energy(generator).receiveEnergy(1500, false);
        assertEquals(6000, energy(generator).getEnergyStored());
        SimpleSolidProcessorBlockEntity[] machines = new SimpleSolidProcessorBlockEntity[3];
        Direction[] sides = {Direction.EAST, Direction.NORTH, Direction.SOUTH};
        for (int i = 0; i < 3; i++) {
            machines[i] = place(level, cable.m_121945_(sides[i]), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
            // Each processor takes input on the face given by m_122424_ of its direction from the
            // cable.
            machines[i].setEnergySideMode(sides[i].m_122424_(), SideMode.INPUT);
        }
        // A second cable goes at the same position in the Level held in client, and it must start
        // unpowered.
        Level client = Minecraft.m_91087_().f_91073_;
        TestCableBlockEntity shown = place(client, cable, ModBlocks.TEST_CABLE.get(), TestCableBlockEntity.class);
        assertFalse(shown.powered);
        TestCableBlockEntity placed = place(level, cable, ModBlocks.TEST_CABLE.get(), TestCableBlockEntity.class);

        // One tick moves 500 out of the generator: 6 000 becomes 5 500.
        tick(level, 1);
        assertEquals(5500, energy(generator).getEnergyStored());
        int received = 0;
        for (SimpleSolidProcessorBlockEntity machine : machines) {
            // 500 / 3 rounds down to 166, so each of the three gets at least 166 and the remaining
            // 2 may go to any of them; the sum must still be exactly 500.
            assertTrue(energy(machine).getEnergyStored() >= 166);
            received += energy(machine).getEnergyStored();
        }
        assertEquals(500, received);
        assertTrue(placed.powered);
        // The client-side copy must read powered too, after nothing but a server tick.
        assertTrue(shown.powered);
    }
}
