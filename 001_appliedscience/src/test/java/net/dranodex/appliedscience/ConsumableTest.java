/*
 * Tests four consumable items by putting each in a new player's main hand, calling that item's use
 * method directly, then ticking the overworld and checking health, food, effects, persistent data
 * and stack size. Every helper gets the overworld through Game.start(), which loads the mod once
 * and then hands back the same instance, so all tests share one world. Each test places its player
 * at its own x (5000, 5010, 5020, 5030) so the entities of different tests stay apart. Tick counts
 * are exact: each test checks the stack one tick before it empties and again on the tick it
 * empties.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I17-I20: cure-all, adrenaline, last stand and totem used through their Item and the mod's player tick and death handlers. */
class ConsumableTest {

    @BeforeAll
    static void load() {
        // If loading fails, the IllegalStateException from Game.start() is raised here, before any
        // test runs.
        Game.start();
    }

    private static ServerLevel overworld() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Adds the player to the overworld so level ticks reach it. The caller keeps its own reference
     * to the held stack and watches that stack's count change.
     */
    private static ServerPlayer player(int x, String name, ItemStack held) {
        ServerPlayer player = new ServerPlayer(overworld(), new BlockPos(x, 64, 0), 0f, name);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        overworld().m_7967_(player);
        return player;
    }

    /**
     * Calls the use method of whatever item is in the main hand, passing the overworld and the
     * main hand.
     */
    private static void use(ServerPlayer player) {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        held.m_41720_().m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
    }

    private static void tick(int ticks) {
        // Delayed consumption and the mod's tick handlers only advance through these level ticks.
        for (int t = 0; t < ticks; t++) overworld().tick();
    }

