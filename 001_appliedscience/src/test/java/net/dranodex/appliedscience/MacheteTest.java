/*
 * Checks each machete's on-hit behaviour by arming a fresh player with it in hotbar slot 0,
 * spawning zombies a few blocks east in the shared overworld, and either calling the held item's
 * hook directly through hit or hurting a zombie with a player attack source. Assertions read
 * health, food, fire, effects, velocity and the NBT counters the handlers keep in persistent data.
 * ticks advances the overworld so that time windows can open or lapse between hits. Each test
 * works around its own x (6000, 6010, and so on), so one test's entities never stand in another's
 * range.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I29-I33: the machetes, swung at a zombie through their Item's hurtEnemy and the mod's damage and heal handlers. */
class MacheteTest {
    private final java.util.List<Zombie> zombies = new java.util.ArrayList<>();

    @BeforeAll
    static void load() {
        // The helpers call Game.start() again only to reach its server; this call makes sure the
        // game exists before any test runs.
        Game.start();
    }

    @AfterEach
    void removeZombies() {
        zombies.forEach(Zombie::m_146870_);
    }

    private static ServerLevel overworld() {
        // Players, zombies and ticks all go through this one level, so a tick here advances
        // everything a test has spawned.
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    private static ServerPlayer wielder(int x, Item machete) {
        // The name carries x, so players from different tests never share a name.
        ServerPlayer player = new ServerPlayer(overworld(), new BlockPos(x, 64, 0), 0f, "wielder" + x);
        // hit reads the weapon back through m_21205_, so the tests count on slot 0 being the stack
        // that call returns.
        player.m_150109_().f_35974_.set(0, new ItemStack(machete));
        return player;
    }

    private Zombie zombie(double x, double z) {
        // Each zombie stands at y 64 like its wielder. Every test places it 2.5 blocks from the
        // player on x.
        Zombie zombie = new Zombie(EntityType.f_20501_, overworld());
        zombie.m_6027_(x, 64, z);
        overworld().m_7967_(zombie);
        zombies.add(zombie);
        return zombie;
    }

    private static void hit(ServerPlayer player, LivingEntity target) {
        ItemStack stack = player.m_21205_();
        // Only the item's own hook runs; no damage source is applied. That is why four plain hits
        // leave the zombie at its full 20 health in the first test.
        stack.m_41720_().m_7579_(stack, target, player);
    }

    private static void ticks(int n) {
        // At 20 ticks a second, hits spaced by ticks(20) fall one second apart, and ticks(161) is
        // one tick past 8 s.
        for (int i = 0; i < n; i++) overworld().tick();
    }

    private static int fireTicks(LivingEntity entity) {
        // Fire time is read from a fresh save of the entity, as the int under "Fire", in ticks.
        return entity.m_20240_(new CompoundTag()).m_128451_("Fire");
    }

    @Test
    void fifthMacheteHitWithinEightSecondsBleedsAFifthOfMaxHealth() {
        ServerPlayer player = wielder(6000, ModItems.MACHETE_ITEM.get());
        Zombie zombie = zombie(6002.5, 0.5);

        // Four hits one second apart stay inside the 8 s window, so the counter builds to 4
        // without dealing any damage.
        for (int i = 0; i < 4; i++) {
            hit(player, zombie);
            ticks(20);
        }
        assertEquals(20f, zombie.m_21223_());
        assertEquals(4, zombie.getPersistentData().m_128451_("appliedscience:bleed_at"));

        // The fifth hit in the window bleeds 20 % of max health, 4 of 20, and clears the counter.
        hit(player, zombie);

        assertEquals(16f, zombie.m_21223_()); // min(20 % of 20, 40)
        assertFalse(zombie.getPersistentData().m_128441_("appliedscience:bleed_at"));
        // Five hits at 2 durability each give the 10 damage asserted.
        assertEquals(10, player.m_21205_().m_41773_()); // its own point per hit and the sword's
    }

    @Test
    void macheteBleedBuildUpResetsAfterEightSecondsWithoutAHit() {
        ServerPlayer player = wielder(6010, ModItems.MACHETE_ITEM.get());
        Zombie zombie = zombie(6012.5, 0.5);

        // These four hits land in the same tick. 161 ticks later the window has lapsed, so the
        // fifth hit starts a new count at 1 and does not bleed.
        for (int i = 0; i < 4; i++) hit(player, zombie);
        ticks(161);
        hit(player, zombie);

        assertEquals(20f, zombie.m_21223_());
        assertEquals(1, zombie.getPersistentData().m_128451_("appliedscience:bleed_at"));
    }

    @Test
    void leechMacheteStacksDamageAndFeedsAndHealsTheWielder() {
        ServerPlayer player = wielder(6020, ModItems.LEECH_MACHETE_ITEM.get());
        // The player is set to 10 of 20 health and 10 food so the heal bonus and the food gain can
        // be measured.
        player.m_21153_(10f);
        player.m_36324_().m_38705_(10);
        Zombie zombie = zombie(6022.5, 0.5);

        // A player attack source sends this hurt through the mod's damage handler, unlike hit.
        zombie.m_6469_(player.m_269291_().m_269075_(player), 5f);

        // With one stack the damage is 5 × 1.1 = 5.5, so 20 − 5.5 = 14.5. The food rises by one
        // per hurt, 10 → 11 → 12.
        assertEquals(14.5f, zombie.m_21223_(), 1e-4); // 5 x 1.1
        assertEquals(11.5f, player.m_21223_(), 1e-4); // 5 x 0.2, x1.5 for half health missing
        assertEquals(11, player.m_36324_().m_38702_());

        ticks(21);
        // The second hurt comes 21 ticks after the first and meets two stacks: 5 × 1.2 = 6, so
        // 14.5 − 6 = 8.5.
        zombie.m_6469_(player.m_269291_().m_269075_(player), 5f);

        assertEquals(8.5f, zombie.m_21223_(), 1e-4); // 5 x 1.2
        assertEquals(2, player.getPersistentData().m_128451_("appliedscience:leech_stacks"));
        assertEquals(12, player.m_36324_().m_38702_());
    }

    @Test
    void leechStacksStopAtTen() {
        ServerPlayer player = wielder(6030, ModItems.LEECH_MACHETE_ITEM.get());
        for (int i = 0; i < 12; i++) {
            // Each of the 12 hurts lands on a new zombie, so every one counts as a fresh hit. The
            // stack count still stops at 10.
            Zombie zombie = zombie(6032.5, 0.5);
            zombie.m_6469_(player.m_269291_().m_269075_(player), 1f);
        }
        assertEquals(10, player.getPersistentData().m_128451_("appliedscience:leech_stacks"));
        Zombie last = zombie(6032.5, 0.5);
        last.m_6469_(player.m_269291_().m_269075_(player), 10f);
        assertEquals(0f, last.m_21223_(), 1e-4); // 10 x 2.0 takes all 20
    }

    @Test
    void fireMacheteBurnsAndEverySecondHitSpreadsFireWithinFive() {
        ServerPlayer player = wielder(6040, ModItems.FIRE_MACHETE_ITEM.get());
        Zombie zombie = zombie(6042.5, 0.5);
        // The bystander is 3 blocks from the target and farAway is 10. The player is 2.5 blocks
        // away but is never set alight.
        Zombie bystander = zombie(6045.5, 0.5);
        Zombie farAway = zombie(6052.5, 0.5);

        hit(player, zombie);

        assertEquals(80, fireTicks(zombie)); // half of 7 s, at least 4 s
        assertEquals(0, fireTicks(bystander));

        hit(player, zombie);

        assertEquals(140, fireTicks(zombie)); // the full 7 s
        assertEquals(100, fireTicks(bystander)); // 80 % of 7 s
        assertEquals(0, fireTicks(farAway));
        assertEquals(0, fireTicks(player));
    }

    @Test
    void fireMacheteHeldGivesLootingThree() {
        ServerPlayer player = wielder(6050, ModItems.FIRE_MACHETE_ITEM.get());
        Zombie zombie = zombie(6051.5, 0.5);
        // The event is posted with a looting level of 0. Only the fire machete's holder comes back
        // with 3.
        LootingLevelEvent event = new LootingLevelEvent(zombie, player.m_269291_().m_269075_(player), 0);

        MinecraftForge.EVENT_BUS.post(event);

        assertEquals(3, event.getLootingLevel());

        ServerPlayer plain = wielder(6055, ModItems.MACHETE_ITEM.get());
        LootingLevelEvent other = new LootingLevelEvent(zombie, plain.m_269291_().m_269075_(plain), 0);
        MinecraftForge.EVENT_BUS.post(other);
        assertEquals(0, other.getLootingLevel());
    }

    @Test
    void shockMacheteSixthHitSlowsWeakensAndThrowsTheTarget() {
        ServerPlayer player = wielder(6060, ModItems.SHOCK_MACHETE_ITEM.get());
        Zombie zombie = zombie(6062.5, 0.5);

        // The first five hits, one second apart, give no Slowness; the effect only comes on the
        // sixth hit.
        for (int i = 0; i < 5; i++) {
            hit(player, zombie);
            ticks(20);
        }
        assertFalse(zombie.m_21023_(MobEffects.f_19597_));

        double xBefore = zombie.m_20184_().f_82479_, yBefore = zombie.m_20184_().f_82480_; // the fifth hit also bled
        hit(player, zombie); // sixth within 8 s of the last

        MobEffectInstance slow = zombie.m_21124_(MobEffects.f_19597_);
        MobEffectInstance weak = zombie.m_21124_(MobEffects.f_19613_);
        assertNotNull(slow);
        assertNotNull(weak);
        assertEquals(10, slow.m_19564_()); // Slowness XI
        assertEquals(40, slow.m_19557_()); // 2 s
        assertEquals(10, weak.m_19564_());
        // The zombie's x is larger than the wielder's, so "away" is +x: velocity rises by 2.0 on x
        // and by 0.5 on y.
        assertEquals(xBefore + 2.0, zombie.m_20184_().f_82479_, 1e-6); // away from the wielder
        assertEquals(yBefore + 0.5, zombie.m_20184_().f_82480_, 1e-6);
    }

    @Test
    void toxicMachetePoisonsStacksToFiveAndCutsHealing() {
        ServerPlayer player = wielder(6070, ModItems.TOXIC_MACHETE_ITEM.get());
        Zombie zombie = zombie(6072.5, 0.5);

        // One hit gives Poison at amplifier 2 and sets toxic_val to 1.
        hit(player, zombie);

        MobEffectInstance poison = zombie.m_21124_(MobEffects.f_19614_);
        assertNotNull(poison);
        assertEquals(2, poison.m_19564_()); // Poison III
        assertEquals(1, zombie.getPersistentData().m_128451_("appliedscience:toxic_val"));

        zombie.m_21153_(10f);
        // With one stack a heal of 5 gives only 4, so 10 + 4 = 14.
        zombie.m_5634_(5f);
        assertEquals(14f, zombie.m_21223_(), 1e-4); // 20 % less

        // Seven hits in all, but toxic_val stops at 5. At 5 stacks a heal of 5 adds nothing. The
        // poison never lands on the wielder.
        for (int i = 0; i < 6; i++) hit(player, zombie);
        assertEquals(5, zombie.getPersistentData().m_128451_("appliedscience:toxic_val"));

        float hurt = zombie.m_21223_(); // the machete's fifth hit bled it
        zombie.m_5634_(5f);
        assertEquals(hurt, zombie.m_21223_(), 1e-4); // 5 stacks: no healing left
        assertTrue(zombie.getPersistentData().m_128471_("appliedscience:is_poisoned"));
        assertNull(player.m_21124_(MobEffects.f_19614_));
    }
}
