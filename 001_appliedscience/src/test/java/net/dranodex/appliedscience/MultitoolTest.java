/*
 * Drives the multitools through helpers shared from WorldToolTest, which creates players, gives
 * them tools with a set charge, spawns mobs, places blocks, reads the HUD text and clears up after
 * each test. Each test works at its own x between 7430 and 7569. A mode is chosen by writing its
 * name into the tool's tag with mode(), and use() is then called for that mode. When a test needs
 * a second mode it clears the world, makes a new player and hands the same stack back, so the
 * energy left in the tool carries over. The last test presses the real mode key during one client
 * tick, with SimpleChannel.clientPlayer swapped for the test's player.
 */
package net.dranodex.appliedscience;

import static net.dranodex.appliedscience.WorldToolTest.energy;
import static net.dranodex.appliedscience.WorldToolTest.hold;
import static net.dranodex.appliedscience.WorldToolTest.hud;
import static net.dranodex.appliedscience.WorldToolTest.mob;
import static net.dranodex.appliedscience.WorldToolTest.overworld;
import static net.dranodex.appliedscience.WorldToolTest.place;
import static net.dranodex.appliedscience.WorldToolTest.player;
import static net.dranodex.appliedscience.WorldToolTest.spawned;
import static net.dranodex.appliedscience.WorldToolTest.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.keybinds.ModKeybinds;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.entity.BombEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I71-I74, I78: the multitools in each of their modes, and the mode key (x 7430..7569). */
class MultitoolTest {

    @BeforeAll
    static void load() { Game.start(); }

    @AfterEach
    void clear() { WorldToolTest.clearUp(); }

    /**
     * Uses the key the tools read their mode from; before it is called, each tool acts in the mode
     * its test's first use shows, such as the director for the malevolent multitool.
     */
    static void mode(ItemStack tool, String mode) { tool.m_41784_().m_128359_("appliedscience:selected_mode", mode); }

    @Test
    void malevolentMultitoolDirectsAtAPlayerThenCallsAnAirStrike() {
        ServerPlayer p = player(7430, "malevolent");
        ItemStack tool = hold(p, ModItems.MALEVOLENT_MULTITOOL_ITEM.get(), 50_000_000);
        ServerPlayer target = player(7450, "marked");

        use(p);
        // The end time is 2260 ticks after the current game time, the same length as the effect
        // that follows.
        assertEquals(overworld().m_46467_() + 2260, target.getPersistentData().m_128454_("appliedscience:all_target_end"));
        assertEquals(2260, target.m_21124_(MobEffects.f_19619_).m_19557_());
        // 1,000,000 drawn from the 50,000,000 given.
        assertEquals(49_000_000, energy(tool).getEnergyStored());
        assertTrue(hud().contains("TARGET"), hud());

        target.m_146870_();
        mode(tool, "air_striker");
        place(7440, Blocks.f_50652_);
        use(p);
        // Looks for the bomb in a box over the block at 7440, high above the ground.
        List<BombEntity> bombs = overworld().m_45976_(BombEntity.class, new AABB(7439, 240, -1, 7442, 250, 2));
        spawned.addAll(bombs);
        assertEquals(1, bombs.size());
        assertEquals(244.0, bombs.get(0).m_20186_());
        assertEquals(0, energy(tool).getEnergyStored()); // the strike takes all the charge
    }

    @Test
    void impossibilityMultitoolContainsPicksBlocksAndSwapsPlaces() {
        ServerPlayer p = player(7460, "impossible");
        ItemStack tool = hold(p, ModItems.IMPOSSIBILITY_MULTITOOL_ITEM.get(), 100_000_000);

        Cow cow = mob(EntityType.f_20557_, 7560); // 100 blocks off, inside its 128
        use(p);
        assertTrue(cow.m_213877_());
        // The captured mob's type id is kept in the tool's tag.
        assertEquals("minecraft:cow", tool.m_41783_().m_128461_("appliedscience:entity_type"));
        // 200,000 per capture.
        assertEquals(100_000_000 - 200_000, energy(tool).getEnergyStored());
        place(7470, Blocks.f_50652_);
        // The second use releases the mob at the stone placed at 7470.
        use(p);
        List<Cow> released = overworld().m_45976_(Cow.class, new AABB(7469, 63, -1, 7471, 66, 2));
        spawned.addAll(released);
        assertEquals(1, released.size());
        // The same UUID shows it is the captured cow, not a new one.
        assertEquals(cow.m_20148_(), released.get(0).m_20148_());
        WorldToolTest.clearUp();

        p = player(7460, "impossible");
        p.m_21008_(InteractionHand.MAIN_HAND, tool);
        mode(tool, "block_picker");
        place(7490, Blocks.f_50069_); // 30 blocks off, inside its 32
        int before = energy(tool).getEnergyStored();
        use(p);
        assertTrue(overworld().m_46859_(new BlockPos(7490, 64, 0)));
        // The picked block ends up in slot 1.
        assertEquals(Items.f_41905_, p.m_150109_().f_35974_.get(1).m_41720_());
        assertEquals(before - 20_000, energy(tool).getEnergyStored());

        mode(tool, "position_swapper");
        Zombie zombie = mob(EntityType.f_20501_, 7540); // 80 blocks off
        // Stone ten blocks past the zombie.
        place(7550, Blocks.f_50652_); // a wall behind it
        use(p);
        assertEquals(7540.5, p.m_20185_(), 1e-6);
        // The two have swapped x: the player is at the zombie's old spot, and the zombie is at the
        // player's.
        assertEquals(7460.5, zombie.m_20185_(), 1e-6);
    }

