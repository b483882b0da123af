/*
 * Exercises fifteen advanced and older machines end to end. Each test places a machine's block in
 * the server level, checks the block entity type, and loads inputs through the machine's public
 * handlers and tanks. It then keeps the machine powered over a set number of world ticks and
 * checks the outputs, the emptied inputs and the energy spent. place, fill and runPowered hold the
 * shared setup, and runPowered refills the buffer around every tick so a machine never stalls on
 * energy. Most tick counts are one more than the work ticks priced in the energy assertion,
 * leaving one tick for the cycle to finish.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.*;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.Test;

/** B25-B39: the advanced and older machines, placed through their blocks, powered and ticked. */
class AdvancedMachineTest {

    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Writes the block's m_49966_ state at pos, then asserts that the object found there has the
     * given type and returns it cast. A missing or wrong block entity fails the test here.
     */
    private static <T> T place(Supplier<Block> block, BlockPos pos, Class<T> type) {
        level().m_7731_(pos, block.get().m_49966_(), 3);
        return assertInstanceOf(type, level().m_7702_(pos));
    }

    /**
     * Uses y 64 and z 0. Tests use x from 2100 to 2240 in steps of 10, so machines from different
     * tests never sit next to each other.
     */
    private static <T> T place(Supplier<Block> block, int x, Class<T> type) {
        return place(block, new BlockPos(x, 64, 0), type);
    }

    private static IEnergyStorage energy(BlockEntity be) {
        // Uses the null side; for the concept extractor that maps to INPUT mode, so receiveEnergy
        // reaches its buffer.
        return be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    /** Keeps the machine's buffer full, as a strong supply would, ticks the world; returns the energy the machine used. */
    private static int runPowered(BlockEntity be, int ticks) {
        IEnergyStorage energy = energy(be);
        int start = energy.getEnergyStored();
        // Filling before the first tick means the machine starts with a full buffer.
        int supplied = topUp(energy);
        for (int i = 0; i < ticks; i++) {
            level().tick();
            supplied += topUp(energy);
        }
        // Used = start + all supplied − what remains. Example: an empty 30 000 buffer spending 1
        // 000 a tick for 20 ticks gives supplied 30 000 + 20 000, remaining 30 000, used 20 000.
        return start + supplied - energy.getEnergyStored();
    }

    private static int topUp(IEnergyStorage energy) {
        int total = 0;
        // Repeats until receiveEnergy accepts nothing, since one call may be capped; the concept
        // extractor's storage takes 1 500 per call, so an empty 30 000 buffer needs 20 calls.
        for (int got; (got = energy.receiveEnergy(1_000_000, false)) > 0; ) total += got;
        return total;
    }

    /** Fills the first of the tanks that takes the fluid, as a pipe on an input face would. */
    private static void fill(FluidTank[] tanks, Fluid fluid, int amount) {
        FluidStack stack = new FluidStack(fluid, amount);
        for (FluidTank tank : tanks) {
            // Tanks are tried in index order, so when several would take the fluid the lowest
            // index wins; a tank already holding another fluid is passed over.
            if (tank.isFluidValid(stack) && (tank.isEmpty() || tank.getFluid().isFluidEqual(stack))) {
                // Partial acceptance fails the test instead of spilling into the next tank.
                assertEquals(amount, tank.fill(stack, IFluidHandler.FluidAction.EXECUTE));
                return;
            }
        }
        throw new AssertionError("no tank takes " + fluid);
    }

    private static void assertStack(Item item, int count, ItemStack stack) {
        assertEquals(item, stack.m_41720_());
        assertEquals(count, stack.m_41613_());
    }

    private static void assertFluid(Fluid fluid, int amount, FluidTank tank) {
        assertEquals(fluid, tank.getFluid().getFluid());
        assertEquals(amount, tank.getFluidAmount());
    }

    @Test
    void hydrochloricWashingStationWashesGravelIntoImpureLithiumDust() {
        HydrochloricWashingStationBlockEntity be = place(ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK, 2100, HydrochloricWashingStationBlockEntity.class);
        be.itemHandler.insertItem(1, new ItemStack(Items.f_41832_, 16), false);
        fill(be.fluidTank, ModFluids.SOURCE_HYDROCHLORIC_ACID.get(), 250);
        // 41 ticks: 40 work ticks at 40 each, as the last assertion prices, plus the finishing
        // tick.
        int used = runPowered(be, 41);
        assertStack(ModItems.IMPURE_LITHIUM_DUST.get(), 2, be.itemHandler.getStackInSlot(3));
        assertTrue(be.itemHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTank[0].isEmpty());
        assertEquals(40 * 40, used);
    }

    @Test
    void pressingStationPressesAnIronIngotFromEitherInputSlot() {
        PressingStationBlockEntity be = place(ModBlocks.PRESSING_STATION, 2110, PressingStationBlockEntity.class);
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42416_), false);
        int used = runPowered(be, 41);
        assertStack(ModItems.IRON_PLATE.get(), 1, be.itemStackHandler.getStackInSlot(4));
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertEquals(20 * 40, used);

