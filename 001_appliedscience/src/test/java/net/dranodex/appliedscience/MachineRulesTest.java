/*
 * Pins down the rules machine behaviour rests on by placing real block entities in a row along x
 * at y 64 and ticking the overworld. The rules covered are per-face item, energy and fluid
 * handlers, recipe start checks, bucket and battery slots, pushing to neighbours, and pipe
 * networks. Neighbours are placed one block apart on x, so one block's EAST face meets the next
 * one's WEST face. Most tests run a table of cases, each on new blocks at its own x, with
 * Arrays.toString of the case as the failure message. Every test uses x from 10000 upward, clear
 * of the other test classes.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.InteractionHand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.ComponentCombinerBlockEntity;
import net.dranodex.appliedscience.block.entity.CrateBlockEntity;
import net.dranodex.appliedscience.block.entity.CryogenicDistillerBlockEntity;
import net.dranodex.appliedscience.block.entity.ElectricFurnaceBlockEntity;
import net.dranodex.appliedscience.block.entity.FluidTankBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable.PipeSideMode;
import net.dranodex.appliedscience.block.entity.pipes.ItemPipeBlockEntity;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules machine jobs rest on: face handlers, BaseBlockEntity's shared logic, pipe and cable networks. */
class MachineRulesTest {

    @BeforeAll
    static void load() {
        Game.start();
    }

    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    private static BlockPos at(int x) {
        return new BlockPos(x, 64, 0);
    }

