/*
 * Places the token generator, analysis, siren head, blueprint printer, enhancement station and
 * both laser repair blocks into the overworld. It then drives each one through its own block,
 * screen, item handler or network packet. The helpers fetch the level, place a block and return
 * its entity, tick the level, and read a block entity's energy capability. The token test swaps
 * the channel's client player so that the placement and the print packet both come from the owner,
 * and restores it in a finally block. The other tests check slot contents, damage values and
 * energy after counted ticks.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.screen.ModMenuTypes;
import net.dranodex.appliedscience.screen.AnalysisMenu;
import net.dranodex.appliedscience.block.entity.AnalysisBlockEntity;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.block.entity.BlueprintPrinterBlockEntity;
import net.dranodex.appliedscience.block.entity.SirenHeadBlockEntity;
import net.dranodex.appliedscience.block.entity.EnhancementStationBlockEntity;
import net.dranodex.appliedscience.block.entity.LaserItemRepairBlockEntity;
import net.dranodex.appliedscience.block.entity.LaserItemRepairStationBlockEntity;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.PrintTokenPacket;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.screen.TokenGeneratorMenu;

import org.junit.jupiter.api.Test;

/** B50-B55: token generator, enhancement station and the laser repair blocks, placed and ticked through their own blocks. */
class UtilityBlockTest {

    /**
     * Fetches the overworld from the server that Game.start() returns.
     */
    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Writes the block's state at pos with flags 3 and asserts the object at pos is of the
     * requested type, returning it typed.
     */
    private static <T> T place(ServerLevel level, BlockPos pos, Block block, Class<T> type) {
        level.m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level.m_7702_(pos));
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * Reads the ENERGY capability with a null side, giving null if the block entity has none.
     */
    private static IEnergyStorage energy(BlockEntity be) {
        return be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    /** B53: the analysis block's screen shows the description of the item in its slot, "NULL" for others. */
    @Test
    void analysisScreenDescribesTheIronPlateAndShowsNullForOthers() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(3920, 64, 0);
        AnalysisBlockEntity analysis = place(level, pos, ModBlocks.ANALYSIS.get(), AnalysisBlockEntity.class);
        ServerPlayer player = new ServerPlayer(level, pos.m_7494_(), 0.0F, "Analyst");
        BlockState state = level.m_8055_(pos);
        // Using the block opens its menu on the player. The assertion below requires that menu to
        // be an AnalysisMenu.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos));
        AnalysisMenu menu = assertInstanceOf(AnalysisMenu.class, player.f_36096_);
        // The screen is built through the factory registered for the analysis menu type, with an
        // empty title, and is initialised at 176 by 166.
        Screen screen = MenuScreens.m_96199_(ModMenuTypes.ANALYSIS.get()).m_96214_(menu, player.m_150109_(), Component.m_237119_());
        screen.m_6575_(Minecraft.m_91087_(), 176, 166);

        analysis.itemStackHandler.setStackInSlot(0, new ItemStack(ModItems.IRON_PLATE.get()));
        // A fresh GuiGraphics for each render, so each check reads only the text drawn in that
        // pass.
        GuiGraphics plate = new GuiGraphics();
        screen.m_88315_(plate, 0, 0, 0);
        assertTrue(plate.text.stream().anyMatch(t -> t.startsWith("Iron ingots are great")), plate.text.toString());

        analysis.itemStackHandler.setStackInSlot(0, new ItemStack(Items.f_42416_));
        GuiGraphics ingot = new GuiGraphics();
        screen.m_88315_(ingot, 0, 0, 0);
        // Any other item in the slot makes the screen draw the literal text "NULL".
        assertTrue(ingot.text.contains("NULL"), ingot.text.toString());
    }

