/*
 * Drives the mod's material items, block items, drill parts, jerry can and pipe wrench through the
 * same entry points the game uses: inventory insertion, item use, use-on-block, machine item and
 * fluid handlers, and ticking the overworld. Each test builds at its own x column (5300 to 5800)
 * so all tests can share one started game and one overworld without touching each other's blocks.
 * Helpers fetch the overworld through Game.start() on every call. A typical test places blocks,
 * feeds items or fluids in, ticks the world, and then reads slots, block states or NBT back.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.custom.pipes.ItemPipeBlock;
import net.dranodex.appliedscience.block.entity.BlueprintPrinterBlockEntity;
import net.dranodex.appliedscience.block.entity.ConceptExtractingBlockEntity;
import net.dranodex.appliedscience.block.entity.DrillBlockEntity;
import net.dranodex.appliedscience.block.entity.FuelRefineryBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable.PipeSideMode;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I1-I3, I8, I9, I12: crafting materials, block items, drill heads and upgrades, the jerry can and the pipe wrench, used as the game uses them. */
class MaterialItemTest {

    /**
     * Starts the game once before any test runs, so the registries and the server exist before the
     * first block or item is made.
     */
    @BeforeAll
    static void load() {
        Game.start();
    }

    private static ServerLevel overworld() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * The block must be set before the lookup, because the block entity only exists once its block
     * is in the world. The assertion fails the test if the entity is missing or of another type,
     * and otherwise returns it already cast.
     */
    private static <T> T place(Level level, net.minecraft.world.level.block.Block block, BlockPos pos, Class<T> type) {
        level.m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level.m_7702_(pos));
    }

    /**
     * Each pass ticks the overworld once, so zero or a negative count ticks nothing.
     */
    private static void tick(int ticks) {
        for (int t = 0; t < ticks; t++) overworld().tick();
    }

    @Test
    void screwsStackLatticesGoInTheConceptExtractorAndTokensInTheTokenMachines() {
        ServerPlayer player = new ServerPlayer(overworld(), new BlockPos(5700, 64, 0), 0f, "crafter");
        Item screw = ModItems.IRON_SCREW_ITEM.get();
        Item lattice = ModItems.GRAVITY_DAMPENER_ITEM.get();
        Item token = ModItems.TOKEN_ITEM.get();
        // All 64 screws are accepted into one slot, which shows the screw stacks to at least 64.
        assertTrue(player.m_36356_(new ItemStack(screw, 64)));
        assertEquals(64, player.m_150109_().f_35974_.get(0).m_41613_());
        // The two lattices end up in separate slots 1 and 2, one each, which holds only if a
        // lattice does not stack with another.
        assertTrue(player.m_36356_(new ItemStack(lattice)));
        assertTrue(player.m_36356_(new ItemStack(lattice)));
        assertEquals(1, player.m_150109_().f_35974_.get(1).m_41613_());
        assertEquals(1, player.m_150109_().f_35974_.get(2).m_41613_());

        ConceptExtractingBlockEntity extractor = place(overworld(), ModBlocks.CONCEPT_EXTRACTING_BLOCK.get(), new BlockPos(5701, 64, 0), ConceptExtractingBlockEntity.class);
        assertTrue(extractor.itemStackHandler.isItemValid(4, new ItemStack(lattice)));
        assertFalse(extractor.itemStackHandler.isItemValid(4, new ItemStack(screw)));
        // With simulate set to false the insert is real, and the returned remainder is empty only
        // when the whole stack was taken.
        assertTrue(extractor.itemStackHandler.insertItem(4, new ItemStack(lattice), false).m_41619_());

        TokenGeneratorBlockEntity generator = place(overworld(), ModBlocks.TOKEN_GENERATOR_BLOCK.get(), new BlockPos(5703, 64, 0), TokenGeneratorBlockEntity.class);
        assertTrue(generator.itemStackHandler.isItemValid(1, new ItemStack(token)));
        assertFalse(generator.itemStackHandler.isItemValid(1, new ItemStack(screw)));
        // Slot 0 of the generator refuses tokens, so the token rule belongs to slot 1 alone.
        assertFalse(generator.itemStackHandler.isItemValid(0, new ItemStack(token)));

        BlueprintPrinterBlockEntity printer = place(overworld(), ModBlocks.BLUEPRINT_PRINTER_BLOCK.get(), new BlockPos(5705, 64, 0), BlueprintPrinterBlockEntity.class);
        // Printer slots 0 to 3 all take tokens and all refuse screws.
        for (int slot = 0; slot < 4; slot++) {
            assertTrue(printer.itemStackHandler.isItemValid(slot, new ItemStack(token)));
            assertFalse(printer.itemStackHandler.isItemValid(slot, new ItemStack(screw)));
        }
    }

    /** Uses the held item as the game does: the result goes back into the hand. */
    private static void use(ServerPlayer player) {
        // The returned holder's stack replaces the held one, so an emptied or refilled bucket is
        // what the next call to use() starts from.
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, held.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).m_19095_());
    }

    @Test
    void bucketsPlaceTheirFluidSourceAndAnEmptyBucketTakesItBack() {
        ServerLevel level = overworld();
        ServerPlayer player = new ServerPlayer(level, new BlockPos(5800, 64, 0), 0f, "bucketeer");
        player.m_146926_(90f); // looking down
        BlockPos ground = new BlockPos(5800, 63, 0), above = new BlockPos(5800, 64, 0);
        // The stone gives the downward look something to hit, so the fluid goes into the block
        // above it, where the player stands.
        level.m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BRINE_BUCKET.get()));
        use(player);
        assertEquals(ModBlocks.BRINE_FLUID_BLOCK.get(), level.m_8055_(above).m_60734_());
        assertEquals(ModFluids.SOURCE_BRINE.get(), level.m_8055_(above).m_60819_().m_76152_());
        assertTrue(level.m_8055_(above).m_60819_().m_76170_());
        assertEquals(net.minecraft.world.item.Items.f_42446_, player.m_21205_().m_41720_());

        // The second use is made with the now-empty bucket, which picks the source back up and
        // leaves air behind.
        use(player);
        assertTrue(level.m_8055_(above).m_60795_());
        assertEquals(ModItems.BRINE_BUCKET.get(), player.m_21205_().m_41720_());

        // Collects every BucketItem the mod registers. The count is fixed at 29, so adding or
        // removing a bucket makes this assertion fail.
        List<Item> buckets = Game.start().<Item>modEntries(net.minecraftforge.registries.ForgeRegistries.Keys.ITEMS).stream()
                .filter(i -> i instanceof net.minecraft.world.item.BucketItem).toList();
        assertEquals(29, buckets.size());
        for (int i = 0; i < buckets.size(); i++) {
            Item bucket = buckets.get(i);
            // Each bucket gets its own column. For example, i = 0 puts the stone at (5802, 63, 0)
            // and the player at the centre x 5802.5, just above it.
            BlockPos floor = new BlockPos(5802 + i, 63, 0);
            level.m_7731_(floor, Blocks.f_50069_.m_49966_(), 3);
            player.m_6027_(5802.5 + i, 64, 0.5);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(bucket));
            use(player);
            // The bucket's name is passed as the message, so a failure names the bucket that
            // broke.
            assertEquals(((net.minecraft.world.item.BucketItem) bucket).getFluid(), level.m_8055_(floor.m_7494_()).m_60819_().m_76152_(), bucket.toString());
            use(player);
            assertEquals(bucket, player.m_21205_().m_41720_(), bucket.toString());
            assertTrue(level.m_8055_(floor.m_7494_()).m_60795_());
        }
    }

    @Test
    void machineBlockItemPlacesTheSimpleSolidProcessor() {
        ServerLevel level = overworld();
        level.m_7731_(new BlockPos(5310, 63, 0), Blocks.f_50069_.m_49966_(), 3);
        // The player stands three blocks south, at z = 3, with yaw 180, while the click hits the
        // top face of the stone at (5310, 63, 0).
        ServerPlayer player = new ServerPlayer(level, new BlockPos(5310, 64, 3), 180f, "builder");
        ItemStack stack = new ItemStack(ModItems.SIMPLE_SOLID_PROCESSOR_BLOCK_ITEM.get(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);

        stack.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(new Vec3(5310.5, 64, 0.5), Direction.UP, new BlockPos(5310, 63, 0))));

        assertEquals(ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), level.m_8055_(new BlockPos(5310, 64, 0)).m_60734_());
        assertInstanceOf(SimpleSolidProcessorBlockEntity.class, level.m_7702_(new BlockPos(5310, 64, 0)));
        // Placing one block used one of the two items, which shows the placement went through the
        // item and was not simply set.
        assertEquals(1, stack.m_41613_());
    }

    /** A drill over an ore (in forge:ores by the mod's block tags), powered and cooled with water; returns it. */
    private static DrillBlockEntity drillOverOre(int x, Item head, Item upgrade) {
        ServerLevel level = overworld();
        net.minecraft.world.level.block.Block ore = ModBlocks.ILMENITE_ORE.get();
        level.m_7731_(new BlockPos(x, 63, 0), ore.m_49966_(), 3);
        DrillBlockEntity drill = place(level, ModBlocks.DRILL_BLOCK.get(), new BlockPos(x, 64, 0), DrillBlockEntity.class);
        // A null side asks for the drill's energy storage without choosing a face.
        IEnergyStorage energy = drill.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        // Keeps pushing energy until the storage accepts none, which fills it to its capacity,
        // whatever that is.
        while (energy.receiveEnergy(10_000, false) > 0) { }
        // Tank 0 gets 8000 mB of water as coolant.
        drill.getFluidTanks()[0].fill(new FluidStack(Fluids.f_76193_, 8000), IFluidHandler.FluidAction.EXECUTE);
        // The head goes in slot 18 and the optional upgrade in slot 15. Mined blocks are read back
        // from slot 1.
        drill.itemStackHandler.insertItem(18, new ItemStack(head), false);
        if (upgrade != null) drill.itemStackHandler.insertItem(15, new ItemStack(upgrade), false);
        return drill;
    }

    @Test
    void diamondHeadAndSpeedUpgradeMakeTheDrillMineFaster() {
        DrillBlockEntity slow = drillOverOre(5400, ModItems.IRON_DRILL_HEAD_ITEM.get(), null);
        DrillBlockEntity fast = drillOverOre(5402, ModItems.DIAMOND_DRILL_HEAD_ITEM.get(), ModItems.SPEED_UPGRADE_ITEM_T2.get());

        tick(16); // 200 t / 3 (diamond head) / (1 + 3) (speed card t2)

        // After 16 ticks the fast drill already holds one mined ilmenite ore item in slot 1.
        assertEquals(ModBlocks.ILMENITE_ORE.get().m_5456_(), fast.itemStackHandler.getStackInSlot(1).m_41720_());
        assertEquals(1, fast.itemStackHandler.getStackInSlot(1).m_41613_());
        assertTrue(slow.itemStackHandler.getStackInSlot(1).m_41619_());
        // The further 184 ticks bring the slow drill to 200 ticks in all, the base time from the
        // comment above.
        tick(200 - 16);
        assertEquals(1, slow.itemStackHandler.getStackInSlot(1).m_41613_());
    }

    @Test
    void jerryCanFillsWithGasolineFromTheFuelRefineryAndRefusesOtherFluids() {
        FuelRefineryBlockEntity refinery = place(overworld(), ModBlocks.FUEL_REFINERY.get(), new BlockPos(5500, 64, 0), FuelRefineryBlockEntity.class);
        // Tank 0 holds 1000 mB of gasoline, and the can goes into slot 1.
        refinery.getFluidTanks()[0].fill(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
        ItemStack can = new ItemStack(ModItems.JERRY_CAN.get());
        assertTrue(refinery.itemStackHandler.insertItem(1, can, false).m_41619_());

        // A single tick moves all 1000 mB into the can's "Fuel" tag and leaves the tank empty.
        tick(1);

        ItemStack filled = refinery.itemStackHandler.getStackInSlot(1);
        assertEquals(1000, filled.m_41783_().m_128451_("Fuel"));
        assertEquals(0, refinery.getFluidTanks()[0].getFluidAmount());
        // The formula gives 13 × 1000 / 2500 = 5.2, and the bar shows 5.
        assertEquals(5, filled.m_41720_().m_142158_(filled)); // fuel bar: 13 × 1000 / 2500
        List<Component> lines = new ArrayList<>();
        // The tooltip shows the stored amount against a capacity of 2500 mB.
        filled.m_41720_().m_7373_(filled, overworld(), lines, TooltipFlag.f_256752_);
        assertTrue(lines.stream().anyMatch(l -> l.getString().equals("Fuel: 1000/2500mB")), lines.toString());

        IFluidHandlerItem handler = filled.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null).orElse(null);
        // Water is refused entirely: the fill returns 0 and the 1000 mB of gasoline is untouched.
        assertEquals(0, handler.fill(new FluidStack(Fluids.f_76193_, 500), IFluidHandler.FluidAction.EXECUTE));
        assertEquals(1000, handler.getFluidInTank(0).getAmount());
    }

    /**
     * Uses a fresh wrench each call. The hit is always on the UP face at the block's centre, yet
     * the test expects the NORTH or EAST side to change, depending on which player clicks.
     */
    private static void wrench(ServerPlayer player, BlockPos pipe) {
        ItemStack wrench = new ItemStack(ModItems.PIPE_WRENCH_ITEM.get());
        player.m_21008_(InteractionHand.MAIN_HAND, wrench);
        wrench.m_41720_().m_6225_(new UseOnContext(player.m_9236_(), player, InteractionHand.MAIN_HAND, wrench,
                new BlockHitResult(Vec3.m_82512_(pipe), Direction.UP, pipe)));
    }

    @Test
    void pipeWrenchCyclesASideAndTogglesPipeToPipeFacesOnBothPipes() {
        ServerLevel level = overworld();
        Level client = Minecraft.m_91087_().f_91073_;
        BlockPos a = new BlockPos(5600, 64, 0), b = new BlockPos(5601, 64, 0);
        // Pipes are placed in the client level as well, so the side-mode sync to the client can be
        // checked.
        for (Level l : new Level[] {level, client}) {
            l.m_7731_(a, ModBlocks.ITEM_PIPE_BLOCK.get().m_49966_(), 3);
            l.m_7731_(b, ModBlocks.ITEM_PIPE_BLOCK.get().m_49966_(), 3);
        }
        IPipeSidedConfigurable pipeA = (IPipeSidedConfigurable) level.m_7702_(a);
        IPipeSidedConfigurable pipeB = (IPipeSidedConfigurable) level.m_7702_(b);

        ServerPlayer north = new ServerPlayer(level, new BlockPos(5600, 64, 2), 180f, "north looker");
        // The first click turns the north side to NONE and the second to INPUT, which sets the
        // order in which the wrench cycles modes.
        wrench(north, a);
        assertEquals(PipeSideMode.NONE, pipeA.getSideMode(Direction.NORTH));
        wrench(north, a);
        assertEquals(PipeSideMode.INPUT, pipeA.getSideMode(Direction.NORTH));
        assertEquals(PipeSideMode.INPUT, ((IPipeSidedConfigurable) client.m_7702_(a)).getSideMode(Direction.NORTH)); // SideModeSyncPacket

        ServerPlayer east = new ServerPlayer(level, new BlockPos(5598, 64, 0), -90f, "east looker");
        // Clicking the side of pipe a that faces pipe b changes both pipes: a's east and b's west
        // become NONE, on the server and on the client. The connection properties in both block
        // states also turn false.
        wrench(east, a);
        assertEquals(PipeSideMode.NONE, pipeA.getSideMode(Direction.EAST));
        assertEquals(PipeSideMode.NONE, pipeB.getSideMode(Direction.WEST));
        assertEquals(PipeSideMode.NONE, ((IPipeSidedConfigurable) client.m_7702_(b)).getSideMode(Direction.WEST));
        assertFalse(level.m_8055_(a).m_61143_(ItemPipeBlock.EAST));
        assertFalse(level.m_8055_(b).m_61143_(ItemPipeBlock.WEST));

        // The next click sets both facing sides back to DEFAULT and brings back the connection
        // properties on both blocks.
        wrench(east, a);
        assertEquals(PipeSideMode.DEFAULT, pipeA.getSideMode(Direction.EAST));
        assertEquals(PipeSideMode.DEFAULT, pipeB.getSideMode(Direction.WEST));
        BlockState stateA = level.m_8055_(a), stateB = level.m_8055_(b);
        assertTrue(stateA.m_61143_(ItemPipeBlock.EAST));
        assertTrue(stateB.m_61143_(ItemPipeBlock.WEST));
    }
}
