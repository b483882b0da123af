/*
 * Tests the four scanner items in two halves. On the server, a freshly spawned player holds use on
 * a fully charged scanner for ten ticks, and the test checks the energy lost. On the client, the
 * shared local player is placed facing a target and ticked, and the test checks the scan results
 * stored in ClientData. Each test works at its own x range so that players, zombies and blocks
 * from different tests stay apart. Releasing use must clear every stored result the test filled.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.client.ClientData;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.overlay.BlockScannerResult;
import net.dranodex.appliedscience.overlay.MobScannerResult;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I13-I16: scanners held in use; the server side draws their energy, the client side fills the HUD's scan results. */
class ScannerTest {

    /**
     * Starts the game before the first test, so the server and client worlds exist when the
     * helpers reach them.
     */
    @BeforeAll
    static void load() {
        Game.start();
    }

    /**
     * All tests share the client player, so this clears its hand and returns it to (0.5, 64, 0.5)
     * with yaw 0. Without this, one test's scanner or facing would carry into the next.
     */
    @AfterEach
    void putTheClientPlayerBack() {
        LocalPlayer player = Game.start().minecraft.f_91074_;
        player.m_5810_();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_6027_(0.5, 64, 0.5);
        player.m_146922_(0f);
    }

    private static ServerLevel overworld() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Offers 1000 FE at a time until receiveEnergy accepts nothing, so the stack ends full
     * whatever its capacity. An item without the energy capability fails here with a
     * NullPointerException.
     */
    private static ItemStack charged(Item item) {
        ItemStack stack = new ItemStack(item);
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        while (energy.receiveEnergy(1000, false) > 0) { }
        return stack;
    }

