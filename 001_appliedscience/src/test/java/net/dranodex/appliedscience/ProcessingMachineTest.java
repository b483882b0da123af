/*
 * Drives the mod's processing machines through whole crafts in a running server level and checks
 * what goes in, what comes out and how much energy each craft drains. Most tests place a machine
 * with placePowered, which fills its energy buffer, then load its item slots and fluid tanks
 * directly, run tick, and compare the remaining energy with the full charge. That difference is
 * always asserted as a per-tick rate times the number of working ticks, so a changed rate or
 * recipe duration shows up as a wrong product. Machines sit at separate x positions so that tests
 * do not feed one another. The only neighbours are those a test places on purpose: a generator
 * beside one processor, and a fluid tank beside one accelerator. Side modes, menus, saving and the
 * network packet that switches a siphon's mode are each covered where a test needs them.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.ChemicalReactorStationBlockEntity;
import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.ComplexSolidProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.ComponentCombinerBlockEntity;
import net.dranodex.appliedscience.block.entity.ConceptExtractingBlockEntity;
import net.dranodex.appliedscience.block.entity.BlenderEntity;
import net.dranodex.appliedscience.block.entity.DrillBlockEntity;
import net.dranodex.appliedscience.block.entity.CentrifugeBlockEntity;
import net.dranodex.appliedscience.block.entity.ChemicalReactorBlockEntity;
import net.dranodex.appliedscience.block.entity.CircuitPrinterBlockEntity;
import net.dranodex.appliedscience.block.entity.CrackingChamberBlockEntity;
import net.dranodex.appliedscience.block.entity.CryogenicDistillerBlockEntity;
import net.dranodex.appliedscience.block.entity.DistillerBlockEntity;
import net.dranodex.appliedscience.block.entity.ElectricFurnaceBlockEntity;
import net.dranodex.appliedscience.block.entity.FarmingBlockEntity;
import net.dranodex.appliedscience.block.entity.FuelRefineryBlockEntity;
import net.dranodex.appliedscience.block.entity.OilRefineryBlockEntity;
import net.dranodex.appliedscience.item.custom.GasolineItem;
import net.dranodex.appliedscience.block.entity.ElectrolyzerBlockEntity;
import net.dranodex.appliedscience.block.entity.FluidSiphonBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SetModeToAirOrFluidPacket;
import net.dranodex.appliedscience.block.entity.EnchantmentManufacturerBlockEntity;
import net.dranodex.appliedscience.block.entity.FarmingStationBlockEntity;
import net.dranodex.appliedscience.block.entity.FluidTankBlockEntity;
import net.dranodex.appliedscience.block.entity.ParticleAcceleratingBlockEntity;
import net.dranodex.appliedscience.block.entity.PurifierBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleChemicalProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.data.recipe.deprecated.BlenderRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.Test;

/** B1-B39: processing machines placed, powered and ticked through their own block, block entity and recipes. */
class ProcessingMachineTest {

    /**
     * One item in slot 0 should come out in slot 1 after 60 ticks. Then a second input (copper
     * ore, per its comment) should give a different product, so the machine picks its recipe by
     * the current input rather than reusing the last one.
     */
    @Test
    void simpleSolidProcessorPressesAnIronIngotIntoAPlate() {
        // The same call and level are used by placePowered and tick, so the block placed here is
        // the one those helpers tick.
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get().m_49966_(), 3);
        SimpleSolidProcessorBlockEntity be = assertInstanceOf(SimpleSolidProcessorBlockEntity.class, level.m_7702_(pos));