    @Test
    void gravityMultitoolInvertsSetsAndGrabsAtItsLongerRanges() {
        ServerPlayer p = player(7470, "gravitas");
        ItemStack tool = hold(p, ModItems.GRAVITY_MULTITOOL_ITEM.get(), 100_000_000);
        long now = overworld().m_46467_();

        Zombie flipped = mob(EntityType.f_20501_, 7490); // 20 off, inside 24
        use(p);
        assertTrue(GravityHandler.isFlipped(flipped));
        // Flipped for 120 ticks from now.
        assertEquals(now + 120, flipped.getPersistentData().m_128454_("appliedscience:inverted_gravity_for"));
        assertEquals(99_000_000, energy(tool).getEnergyStored());
        // Flipped back by hand before the clear-up.
        GravityHandler.unFlip(flipped);
        WorldToolTest.clearUp();

        p = player(7470, "gravitas");
        p.m_21008_(InteractionHand.MAIN_HAND, tool);
        mode(tool, "gravity_setter");
        Zombie floating = mob(EntityType.f_20501_, 7488); // 18 off, inside 20
        use(p);
        assertTrue(floating.m_20068_());
        // Floating for 180 ticks from now.
        assertEquals(now + 180, floating.getPersistentData().m_128454_("appliedscience:no_gravity_time"));
        assertTrue(floating.m_21023_(MobEffects.f_19619_));
        WorldToolTest.clearUp();

        p = player(7470, "gravitas");
        p.m_21008_(InteractionHand.MAIN_HAND, tool);
        mode(tool, "gravity_glove");
        Zombie grabbed = mob(EntityType.f_20501_, 7540); // 70 off, inside 80
        use(p);
        // One player tick pulls the grabbed zombie in: its x moves 0.3 toward the player and its y
        // matches p.m_20188_().
        p.m_8119_();
        assertTrue(grabbed.m_20068_());
        assertEquals(7540.5 - 0.3, grabbed.m_20185_(), 1e-6);
        assertEquals(p.m_20188_(), grabbed.m_20186_(), 1e-6);
        p.m_21253_();
        assertFalse(grabbed.m_20068_());
        // Releasing throws it 3.0 along x.
        assertEquals(3.0, grabbed.m_20184_().f_82479_, 1e-6);
    }

    @Test
    void timeMultitoolChangesWeatherForADayAndRewindsWithEffects() {
        ServerLevel level = overworld();
        // Weather is reset before and after, so the rain below can only come from the tool.
        level.m_8606_(0, 0, false, false);
        ServerPlayer p = player(7480, "chronos");
        ItemStack tool = hold(p, ModItems.TIME_MULTITOOL_ITEM.get(), 25_000_000);
        try {
            use(p);
            assertTrue(level.m_6106_().m_6533_());
            assertEquals("Set weather to rain", hud());
            // 10,000 per weather change.
            assertEquals(25_000_000 - 10_000, energy(tool).getEnergyStored());
        } finally {
            level.m_8606_(0, 0, false, false);
        }

        mode(tool, "time_rewinder");
        // The first rewinder use marks the spot; after the move 50 blocks east, the second use
        // returns the player there.
        use(p);
        p.m_6021_(7530.5, 63, 0.5);
        use(p);
        assertEquals(7480.0, p.m_20185_());
        assertEquals(63.5, p.m_20186_());
        // 10,000 for the weather, 10,000 for the first rewinder use and 22 × 10,000 for the
        // rewind.
        assertEquals(25_000_000 - 10_000 - 10_000 - 10_000 * 22, energy(tool).getEnergyStored());
        assertEquals(400, p.m_21124_(MobEffects.f_19607_).m_19557_());
        assertEquals(400, p.m_21124_(MobEffects.f_19611_).m_19557_());
        assertEquals(200, p.m_21124_(MobEffects.f_19596_).m_19557_());
    }

    @Test
    void modeKeySwitchesTheMalevolentMultitoolFromDirectorToAirStriker() {
        ServerPlayer p = player(7500, "switcher");
        // Given no charge, so a change of mode needs no energy.
        ItemStack tool = hold(p, ModItems.MALEVOLENT_MULTITOOL_ITEM.get(), 0);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        ItemStack localHeld = local.m_21205_();
        local.m_21008_(InteractionHand.MAIN_HAND, tool);
        // The channel's client player and the local player's held item are swapped in and both put
        // back in finally, so later tests see them as they were.
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = p;
        try {
            ModKeybinds.CHANGE_ITEM_MODE.m_7249_(true); // G
            // The key is held down only across one client tick end event.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            ModKeybinds.CHANGE_ITEM_MODE.m_7249_(false);
        } finally {
            SimpleChannel.clientPlayer = host;
            local.m_21008_(InteractionHand.MAIN_HAND, localHeld);
        }

        assertEquals("air_striker", tool.m_41783_().m_128461_("appliedscience:selected_mode"));
    }
}
