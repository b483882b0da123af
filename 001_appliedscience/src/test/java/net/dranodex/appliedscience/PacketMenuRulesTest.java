/*
 * Checks the rules the packet handlers and menus keep beyond their normal path. Packets act only
 * on a block entity of their own kind within reach of the sender, while bad tank indices and
 * packets without a sender change nothing. Each config screen cycles one mode per click, and copy
 * and paste carry only the mode kinds the target has. Quick-move and menu validity follow slot and
 * distance rules. Each test places its blocks on y 64 in its own x range from 12000 up, and
 * asSender swaps SimpleChannel.clientPlayer only for the length of its sends.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.block.entity.FluidSiphonBlockEntity;
import net.dranodex.appliedscience.block.entity.FluidTankBlockEntity;
import net.dranodex.appliedscience.block.entity.IndustrialBatteryBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleChemicalProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.SirenHeadBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.data.packet.CopyBlockSettingsPacket;
import net.dranodex.appliedscience.data.packet.IndustrialModeSwitchPacket;
import net.dranodex.appliedscience.data.packet.OpenConfigPacket;
import net.dranodex.appliedscience.data.packet.PasteBlockSettingsPacket;
import net.dranodex.appliedscience.data.packet.SetModeDirectionPacket;
import net.dranodex.appliedscience.data.packet.SetModeToAirOrFluidPacket;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.screen.FluidSidedConfigMenu;
import net.dranodex.appliedscience.screen.FluidSidedConfigScreen;
import net.dranodex.appliedscience.screen.SidedConfigMenu;
import net.dranodex.appliedscience.screen.SidedConfigScreen;
import net.dranodex.appliedscience.screen.SidedEnergyConfigMenu;
import net.dranodex.appliedscience.screen.SidedEnergyConfigScreen;
import net.dranodex.appliedscience.screen.SimpleSolidProcessorMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Guards and error paths under the packet and menu jobs (W2, B44, B65, B67-B69): range, wrong targets, bad indices, quick-move. */
class PacketMenuRulesTest {