        // The capability is taken with a null side, so the intake is not limited by the side
        // modes, which start out closed.
        IEnergyStorage energy = be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        // Offers 1000 FE at a time until the buffer accepts nothing more, so it ends full whatever
        // its capacity is. The later energy checks rely on this.
        while (energy.receiveEnergy(1000, false) > 0) { }
        // Read after filling and before any work, so charged minus the later stored value is
        // exactly what the craft used.
        int charged = energy.getEnergyStored();
        // Slot 0 is the input and slot 1 the output, as the assertions below read them.
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42416_), false);

        for (int tick = 0; tick < 60; tick++) level.tick();

        ItemStack output = be.itemStackHandler.getStackInSlot(1);
        assertEquals(ModItems.IRON_PLATE.get(), output.m_41720_());
        assertEquals(1, output.m_41613_());
        // 600 FE over the 60 ticks of this craft. A different per-tick cost or duration changes
        // this number.
        assertEquals(600, charged - energy.getEnergyStored());

        // Empties the output first, so the second product is not blocked by the plate already
        // sitting in slot 1.
        be.itemStackHandler.extractItem(1, 1, false);
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_150965_), false); // copper ore
        for (int tick = 0; tick < 60; tick++) level.tick();
        assertEquals(Items.f_151051_, be.itemStackHandler.getStackInSlot(1).m_41720_()); // raw copper, not the ore again
        // A single input item yields a stack of 8, so this recipe's output count is more than one.
        assertEquals(8, be.itemStackHandler.getStackInSlot(1).m_41613_());
    }

    /** Places the machine through its block at (x, 64, 0), fills its energy buffer through its capability, returns its block entity. */
    private static <T> T placePowered(Supplier<Block> block, int x, Class<T> type) {
        // The helper looks the level up the same way the tests do, so the block entity it returns
        // is the one tick advances.
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        BlockPos pos = new BlockPos(x, 64, 0);
        // The last argument is the update flags, the same 3 the tests pass when they place blocks
        // themselves.
        level.m_7731_(pos, block.get().m_49966_(), 3);
        // Checks that the block created a block entity of the expected class and returns it
        // already cast, so callers get the concrete type.
        T be = assertInstanceOf(type, level.m_7702_(pos));
        // The capability is fetched again from the level, because T is an unbounded type parameter
        // and has no getCapability of its own.
        IEnergyStorage energy = level.m_7702_(pos).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        // Fills the buffer in 1000 FE steps until nothing more is taken, so every caller starts
        // from a full charge, whatever the machine's capacity.
        while (energy.receiveEnergy(1000, false) > 0) { }
        return be;
    }

    /**
     * Advances the shared level by the given number of ticks. A count of zero or less does
     * nothing.
     */
    private static void tick(int ticks) {
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        for (int tick = 0; tick < ticks; tick++) level.tick();
    }

    /** The fluid a pipe on an OUTPUT fluid face draws from the machine. */
    static Fluid drawnFromAnOutputFace(BaseBlockEntity be) {
        // The face has to be switched to OUTPUT first, because the fluid capability asked for on a
        // face follows that face's side mode.
        be.setFluidSideMode(Direction.EAST, BaseBlockEntity.SideMode.OUTPUT);
        // Drains 1 mB for real (EXECUTE), so the machine loses that amount, and only the fluid's
        // type is returned. The tests that call this check which tank a face draws from, not how
        // much.
        return be.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.EAST).orElse(null).drain(1, IFluidHandler.FluidAction.EXECUTE).getFluid();
    }

    /**
     * Four different inputs in slots 0-3 make one product in slot 4, and every input slot must end
     * empty.
     */
    @Test
    void complexSolidProcessorMakesAPenningTrap() {
        // x = 100 and up keeps this machine apart from the first test's processor at x = 0.
        ComplexSolidProcessorBlockEntity be = placePowered(ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK, 100, ComplexSolidProcessorBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(ModItems.REINFORCED_TITANIUM.get()), false);
        be.itemStackHandler.insertItem(1, new ItemStack(ModItems.COPPER_WIRE_ITEM.get()), false);
        be.itemStackHandler.insertItem(2, new ItemStack(ModItems.MAGNESIUM.get()), false);
        be.itemStackHandler.insertItem(3, new ItemStack(ModItems.CIRCUIT_BOARD_ITEM.get()), false);

        tick(160);

        ItemStack output = be.itemStackHandler.getStackInSlot(4);
        assertEquals(ModItems.PENNING_TRAP.get(), output.m_41720_());
        assertEquals(1, output.m_41613_());
        for (int slot = 0; slot < 4; slot++) assertTrue(be.itemStackHandler.getStackInSlot(slot).m_41619_());
        // 100 FE per tick for 160 ticks gives 16,000 FE.
        assertEquals(100 * 160, charged - be.getEnergy());
    }

    /**
     * A stack of 4 in slot 1 is used up whole, together with the single item in slot 0.
     */
    @Test
    void componentCombinerMakesAReinforcedIronPlate() {
        ComponentCombinerBlockEntity be = placePowered(ModBlocks.COMPONENT_COMBINER_BLOCK, 110, ComponentCombinerBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(ModItems.IRON_PLATE.get()), false);
        // Exactly 4 are inserted, so slot 1 ending empty shows the recipe takes all four, not one.
        be.itemStackHandler.insertItem(1, new ItemStack(ModItems.IRON_SCREW_ITEM.get(), 4), false);

        tick(80);

        ItemStack output = be.itemStackHandler.getStackInSlot(2);
        assertEquals(ModItems.REINFORCED_IRON_PLATE.get(), output.m_41720_());
        assertEquals(1, output.m_41613_());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        // 50 FE per tick over 80 ticks gives 4,000 FE.
        assertEquals(50 * 80, charged - be.getEnergy());
    }

    /**
     * Slot 1 takes a fluid-holding item, which the machine empties into tank 0 before the recipe
     * runs. Tank 0 is then an input alongside slot 0, and tank 1 holds the output.
     */
    @Test
    void simpleChemicalProcessorEmptiesAWaterBucketAndMakesBrine() {
        SimpleChemicalProcessorBlockEntity be = placePowered(ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK, 120, SimpleChemicalProcessorBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(ModItems.SALT.get()), false);
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42447_), false);

        // One tick is enough to empty the item: tank 0 reads 1000 mB and slot 1 now holds a
        // different item.
        tick(1);
        assertEquals(1000, be.fluidTanks[0].getFluidAmount());
        assertEquals(Items.f_42446_, be.itemStackHandler.getStackInSlot(1).m_41720_());

        // Counting the earlier tick, this is 81 ticks in all, but only 80 of them are charged at
        // the working rate, as the energy check below shows.
        tick(80); // 80 ticks of work, then the tick that moves the fluids

        assertEquals(ModFluids.SOURCE_BRINE.get(), be.fluidTanks[1].getFluid().getFluid());
        assertEquals(100, be.fluidTanks[1].getFluidAmount());
        // 1000 - 100 = 900, so the recipe used 100 mB of tank 0 for 100 mB of output.
        assertEquals(900, be.fluidTanks[0].getFluidAmount());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        // 50 FE per tick over 80 ticks gives 4,000 FE.
        assertEquals(50 * 80, charged - be.getEnergy());
    }

    /**
     * Two fluid inputs of 50 mB each make 100 mB in tank 2. A second run then checks that nothing
     * is used up while the output has no room.
     */
    @Test
    void chemicalReactorStationMakesBatteryAcid() {
        ChemicalReactorStationBlockEntity be = placePowered(ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK, 130, ChemicalReactorStationBlockEntity.class);
        int charged = be.getEnergy();
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_SULFURIC_ACID.get(), 50), IFluidHandler.FluidAction.EXECUTE);
        be.fluidTanks[1].fill(new FluidStack(Fluids.f_76193_, 50), IFluidHandler.FluidAction.EXECUTE);

        // Energy below is charged for 120 ticks only, 25 × 120 = 3,000 FE.
        tick(121); // 120 ticks of work, then the tick that moves the fluids

        assertEquals(ModFluids.SOURCE_BATTERY_ACID.get(), be.fluidTanks[2].getFluid().getFluid());
        assertEquals(100, be.fluidTanks[2].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertTrue(be.fluidTanks[1].isEmpty());
        assertEquals(25 * 120, charged - be.getEnergy());

        // setFluid replaces tank 2's contents outright, which leaves less room than one craft's
        // 100 mB output.
        be.fluidTanks[2].setFluid(new FluidStack(ModFluids.SOURCE_BATTERY_ACID.get(), 9_950)); // no room for the 100 mB a craft makes
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_SULFURIC_ACID.get(), 50), IFluidHandler.FluidAction.EXECUTE);
        be.fluidTanks[1].fill(new FluidStack(Fluids.f_76193_, 50), IFluidHandler.FluidAction.EXECUTE);
        tick(121);
        // Both inputs stay at their 50 mB after 121 ticks, so a craft whose output cannot fit
        // neither starts nor uses up its inputs.
        assertEquals(50, be.fluidTanks[0].getFluidAmount(), "sulfuric acid kept");
        assertEquals(50, be.fluidTanks[1].getFluidAmount(), "water kept");
        assertEquals(9_950, be.fluidTanks[2].getFluidAmount());
    }

    /**
     * One item plus 10 mB in tank 0 gives one item in slot 1. The menu part then checks where
     * shift-clicks move stacks.
     */
    @Test
    void purifierHardensWhiteConcretePowder() {
        PurifierBlockEntity be = placePowered(ModBlocks.PURIFIER_BLOCK, 140, PurifierBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42315_), false);
        // Exactly 10 mB, so an empty tank afterwards shows the recipe uses all of it.
        be.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 10), IFluidHandler.FluidAction.EXECUTE);

        tick(90);

        ItemStack output = be.itemStackHandler.getStackInSlot(1);
        assertEquals(Items.f_42246_, output.m_41720_());
        assertEquals(1, output.m_41613_());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        assertTrue(be.fluidTanks[0].isEmpty());
        // 10 FE per tick over 90 ticks gives 900 FE.
        assertEquals(10 * 90, charged - be.getEnergy());

        ServerPlayer player = new ServerPlayer(Game.start().server.m_129880_(Level.f_46428_), new BlockPos(142, 64, 0), 0f, "b6mover");
        // 6 is only the id given to the new menu. The player's own inventory is passed in as the
        // menu's player slots.
        AbstractContainerMenu menu = be.m_7208_(6, player.m_150109_(), player); // menu slots 0-35 the player's, 36-39 the machine's 0-3
        // Menu slot 37 is machine slot 1, the output. The returned stack of 1 shows the whole
        // output moved.
        assertEquals(1, menu.m_7648_(player, 37).m_41613_()); // shift-clicking the output moves it to the player...
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_(), "output moved into the input slot"); // ...not into the empty input
        // Player inventory index 9 is the first slot shown in the menu, so it lands at menu slot
        // 0.
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.SILICA_GEL_ITEM.get(), 2)); // menu slot 0
        // Shift-clicking a player slot should place the stack in the machine, where it is checked
        // to arrive in input slot 0.
        menu.m_7648_(player, 0);
        assertEquals(2, be.itemStackHandler.getStackInSlot(0).m_41613_(), "silica gel shift-clicked into the input");
    }

    /**
     * A 200-tick recipe is put in under the vanilla id, so that 'half the time' can be checked as
     * exactly 100 working ticks.
     */
    @Test
    void electricFurnaceSmeltsIronOreInHalfTheTime() {
        // The vanilla data pack's smelting recipe, which the host does not read: iron ore -> iron ingot in 200 ticks.
        RecipeManager recipes = Game.start().server.m_129880_(Level.f_46428_).m_7465_();
        // The id the new recipe reuses. Any recipe already under it is removed below, so only one
        // recipe holds this id.
        ResourceLocation id = new ResourceLocation("minecraft", "iron_ingot_from_smelting_iron_ore");
        // Recipes of both types are collected, so the list handed back to the manager still holds
        // them beside the new one.
        List<Recipe<?>> all = new ArrayList<>(recipes.m_44013_(RecipeType.f_44108_));
        all.addAll(recipes.m_44013_(RecipeType.f_44109_));
        // Drops any earlier recipe with the same id, so the 200-tick one added next does not clash
        // with it.
        all.removeIf(recipe -> recipe.m_6423_().equals(id));
        // Arguments in order: id, group, the ingredient, the result, experience 0.7 and a cooking
        // time of 200 ticks.
        all.add(new SmeltingRecipe(id, "iron_ingot", Ingredient.m_43929_(Items.f_41834_), new ItemStack(Items.f_42416_), 0.7F, 200));
        // Hands the whole edited list back to the manager before the furnace is placed, so the
        // furnace's recipe lookups see it.
        recipes.m_44024_(all);

        ElectricFurnaceBlockEntity be = placePowered(ModBlocks.ELECTRIC_FURNACE_BLOCK, 150, ElectricFurnaceBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_41834_), false);

        // 200 / 2 = 100 ticks of work, plus the tick that moves the result.
        tick(101); // 100 ticks of work, then the tick that moves the ingot out

        ItemStack output = be.itemStackHandler.getStackInSlot(1);
        assertEquals(Items.f_42416_, output.m_41720_());
        assertEquals(1, output.m_41613_());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        // 10 FE per tick over the 100 working ticks gives 1,000 FE.
        assertEquals(10 * 100, charged - be.getEnergy());
    }

    /**
     * The processor is placed without placePowered, so it starts with no energy. It must first
     * draw only from the battery in slot 2. Then, with the battery gone, it must draw from the
     * generator only once its touching face is set to INPUT.
     */
    @Test
    void simpleSolidProcessorTakesEnergyFromItsBatterySlotAndFromAGeneratorOnlyOnAnInputFace() {
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        BlockPos pos = new BlockPos(160, 64, 0);
        level.m_7731_(pos, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get().m_49966_(), 3);
        SimpleSolidProcessorBlockEntity be = assertInstanceOf(SimpleSolidProcessorBlockEntity.class, level.m_7702_(pos));
        // x = 161 puts the generator right beside the processor at x = 160. It is filled through
        // placePowered, so its drop in charge can be measured.
        CoalBlasterGeneratorBlockEntity generator = placePowered(ModBlocks.COAL_BLASTER_BLOCK, 161, CoalBlasterGeneratorBlockEntity.class);
        // The generator's WEST face is the one touching the processor's east side.
        generator.setEnergySideMode(Direction.WEST, BaseBlockEntity.SideMode.OUTPUT); // pushes into B1's east face
        int generatorCharged = generator.getEnergy();

        ItemStack battery = new ItemStack(ModItems.COPPER_BATTERY.get());
        battery.m_41720_().m_7836_(battery, level, new ServerPlayer(level, new BlockPos(165, 64, 0), 0f, "b66crafter")); // crafted full
        be.itemStackHandler.insertItem(2, battery, false);

        // With every face NONE, the only source the processor can draw from is the battery.
        tick(4); // battery only: B1's faces are all NONE
        assertEquals(4 * 250, be.getEnergy());
        // 20,000 - 4 × 250 = 19,000 left in the battery, matching the 1,000 FE the processor
        // gained.
        assertEquals(20_000 - 4 * 250, be.itemStackHandler.getStackInSlot(2).getCapability(ForgeCapabilities.ENERGY, null).orElse(null).getEnergyStored());
        assertEquals(generatorCharged, generator.getEnergy());
        // No energy capability is offered on a NONE face. That is also why the generator cannot
        // push energy in during these 4 ticks.
        assertFalse(be.getCapability(ForgeCapabilities.ENERGY, Direction.EAST).isPresent());

        // Removes the battery, so any energy gained from here on can only have come from the
        // generator.
        be.itemStackHandler.extractItem(2, 1, false);
        be.setEnergySideMode(Direction.EAST, BaseBlockEntity.SideMode.INPUT);
        // 250 FE per tick is the processor's intake limit, not what the generator could give.
        tick(2); // the generator now feeds the east face, 250 FE per tick (B1's intake)
        assertEquals(6 * 250, be.getEnergy());
        // The generator lost exactly the 500 FE the processor gained, 6 × 250 - 4 × 250.
        assertEquals(generatorCharged - 2 * 250, generator.getEnergy());
    }

    /**
     * Five input slots and 500 mB of tank 0 make one item in slot 6, which carries an enchantment
     * tag that is checked field by field.
     */
    @Test
    void enchantmentManufacturerMakesAMendingBook() {
        EnchantmentManufacturerBlockEntity be = placePowered(ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK, 1000, EnchantmentManufacturerBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42517_), false);
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42534_, 24), false);
        be.itemStackHandler.insertItem(2, new ItemStack(Items.f_42612_, 4), false);
        be.itemStackHandler.insertItem(3, new ItemStack(Items.f_42415_, 2), false);
        be.itemStackHandler.insertItem(4, new ItemStack(Items.f_41999_, 2), false);
        // All 500 mB are used up by the craft, as the empty tank shows.
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_LIQUID_HELIUM.get(), 500), IFluidHandler.FluidAction.EXECUTE);

        tick(80);

        ItemStack output = be.itemStackHandler.getStackInSlot(6);
        assertEquals(Items.f_42690_, output.m_41720_());
        // Tag type 10 is a compound in NBT, so this reads the first entry of the list of stored
        // enchantments.
        CompoundTag stored = output.m_41784_().m_128437_("StoredEnchantments", 10).m_128728_(0);
        assertEquals("minecraft:mending", stored.m_128461_("id"));
        assertEquals(1, stored.m_128451_("lvl"));
        // Only slots 0-4 are inputs. Slot 5 is never touched, and slot 6 is the output.
        for (int slot = 0; slot < 5; slot++) assertTrue(be.itemStackHandler.getStackInSlot(slot).m_41619_());
        assertTrue(be.fluidTanks[0].isEmpty());
        // 25 FE per tick over 80 ticks gives 2,000 FE.
        assertEquals(25 * 80, charged - be.getEnergy());
    }

    /**
     * Slots 0 and 2 are kept between harvests. Slot 1 is turned into fluid in tank 1. Each growing
     * cycle takes water from tank 0 and bone meal fluid from tank 1, and puts one item in slot 3.
     */
    @Test
    void farmingStationGrowsWheatAndKeepsSeedsAndSoil() {
        FarmingStationBlockEntity be = placePowered(ModBlocks.FARMING_STATION_BLOCK, 1010, FarmingStationBlockEntity.class);
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42404_), false);
        be.itemStackHandler.insertItem(2, new ItemStack(Items.f_42276_), false);
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42499_), false);
        be.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);

        // 1 + 20 + 1 = 22 ticks for the first harvest.
        tick(22); // the bone meal turns to fluid, 20 ticks of growing, then the tick that harvests
        assertEquals(Items.f_42405_, be.itemStackHandler.getStackInSlot(3).m_41720_());
        assertEquals(1, be.itemStackHandler.getStackInSlot(3).m_41613_());
        assertEquals(900, be.fluidTanks[0].getFluidAmount());
        // 20 mB from the one item, less the 10 mB used by the first cycle, leaves 10 mB.
        assertEquals(20 - 10, be.fluidTanks[1].getFluidAmount()); // one bone meal is 20 mB of bone meal fluid
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertEquals(Items.f_42404_, be.itemStackHandler.getStackInSlot(0).m_41720_());
        assertEquals(Items.f_42276_, be.itemStackHandler.getStackInSlot(2).m_41720_());

        // 20 growing ticks plus the harvest tick make a second item, and use up the last 10 mB of
        // bone meal fluid.
        tick(21);
        assertEquals(2, be.itemStackHandler.getStackInSlot(3).m_41613_());
        assertTrue(be.fluidTanks[1].isEmpty());
    }

    /**
     * Two items and two 1000 mB fluids make 250 mB in tank 2. A neighbouring tank then checks that
     * an OUTPUT face pushes the fluid out.
     */
    @Test
    void particleAcceleratingBlockMakesAntimatterAndPushesItOut() {
        ParticleAcceleratingBlockEntity be = placePowered(ModBlocks.PARTICLE_ACCELERATING_BLOCK, 1020, ParticleAcceleratingBlockEntity.class);
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        // x = 1021 puts the tank right beside the machine's east side.
        level.m_7731_(new BlockPos(1021, 64, 0), ModBlocks.FLUID_TANK.get().m_49966_(), 3);
        FluidTankBlockEntity tank = assertInstanceOf(FluidTankBlockEntity.class, level.m_7702_(new BlockPos(1021, 64, 0)));
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(ModItems.PENNING_TRAP.get()), false);
        be.itemStackHandler.insertItem(1, new ItemStack(ModItems.HYDROGEN_PELLET.get()), false);
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_LIQUID_HELIUM.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
        be.fluidTanks[1].fill(new FluidStack(ModFluids.SOURCE_POSITRON.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

        // 400 working ticks at 100 FE each gives the 40,000 FE checked below.
        tick(401); // 400 ticks of work, then the tick that fills the output tank

        assertEquals(ModFluids.SOURCE_ANTIMATTER.get(), be.fluidTanks[2].getFluid().getFluid());
        assertEquals(250, be.fluidTanks[2].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertTrue(be.fluidTanks[1].isEmpty());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertEquals(100 * 400, charged - be.getEnergy());

        // a fluid OUTPUT face toward a tank that takes fluid on its facing side
        tank.setFluidSideMode(Direction.WEST, BaseBlockEntity.SideMode.INPUT);
        // Both sides have to agree: the tank takes fluid on its west face, and the machine gives
        // fluid on its east face.
        be.setFluidSideMode(Direction.EAST, BaseBlockEntity.SideMode.OUTPUT);
        tick(1);
        // One tick moves 10 mB: 250 - 240 here, and 0 + 10 in the tank.
        assertEquals(240, be.fluidTanks[2].getFluidAmount());
        assertEquals(10, tank.getFluidTanks()[0].getFluidAmount());
    }

    /**
     * Slot 0 and 500 mB of tank 0 are used up, while the item in slot 4 takes part without being
     * used.
     */
    @Test
    void conceptExtractingBlockMaterializesGravityAndKeepsTheLattice() {
        ConceptExtractingBlockEntity be = placePowered(ModBlocks.CONCEPT_EXTRACTING_BLOCK, 1030, ConceptExtractingBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(ModItems.TITANIUM_INGOT.get()), false);
        // Slot 4 holding the same item afterwards shows the recipe needs it but does not use it.
        be.itemStackHandler.insertItem(4, new ItemStack(ModItems.GRAVITY_DAMPENER_ITEM.get()), false);
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_ANTIMATTER.get(), 500), IFluidHandler.FluidAction.EXECUTE);

        tick(121); // 120 ticks of work, then the tick that fills the output tank

        assertEquals(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), be.fluidTanks[1].getFluid().getFluid());
        assertEquals(100, be.fluidTanks[1].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        assertEquals(ModItems.GRAVITY_DAMPENER_ITEM.get(), be.itemStackHandler.getStackInSlot(4).m_41720_());
        // 100 FE per tick over 120 ticks gives 12,000 FE.
        assertEquals(100 * 120, charged - be.getEnergy());
        // Refills the input, so the drain below could take from either tank. Only the output fluid
        // may come out.
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_ANTIMATTER.get(), 500), IFluidHandler.FluidAction.EXECUTE);
        // Tank 0 staying at 500 mB, checked next, shows the 1 mB drained came from tank 1.
        assertEquals(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), drawnFromAnOutputFace(be)); // not the input
        assertEquals(500, be.fluidTanks[0].getFluidAmount());
    }

    /**
     * The drill mines the ore block under it into slot 1. It needs a head in slot 18 and cooling
     * fluid in tank 0, which it fills by emptying the item in slot 13.
     */
    @Test
    void drillMinesTheOreUnderItIntoItsOutputSlots() {
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        Block ore = ModBlocks.ILMENITE_ORE.get();
        // y = 63 is directly under the drill, which placePowered places at y = 64.
        level.m_7731_(new BlockPos(1040, 63, 0), ore.m_49966_(), 3);
        DrillBlockEntity be = placePowered(ModBlocks.DRILL_BLOCK, 1040, DrillBlockEntity.class);
        int charged = be.getEnergy();
        ServerPlayer player = new ServerPlayer(level, new BlockPos(1040, 64, 2), 0f, "driller");
        // Player inventory index 9 shows up as menu slot 0.
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.IRON_DRILL_HEAD_ITEM.get()));
        // Menu slot 0 shift-clicked should end in machine slot 18, the head slot.
        be.m_7208_(1, player.m_150109_(), player).m_7648_(player, 0); // the head shift-clicked in from the inventory
        assertEquals(ModItems.IRON_DRILL_HEAD_ITEM.get(), be.itemStackHandler.getStackInSlot(18).m_41720_());
        be.itemStackHandler.insertItem(13, new ItemStack(Items.f_42447_), false);

        tick(200); // the iron head: 200 ticks an ore at 40 FE/t, cooled by the water from the bucket

        ItemStack output = be.itemStackHandler.getStackInSlot(1);
        assertEquals(ModBlocks.ILMENITE_ORE.get().m_5456_(), output.m_41720_());
        assertEquals(1, output.m_41613_());
        assertEquals(Items.f_42446_, be.itemStackHandler.getStackInSlot(13).m_41720_());
        // Only 'below 1000' is checked: some of the water is used up for cooling, but not an exact
        // amount.
        assertTrue(be.fluidTanks[0].getFluidAmount() < 1000);
        // 40 FE per tick over 200 ticks gives 8,000 FE.
        assertEquals(40 * 200, charged - be.getEnergy());
    }

    /**
     * Three siphons: one over a lava source, one over a water source and one switched to air mode
     * through the real network packet. Their tanks are compared after one tick and after two.
     */
    @Test
    void fluidSiphonTakesALavaSourceLeavesWaterAndMakesCompressedAirInAirMode() {
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        BlockPos lava = new BlockPos(1050, 63, 0);
        BlockPos water = new BlockPos(1052, 63, 0);
        level.m_7731_(lava, Blocks.f_49991_.m_49966_(), 3);
        level.m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        FluidSiphonBlockEntity overLava = placePowered(ModBlocks.FLUID_SIPHON_BLOCK, 1050, FluidSiphonBlockEntity.class);
        FluidSiphonBlockEntity overWater = placePowered(ModBlocks.FLUID_SIPHON_BLOCK, 1052, FluidSiphonBlockEntity.class);
        // Nothing is placed under this one. It gains fluid only because of the air mode set below.
        FluidSiphonBlockEntity inAir = placePowered(ModBlocks.FLUID_SIPHON_BLOCK, 1054, FluidSiphonBlockEntity.class);

        ServerPlayer player = new ServerPlayer(level, new BlockPos(1054, 63, 1), 0f, "siphoner");
        // The channel's client player is saved and swapped for one standing beside the siphon, so
        // the packet is handled as if sent by that player.
        ServerPlayer hostPlayer = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        try {
            ModNetwork.CHANNEL.sendToServer(new SetModeToAirOrFluidPacket(inAir.m_58899_()));
        } finally {
            SimpleChannel.clientPlayer = hostPlayer;
        }
        // Checked before any tick, so the packet's handling alone sets the flag.
        assertTrue(inAir.extractsAir);

        // One tick is enough for each siphon to act.
        tick(1);

        assertEquals(Fluids.f_76195_, overLava.fluidTanks[0].getFluid().getFluid());
        assertEquals(1000, overLava.fluidTanks[0].getFluidAmount());
        // The lava source is taken along with the fluid, while the water block further down stays
        // in place.
        assertTrue(level.m_8055_(lava).m_60795_());
        assertEquals(Fluids.f_76193_, overWater.fluidTanks[0].getFluid().getFluid());
        assertEquals(1000, overWater.fluidTanks[0].getFluidAmount());
        assertEquals(Blocks.f_49990_, level.m_8055_(water).m_60734_());
        assertEquals(ModFluids.SOURCE_COMPRESSED_AIR.get(), inAir.fluidTanks[0].getFluid().getFluid());
        assertEquals(100, inAir.fluidTanks[0].getFluidAmount());

        // Second tick: the lava siphon gains nothing, because the source is gone. The water siphon
        // gains another 1000 mB, to 2000, from the source that stays. The air siphon adds another
        // 100 mB, to 200.
        tick(1);
        assertEquals(1000, overLava.fluidTanks[0].getFluidAmount());
        assertEquals(2000, overWater.fluidTanks[0].getFluidAmount());
        assertEquals(200, inAir.fluidTanks[0].getFluidAmount());
    }

    /**
     * One item and 1000 mB of tank 0 make 500 mB in tank 2, which an east OUTPUT face then gives
     * out. A second blender checks another recipe, and every listed recipe is checked against the
     * output tank.
     */
    @Test
    void blenderMakesVoidBrineAndGivesItThroughAFluidOutputFace() {
        BlenderEntity be = placePowered(ModBlocks.BLENDER_BLOCK, 1060, BlenderEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(1, new ItemStack(ModItems.ENDER_DUST.get()), false);
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_CHORUS_JUICE.get(), 1000), IFluidHandler.FluidAction.EXECUTE);

        tick(121); // 120 ticks of work, then the tick that fills the output tank

        assertEquals(ModFluids.SOURCE_VOID_BRINE.get(), be.fluidTanks[2].getFluid().getFluid());
        assertEquals(500, be.fluidTanks[2].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        // 400 FE per tick over 120 ticks gives 48,000 FE.
        assertEquals(400 * 120, charged - be.getEnergy());

        // Switched to OUTPUT before asking for the east face's handler, since the handler follows
        // the face's mode.
        be.setFluidSideMode(Direction.EAST, BaseBlockEntity.SideMode.OUTPUT);
        IFluidHandler east = be.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.EAST).orElse(null);
        // Drains 100 mB through the face, and the full 100 mB comes back.
        FluidStack drained = east.drain(100, IFluidHandler.FluidAction.EXECUTE);
        assertEquals(ModFluids.SOURCE_VOID_BRINE.get(), drained.getFluid());
        assertEquals(100, drained.getAmount());

        // x = 1063 leaves the first blender at 1060 out of reach, so neither can feed the other.
        BlenderEntity soul = placePowered(ModBlocks.BLENDER_BLOCK, 1063, BlenderEntity.class);
        soul.itemStackHandler.insertItem(1, new ItemStack(Items.f_42049_, 4), false);
        soul.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
        // Another 121 ticks, which also ticks the first blender again.
        tick(121);
        assertEquals(ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE.get(), soul.fluidTanks[2].getFluid().getFluid(), "soul brine (source_soul_brine) in the output tank");
        assertEquals(500, soul.fluidTanks[2].getFluidAmount());
        // The output tank's validator must accept each recipe's output fluid, or that recipe could
        // never finish. The recipe's name is the failure message.
        for (BlenderRecipes.BlenderRecipe recipe : BlenderRecipes.RECIPES) // every recipe's output fits the output tank
            assertTrue(soul.fluidTanks[2].isFluidValid(new FluidStack(recipe.fluidOutput(), 1)), recipe.name());
    }

    /**
     * Four items in slot 1 become 250 mB of fluid in the fluidTank array. This machine names its
     * tanks differently from the others.
     */
    @Test
    void centrifugeSpinsChorusFruitIntoChorusJuice() {
        CentrifugeBlockEntity be = placePowered(ModBlocks.CENTRIFUGE, 1070, CentrifugeBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42730_, 4), false);

        // 120 ticks with no extra tick. The fluid is already in the tank when the last working
        // tick ends.
        tick(120);

        assertEquals(ModFluids.SOURCE_CHORUS_JUICE.get(), be.fluidTank[0].getFluid().getFluid());
        assertEquals(250, be.fluidTank[0].getFluidAmount());
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        // 250 FE per tick over 120 ticks gives 30,000 FE.
        assertEquals(250 * 120, charged - be.getEnergy());
    }

    /**
     * Four items, 1000 mB from tank 0 and 500 mB from tank 1 make 1000 mB in tank 3. The output
     * face draws from tank 3, and the menu title is the block's own name.
     */
    @Test
    void oldChemicalReactorMakesBatteryAcidUnderItsOwnTitle() {
        ChemicalReactorBlockEntity be = placePowered(ModBlocks.CHEMICAL_REACTOR, 1080, ChemicalReactorBlockEntity.class);
        int charged = be.getEnergy();
        // All four are used up, as slot 1 ending empty shows.
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42403_, 4), false);
        be.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
        be.fluidTanks[1].fill(new FluidStack(ModFluids.SOURCE_SULFURIC_ACID.get(), 500), IFluidHandler.FluidAction.EXECUTE);

        tick(120);

        assertEquals(ModFluids.SOURCE_BATTERY_ACID.get(), be.fluidTanks[3].getFluid().getFluid());
        assertEquals(1000, be.fluidTanks[3].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertTrue(be.fluidTanks[1].isEmpty());
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        // 40 FE per tick over 120 ticks gives 4,800 FE.
        assertEquals(40 * 120, charged - be.getEnergy());
        // Called after the checks, so draining 1 mB here does not change the 1000 mB already
        // asserted.
        assertEquals(ModFluids.SOURCE_BATTERY_ACID.get(), drawnFromAnOutputFace(be));
        // Compared with the block's own name, so the title follows the block rather than some
        // other machine's.
        assertEquals(ModBlocks.CHEMICAL_REACTOR.get().m_49954_(), be.m_5446_()); // the menu's title
    }

    /**
     * Inputs in slots 1 and 3 make one item in slot 6.
     */
    @Test
    void circuitPrinterPrintsAnElectrode() {
        CircuitPrinterBlockEntity be = placePowered(ModBlocks.CIRCUIT_PRINTER_BLOCK, 1090, CircuitPrinterBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(1, new ItemStack(ModItems.CARBON_BLACK.get()), false);
        be.itemStackHandler.insertItem(3, new ItemStack(Items.f_42416_), false);

        // 120 working ticks at 500 FE each gives 60,000 FE, and the extra tick is not charged.
        tick(121); // 120 ticks of work, then the tick that prints

        ItemStack output = be.itemStackHandler.getStackInSlot(6);
        assertEquals(ModItems.ELECTRODE_ITEM.get(), output.m_41720_());
        assertEquals(1, output.m_41613_());
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertTrue(be.itemStackHandler.getStackInSlot(3).m_41619_());
        assertEquals(500 * 120, charged - be.getEnergy());
    }

    /**
     * 10 mB in tank 0 becomes 10 mB in tank 1 in 20 ticks. This is the most power-hungry rate in
     * the file.
     */
    @Test
    void crackingChamberCracksNaphthaIntoEthylene() {
        CrackingChamberBlockEntity be = placePowered(ModBlocks.CRACKING_CHAMBER_BLOCK, 1100, CrackingChamberBlockEntity.class);
        int charged = be.getEnergy();
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_NAPHTHA.get(), 10), IFluidHandler.FluidAction.EXECUTE);

        tick(20);

        assertEquals(ModFluids.SOURCE_ETHYLENE.get(), be.fluidTanks[1].getFluid().getFluid());
        assertEquals(10, be.fluidTanks[1].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        // 5,000 FE per tick over 20 ticks gives 100,000 FE.
        assertEquals(5_000 * 20, charged - be.getEnergy());
        assertEquals(ModFluids.SOURCE_ETHYLENE.get(), drawnFromAnOutputFace(be));
    }

    /**
     * 10 mB in tank 0 becomes 20 mB in tank 1. The output is twice the input.
     */
    @Test
    void cryogenicDistillerDistilsCrudeOilIntoNaphthaUnderItsOwnTitle() {
        CryogenicDistillerBlockEntity be = placePowered(ModBlocks.CRYOGENIC_DISTILLER_BLOCK, 1110, CryogenicDistillerBlockEntity.class);
        int charged = be.getEnergy();
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_CRUDE_OIL.get(), 10), IFluidHandler.FluidAction.EXECUTE);

        tick(20);

        assertEquals(ModFluids.SOURCE_NAPHTHA.get(), be.fluidTanks[1].getFluid().getFluid());
        // 20 mB out from 10 mB in, a 1 : 2 ratio.
        assertEquals(20, be.fluidTanks[1].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        // 20 FE per tick over 20 ticks gives 400 FE.
        assertEquals(20 * 20, charged - be.getEnergy());
        assertEquals(ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get().m_49954_(), be.m_5446_()); // the menu's title
        assertEquals(ModFluids.SOURCE_NAPHTHA.get(), drawnFromAnOutputFace(be));
    }

    /**
     * 999 mB in tank 0 becomes 2000 mB in tank 1. The output then survives a save and reload into
     * a fresh block entity.
     */
    @Test
    void distillerDistilsChorusJuiceIntoLiquidHelium() {
        DistillerBlockEntity be = placePowered(ModBlocks.DISTILLER_BLOCK, 1120, DistillerBlockEntity.class);
        int charged = be.getEnergy();
        // 999 rather than 1000, yet tank 0 still ends empty. The whole amount is used even though
        // it is not a round figure.
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_CHORUS_JUICE.get(), 999), IFluidHandler.FluidAction.EXECUTE);

        tick(20);

        assertEquals(ModFluids.SOURCE_LIQUID_HELIUM.get(), be.fluidTanks[1].getFluid().getFluid());
        // 2000 mB out from 999 mB in.
        assertEquals(2000, be.fluidTanks[1].getFluidAmount());
        assertTrue(be.fluidTanks[0].isEmpty());
        assertEquals(250 * 20, charged - be.getEnergy());

        // A new block entity at the same position and state, which is not placed in the level.
        DistillerBlockEntity reloaded = new DistillerBlockEntity(be.m_58899_(), be.m_58900_());
        // Loads the saved tag of the working entity, so the fluid amounts are carried across only
        // by saving and loading.
        reloaded.m_142466_(be.m_187482_());
        assertEquals(2000, reloaded.fluidTanks[1].getFluidAmount()); // the helium is kept when the world is saved
        assertEquals(ModFluids.SOURCE_LIQUID_HELIUM.get(), drawnFromAnOutputFace(be));
    }

    /**
     * 200 mB in tank 0 splits into 100 mB in tank 1 and one item in slot 1.
     */
    @Test
    void electrolyzerSplitsHydrogenSulfide() {
        ElectrolyzerBlockEntity be = placePowered(ModBlocks.ELECTROLYZER_BLOCK, 1130, ElectrolyzerBlockEntity.class);
        int charged = be.getEnergy();
        be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_HYDROGEN_SULFIDE.get(), 200), IFluidHandler.FluidAction.EXECUTE);

        tick(20);

        assertEquals(ModFluids.SOURCE_HYDROGEN.get(), be.fluidTanks[1].getFluid().getFluid());
        // Half of the 200 mB input comes out as fluid. Slot 1 gets one item.
        assertEquals(100, be.fluidTanks[1].getFluidAmount());
        assertEquals(ModItems.SULFUR_DUST.get(), be.itemStackHandler.getStackInSlot(1).m_41720_());
        assertEquals(1, be.itemStackHandler.getStackInSlot(1).m_41613_());
        assertTrue(be.fluidTanks[0].isEmpty());
        // 20 FE per tick over 20 ticks gives 400 FE.
        assertEquals(20 * 20, charged - be.getEnergy());
        assertEquals(ModFluids.SOURCE_HYDROGEN.get(), drawnFromAnOutputFace(be));
    }

    /**
     * Placed without placePowered, so a full battery in slot 2 is its only energy. 1000 FE is
     * taken from the battery each tick, and growing costs 80 FE per tick.
     */
    @Test
    void oldFarmingStationGrowsWheatOnEnergyFromItsBattery() {
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        BlockPos pos = new BlockPos(1140, 64, 0);
        // The block is placed directly, with no energy filled, so the energy checks below count
        // only what the battery gave.
        level.m_7731_(pos, ModBlocks.FARMING_STATION.get().m_49966_(), 3);
        FarmingBlockEntity be = assertInstanceOf(FarmingBlockEntity.class, level.m_7702_(pos));
        // Run through the item's crafting hook, as in the other battery test, so it starts from
        // 20,000 FE.
        ItemStack battery = new ItemStack(ModItems.COPPER_BATTERY.get());
        battery.m_41720_().m_7836_(battery, level, new ServerPlayer(level, new BlockPos(1145, 64, 0), 0f, "b22crafter")); // crafted full
        be.itemStackHandler.insertItem(2, battery, false);
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42499_), false);
        be.itemStackHandler.insertItem(1, new ItemStack(Items.f_42404_), false);
        be.fluidTanks[1].fill(new FluidStack(Fluids.f_76193_, 2000), IFluidHandler.FluidAction.EXECUTE);
        IEnergyStorage batteryEnergy = be.itemStackHandler.getStackInSlot(2).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);

        // After one tick: 20,000 - 1000 in the battery, 1000 - 80 = 920 in the machine, and 100 mB
        // in tank 0.
        tick(1); // the battery gives 1000 FE, the bone meal becomes 100 mB of fluid, growing starts at 80 FE/t
        assertEquals(20_000 - 1000, batteryEnergy.getEnergyStored());
        assertEquals(1000 - 80, be.getEnergy());
        assertEquals(100, be.fluidTanks[0].getFluidAmount());

        // Six ticks in all, each taking 1000 FE from the battery and spending 80 FE.
        tick(5); // 5 ticks of growing in all, then the tick that harvests (it also takes 80 FE)

        ItemStack output = be.itemStackHandler.getStackInSlot(3);
        assertEquals(Items.f_42405_, output.m_41720_());
        assertEquals(1, output.m_41613_());
        assertEquals(Items.f_42404_, be.itemStackHandler.getStackInSlot(1).m_41720_());
        // One cycle uses 10 mB: 100 - 10 = 90 in tank 0.
        assertEquals(90, be.fluidTanks[0].getFluidAmount());
        assertEquals(1000, be.fluidTanks[1].getFluidAmount());
        // 6 × 1000 - 6 × 80 = 5,520 FE left.
        assertEquals(6 * 1000 - 6 * 80, be.getEnergy());
    }

    /**
     * Two refineries get the same fluids, but one gets 8 coal and the other only 1. This checks
     * that a batch needs 8. The full refinery's gasoline then fills an item placed in slot 1.
     */
    @Test
    void fuelRefineryMakesGasolineFromEightCoalAndFillsAJerryCan() {
        FuelRefineryBlockEntity be = placePowered(ModBlocks.FUEL_REFINERY, 1150, FuelRefineryBlockEntity.class);
        FuelRefineryBlockEntity oneCoal = placePowered(ModBlocks.FUEL_REFINERY, 1152, FuelRefineryBlockEntity.class);
        int charged = be.getEnergy();
        // Tank 1 and tank 2 get 1000 mB each in both machines. Only the coal count differs.
        for (FuelRefineryBlockEntity refinery : new FuelRefineryBlockEntity[] {be, oneCoal}) {
            refinery.fluidTanks[1].fill(new FluidStack(ModFluids.SOURCE_SULFURIC_ACID.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
            refinery.fluidTanks[2].fill(new FluidStack(ModFluids.SOURCE_CRUDE_OIL.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
        }
        // Exactly 8, so an empty slot 0 afterwards shows one batch uses all of them.
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42413_, 8), false);
        oneCoal.itemStackHandler.insertItem(0, new ItemStack(Items.f_42413_, 1), false);

        tick(120);

        assertEquals(ModFluids.SOURCE_GASOLINE.get(), be.fluidTanks[0].getFluid().getFluid());
        assertEquals(1000, be.fluidTanks[0].getFluidAmount());
        assertTrue(be.fluidTanks[1].isEmpty());
        assertTrue(be.fluidTanks[2].isEmpty());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        assertEquals(200 * 120, charged - be.getEnergy());
        // With 1 coal nothing is made, and the single coal is left in slot 0.
        assertTrue(oneCoal.fluidTanks[0].isEmpty()); // a batch takes 8 coal
        assertEquals(1, oneCoal.itemStackHandler.getStackInSlot(0).m_41613_());

        // Put in after the craft, so the next tick moves the 1000 mB of gasoline into it.
        be.itemStackHandler.insertItem(1, new ItemStack(ModItems.JERRY_CAN.get()), false);
        tick(1);
        ItemStack can = be.itemStackHandler.getStackInSlot(1);
        // Cast to GasolineItem to read the item's stored amount, 1000, which matches tank 0
        // emptying.
        assertEquals(1000, ((GasolineItem) can.m_41720_()).getFuel(can));
        assertTrue(be.fluidTanks[0].isEmpty());
    }

    /**
     * Four items in slot 0 become 100 mB in tank 0 in 40 ticks.
     */
    @Test
    void oilRefineryRendersBonesIntoCrudeOil() {
        OilRefineryBlockEntity be = placePowered(ModBlocks.OIL_REFINERY, 1160, OilRefineryBlockEntity.class);
        int charged = be.getEnergy();
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42500_, 4), false);

        tick(40);

        assertEquals(ModFluids.SOURCE_CRUDE_OIL.get(), be.fluidTanks[0].getFluid().getFluid());
        // 100 mB from four items.
        assertEquals(100, be.fluidTanks[0].getFluidAmount());
        assertTrue(be.itemStackHandler.getStackInSlot(0).m_41619_());
        // 100 FE per tick over 40 ticks gives 4,000 FE.
        assertEquals(100 * 40, charged - be.getEnergy());
    }
}