    /** B57: right-clicking the siren head triggers its scream animation. */
    @Test
    void sirenHeadScreamsWhenUsed() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(3910, 64, 0);
        SirenHeadBlockEntity siren = place(level, pos, ModBlocks.SIREN_HEAD_BLOCK.get(), SirenHeadBlockEntity.class);
        ServerPlayer player = new ServerPlayer(level, pos.m_7494_(), 0.0F, "Siren");
        BlockState state = level.m_8055_(pos);
        // The use handler must report SUCCESS, and then the "controller" controller of instance 0
        // must have "scream" as its triggered animation.
        assertEquals(InteractionResult.SUCCESS, state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos)));
        assertEquals("scream", siren.getAnimatableInstanceCache().getManagerForId(0).getController("controller").getTriggeredAnimationName());
    }

    /** B51: the printer's blueprint slot takes the gravity cup blueprint; its tick is empty in the mod, so nothing prints. */
    @Test
    void blueprintPrinterTakesTheGravityCupBlueprint() {
        BlueprintPrinterBlockEntity printer = place(level(), new BlockPos(3900, 64, 0), ModBlocks.BLUEPRINT_PRINTER_BLOCK.get(), BlueprintPrinterBlockEntity.class);
        // An empty remainder means slot 4 accepted the whole stack.
        ItemStack rest = printer.itemStackHandler.insertItem(4, new ItemStack(ModItems.GRAVITY_CUP_BLUEPRINT_ITEM.get()), false);
        assertTrue(rest.m_41619_());
        assertEquals(ModItems.GRAVITY_CUP_BLUEPRINT_ITEM.get(), printer.itemStackHandler.getStackInSlot(4).m_41720_());
    }

    @Test
    void tokenGeneratorTurnsItemsIntoPointsAndPrintsAtMostSixtyFourTokens() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(3300, 64, 0);
        // The owner is added to the level and placed above the spot where the generator will
        // stand.
        ServerPlayer owner = new ServerPlayer(level, pos.m_7494_(), 0.0F, "token_owner");
        level.m_7967_(owner);
        ServerPlayer host = SimpleChannel.clientPlayer;
        // Sets the owner as the client player, so the print packets below are handled as if the
        // owner sent them.
        SimpleChannel.clientPlayer = owner;
        try {
            Block block = ModBlocks.TOKEN_GENERATOR_BLOCK.get();
            ItemStack item = new ItemStack(block);
            // Placing the block through its item's use-on with the owner as user records the
            // owner's UUID in the block entity, as the next assertion checks.
            item.m_41720_().m_6225_(new UseOnContext(level, owner, InteractionHand.MAIN_HAND, item, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos))); // placed from its item
            TokenGeneratorBlockEntity generator = assertInstanceOf(TokenGeneratorBlockEntity.class, level.m_7702_(pos));
            BlockState state = level.m_8055_(pos);
            assertEquals(owner.m_20148_(), generator.getOwnerUUID());

            // iron plates are tier-1 components: 2 points each, every token costs 1.1 times the last
            generator.itemStackHandler.insertItem(0, new ItemStack(ModItems.IRON_PLATE.get(), 2), false);
            // 21 ticks consume one plate. Its 2 points pay for one token and leave 1 point of
            // progress.
            tick(level, 21);
            assertEquals(1, generator.itemStackHandler.getStackInSlot(0).m_41613_());
            assertEquals(1, generator.tokenCount);
            assertEquals(1, generator.progressToToken);
            // Another 21 ticks use the second plate. Its 2 points plus the 1 left over reach a
            // total of 3 tokens.
            tick(level, 21);
            assertTrue(generator.itemStackHandler.getStackInSlot(0).m_41619_());
            assertEquals(3, generator.tokenCount);

            // Opening the menu comes first, so the print packet below acts on this generator.
            block.m_6227_(state, level, pos, owner, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos));
            assertInstanceOf(TokenGeneratorMenu.class, owner.f_36096_);
            // Printing moves all 3 tokens into output slot 1 and resets the count to 0.
            ModNetwork.CHANNEL.sendToServer(new PrintTokenPacket());
            assertEquals(ModItems.TOKEN_ITEM.get(), generator.itemStackHandler.getStackInSlot(1).m_41720_());
            assertEquals(3, generator.itemStackHandler.getStackInSlot(1).m_41613_());
            assertEquals(0, generator.tokenCount);

            // an akasha-tier item is worth 10 000 points; the cost has grown to 955 by the last token
            generator.itemStackHandler.insertItem(0, new ItemStack(ModItems.MULTITOOL_CORE.get()), false);
            // One item's 10 000 points buy 69 tokens and leave 492 points toward the next cost of
            // 955.
            tick(level, 21);
            assertEquals(69, generator.tokenCount);
            assertEquals(492, generator.progressToToken);
            assertEquals(955, generator.tokenMaxProgress);
            // The slot already holds 3 tokens, so at most 61 more fit before it reaches 64. The 69
            // - 61 = 8 tokens that do not fit stay in the count.
            ModNetwork.CHANNEL.sendToServer(new PrintTokenPacket());
            assertEquals(64, generator.itemStackHandler.getStackInSlot(1).m_41613_());
            assertEquals(8, generator.tokenCount);
        } finally {
            SimpleChannel.clientPlayer = host;
            owner.m_146870_();
        }
    }

    @Test
    void enhancementStationWritesTheUpgradeIntoTheChestplateAndShowsItAgainWhenReinserted() {
        ServerLevel level = level();
        EnhancementStationBlockEntity station = place(level, new BlockPos(3500, 64, 0), ModBlocks.ENHANCEMENT_STATION_BLOCK.get(), EnhancementStationBlockEntity.class);
        // NBT key for the hover pack upgrade on the chestplate.
        String key = "appliedscience:chestplate_HOVER_PACK";

        station.itemStackHandler.insertItem(0, new ItemStack(ModItems.NUCLEAR_CHESTPLATE.get()), false);
        // The upgrade is fully accepted, and its key is written into the chestplate's tag at
        // insertion, before any tick runs.
        assertTrue(station.itemStackHandler.insertItem(1, new ItemStack(ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get()), false).m_41619_());
        assertTrue(station.itemStackHandler.getStackInSlot(0).m_41783_().m_128441_(key));
        tick(level, 1);

        // Taking the chestplate out clears the upgrade slot on the next tick, while the key stays
        // in the removed chestplate's tag.
        ItemStack chestplate = station.itemStackHandler.extractItem(0, 1, false);
        tick(level, 1);
        assertTrue(station.itemStackHandler.getStackInSlot(1).m_41619_());
        assertTrue(chestplate.m_41783_().m_128441_(key));

        // Putting the same chestplate back makes the station show the stored upgrade in slot 1
        // again after a tick.
        station.itemStackHandler.insertItem(0, chestplate, false);
        tick(level, 1);
        assertEquals(ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get(), station.itemStackHandler.getStackInSlot(1).m_41720_());

        // Removing the shown upgrade deletes the key from the chestplate in slot 0 on the next
        // tick.
        station.itemStackHandler.extractItem(1, 1, false);
        tick(level, 1);
        assertFalse(station.itemStackHandler.getStackInSlot(0).m_41783_().m_128441_(key));
    }

    @Test
    void laserItemRepairStationRepairsOnePointPerTickForFiveHundredAndReleasesOnlyWholeItems() {
        ServerLevel level = level();
        LaserItemRepairStationBlockEntity station = place(level, new BlockPos(3700, 64, 0), ModBlocks.LASER_ITEM_REPAIR_STATION_BLOCK.get(), LaserItemRepairStationBlockEntity.class);
        // The bottom face is set to output, so extraction below goes through the station's side
        // rules.
        station.setItemSideMode(Direction.DOWN, SideMode.OUTPUT);
        IEnergyStorage energy = energy(station);
        // 1500 FE pays for three repair points at 500 each. Only two are needed for the damage of
        // 2 set below.
        energy.receiveEnergy(1500, false);
        ItemStack pickaxe = new ItemStack(Items.f_42385_);
        pickaxe.m_41721_(2);
        station.itemStackHandler.insertItem(0, pickaxe, false);

        tick(level, 1);
        // One tick repairs one point (2 to 1) and costs 500 FE (1500 to 1000).
        assertEquals(1, station.itemStackHandler.getStackInSlot(0).m_41773_());
        assertEquals(1000, energy.getEnergyStored());
        // While the item is still damaged, pulling from the bottom gets nothing.
        assertTrue(station.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).orElse(null).extractItem(0, 1, false).m_41619_());

        tick(level, 1);
        assertEquals(0, station.itemStackHandler.getStackInSlot(0).m_41773_());
        assertEquals(500, energy.getEnergyStored());
        // With the item whole, a further tick costs no energy.
        tick(level, 1);
        assertEquals(500, energy.getEnergyStored());
        // Now the bottom face releases the fully repaired item.
        ItemStack pulled = station.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).orElse(null).extractItem(0, 1, false);
        assertEquals(Items.f_42385_, pulled.m_41720_());
        assertEquals(0, pulled.m_41773_());
    }

    @Test
    void oldLaserItemRepairTakesThreeDamagePerTickForTwoThousand() {
        ServerLevel level = level();
        LaserItemRepairBlockEntity repair = place(level, new BlockPos(3900, 64, 0), ModBlocks.LASER_ITEM_REPAIR_BLOCK.get(), LaserItemRepairBlockEntity.class);
        IEnergyStorage energy = energy(repair);
        // 5000 FE covers two 2000 FE steps, with 1000 FE left.
        energy.receiveEnergy(5000, false);
        ItemStack pickaxe = new ItemStack(Items.f_42385_);
        pickaxe.m_41721_(10);
        // The old block takes the damaged item in slot 1, not slot 0.
        repair.itemStackHandler.insertItem(1, pickaxe, false);

        tick(level, 1);
        // Each tick removes 3 damage for 2000 FE: 10 to 7 with 5000 to 3000, then 7 to 4 with 3000
        // to 1000.
        assertEquals(7, repair.itemStackHandler.getStackInSlot(1).m_41773_());
        assertEquals(3000, energy.getEnergyStored());
        tick(level, 1);
        assertEquals(4, repair.itemStackHandler.getStackInSlot(1).m_41773_());
        assertEquals(1000, energy.getEnergyStored());
        // 1000 FE is below the 2000 needed, so the third tick leaves damage at 4.
        tick(level, 1);
        assertEquals(4, repair.itemStackHandler.getStackInSlot(1).m_41773_());
    }
}