    private static <T> T place(BlockPos pos, Block block, Class<T> type) {
        // Flag 3 is passed with the default state. The assertion fails the test unless the block
        // entity is of the asked type, and returns it cast.
        level().m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level().m_7702_(pos));
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level().tick();
    }

    private static IItemHandler items(BlockEntity be, Direction side) {
        // A null side asks for the unsided handler, the one the GUI uses. A NONE face yields null
        // here.
        return be.getCapability(ForgeCapabilities.ITEM_HANDLER, side).orElse(null);
    }

    private static IEnergyStorage energy(BlockEntity be, Direction side) {
        return be.getCapability(ForgeCapabilities.ENERGY, side).orElse(null);
    }

    private static void fill(BlockEntity be) {
        // Offers 1000 at a time until a call accepts nothing, which leaves the buffer full
        // whatever its capacity.
        while (energy(be, null).receiveEnergy(1000, false) > 0) { }
    }

    @Test
    void itemFacesInsertOnlyOnInputOutsideBlockedSlotsAndExtractOnlyOnOutputFromTheExtractSlots() {
        ElectricFurnaceBlockEntity furnace = place(at(10000), ModBlocks.ELECTRIC_FURNACE_BLOCK.get(), ElectricFurnaceBlockEntity.class);
        furnace.setItemSideMode(Direction.WEST, SideMode.INPUT);
        furnace.setItemSideMode(Direction.EAST, SideMode.OUTPUT);
        // Slot 0 is the furnace's input and slot 1 its output, and each starts with 5 items.
        furnace.itemStackHandler.setStackInSlot(0, new ItemStack(Items.f_42416_, 5));
        furnace.itemStackHandler.setStackInSlot(1, new ItemStack(ModItems.IRON_PLATE.get(), 5));
        ItemStack ingot = new ItemStack(Items.f_42416_);

        IItemHandler input = items(furnace, Direction.WEST);
        // All calls in this block simulate, so none of them changes the slots.
        assertTrue(input.insertItem(0, ingot, true).m_41619_());
        assertEquals(1, input.insertItem(1, ingot, true).m_41613_()); // the blocked output slot
        assertFalse(input.isItemValid(1, new ItemStack(ModItems.IRON_PLATE.get())));
        assertTrue(input.extractItem(1, 1, true).m_41619_());
        assertTrue(input.extractItem(0, 1, true).m_41619_());

        IItemHandler output = items(furnace, Direction.EAST);
        assertEquals(1, output.insertItem(0, ingot, true).m_41613_());
        assertFalse(output.isItemValid(0, ingot));
        // The OUTPUT face gives 2 of the 5 plates from slot 1, but nothing from input slot 0.
        assertEquals(2, output.extractItem(1, 2, true).m_41613_());
        assertTrue(output.extractItem(0, 1, true).m_41619_()); // not an extract slot

        assertFalse(furnace.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH).isPresent()); // NONE

        // a neighbour that keeps a face's handler is told when the machine is broken
        CrateBlockEntity crate = place(at(10006), ModBlocks.CRATE_BLOCK.get(), CrateBlockEntity.class);
        crate.setItemSideMode(Direction.WEST, SideMode.INPUT);
        // The handler is taken before the crate is removed. After the removal the same reference
        // reports nothing present, so a neighbour holding it cannot keep using a block that is
        // gone.
        var kept = crate.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.WEST);
        level().m_7471_(at(10006), false);
        assertFalse(kept.isPresent());

        IItemHandler unsided = items(furnace, null); // the GUI's side: inserts like INPUT, never extracts
        assertTrue(unsided.insertItem(0, ingot, true).m_41619_());
        assertTrue(unsided.extractItem(1, 1, true).m_41619_());

        // no extract list given: an OUTPUT face gives from every slot
        CoalBlasterGeneratorBlockEntity generator = place(at(10002), ModBlocks.COAL_BLASTER_BLOCK.get(), CoalBlasterGeneratorBlockEntity.class);
        // The generator gives no list of extract slots, so its OUTPUT face can take from slot 0.
        generator.setItemSideMode(Direction.UP, SideMode.OUTPUT);
        IItemHandler generatorHandler = items(generator, null);
        // The unsided handler accepts all 3 items into slot 0, and the UP face can then offer all
        // 3 back.
        assertTrue(generatorHandler.insertItem(0, new ItemStack(Items.f_42413_, 3), false).m_41619_());
        assertEquals(3, items(generator, Direction.UP).extractItem(0, 3, true).m_41613_());
    }

    @Test
    void energyFacesReceiveOnlyOnInputAndGiveOnlyOnOutput() {
        CoalBlasterGeneratorBlockEntity generator = place(at(10004), ModBlocks.COAL_BLASTER_BLOCK.get(), CoalBlasterGeneratorBlockEntity.class);
        generator.setEnergySideMode(Direction.WEST, SideMode.INPUT);
        generator.setEnergySideMode(Direction.EAST, SideMode.OUTPUT);
        // Energy is loaded through the unsided handler, which accepts it even though that side
        // never gives energy out.
        energy(generator, null).receiveEnergy(1000, false);

        IEnergyStorage input = energy(generator, Direction.WEST);
        // Every call below simulates, which is why the unsided view still reports the full 1000 at
        // the end.
        assertEquals(100, input.receiveEnergy(100, true));
        assertEquals(0, input.extractEnergy(100, true));
        assertFalse(input.canExtract());
        assertTrue(input.canReceive());

        IEnergyStorage output = energy(generator, Direction.EAST);
        assertEquals(100, output.extractEnergy(100, true));
        assertEquals(0, output.receiveEnergy(100, true));
        assertTrue(output.canExtract());
        assertFalse(output.canReceive());

        assertFalse(generator.getCapability(ForgeCapabilities.ENERGY, Direction.NORTH).isPresent());
        IEnergyStorage unsided = energy(generator, null);
        assertEquals(0, unsided.extractEnergy(100, true));
        assertEquals(1000, unsided.getEnergyStored());
    }

    @Test
    void recipeStartsOnlyWithEveryInputInFullOutsideTheSkippedSlots() {
        // Each row reads: plates in slot 0, screws in slot 1, screws in battery slot 3, and
        // whether the recipe starts. Only 1 plate with 4 screws in slot 1 starts; screws in slot 3
        // never count.
        Object[][] cases = {
                // iron plates in slot 0, screws in slot 1, screws in the battery slot 3, starts?
                {1, 3, 0, false}, // short on screws
                {0, 4, 0, false}, // no plate at all
                {1, 0, 4, false}, // screws only in the skipped battery slot
                {1, 4, 0, true},
        };
        int x = 10010;
        for (Object[] c : cases) {
            ComponentCombinerBlockEntity be = place(at(x), ModBlocks.COMPONENT_COMBINER_BLOCK.get(), ComponentCombinerBlockEntity.class);
            // Machines are two blocks apart so no two share a face.
            x += 2;
            // Full energy rules out lack of power as the reason a recipe does not start.
            fill(be);
            if ((int) c[0] > 0) be.itemStackHandler.setStackInSlot(0, new ItemStack(ModItems.IRON_PLATE.get(), (int) c[0]));
            if ((int) c[1] > 0) be.itemStackHandler.setStackInSlot(1, new ItemStack(ModItems.IRON_SCREW_ITEM.get(), (int) c[1]));
            if ((int) c[2] > 0) be.itemStackHandler.setStackInSlot(3, new ItemStack(ModItems.IRON_SCREW_ITEM.get(), (int) c[2]));
            tick(3);
            assertEquals(c[3], be.progress > 0, java.util.Arrays.toString(c));
            // After 3 ticks the output slot is still empty, even in the row that starts.
            assertTrue(be.itemStackHandler.getStackInSlot(2).m_41619_());
        }
    }

    @Test
    void bucketSlotFillsOnlyAllowedFluidsInAndGivesOnlyTheAllowedOutputTankFluidOut() {
        // the cryogenic distiller lets crude oil in, and only naphtha out of output tank 1
        // bucket in the slot, fluid in output tank 1 (2000 mB), bucket after one tick, input tank, output tank 1
        Object[][] cases = {
                {Items.f_42447_, null, Items.f_42447_, 0, 0}, // water: refused by the input filter
                {ModItems.CRUDE_OIL_BUCKET.get(), null, Items.f_42446_, 1000, 0},
                {Items.f_42446_, ModFluids.SOURCE_METHANE_GAS.get(), Items.f_42446_, 0, 2000}, // refused by the output filter
                {Items.f_42446_, ModFluids.SOURCE_NAPHTHA.get(), ModItems.NAPHTHA_BUCKET.get(), 0, 1000},
        };
        // Each row reads: the bucket placed in slot 0, the fluid put in output tank 1 (2000 mB, or
        // none if null), the item in slot 0 after one tick, the amount in input tank 0, and the
        // amount in output tank 1. Naphtha is drawn from 2000 down to 1000, and tank 2 stays empty
        // in every row.
        int x = 10140;
        for (Object[] c : cases) {
            CryogenicDistillerBlockEntity be = place(at(x), ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get(), CryogenicDistillerBlockEntity.class);
            x += 2;
            if (c[1] != null) be.fluidTanks[1].fill(new FluidStack((Fluid) c[1], 2000), IFluidHandler.FluidAction.EXECUTE);
            be.itemStackHandler.setStackInSlot(0, new ItemStack((Item) c[0]));
            tick(1);
            String name = java.util.Arrays.toString(c);
            assertEquals(c[2], be.itemStackHandler.getStackInSlot(0).m_41720_(), name);
            assertEquals(c[3], be.fluidTanks[0].getFluidAmount(), name);
            assertEquals(c[4], be.fluidTanks[1].getFluidAmount(), name);
            assertEquals(0, be.fluidTanks[2].getFluidAmount(), name);
        }

        // a full input tank: no other tank takes the crude oil, so the bucket stays full
        CryogenicDistillerBlockEntity full = place(at(x), ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get(), CryogenicDistillerBlockEntity.class);
        // Tank 0 is filled to its full capacity, so the crude oil has nowhere to go and the bucket
        // stays full.
        full.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_CRUDE_OIL.get(), full.fluidTanks[0].getCapacity()), IFluidHandler.FluidAction.EXECUTE);
        full.itemStackHandler.setStackInSlot(0, new ItemStack(ModItems.CRUDE_OIL_BUCKET.get()));
        tick(1);
        assertEquals(ModItems.CRUDE_OIL_BUCKET.get(), full.itemStackHandler.getStackInSlot(0).m_41720_());
    }

    @Test
    void batteryEnergyIsDrawnOnlyFromTheBatterySlot() {
        ComponentCombinerBlockEntity be = place(at(10020), ModBlocks.COMPONENT_COMBINER_BLOCK.get(), ComponentCombinerBlockEntity.class);
        ItemStack battery = new ItemStack(ModItems.COPPER_BATTERY.get());
        // The battery is charged first, and the test checks it holds something so that "unchanged"
        // means something.
        energy(battery, null).receiveEnergy(5000, false);
        int charge = energy(battery, null).getEnergyStored();
        assertTrue(charge > 0);
        // A battery in input slot 0 gives the machine nothing over two ticks and keeps its whole
        // charge.
        be.itemStackHandler.setStackInSlot(0, battery); // an input slot, not the battery slot
        tick(2);
        assertEquals(0, be.getEnergy());
        assertEquals(charge, energy(be.itemStackHandler.getStackInSlot(0), null).getEnergyStored());

        // from the battery slot, a nearly full machine takes only what it has room for, and the battery keeps the rest
        SimpleSolidProcessorBlockEntity machine = place(at(10026), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        while (machine.getEnergy() < machine.getMaxEnergy() - 100) machine.receiveEnergy(machine.getMaxEnergy() - 100 - machine.getEnergy(), false);
        ItemStack full = new ItemStack(ModItems.COPPER_BATTERY.get());
        // The battery's charge is read only after this call, so before is the charge it will
        // actually hold in the machine.
        ModItems.COPPER_BATTERY.get().m_7836_(full, level(), null);
        int before = energy(full, null).getEnergyStored();
        machine.itemStackHandler.setStackInSlot(2, full);
        // One tick tops the machine up by exactly its missing 100 and takes only those 100 from
        // the battery, e.g. max − 100 + 100 = max.
        tick(1);
        assertEquals(machine.getMaxEnergy(), machine.getEnergy());
        assertEquals(before - 100, energy(machine.itemStackHandler.getStackInSlot(2), null).getEnergyStored());
    }

    private static IEnergyStorage energy(ItemStack stack, Direction side) {
        // Same lookup as the block-entity helper above, but for a battery stack.
        return stack.getCapability(ForgeCapabilities.ENERGY, side).orElse(null);
    }

    @Test
    void generatorPushesEnergyOnlyThroughOutputFacesIntoNeighboursThatReceive() {
        // generator face toward the machine, the machine's face toward the generator, energy the machine gets
        Object[][] cases = {
                {SideMode.OUTPUT, SideMode.INPUT, true},
                {SideMode.OUTPUT, SideMode.NONE, false},
                {SideMode.OUTPUT, SideMode.OUTPUT, false},
                {SideMode.INPUT, SideMode.INPUT, false},
                {SideMode.NONE, SideMode.INPUT, false},
        };
        int x = 10030;
        for (Object[] c : cases) {
            CoalBlasterGeneratorBlockEntity generator = place(at(x), ModBlocks.COAL_BLASTER_BLOCK.get(), CoalBlasterGeneratorBlockEntity.class);
            SimpleSolidProcessorBlockEntity machine = place(at(x + 1), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
            x += 3;
            // The 1500 is loaded before the faces are set, so the push happens during the tick
            // below.
            energy(generator, null).receiveEnergy(1500, false);
            generator.setEnergySideMode(Direction.EAST, (SideMode) c[0]);
            machine.setEnergySideMode(Direction.WEST, (SideMode) c[1]);
            tick(1);
            assertEquals(c[2], machine.getEnergy() > 0, java.util.Arrays.toString(c));
            // In every row the generator loses exactly what the machine gained; nothing else
            // changes its store in that tick.
            assertEquals(1500 - machine.getEnergy(), generator.getEnergy());
        }
    }

    @Test
    void machinePushesOnlyItsOutputSlotsOnlyThroughOutputFacesIntoNeighboursThatAccept() {
        // furnace face toward the neighbour, the neighbour's face toward the furnace, plates moved
        Object[][] cases = {
                {SideMode.OUTPUT, SideMode.INPUT, true},
                {SideMode.OUTPUT, SideMode.OUTPUT, false},
                {SideMode.OUTPUT, SideMode.NONE, false},
                {SideMode.INPUT, SideMode.INPUT, false},
        };
        int x = 10050;
        for (Object[] c : cases) {
            ElectricFurnaceBlockEntity furnace = place(at(x), ModBlocks.ELECTRIC_FURNACE_BLOCK.get(), ElectricFurnaceBlockEntity.class);
            SimpleSolidProcessorBlockEntity neighbour = place(at(x + 1), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
            x += 3;
            furnace.itemStackHandler.setStackInSlot(0, new ItemStack(Items.f_42416_, 5)); // an input slot: never pushed
            furnace.itemStackHandler.setStackInSlot(1, new ItemStack(ModItems.IRON_PLATE.get(), 5));
            furnace.setItemSideMode(Direction.EAST, (SideMode) c[0]);
            neighbour.setItemSideMode(Direction.WEST, (SideMode) c[1]);
            tick(1);
            boolean moved = (boolean) c[2];
            // When plates move, all 5 leave slot 1 in one tick, while input slot 0 keeps its 5
            // ingots.
            assertEquals(moved ? 0 : 5, furnace.itemStackHandler.getStackInSlot(1).m_41613_(), java.util.Arrays.toString(c));
            assertEquals(5, furnace.itemStackHandler.getStackInSlot(0).m_41613_());
            ItemStack got = neighbour.itemStackHandler.getStackInSlot(0);
            // A slot that received nothing reports Items.f_41852_.
            assertEquals(moved ? ModItems.IRON_PLATE.get() : Items.f_41852_, got.m_41720_());
        }
    }

    @Test
    void tankPushesFluidOnlyThroughOutputFacesIntoTanksThatTakeThatFluid() {
        // second tank's face, its fluid, amount moved in one tick
        Object[][] cases = {
                {SideMode.INPUT, null, 10},
                {SideMode.INPUT, Fluids.f_76195_, 0}, // holds lava: water is refused
                {SideMode.NONE, null, 0},
        };
        int x = 10070;
        for (Object[] c : cases) {
            FluidTankBlockEntity source = place(at(x), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
            FluidTankBlockEntity target = place(at(x + 1), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
            x += 3;
            source.fluidTank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
            if (c[1] != null) target.fluidTank.fill(new FluidStack((net.minecraft.world.level.material.Fluid) c[1], 100), IFluidHandler.FluidAction.EXECUTE);
            source.setFluidSideMode(Direction.EAST, SideMode.OUTPUT);
            source.setFluidSideMode(Direction.UP, SideMode.INPUT);
            target.setFluidSideMode(Direction.WEST, (SideMode) c[0]);
            tick(1);
            int moved = (int) c[2];
            assertEquals(1000 - moved, source.fluidTank.getFluidAmount(), java.util.Arrays.toString(c));
            // A target already holding a fluid keeps its 100 mB and adds only what moved.
            assertEquals((c[1] == null ? 0 : 100) + moved, target.fluidTank.getFluidAmount());
        }
    }

    @Test
    void pipeSidesSetToNoneNeitherDrawNorFill() {
        // pipe side toward the source, pipe side toward the sink, mB moved in one tick
        Object[][] cases = {
                {PipeSideMode.DEFAULT, PipeSideMode.DEFAULT, 200},
                {PipeSideMode.NONE, PipeSideMode.DEFAULT, 0},
                {PipeSideMode.DEFAULT, PipeSideMode.NONE, 0},
                {PipeSideMode.OUTPUT, PipeSideMode.DEFAULT, 0}, // an output-only side draws nothing
                {PipeSideMode.INPUT, PipeSideMode.OUTPUT, 200},
        };
        int x = 10090;
        for (Object[] c : cases) {
            FluidTankBlockEntity source = place(at(x), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
            FluidTankBlockEntity sink = place(at(x + 2), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
            source.fluidTank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
            source.setFluidSideMode(Direction.EAST, SideMode.OUTPUT);
            sink.setFluidSideMode(Direction.WEST, SideMode.INPUT);
            // The pipe goes in after both tanks are set up. Its side modes are written straight
            // into its map before the tick.
            FluidPipeBlockEntity pipe = place(at(x + 1), ModBlocks.FLUID_PIPE_BLOCK.get(), FluidPipeBlockEntity.class);
            pipe.getSideModes().put(Direction.WEST, (PipeSideMode) c[0]);
            pipe.getSideModes().put(Direction.EAST, (PipeSideMode) c[1]);
            // Each row takes four blocks: source, pipe, sink and a gap.
            x += 4;
            tick(1);
            int moved = (int) c[2];
            assertEquals(moved, sink.fluidTank.getFluidAmount(), java.util.Arrays.toString(c));
            assertEquals(1000 - moved, source.fluidTank.getFluidAmount());
        }

        // two pipes whose joint the wrench set to NONE are two networks: nothing crosses
        FluidTankBlockEntity source = place(at(x), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        FluidTankBlockEntity sink = place(at(x + 3), ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        source.fluidTank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
        source.setFluidSideMode(Direction.EAST, SideMode.OUTPUT);
        sink.setFluidSideMode(Direction.WEST, SideMode.INPUT);
        FluidPipeBlockEntity west = place(at(x + 1), ModBlocks.FLUID_PIPE_BLOCK.get(), FluidPipeBlockEntity.class);
        FluidPipeBlockEntity east = place(at(x + 2), ModBlocks.FLUID_PIPE_BLOCK.get(), FluidPipeBlockEntity.class);
        // The player stands west of the west pipe. The hit is on that pipe's UP face, and the
        // wrench sets the joint to NONE on the east pipe's WEST side.
        ServerPlayer player = new ServerPlayer(level(), at(x - 1), -90f, "wrencher"); // looks east, at the west pipe's east face
        ItemStack wrench = new ItemStack(ModItems.PIPE_WRENCH_ITEM.get());
        player.m_21008_(InteractionHand.MAIN_HAND, wrench);
        wrench.m_41720_().m_6225_(new UseOnContext(level(), player, InteractionHand.MAIN_HAND, wrench,
                new BlockHitResult(Vec3.m_82512_(at(x + 1)), Direction.UP, at(x + 1))));
        assertEquals(PipeSideMode.NONE, east.getSideMode(Direction.WEST));
        // Two ticks with the joint cut bring nothing to the sink.
        tick(2);
        assertEquals(0, sink.fluidTank.getFluidAmount());

        FluidPipeBlockEntity reloaded = new FluidPipeBlockEntity(at(x + 2), east.m_58900_());
        // A new block entity loaded from the east pipe's saved tag reports the same NONE.
        reloaded.m_142466_(east.m_187482_());
        assertEquals(PipeSideMode.NONE, reloaded.getSideMode(Direction.WEST)); // the wrench's setting is kept when the world is saved
    }

    @Test
    void itemPipeTakesOneItemPerTickAndTakesTurnsBetweenItsSinks() {
        BlockPos pipePos = at(10120);
        // The furnace stands west of the pipe and offers its plates through its east OUTPUT face.
        // The pipe is placed last, after all its neighbours.
        ElectricFurnaceBlockEntity source = place(pipePos.m_121945_(Direction.WEST), ModBlocks.ELECTRIC_FURNACE_BLOCK.get(), ElectricFurnaceBlockEntity.class);
        source.setItemSideMode(Direction.EAST, SideMode.OUTPUT);
        source.itemStackHandler.setStackInSlot(1, new ItemStack(ModItems.IRON_PLATE.get(), 10));
        SimpleSolidProcessorBlockEntity east = place(pipePos.m_121945_(Direction.EAST), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        SimpleSolidProcessorBlockEntity south = place(pipePos.m_121945_(Direction.SOUTH), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        SimpleSolidProcessorBlockEntity north = place(pipePos.m_121945_(Direction.NORTH), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        east.setItemSideMode(Direction.WEST, SideMode.INPUT);
        south.setItemSideMode(Direction.NORTH, SideMode.INPUT);
        north.setItemSideMode(Direction.SOUTH, SideMode.OUTPUT); // not a sink
        place(pipePos, ModBlocks.ITEM_PIPE_BLOCK.get(), ItemPipeBlockEntity.class);

        // Four ticks at one item each take 10 plates down to 6, alternating between the two INPUT
        // sinks for 2 each. The north machine faces the pipe with OUTPUT, so it gets none.
        tick(4);
        assertEquals(6, source.itemStackHandler.getStackInSlot(1).m_41613_());
        assertEquals(2, east.itemStackHandler.getStackInSlot(0).m_41613_());
        assertEquals(2, south.itemStackHandler.getStackInSlot(0).m_41613_());
        assertTrue(north.itemStackHandler.getStackInSlot(0).m_41619_());
    }
}
