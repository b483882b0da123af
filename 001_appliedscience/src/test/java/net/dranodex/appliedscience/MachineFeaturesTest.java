/*
 * Exercises the features every machine shares by driving them through the same paths a player
 * does: placing an item on a block, using a block, clicking on client screens, pressing key
 * mappings followed by a client tick, and sending packets on ModNetwork.CHANNEL. Wherever
 * client-to-server traffic happens, SimpleChannel.clientPlayer is set to the test's player inside
 * try/finally and put back afterwards. Results are read from block entities, the saved tag,
 * dropped items, tooltips, the player's open menu and the client HUD message. Each test builds at
 * its own x (2000, 2020, 2040, 2060) in the overworld.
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.custom.ModMachineBlock;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.block.entity.CrateBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleChemicalProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.data.keybinds.ModKeybinds;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.screen.FluidSidedConfigMenu;
import net.dranodex.appliedscience.screen.FluidSidedConfigScreen;
import net.dranodex.appliedscience.screen.SidedConfigMenu;
import net.dranodex.appliedscience.screen.SidedConfigScreen;
import net.dranodex.appliedscience.screen.SidedEnergyConfigMenu;
import net.dranodex.appliedscience.screen.SidedEnergyConfigScreen;
import net.dranodex.appliedscience.screen.SimpleChemicalProcessorMenu;
import net.dranodex.appliedscience.screen.SimpleSolidProcessorMenu;
import net.dranodex.appliedscience.screen.SimpleSolidProcessorScreen;

import org.junit.jupiter.api.Test;

/** B65, B67-B69: what every machine does: placing, opening, breaking, side configuration, copy/paste, fluid handling. */
class MachineFeaturesTest {

    private static ServerLevel level() {
        // Every test in this class reaches the game through this helper, which also starts it.
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    private static void tick(int ticks) {
        // Runs n overworld ticks; machines push items, energy and fluids only while the level
        // ticks.
        for (int i = 0; i < ticks; i++) level().tick();
    }

    /** A player standing in the air at x, feet at y 63, looking east at the blocks on y 64. */
    private static ServerPlayer playerAt(int x, String name) {
        // The constructor gets only the block corner. The position is then set again to the block
        // centre (x + 0.5, 0.5), with yaw −90 and pitch 0, so the player looks along the row of
        // test blocks at y 64.
        ServerPlayer player = new ServerPlayer(level(), new BlockPos(x, 63, 0), -90f, name);
        player.m_6027_(x + 0.5, 63, 0.5);
        player.m_146922_(-90f);
        player.m_146926_(0f);
        return player;
    }

    private static String hud() {
        // Returns null when no message is set. Tests clear the field before acting, so a non-null
        // result comes from that action.
        Component message = Minecraft.m_91087_().f_91065_.f_92990_;
        return message == null ? null : message.getString();
    }

    private static <T> T place(BlockPos pos, Block block, Class<T> type) {
        // Flag 3 is passed with the default state. The assertion fails the test if the spot holds
        // no block entity of the asked type, and otherwise returns it already cast.
        level().m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level().m_7702_(pos));
    }