    private static int energy(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).getEnergyStored();
    }

    /** Holds use on the server for 10 ticks and returns the FE drawn. */
    private static int drawnOnServerInTenTicks(Item item, int x) {
        // Using x in both the name and the position keeps each test's server player distinct and
        // away from the others.
        ServerPlayer player = new ServerPlayer(overworld(), new BlockPos(x, 64, 0), -90f, "scanner" + x);
        overworld().m_7967_(player);
        ItemStack stack = charged(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // This is read after charging, so the difference counts only what use and the ten ticks
        // consumed. For example, 100 FE drawn over 10 ticks means 10 FE per tick.
        int before = energy(stack);
        item.m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
        for (int t = 0; t < 10; t++) overworld().tick();
        return before - energy(stack);
    }

    /** The client's player at (x, 64, 0) looking east (+x), holding use on a charged scanner. */
    private static LocalPlayer clientUsing(Item item, int x) {
        Minecraft mc = Game.start().minecraft;
        LocalPlayer player = mc.f_91074_;
        player.m_6027_(x + 0.5, 64, 0.5);
        player.m_146922_(-90f);
        player.m_146926_(0f);
        player.m_21008_(InteractionHand.MAIN_HAND, charged(item));
        // This only starts use in the client level; the caller must still tick the player for a
        // scan result to appear.
        item.m_7203_(mc.f_91073_, player, InteractionHand.MAIN_HAND);
        return player;
    }

    private static Zombie clientZombie(double x) {
        Zombie zombie = new Zombie(EntityType.f_20501_, Game.start().minecraft.f_91073_);
        zombie.m_6027_(x, 64, 0.5);
        Game.start().minecraft.f_91073_.m_7967_(zombie);
        return zombie;
    }

    @Test
    void mobScannerShowsTheZombieAndDrawsTenFePerTick() {
        assertEquals(100, drawnOnServerInTenTicks(ModItems.MOB_SCANNER_ITEM.get(), 5200));

        Zombie zombie = clientZombie(5213.5);
        // Armor 2 and health 15 give values that differ from the zombie's defaults, checked
        // against its maximum health of 20.
        zombie.m_21051_(Attributes.f_22284_).m_22100_(2.0);
        zombie.m_21153_(15f);
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
        // The player at x 5210.5 faces east toward the zombie at 5213.5, three blocks ahead.
        LocalPlayer player = clientUsing(ModItems.MOB_SCANNER_ITEM.get(), 5210);
        player.m_8119_();

        MobScannerResult scan = ClientData.currentScan;
        assertNotNull(scan);
        assertEquals(15, scan.getHealth());
        assertEquals(20, scan.getMaxHealth());
        assertEquals(2, scan.getArmorValue());
        assertTrue(scan.getActiveEffects().stream().anyMatch(e -> e.m_19544_() == MobEffects.f_19614_));
        assertEquals("Monster", scan.getEntityType());
        assertEquals("Hostile", scan.getEntityStatus());
        assertEquals("minecraft", scan.getModid());

        // Release must clear the mob result, not just leave the last scan in place.
        player.m_21253_(); // let go
        assertNull(ClientData.currentScan);
        zombie.m_146870_();
    }

    @Test
    void blockScannerShowsStoneAndDrawsTenFePerTick() {
        assertEquals(100, drawnOnServerInTenTicks(ModItems.BLOCK_SCANNER_ITEM.get(), 5220));

        // Stone is placed at x 5234 and y 65, four blocks east of the player at 5230.5 and one
        // above its y of 64.
        Game.start().minecraft.f_91073_.m_7731_(new BlockPos(5234, 65, 0), Blocks.f_50069_.m_49966_(), 3);
        LocalPlayer player = clientUsing(ModItems.BLOCK_SCANNER_ITEM.get(), 5230);
        player.m_8119_();

        BlockScannerResult scan = ClientData.currentBlockScan;
        assertNotNull(scan);
        assertEquals(1.5f, scan.getHardness());
        assertEquals(6f, scan.getBlastResistance());
        assertEquals(0f, scan.getLightLevel());
        assertEquals(false, scan.isAcidResistant());
        assertEquals("minecraft", scan.getModid());
        assertEquals(5234, scan.getBlockXPos());

        player.m_21253_();
        assertNull(ClientData.currentBlockScan);
    }

    @Test
    void speedScannerShowsAMovingZombiesSpeedAndDrawsFiveFePerTick() {
        // This scanner draws half as much as the others: 50 FE over 10 ticks is 5 FE per tick.
        assertEquals(50, drawnOnServerInTenTicks(ModItems.SPEED_SCANNER_ITEM.get(), 5240));

        Zombie zombie = clientZombie(5243.5);
        LocalPlayer player = clientUsing(ModItems.SPEED_SCANNER_ITEM.get(), 5240);
        player.m_8119_();
        zombie.m_6034_(5243.5, 64, 0.7); // moves 0.2 blocks in a tick
        player.m_8119_();

        // The expected 4.0 is the 0.2-block step made in one tick times 20 ticks per second.
        assertEquals(4.0, ClientData.currentSpeedScan.getEntitySpeed(), 1e-6);
        player.m_21253_();
        assertNull(ClientData.currentSpeedScan);
        zombie.m_146870_();
    }

    @Test
    void allScannerShowsMobAndSpeedOrTheBlockWithinSevenAndDrawsFifteenFePerTick() {
        assertEquals(150, drawnOnServerInTenTicks(ModItems.ALL_SCANNER_ITEM.get(), 5250));

        // The zombie is six blocks ahead, and the stone at x 5257 is about 6.5 blocks from the
        // player at 5250.5. Both are inside the seven blocks named by the test.
        Zombie zombie = clientZombie(5256.5); // 6 blocks off
        Game.start().minecraft.f_91073_.m_7731_(new BlockPos(5257, 65, 0), Blocks.f_50069_.m_49966_(), 3);
        LocalPlayer player = clientUsing(ModItems.ALL_SCANNER_ITEM.get(), 5250);
        player.m_8119_();
        assertNotNull(ClientData.currentScan);
        assertNotNull(ClientData.currentSpeedScan);
        // While a mob is in view the block result stays empty, so the mob takes precedence over
        // the stone behind it.
        assertNull(ClientData.currentBlockScan);

        // With the zombie removed, the next tick falls back to the stone: the mob result clears
        // and the block result appears.
        zombie.m_146870_();
        player.m_8119_();
        assertNull(ClientData.currentScan);
        assertEquals(1.5f, ClientData.currentBlockScan.getHardness());

        player.m_21253_();
        assertNull(ClientData.currentBlockScan);
    }
}