    @BeforeAll
    static void load() {
        Game.start(); // the registries are filled before a test names a block
    }

    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Same as the placing helper in NetworkTest, but it places and reads back through level().
     */
    private static <T> T place(int x, Block block, Class<T> type) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level().m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level().m_7702_(pos));
    }

    /** A player standing in the air at x, feet at y 63, looking east at the blocks on y 64. */
    private static ServerPlayer playerAt(int x, String name) {
        // The constructor takes a block position. The call after it moves the feet to the centre
        // of the column, x + 0.5 and z 0.5, so reach distances to a block centre come out in whole
        // and half blocks.
        ServerPlayer player = new ServerPlayer(level(), new BlockPos(x, 63, 0), -90f, name);
        player.m_6027_(x + 0.5, 63, 0.5);
        player.m_146922_(-90f);
        player.m_146926_(0f);
        return player;
    }

    /** Sends server-bound packets as if the given player's client sent them (null: no sender). */
    private static void asSender(ServerPlayer player, Object... packets) {
        // The previous sender comes back even if a handler throws, so a failed send cannot leave
        // later tests sending as this player. Packets go out in argument order, so later ones see
        // the effects of earlier ones, as copy followed by paste needs.
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        try {
            for (Object packet : packets) ModNetwork.CHANNEL.sendToServer(packet);
        } finally {
            SimpleChannel.clientPlayer = host;
        }
    }

    @Test
    void modeSwitchPacketsActOnlyWithinEightBlocksOfTheirOwnBlockEntity() {
        IndustrialBatteryBlockEntity battery = place(12010, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get(), IndustrialBatteryBlockEntity.class);
        FluidSiphonBlockEntity siphon = place(12030, ModBlocks.FLUID_SIPHON_BLOCK.get(), FluidSiphonBlockEntity.class);
        ServerPlayer player = playerAt(12000, "r3ranger");
        // {offset of the player's feet from the block's centre along x, whether the packet acts}: distance² 64 is still in reach
        double[][] cases = { { 8.0, 1 }, { -8.0, 1 }, { 8.01, 0 }, { 5.0, 1 }, { 12.0, 0 } };
        for (double[] c : cases) {
            boolean acts = c[1] == 1;
            // The mode is re-read each round, so the expected value follows earlier cases: a case
            // that acts flips it, and one that does not leaves it as it was.
            boolean mode = battery.inputToBattery;
            player.m_6027_(12010.5 + c[0], 64.5, 0.5);
            asSender(player, new IndustrialModeSwitchPacket(!mode, battery.m_58899_()));
            assertEquals(acts ? !mode : mode, battery.inputToBattery, "battery, offset " + c[0]);

            boolean air = siphon.extractsAir;
            player.m_6027_(12030.5 + c[0], 64.5, 0.5);
            asSender(player, new SetModeToAirOrFluidPacket(siphon.m_58899_()));
            assertEquals(acts ? !air : air, siphon.extractsAir, "siphon, offset " + c[0]);
        }
        // a diagonal 6/0/6 (distance² 72) is out of reach although each axis is within 8
        boolean air = siphon.extractsAir;
        player.m_6027_(12030.5 + 6, 64.5, 0.5 + 6);
        asSender(player, new SetModeToAirOrFluidPacket(siphon.m_58899_()));
        assertEquals(air, siphon.extractsAir);

        // each packet ignores the other's block entity, and a position without one
        boolean mode = battery.inputToBattery;
        air = siphon.extractsAir;
        // The player stands 2 blocks from the siphon, about 2.2 from the empty neighbour at 12031.
        // Reach is therefore not why the battery packets aimed there must be ignored.
        player.m_6027_(12030.5, 64.5, 2.5);
        asSender(player, new IndustrialModeSwitchPacket(!mode, siphon.m_58899_()), new IndustrialModeSwitchPacket(!mode, new BlockPos(12031, 64, 0)));
        // The same setup mirrored for the battery: the siphon packets sent at its position and at
        // the empty block beside it must change neither machine.
        player.m_6027_(12010.5, 64.5, 2.5);
        asSender(player, new SetModeToAirOrFluidPacket(battery.m_58899_()), new SetModeToAirOrFluidPacket(new BlockPos(12011, 64, 0)));
        assertEquals(mode, battery.inputToBattery);
        assertEquals(air, siphon.extractsAir);
    }

    @Test
    void machinePacketsAtAPositionWithoutAMachineOrWithABadTankIndexChangeNothing() {
        SimpleChemicalProcessorBlockEntity chem = place(12100, ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), SimpleChemicalProcessorBlockEntity.class);
        BlockPos siren = new BlockPos(12104, 64, 0);
        level().m_7731_(siren, ModBlocks.SIREN_HEAD_BLOCK.get().m_49966_(), 3);
        assertInstanceOf(SirenHeadBlockEntity.class, level().m_7702_(siren)); // a block entity that is no machine
        BlockPos air = new BlockPos(12106, 64, 0);
        chem.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 1500), IFluidHandler.FluidAction.EXECUTE);
        chem.fluidTanks[1].setFluid(new FluidStack(Fluids.f_76193_, 1500)); // the output tank takes only what the machine makes
        ServerPlayer player = playerAt(12102, "r3prober");
        AbstractContainerMenu before = player.f_36096_;

        // Indices -1 and tanks, one past the end, sit just outside the valid range. The siren head
        // is a block entity of another kind and the air position has none. Each of the three
        // packet kinds is sent at both positions.
        int tanks = chem.getFluidTanks().length;
        asSender(player,
                new ChemicalReactorDrainPacket(-1, chem.m_58899_()), new ChemicalReactorDrainPacket(tanks, chem.m_58899_()),
                new ChemicalReactorDrainPacket(0, siren), new ChemicalReactorDrainPacket(0, air),
                new SetModeDirectionPacket(siren, SideMode.OUTPUT, Direction.NORTH, false, false),
                new SetModeDirectionPacket(air, SideMode.OUTPUT, Direction.NORTH, true, false),
                new OpenConfigPacket(siren), new OpenConfigPacket(air));
        assertEquals(1500, chem.fluidTanks[0].getFluidAmount());
        assertEquals(1500, chem.fluidTanks[1].getFluidAmount());
        assertFalse(chem.allowsDrain, "a refused index leaves the tanks locked");
        assertSame(before, player.f_36096_, "no config menu opened without a machine");

        // the last valid index drains that tank only, and locks it again
        asSender(player, new ChemicalReactorDrainPacket(tanks - 1, chem.m_58899_()));
        assertEquals(1500, chem.fluidTanks[0].getFluidAmount());
        // Tank 1 goes from 1500 to 500, the same 1000 mB step seen elsewhere, while tank 0 keeps
        // its 1500.
        assertEquals(500, chem.fluidTanks[1].getFluidAmount());
        assertFalse(chem.allowsDrain);
    }

    @Test
    void serverBoundPacketsWithoutASenderAreDropped() {
        SimpleChemicalProcessorBlockEntity chem = place(12200, ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), SimpleChemicalProcessorBlockEntity.class);
        IndustrialBatteryBlockEntity battery = place(12203, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get(), IndustrialBatteryBlockEntity.class);
        FluidSiphonBlockEntity siphon = place(12206, ModBlocks.FLUID_SIPHON_BLOCK.get(), FluidSiphonBlockEntity.class);
        chem.fluidTanks[0].fill(new FluidStack(Fluids.f_76193_, 1500), IFluidHandler.FluidAction.EXECUTE);
        // Every starting value is recorded, so any packet in the batch that was handled would show
        // up as a change in the checks below.
        chem.setItemSideMode(Direction.UP, SideMode.INPUT);
        boolean mode = battery.inputToBattery;
        boolean air = siphon.extractsAir;

        // A null sender means the handlers have no player to act for. The machine state checked
        // afterwards must be exactly as before.
        asSender(null,
                new SetModeDirectionPacket(chem.m_58899_(), SideMode.OUTPUT, Direction.UP, false, false),
                new ChemicalReactorDrainPacket(0, chem.m_58899_()),
                new IndustrialModeSwitchPacket(!mode, battery.m_58899_()),
                new SetModeToAirOrFluidPacket(siphon.m_58899_()),
                new OpenConfigPacket(chem.m_58899_()),
                new CopyBlockSettingsPacket(), new PasteBlockSettingsPacket());
        assertEquals(SideMode.INPUT, chem.itemSideModes.get(Direction.UP));
        assertEquals(1500, chem.fluidTanks[0].getFluidAmount());
        assertEquals(mode, battery.inputToBattery);
        assertEquals(air, siphon.extractsAir);
    }

    @Test
    void eachConfigScreenCyclesItsOwnModeNoneInputOutputAndBackToNone() {
        SimpleChemicalProcessorBlockEntity be = place(12300, ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), SimpleChemicalProcessorBlockEntity.class);
        ServerPlayer player = playerAt(12298, "r3cycler");
        Inventory inv = player.m_150109_();
        be.setItemSideMode(Direction.NORTH, SideMode.OUTPUT);
        be.setFluidSideMode(Direction.NORTH, SideMode.INPUT);
        be.setEnergySideMode(Direction.NORTH, SideMode.NONE);
        be.setItemSideMode(Direction.SOUTH, SideMode.INPUT);
        // clientPlayer is pointed at this player around the clicks, the same swap asSender makes,
        // and restored in finally.
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        try {
            // Each screen gets a fresh menu with its own container id, and each click changes only
            // its own kind on NORTH. Together the three steps show the full cycle NONE, INPUT,
            // OUTPUT, back to NONE.
            new SidedConfigScreen(new SidedConfigMenu(1, inv, be), inv, Component.m_237119_()).onFaceClicked(Direction.NORTH);
            new FluidSidedConfigScreen(new FluidSidedConfigMenu(2, inv, be), inv, Component.m_237119_()).onFaceClicked(Direction.NORTH);
            new SidedEnergyConfigScreen(new SidedEnergyConfigMenu(3, inv, be), inv, Component.m_237119_()).onFaceClicked(Direction.NORTH);
        } finally {
            SimpleChannel.clientPlayer = host;
        }
        assertEquals(SideMode.NONE, be.itemSideModes.get(Direction.NORTH), "item OUTPUT wraps to NONE");
        assertEquals(SideMode.OUTPUT, be.fluidSideModes.get(Direction.NORTH), "fluid INPUT -> OUTPUT");
        assertEquals(SideMode.INPUT, be.energySideModes.get(Direction.NORTH), "energy NONE -> INPUT");
        assertEquals(SideMode.INPUT, be.itemSideModes.get(Direction.SOUTH), "other faces untouched");
        // getOrDefault treats a face with no entry as NONE, the same reading the copy and paste
        // test uses.
        assertEquals(SideMode.NONE, be.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE));
    }

    @Test
    void copyAndPasteBetweenMachinesOfDifferentKindsCarryOnlyWhatBothHandle() {
        // The chemical processor is the source and has all three kinds of mode. The solid
        // processor has no fluids and the tank has no items, which is what the kept settings below
        // depend on.
        SimpleChemicalProcessorBlockEntity chem = place(12402, ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), SimpleChemicalProcessorBlockEntity.class);
        SimpleSolidProcessorBlockEntity solid = place(12412, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        FluidTankBlockEntity tank = place(12422, ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        chem.setItemSideMode(Direction.NORTH, SideMode.OUTPUT);
        chem.setFluidSideMode(Direction.WEST, SideMode.INPUT);
        chem.setEnergySideMode(Direction.DOWN, SideMode.INPUT);
        solid.setItemSideMode(Direction.SOUTH, SideMode.OUTPUT); // overwritten by the paste
        solid.setFluidSideMode(Direction.EAST, SideMode.OUTPUT); // the solid processor has no fluids: kept
        tank.setFluidSideMode(Direction.UP, SideMode.OUTPUT);
        tank.setFluidSideMode(Direction.WEST, SideMode.NONE);
        tank.setItemSideMode(Direction.UP, SideMode.INPUT); // the tank has no items: kept

        ServerPlayer player = playerAt(12400, "r3copier");
        asSender(player, new CopyBlockSettingsPacket());
        // The copy was made from 12400 facing the chemical processor at 12402. Moving to 12410.5
        // makes the paste aim at the solid processor at 12412.
        player.m_6027_(12410.5, 63, 0.5);
        asSender(player, new PasteBlockSettingsPacket());
        // Every face must now match the source for items and energy, counting unset source faces
        // as NONE. So SOUTH's earlier OUTPUT was overwritten.
        for (Direction dir : Direction.values()) {
            assertEquals(chem.itemSideModes.getOrDefault(dir, SideMode.NONE), solid.itemSideModes.get(dir), "item " + dir);
            assertEquals(chem.energySideModes.getOrDefault(dir, SideMode.NONE), solid.energySideModes.get(dir), "energy " + dir);
        }
        assertEquals(SideMode.OUTPUT, solid.fluidSideModes.get(Direction.EAST));
        // The source's WEST fluid INPUT did not reach the solid processor, so its fluid modes were
        // not pasted.
        assertEquals(SideMode.NONE, solid.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE));

        // the chemical processor's fluid modes reach the tank; the tank's item modes stay
        player.m_6027_(12420.5, 63, 0.5);
        asSender(player, new PasteBlockSettingsPacket());
        for (Direction dir : Direction.values())
            assertEquals(chem.fluidSideModes.getOrDefault(dir, SideMode.NONE), tank.fluidSideModes.get(dir), "fluid " + dir);
        assertEquals(SideMode.INPUT, tank.itemSideModes.get(Direction.UP));

        // copying at nothing or at a block without a machine keeps the copied settings
        player.m_146922_(90f); // looking west, at air
        asSender(player, new CopyBlockSettingsPacket());
        assertEquals("OUTPUT", player.getPersistentData().m_128461_("ItemSide_NORTH"));
        // The block set at 12432 has no machine. Both copy and paste there leave the stored
        // settings from the first copy, checked by both keys below.
        level().m_7731_(new BlockPos(12432, 64, 0), Blocks.f_50069_.m_49966_(), 3);
        player.m_6027_(12430.5, 63, 0.5);
        player.m_146922_(-90f);
        asSender(player, new CopyBlockSettingsPacket(), new PasteBlockSettingsPacket());
        assertEquals("OUTPUT", player.getPersistentData().m_128461_("ItemSide_NORTH"));
        assertEquals("INPUT", player.getPersistentData().m_128461_("FluidSide_WEST"));
    }

    @Test
    void quickMoveSendsStacksToTheSlotsThatTakeThemAndNeverIntoTheOutput() {
        SimpleSolidProcessorBlockEntity be = place(12500, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        ServerPlayer player = playerAt(12498, "r3mover");
        Inventory inv = player.m_150109_();
        SimpleSolidProcessorMenu menu = assertInstanceOf(SimpleSolidProcessorMenu.class, be.m_7208_(4, inv, player));
        // menu slots 0-26 are inventory 9-35, 27-35 the hotbar 0-8, 36-38 the machine's slots 0-2
        int input = 36, output = 37, battery = 38;

        inv.m_6836_(9, new ItemStack(Items.f_42416_, 10)); // menu slot 0
        // Ten ingots from menu slot 0 all go to machine slot 0, the input. The returned stack has
        // count 10, and the inventory slot is left empty.
        ItemStack moved = menu.m_7648_(player, 0);
        assertEquals(10, moved.m_41613_());
        assertEquals(10, be.itemStackHandler.getStackInSlot(0).m_41613_());
        assertTrue(inv.m_8020_(9).m_41619_());

        inv.m_6836_(10, new ItemStack(ModItems.COPPER_BATTERY.get())); // menu slot 1: an energy item goes to the battery slot
        menu.m_7648_(player, 1);
        // The battery lands in machine slot 2, menu slot 38, and the ingots stay in the input, so
        // an energy item goes to the battery slot and not the input.
        assertEquals(ModItems.COPPER_BATTERY.get(), menu.f_38839_.get(battery).m_7993_().m_41720_());
        assertEquals(Items.f_42416_, menu.f_38839_.get(input).m_7993_().m_41720_());

        // iron plates, the output's own item, are refused by the output; the input holds ingots
        be.allowsItemInput = true;
        be.itemStackHandler.setStackInSlot(1, new ItemStack(ModItems.IRON_PLATE.get(), 2));
        be.allowsItemInput = false;
        inv.m_6836_(11, new ItemStack(ModItems.IRON_PLATE.get(), 5)); // menu slot 2
        // An empty returned stack means nothing moved: the 5 plates stay in inventory slot 11 and
        // the output keeps 2.
        assertTrue(menu.m_7648_(player, 2).m_41619_());
        assertEquals(5, inv.m_8020_(11).m_41613_());
        assertEquals(2, menu.f_38839_.get(output).m_7993_().m_41613_());

        // the output back to the player merges into the plates there first
        assertEquals(2, menu.m_7648_(player, output).m_41613_());
        assertTrue(be.itemStackHandler.getStackInSlot(1).m_41619_());
        assertEquals(7, inv.m_8020_(11).m_41613_());

        // a nearly full input takes what fits; a full one takes nothing
        inv.m_6836_(9, new ItemStack(Items.f_42416_, 60));
        // The input already holds 10 ingots from the first move, so only 54 of the 60 fit to reach
        // 64, and 6 stay in slot 9. The returned stack still reports the 60 it started with, and a
        // second try returns empty.
        assertEquals(60, menu.m_7648_(player, 0).m_41613_());
        assertEquals(64, be.itemStackHandler.getStackInSlot(0).m_41613_());
        assertEquals(6, inv.m_8020_(9).m_41613_());
        assertTrue(menu.m_7648_(player, 0).m_41619_());
        assertEquals(6, inv.m_8020_(9).m_41613_());
        assertEquals(64, be.itemStackHandler.getStackInSlot(0).m_41613_());

        // a full player inventory takes nothing back
        for (int i = 0; i < 36; i++) inv.m_6836_(i, new ItemStack(Items.f_42484_, 64));
        // Moving the input out returns empty, the input keeps its 64, and the battery in slot 2 is
        // untouched.
        assertTrue(menu.m_7648_(player, input).m_41619_());
        assertEquals(64, be.itemStackHandler.getStackInSlot(0).m_41613_());
        assertEquals(ModItems.COPPER_BATTERY.get(), be.itemStackHandler.getStackInSlot(2).m_41720_());
    }

    @Test
    void menuStaysValidWithinEightBlocksOfItsStandingMachineOnly() {
        SimpleSolidProcessorBlockEntity be = place(12600, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        ServerPlayer player = playerAt(12598, "r3leaver");
        // Menu for the standing machine with container id 5. Its validity is then asked with the
        // player moved to each offset.
        AbstractContainerMenu menu = be.m_7208_(5, player.m_150109_(), player);
        // {dx, dy, dz of the feet from the block's centre, still valid}
        double[][] cases = { { 2, 0, 0, 1 }, { 8, 0, 0, 1 }, { 0, -8, 0, 1 }, { 8.01, 0, 0, 0 }, { 6, 0, 6, 0 }, { 0, 0, -20, 0 } };
        for (double[] c : cases) {
            player.m_6027_(12600.5 + c[0], 64.5 + c[1], 0.5 + c[2]);
            assertEquals(c[3] == 1, menu.m_6875_(player), "offset " + c[0] + "/" + c[1] + "/" + c[2]);
        }
        player.m_6027_(12598.5, 63, 0.5);
        assertTrue(menu.m_6875_(player));
        // Replacing the block takes the machine away. The menu is no longer valid even from a spot
        // where it just was, and whatever block entity is now at that position is not the old one.
        level().m_7731_(be.m_58899_(), Blocks.f_50069_.m_49966_(), 3); // the machine replaced
        assertFalse(menu.m_6875_(player));
        assertNotSame(be, level().m_7702_(be.m_58899_()));
    }
}