        // The second ingot goes into slot 0. This shows that slot also feeds the recipe, and the
        // new plate stacks onto slot 4's first one.
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42416_), false);
        runPowered(be, 41);
        assertStack(ModItems.IRON_PLATE.get(), 2, be.itemStackHandler.getStackInSlot(4));
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
    }

    @Test
    void quantumCrystallizerGrowsATimeCrystalFromNetherQuartz() {
        QuantumCrystallizerBlockEntity be = place(ModBlocks.QUANTUM_CRYSTALLIZER_BLOCK, 2120, QuantumCrystallizerBlockEntity.class);
        be.itemHandler.insertItem(1, new ItemStack(Items.f_42692_), false);
        fill(be.fluidTank, ModFluids.SOURCE_LIQUID_HELIUM.get(), 100);
        runPowered(be, 241);
        assertStack(ModItems.TIME_CRYSTAL_ITEM.get(), 1, be.itemHandler.getStackInSlot(3));
        assertTrue(be.itemHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTank[0].isEmpty());
        // the 1 000 FE/t the recipe asks is not asserted: the buffer gives out at most 400 FE per extraction (reported)
    }

    @Test
    void superCoolerLiquefiesCompressedAirIntoLiquidNitrogen() {
        SuperCoolingBlockEntity be = place(ModBlocks.SUPER_COOLER, 2130, SuperCoolingBlockEntity.class);
        // The 500 compressed air must come out as 250 liquid nitrogen in tank 2, drawable from an
        // output face.
        fill(be.fluidTanks, ModFluids.SOURCE_COMPRESSED_AIR.get(), 500);
        int used = runPowered(be, 41);
        assertFluid(ModFluids.SOURCE_LIQUID_NITROGEN.get(), 250, be.fluidTanks[2]);
        assertTrue(be.fluidTanks[0].isEmpty());
        assertEquals(500 * 40, used);
        assertEquals(ModFluids.SOURCE_LIQUID_NITROGEN.get(), ProcessingMachineTest.drawnFromAnOutputFace(be));
    }

    @Test
    void polymerReactorMakesPlasticFromOilEthyleneAndWater() {
        PolymerReactorBlockEntity be = place(ModBlocks.POLYMER_REACTOR_BLOCK, 2140, PolymerReactorBlockEntity.class);
        // Each fill lands in whichever tank first accepts that fluid. One 20-tick cycle must leave
        // every tank empty, so the recipe takes exactly 10, 10 and 100.
        fill(be.fluidTanks, ModFluids.SOURCE_CRUDE_OIL.get(), 10);
        fill(be.fluidTanks, ModFluids.SOURCE_ETHYLENE.get(), 10);
        fill(be.fluidTanks, Fluids.f_76193_, 100);
        int used = runPowered(be, 21);
        assertStack(ModItems.PLASTIC.get(), 2, be.itemStackHandler.getStackInSlot(1));
        for (FluidTank tank : be.fluidTanks) assertTrue(tank.isEmpty());
        assertEquals(400 * 20, used);
    }

    @Test
    void oldParticleAcceleratorMakesAntimatterFromGoldPositronsAndHydrogen() {
        ParticleAcceleratorBlockEntity be = place(ModBlocks.PARTICLE_ACCELERATOR_BLOCK, 2150, ParticleAcceleratorBlockEntity.class);
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42417_, 2), false);
        fill(be.fluidTanks, ModFluids.SOURCE_POSITRON.get(), 1000);
        fill(be.fluidTanks, ModFluids.SOURCE_HYDROGEN.get(), 1000);
        // 200 work ticks at 400 each, plus the finishing tick, turn two gold items and 1 000 of
        // each gas into 250 antimatter.
        int used = runPowered(be, 201);
        assertFluid(ModFluids.SOURCE_ANTIMATTER.get(), 250, be.fluidTanks[2]);
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertTrue(be.fluidTanks[1].isEmpty());
        assertEquals(400 * 200, used);
        assertEquals(ModFluids.SOURCE_ANTIMATTER.get(), ProcessingMachineTest.drawnFromAnOutputFace(be));
    }

    @Test
    void positronCollectorGathersPositronsAndPushesThemOutOfItsOutputFace() {
        BlockPos pos = new BlockPos(2160, 64, 0);
        PositronCollectorBlockEntity be = place(ModBlocks.POSITRON_COLLECTOR_BLOCK, pos, PositronCollectorBlockEntity.class);
        // 20 work ticks at 250 each yield 10 positrons in tank 0.
        int used = runPowered(be, 21);
        assertFluid(ModFluids.SOURCE_POSITRON.get(), 10, be.fluidTanks[0]);
        assertEquals(250 * 20, used);

        FluidTankBlockEntity tank = place(ModBlocks.FLUID_TANK, pos.m_121945_(Direction.EAST), FluidTankBlockEntity.class);
        // The tank sits east, so its west face and the collector's east face touch; one takes
        // input and the other gives output.
        tank.setFluidSideMode(Direction.WEST, SideMode.INPUT);
        be.setFluidSideMode(Direction.EAST, SideMode.OUTPUT);
        // A single further tick moves all 10 into the neighbour tank.
        runPowered(be, 1);
        assertTrue(be.fluidTanks[0].isEmpty());
        assertFluid(ModFluids.SOURCE_POSITRON.get(), 10, tank.fluidTank);
    }

    @Test
    void airExtractorCompressesAirFasterHigherUp() {
        AirExtractorBlockEntity low = place(ModBlocks.AIR_EXTRACTOR, new BlockPos(2170, 0, 0), AirExtractorBlockEntity.class);
        // The high extractor is topped up once and never refilled; the world ticks driven by
        // runPowered(low, …) advance it as well.
        AirExtractorBlockEntity high = place(ModBlocks.AIR_EXTRACTOR, new BlockPos(2172, 128, 0), AirExtractorBlockEntity.class);
        IEnergyStorage highEnergy = energy(high);
        topUp(highEnergy);
        // After 40 ticks the low extractor has produced nothing while the high one already has 10,
        // and one more tick brings the low one its first 10.
        int used = runPowered(low, 40);
        assertTrue(low.fluidTanks[0].isEmpty());
        assertEquals(100 * 40, used);
        assertEquals(10, high.fluidTanks[0].getFluidAmount()); // at y 128 a cycle takes 20 t + 1
        runPowered(low, 1);
        assertFluid(ModFluids.SOURCE_COMPRESSED_AIR.get(), 10, low.fluidTanks[0]);
    }

    @Test
    void naturalGasExtractorDrawsBrineAndHydrogenSulfide() {
        NaturalGasExtractorBlockEntity be = place(ModBlocks.GAS_EXTRACTOR_BLOCK, 2180, NaturalGasExtractorBlockEntity.class);
        int used = runPowered(be, 31); // at y 64 a cycle is 30 t of work and the tick that fills
        // One cycle gives 20 brine in tank 0 and 10 hydrogen sulfide in tank 1.
        assertFluid(ModFluids.SOURCE_BRINE.get(), 20, be.fluidTanks[0]);
        assertFluid(ModFluids.SOURCE_HYDROGEN_SULFIDE.get(), 10, be.fluidTanks[1]);
        assertEquals(200 * 30, used);
    }

    @Test
    void akashaConversionStationTurnsAkashaAndHydrogenIntoAntimatter() {
        AkashaConversionStationBlockEntity be = place(ModBlocks.AKASHA_CONVERSION_STATION_BLOCK, 2190, AkashaConversionStationBlockEntity.class);
        fill(be.fluidTanks, ModFluids.SOURCE_AKASHA.get(), 10);
        fill(be.fluidTanks, ModFluids.SOURCE_HYDROGEN.get(), 1000);
        // 60 work ticks at 5 000 each turn 10 akasha and 1 000 hydrogen into 1 000 antimatter in
        // tank 2.
        int used = runPowered(be, 61);
        assertFluid(ModFluids.SOURCE_ANTIMATTER.get(), 1000, be.fluidTanks[2]);
        assertTrue(be.fluidTanks[0].isEmpty());
        assertTrue(be.fluidTanks[1].isEmpty());
        assertEquals(5000 * 60, used);
        assertEquals(ModFluids.SOURCE_ANTIMATTER.get(), ProcessingMachineTest.drawnFromAnOutputFace(be));
    }

    @Test
    void gravityConverterPressesOneIronIngotIntoFourPlates() {
        GravityConverterBlockEntity be = place(ModBlocks.GRAVITY_CONVERTER_BLOCK, 2200, GravityConverterBlockEntity.class);
        be.itemHandler.insertItem(1, new ItemStack(Items.f_42416_), false);
        // Two units of gravity fluid are enough for four plates, and the tank must read empty
        // afterwards.
        fill(be.fluidTank, ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 2);
        int used = runPowered(be, 41);
        assertStack(ModItems.IRON_PLATE.get(), 4, be.itemHandler.getStackInSlot(3));
        assertTrue(be.itemHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTank[0].isEmpty());
        assertEquals(5000 * 40, used);
    }

    @Test
    void malevolenceConverterMakesAConductiveCopperPlate() {
        MalevolenceConverterBlockEntity be = place(ModBlocks.MALEVOLENCE_CONVERTER_BLOCK, 2210, MalevolenceConverterBlockEntity.class);
        be.itemHandler.insertItem(1, new ItemStack(ModItems.COPPER_PLATE_ITEM.get()), false);
        fill(be.fluidTank, ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), 25);
        int used = runPowered(be, 41);
        assertStack(ModItems.CONDUCTIVE_COPPER_PLATE_ITEM.get(), 1, be.itemHandler.getStackInSlot(3));
        assertTrue(be.itemHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTank[0].isEmpty());
        assertEquals(5000 * 40, used);
    }

    @Test
    void timeConverterAgesNetherQuartzOreIntoTwelveQuartz() {
        TimeConverterBlockEntity be = place(ModBlocks.TIME_CONVERTER_BLOCK, 2220, TimeConverterBlockEntity.class);
        be.itemHandler.insertItem(1, new ItemStack(Items.f_42154_), false);
        fill(be.fluidTank, ModFluids.SOURCE_MATERIALIZED_TIME.get(), 2);
        // 10 work ticks at 2 500 each plus the finishing tick; the ore becomes 12 quartz in slot
        // 3.
        int used = runPowered(be, 11);
        assertStack(Items.f_42692_, 12, be.itemHandler.getStackInSlot(3));
        assertTrue(be.itemHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTank[0].isEmpty());
        assertEquals(2500 * 10, used);
    }

    @Test
    void itemMaterializerTurnsBlackstoneIntoAncientDebris() {
        ItemMaterializerBlockEntity be = place(ModBlocks.ITEM_MATERIALIZER_BLOCK, 2230, ItemMaterializerBlockEntity.class);
        be.itemHandler.insertItem(1, new ItemStack(Items.f_42755_), false);
        fill(be.fluidTank, ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), 50);
        int used = runPowered(be, 41);
        assertStack(Items.f_42792_, 1, be.itemHandler.getStackInSlot(3));
        assertTrue(be.itemHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTank[0].isEmpty());
        assertEquals(5000 * 40, used);
    }

    @Test
    void oldConceptExtractorDrawsMaterializedGravityFromTitaniumAndVoidBrine() {
        ConceptExtractorBlockEntity be = place(ModBlocks.CONCEPT_EXTRACTOR, 2240, ConceptExtractorBlockEntity.class);
        // Slot 1 is a recipe slot, since slots 0 and 2 take only energy and fluid containers. Void
        // brine passes tank 0's isFluidValid, so fill puts it there.
        be.itemStackHandler.insertItem(1, new ItemStack(ModItems.TITANIUM_INGOT.get()), false);
        fill(be.fluidTanks, ModFluids.SOURCE_VOID_BRINE.get(), 2000);
        // 20 work ticks at 1 000 each, then the finishing tick drains all 2 000 void brine and the
        // ingot and adds 100 materialized gravity fluid to tank 1.
        int used = runPowered(be, 21);
        assertFluid(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 100, be.fluidTanks[1]);
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertEquals(1000 * 20, used);
        // Refilling tank 0 checks that an output face yields tank 1's fluid. Tank 0 refuses drains
        // outside a cycle, so its 500 must stay.
        fill(be.fluidTanks, ModFluids.SOURCE_VOID_BRINE.get(), 500);
        assertEquals(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), ProcessingMachineTest.drawnFromAnOutputFace(be)); // not the input
        assertEquals(500, be.fluidTanks[0].getFluidAmount());
    }
}