    @Test
    void cureAllRemovesHarmfulEffectsAndToxicityThenIsUsedUp() {
        ItemStack cure = new ItemStack(ModItems.CURE_ALL_ITEM.get());
        ServerPlayer player = player(5000, "cured", cure);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 400, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 0));
        // Sets the mod's toxicity flag directly so the test can check that the cure removes that
        // key.
        player.getPersistentData().m_128379_("appliedscience:toxic_poisoned", true);

        use(player);

        assertFalse(player.m_21023_(MobEffects.f_19614_));
        // One of the two effects survives the cure, so the cure removes only some effects.
        assertTrue(player.m_21023_(MobEffects.f_19596_));
        assertFalse(player.getPersistentData().m_128441_("appliedscience:toxic_poisoned"));
        // After 22 ticks one item is still left, and tick 23 uses it up.
        tick(22);
        assertEquals(1, cure.m_41613_());
        tick(1);
        assertTrue(cure.m_41619_());
    }

    @Test
    void adrenalineHealsBoostsAndHoldsFoodUntilAbsorptionEnds() {
        ItemStack shot = new ItemStack(ModItems.ADRENALINE_ITEM.get());
        ServerPlayer player = player(5010, "rushed", shot);
        // Health 5 and food 10. Use must bring health to 17 (12 healed) and hold food at 20 while
        // the second effect runs.
        player.m_21153_(5f);
        player.m_36324_().m_38705_(10);

        use(player);

        assertEquals(17f, player.m_21223_());
        assertEquals(3, player.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(160, player.m_21124_(MobEffects.f_19596_).m_19557_());
        assertEquals(2, player.m_21124_(MobEffects.f_19617_).m_19564_());
        assertEquals(200, player.m_21124_(MobEffects.f_19617_).m_19557_());
        // Twenty-one ticks after use, food already reads 20 and the shot is still in the stack; it
        // empties on tick 22.
        tick(21);
        assertEquals(20, player.m_36324_().m_38702_());
        assertEquals(1, shot.m_41613_());
        tick(1);
        assertTrue(shot.m_41619_());
        // At tick 192 food is still held at 20. Ten more ticks reach 202, past the 200-tick effect
        // checked above, and food drops back to the 10 set before use.
        tick(170);
        assertEquals(20, player.m_36324_().m_38702_());
        tick(10);
        assertFalse(player.m_21023_(MobEffects.f_19617_));
        assertEquals(10, player.m_36324_().m_38702_());
    }

    @Test
    void lastStandBuffsThenSealsFateAndASecondUsePoisons() {
        // Two items in one stack, so the same stack can be used a second time.
        ItemStack shots = new ItemStack(ModItems.LAST_STAND_ITEM.get(), 2);
        ServerPlayer player = player(5020, "doomed", shots);
        // Low health and food make the restore to 20 on both visible.
        player.m_21153_(4f);
        player.m_36324_().m_38705_(3);

        use(player);

        assertEquals(20f, player.m_21223_());
        assertEquals(20, player.m_36324_().m_38702_());
        // All eight effects must run 2400 ticks each.
        for (var effect : new net.minecraft.world.effect.MobEffect[] {MobEffects.f_19617_, MobEffects.f_19605_, MobEffects.f_19600_,
                MobEffects.f_19607_, MobEffects.f_19619_, MobEffects.f_19611_, MobEffects.f_19606_, MobEffects.f_19596_})
            assertEquals(2400, player.m_21124_(effect).m_19557_(), effect.toString());
        // death_at is the game time of use plus 2400, the same length as the effects.
        assertEquals(overworld().m_46467_() + 2400, player.getPersistentData().m_128454_("appliedscience:death_at"));

        player.m_36335_().m_41518_();
        // The second use gives an effect at amplifier 1 instead of repeating the buffs.
        use(player);
        assertEquals(1, player.m_21124_(MobEffects.f_19614_).m_19564_());

        // Thirty ticks on, long before death_at, the player is still alive.
        tick(30);
        assertTrue(player.m_6084_());
        // The one-element array lets the lambda store the death source. The listener runs at
        // LOWEST priority and records only this player's death.
        net.minecraft.world.damagesource.DamageSource[] killedBy = new net.minecraft.world.damagesource.DamageSource[1];
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.addListener(net.minecraftforge.eventbus.api.EventPriority.LOWEST, false,
                net.minecraftforge.event.entity.living.LivingDeathEvent.class, e -> { if (e.getEntity() == player) killedBy[0] = e.getSource(); });
        player.m_21195_(MobEffects.f_19600_); // Strength gone
        // Once that effect is removed, a single tick is enough to kill the player, well before
        // death_at is reached.
        tick(1);
        assertFalse(player.m_6084_());
        assertEquals(0f, player.m_21223_());
        // The recorded damage source must be of the mod's SEALED_FATE type.
        assertTrue(killedBy[0].m_276093_(AppliedScience.SEALED_FATE));
    }

    @Test
    void totemCancelsDeathBuffsPushesMobsThenIsUsedUpAndDebuffs() {
        ItemStack totem = new ItemStack(ModItems.TOTEM_ITEM.get());
        ServerPlayer player = player(5030, "saved", totem);
        Zombie zombie = new Zombie(EntityType.f_20501_, overworld());
        // The zombie stands 3.5 blocks east of the player, at 5033.5 against 5030.
        zombie.m_6027_(5033.5, 64, 0.5);
        overworld().m_7967_(zombie);

        // 1000 damage is far above full health, so the player survives only through the totem.
        player.m_6469_(player.m_269291_().m_269264_(), 1000f);

        assertTrue(player.m_6084_());
        // After the saved death, health is set to 7 and each of five effects runs 600 ticks.
        assertEquals(7f, player.m_21223_());
        for (var effect : new net.minecraft.world.effect.MobEffect[] {MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19605_,
                MobEffects.f_19607_, MobEffects.f_19603_})
            assertEquals(600, player.m_21124_(effect).m_19557_(), effect.toString());
        // The zombie east of the player gets positive x velocity, which pushes it away, and
        // exactly 0.5 upward velocity.
        assertTrue(zombie.m_20184_().f_82479_ > 0, zombie.m_20184_().toString());
        assertEquals(0.5, zombie.m_20184_().f_82480_, 1e-9);

        // The totem is still in the stack after 13 ticks and is used up on tick 14.
        tick(13);
        assertEquals(1, totem.m_41613_());
        tick(1);
        assertTrue(totem.m_41619_());
        // This effect is absent right after the totem is used up. It is present by tick 604, along
        // with two others, after the 600-tick buffs have run out.
        assertFalse(player.m_21023_(MobEffects.f_19610_));
        tick(590);
        assertTrue(player.m_21023_(MobEffects.f_19610_));
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        assertTrue(player.m_21023_(MobEffects.f_19613_));
        assertNotEquals(null, player.m_21124_(MobEffects.f_19613_));
    }
}