    @Test
    void machineFacesItsPlacerOpensItsMenuAndItsDropKeepsEnergyFluidsAndItems() {
        ServerLevel level = level();
        ServerPlayer player = playerAt(2000, "b65placer");
        BlockPos pos = new BlockPos(2002, 64, 0);
        ItemStack item = new ItemStack(ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get().m_5456_());
        player.m_21008_(InteractionHand.MAIN_HAND, item);
        // The item is used against the west face of pos, as a player two blocks west looking east
        // would hit it.
        item.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, item, new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos)));
        BlockState state = level.m_8055_(pos);
        assertEquals(Direction.WEST, state.m_61143_(ModMachineBlock.FACING)); // looking east, the front faces back at the placer

        SimpleChemicalProcessorBlockEntity be = assertInstanceOf(SimpleChemicalProcessorBlockEntity.class, level.m_7702_(pos));
        // Energy, fluid and items are all loaded so the test can check that the dropped item keeps
        // each of them.
        be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).receiveEnergy(1000, false);
        be.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 500), IFluidHandler.FluidAction.EXECUTE);
        be.itemStackHandler.insertItem(0, new ItemStack(ModItems.SALT.get(), 3), false);

        // An empty hand makes the use below open the menu. In the last test a bucket in hand fills
        // the tank instead.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Clearing the message first means the HUD check can only pass on a message sent by this
        // use.
        Minecraft.m_91087_().f_91065_.f_92990_ = null;
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos));
        assertInstanceOf(SimpleChemicalProcessorMenu.class, player.f_36096_);
        assertTrue(hud().endsWith(": 500/10000 mB"), hud()); // the FluidInfoPacket reached the client

        // The block is broken with drops, and exactly one item entity must appear inside its box.
        // The entities are then removed so they do not linger in the shared level.
        level.m_46953_(pos, true, player);
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(pos));
        assertEquals(1, drops.size());
        ItemStack drop = drops.get(0).m_32055_();
        drops.forEach(ItemEntity::m_146870_);
        assertEquals(ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get().m_5456_(), drop.m_41720_());

        List<Component> tooltip = new ArrayList<>();
        // Without the SHIFT key held, the tooltip shows only the hint line.
        drop.m_41720_().m_7373_(drop, level, tooltip, TooltipFlag.f_256752_);
        assertEquals("Hold SHIFT for more info", tooltip.get(0).getString());
        // The key is held only inside try/finally, so a failing tooltip call cannot leave it held
        // down for later tests.
        Minecraft.m_91087_().f_91066_.f_92090_.m_7249_(true);
        try {
            tooltip.clear();
            drop.m_41720_().m_7373_(drop, level, tooltip, TooltipFlag.f_256752_);
        } finally {
            Minecraft.m_91087_().f_91066_.f_92090_.m_7249_(false);
        }
        // 1000 FE is shown in thousands as "1.0kFE".
        assertEquals("Energy: 1.0kFE", tooltip.get(0).getString());
        assertTrue(tooltip.get(1).getString().endsWith(": 500mB"), tooltip.get(1).getString());

        // placed again, the machine has what it had
        BlockPos again = new BlockPos(2004, 64, 0);
        // The same dropped stack is placed two blocks further east. The new block entity comes
        // back with 1000 FE, 500 mB and 3 items.
        drop.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, drop, new BlockHitResult(Vec3.m_82512_(again), Direction.WEST, again)));
        SimpleChemicalProcessorBlockEntity placed = assertInstanceOf(SimpleChemicalProcessorBlockEntity.class, level.m_7702_(again));
        assertEquals(1000, placed.getEnergy());
        assertEquals(500, placed.fluidTanks[0].getFluidAmount());
        assertEquals(3, placed.itemStackHandler.getStackInSlot(0).m_41613_());
    }

    @Test
    void sideConfigurationScreensSetNorthToOutputAndPlatesArePushedIntoTheCrateThere() {
        ServerLevel level = level();
        Minecraft mc = Minecraft.m_91087_();
        BlockPos pos = new BlockPos(2020, 64, 0);
        SimpleSolidProcessorBlockEntity be = place(pos, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        ServerPlayer player = playerAt(2018, "b67configurer");
        // The config screens send their clicks to the server, so the client player must be the
        // test's player until the finally block restores it.
        ServerPlayer hostPlayer = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        try {
            BlockState state = level.m_8055_(pos);
            // Using the block opens the machine menu. Each later click changes player.f_36096_, so
            // each screen is built from the menu that is open at that moment.
            state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos));
            SimpleSolidProcessorScreen machineScreen = new SimpleSolidProcessorScreen(
                    assertInstanceOf(SimpleSolidProcessorMenu.class, player.f_36096_), player.m_150109_(), Component.m_237119_());
            // The screen is given the same 176 × 166 size as its image, so click coordinates are
            // relative to the image.
            machineScreen.m_6575_(mc, 176, 166); // image at 0,0
            assertTrue(machineScreen.m_6375_(145, 9, 0)); // the config button

            SidedConfigScreen items = new SidedConfigScreen(assertInstanceOf(SidedConfigMenu.class, player.f_36096_), player.m_150109_(), Component.m_237119_());
            items.m_6575_(mc, 176, 166);
            items.m_6375_(89, 79, 0); // north: NONE -> INPUT
            items.m_6375_(89, 79, 0); // INPUT -> OUTPUT
            assertEquals(SideMode.OUTPUT, be.itemSideModes.get(Direction.NORTH));
            assertTrue(items.m_6375_(85, 145, 0)); // energy tab

            SidedEnergyConfigScreen energy = new SidedEnergyConfigScreen(assertInstanceOf(SidedEnergyConfigMenu.class, player.f_36096_), player.m_150109_(), Component.m_237119_());
            energy.m_6575_(mc, 176, 166);
            assertTrue(energy.m_6375_(30, 145, 0)); // fluid tab

            FluidSidedConfigScreen fluids = new FluidSidedConfigScreen(assertInstanceOf(FluidSidedConfigMenu.class, player.f_36096_), player.m_150109_(), Component.m_237119_());
            fluids.m_6575_(mc, 176, 166);
            assertTrue(fluids.m_6375_(88, 6, 0)); // back
            assertInstanceOf(SimpleSolidProcessorMenu.class, player.f_36096_);
        } finally {
            SimpleChannel.clientPlayer = hostPlayer;
        }
        // The north mode survives saving as the string "OUTPUT" under "ItemSide_NORTH".
        assertEquals("OUTPUT", be.m_187482_().m_128461_("ItemSide_NORTH"));

        // The crate sits on the machine's north, and its south face takes input, so the machine's
        // north OUTPUT face points into an accepting face.
        CrateBlockEntity crate = place(pos.m_121945_(Direction.NORTH), ModBlocks.CRATE_BLOCK.get(), CrateBlockEntity.class);
        crate.setItemSideMode(Direction.SOUTH, SideMode.INPUT);
        // allowsItemInput is raised just long enough to place plates in output slot 1 directly,
        // then lowered again before the tick.
        be.allowsItemInput = true;
        be.itemStackHandler.setStackInSlot(1, new ItemStack(ModItems.IRON_PLATE.get(), 2));
        be.allowsItemInput = false;
        be.itemStackHandler.insertItem(0, new ItemStack(Items.f_42416_), false);
        // One tick moves both plates into the crate's slot 0 and empties the machine's slot 1.
        tick(1);
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertEquals(ModItems.IRON_PLATE.get(), crate.itemStackHandler.getStackInSlot(0).m_41720_());
        assertEquals(2, crate.itemStackHandler.getStackInSlot(0).m_41613_());

        // a hopper reaches only the allowed faces: nothing on NONE faces; north gives out the output only
        assertFalse(be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.EAST).isPresent());
        IItemHandler north = be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH).orElse(null);
        // North is an OUTPUT face, so it extracts nothing from input slot 0 and hands back the
        // inserted ingot unconsumed.
        assertTrue(north.extractItem(0, 1, false).m_41619_());
        ItemStack ingot = new ItemStack(Items.f_42416_);
        assertEquals(1, north.insertItem(0, ingot, false).m_41613_());
        // Once UP is INPUT, an ingot goes in from the top but nothing comes out. Slot 0 then holds
        // 2 ingots: this one and the one inserted earlier.
        be.setItemSideMode(Direction.UP, SideMode.INPUT);
        IItemHandler top = be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
        assertTrue(top.insertItem(0, new ItemStack(Items.f_42416_), false).m_41619_());
        assertTrue(top.extractItem(0, 1, false).m_41619_());
        assertEquals(2, be.itemStackHandler.getStackInSlot(0).m_41613_());
    }

    @Test
    void copyAndPasteKeysCarryOneMachinesSideModesToAnother() {
        // Both machines stand 10 blocks apart, each two blocks east of where the player stands
        // when its key is pressed.
        BaseBlockEntity a = place(new BlockPos(2042, 64, 0), ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), BaseBlockEntity.class);
        BaseBlockEntity b = place(new BlockPos(2052, 64, 0), ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), BaseBlockEntity.class);
        a.setItemSideMode(Direction.NORTH, SideMode.OUTPUT);
        a.setItemSideMode(Direction.UP, SideMode.INPUT);
        a.setFluidSideMode(Direction.WEST, SideMode.INPUT);
        a.setEnergySideMode(Direction.DOWN, SideMode.INPUT);
        // b gets a south OUTPUT that a does not have, so a correct paste must overwrite it with
        // NONE.
        b.setItemSideMode(Direction.SOUTH, SideMode.OUTPUT);

        ServerPlayer player = playerAt(2040, "b68copier");
        ServerPlayer hostPlayer = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        try {
            press(ModKeybinds.COPY_BLOCK_SETTINGS);
            // The player moves to stand two blocks west of b before the paste.
            player.m_6027_(2050.5, 63, 0.5);
            press(ModKeybinds.PASTE_BLOCK_SETTINGS);
        } finally {
            SimpleChannel.clientPlayer = hostPlayer;
        }
        for (Direction dir : Direction.values()) {
            // Modes a never set count as NONE, so every face of b must match a in all three maps.
            assertEquals(a.itemSideModes.getOrDefault(dir, SideMode.NONE), b.itemSideModes.get(dir), "item " + dir);
            assertEquals(a.fluidSideModes.getOrDefault(dir, SideMode.NONE), b.fluidSideModes.get(dir), "fluid " + dir);
            assertEquals(a.energySideModes.getOrDefault(dir, SideMode.NONE), b.energySideModes.get(dir), "energy " + dir);
        }
        assertEquals(SideMode.OUTPUT, b.itemSideModes.get(Direction.NORTH));
    }

    /** A key pressed and let go, then the client tick that reads it. */
    private static void press(net.minecraft.client.KeyMapping key) {
        // The key goes down and back up before the client tick event is posted, so no key is held
        // during the tick.
        key.m_7249_(true);
        key.m_7249_(false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    void chemicalProcessorTakesABucketDumpsATankAndDrinksFromAWaterSource() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(2062, 64, 0);
        SimpleChemicalProcessorBlockEntity be = place(pos, ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), SimpleChemicalProcessorBlockEntity.class);
        ServerPlayer player = playerAt(2060, "b69plumber");
        // A bucket in the main hand makes the use below fill tank 0 with 1000 mB, and the hand
        // gets back the empty bucket.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos));
        assertEquals(1000, be.fluidTanks[0].getFluidAmount());
        assertEquals(Fluids.f_76193_, be.fluidTanks[0].getFluid().getFluid());
        assertEquals(Items.f_42446_, player.m_21205_().m_41720_());

        ServerPlayer hostPlayer = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        try {
            // The packet goes through the client-side channel as the test player, and index 0
            // empties tank 0 completely.
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(0, pos)); // tank 0's dump button
            assertEquals(0, be.fluidTanks[0].getFluidAmount());
            be.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 100), IFluidHandler.FluidAction.EXECUTE);
            // An index with no tank leaves the 100 mB poured in just before untouched.
            ModNetwork.CHANNEL.sendToServer(new ChemicalReactorDrainPacket(5, pos)); // no such tank: nothing changes
        } finally {
            SimpleChannel.clientPlayer = hostPlayer;
        }
        assertTrue(be.fluidTanks[0].drain(100, IFluidHandler.FluidAction.EXECUTE).isEmpty()); // tank 0 still drains only on request
        // allowsDrain is raised only to take out the remaining 100 mB, so the water-source check
        // starts from an empty tank.
        be.allowsDrain = true;
        be.fluidTanks[0].drain(100, IFluidHandler.FluidAction.EXECUTE);
        be.allowsDrain = false;

        level.m_7731_(pos.m_7494_(), Blocks.f_49990_.m_49966_(), 3); // a water source on top
        // While the top face is still NONE, two ticks next to the water bring in nothing. After
        // the face is set to INPUT, the same two ticks bring in 600 mB.
        tick(2); // top face still NONE
        assertEquals(0, be.fluidTanks[0].getFluidAmount());
        be.setFluidSideMode(Direction.UP, SideMode.INPUT);
        tick(2);
        assertEquals(600, be.fluidTanks[0].getFluidAmount());
        // The water source is removed so it does not affect later use of this spot.
        level.m_7471_(pos.m_7494_(), false);

        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42447_)); // a water bucket in the off hand only
        // The main hand is empty, but the machine still takes the off-hand bucket: 600 + 1000 =
        // 1600 mB.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos));
        assertEquals(1600, be.fluidTanks[0].getFluidAmount());
        assertEquals(Items.f_42446_, player.m_21206_().m_41720_(), "the emptied bucket goes back to the off hand");
        assertTrue(player.m_21205_().m_41619_(), "the main hand stays empty");

        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.JERRY_CAN.get())); // an empty can takes only gasoline
        // An empty jerry can in hand leaves tank 0 at 1600 mB, because the water is not something
        // the can takes.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos));
        assertEquals(1600, be.fluidTanks[0].getFluidAmount(), "the water the can does not take stays in the tank");
    }
}
