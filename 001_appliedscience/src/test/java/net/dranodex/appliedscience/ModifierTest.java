/*
 * Checks modifier applicators, clearers and amplifiers by using their items on real players added
 * to the overworld and ticking the world through each item's use time. Results are read from
 * Modifiers.getActiveModifier, the mob effects on players and zombies, horizontal knockback speed,
 * returned bottles and the overlay message text. Zombies are struck with player-attack damage
 * sources, so the on-hit modifiers run as they do in play. Respawn and relog are imitated by
 * posting Forge's Clone and PlayerLoggedInEvent on the event bus to new player objects. Each test
 * uses its own x column so that players and zombies from different tests stay apart.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.item.api.Modifiers.ModifierTypes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I21-I28: modifier applicators, clearers and amplifiers used through their Item, the player tick and the mod's event handlers. */
class ModifierTest {

    @BeforeAll
    static void load() {
        Game.start();
    }

    private static ServerLevel overworld() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Adds the player to the overworld so that ticking the world also ticks the player, which the
     * timed modifier steps depend on.
     */
    private static ServerPlayer player(int x, String name) {
        ServerPlayer player = new ServerPlayer(overworld(), new BlockPos(x, 64, 0), 0f, name);
        overworld().m_7967_(player);
        return player;
    }

    private static Zombie zombie(double x) {
        Zombie zombie = new Zombie(EntityType.f_20501_, overworld());
        zombie.m_6027_(x, 64, 0.5);
        overworld().m_7967_(zombie);
        return zombie;
    }

    private static void tick(int ticks) {
        for (int t = 0; t < ticks; t++) overworld().tick();
    }

    /** Puts the item in a free hotbar slot, selects it, uses it and holds use for its whole use time; returns the stack. */
    private static ItemStack useFully(ServerPlayer player, Item item) {
        // Scans the inventory list from slot 0 upward and stops at the first empty stack.
        ItemStack stack = new ItemStack(item);
        int slot = 0;
        while (!player.m_150109_().f_35974_.get(slot).m_41619_()) slot++;
        player.m_150109_().f_35977_ = slot; // picked from a free hotbar slot
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        item.m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
        // Ticks once for each tick of the item's use duration, so its effect has been applied by
        // the time this returns.
        tick(item.m_8105_(stack));
        return stack;
    }

    private static int bottles(ServerPlayer player) {
        int bottles = 0;
        // Adds up the bottle-base counts over all inventory stacks, so bottles spread over several
        // slots are all counted.
        for (ItemStack s : player.m_150109_().f_35974_) if (s.m_41720_() == ModItems.BOTTLE_BASE_ITEM.get()) bottles += s.m_41613_();
        return bottles;
    }

    private static double horizontalSpeed(LivingEntity entity) {
        // Only the x and z velocity count, so a vertical lift from the knockback does not change
        // the result.
        return Math.hypot(entity.m_20184_().f_82479_, entity.m_20184_().f_82481_);
    }

    @Test
    void onHitApplicatorsMarkThePlayerAndAffectTheZombiesItHits() {
        ServerPlayer player = player(5100, "applier");
        ItemStack poison = new ItemStack(ModItems.POISON_MODIFIER_APPLICATOR.get());
        player.m_21008_(InteractionHand.MAIN_HAND, poison);
        poison.m_41720_().m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
        assertTrue(player.getPersistentData().m_128441_("appliedscience:modifier_applicator_sound_at"));
        // The sound marker set on use is cleared within 15 ticks, once the sound has played.
        tick(15);
        assertFalse(player.getPersistentData().m_128441_("appliedscience:modifier_applicator_sound_at")); // sound played
        // 26 ticks in, the modifier is still not applied. It arrives on tick 27, when the
        // applicator stack is used up.
        tick(11);
        assertEquals(List.of(), Modifiers.getActiveModifier(player));
        tick(1);
        assertTrue(poison.m_41619_());
        assertEquals(List.of(ModifierTypes.ATTACKS_DEAL_POISON), Modifiers.getActiveModifier(player));
        assertEquals("+Attacks inflict Poison Applied", Game.start().minecraft.f_91065_.f_92990_.getString());

        useFully(player, ModItems.FIRE_MODIFIER_APPLICATOR.get());
        useFully(player, ModItems.WITHER_MODIFIER_APPLICATOR.get());
        Zombie first = zombie(5102.5);
        // With poison, fire and wither active, one hit gives poison amplifier 1 for 240 ticks,
        // sets the zombie on fire and gives wither amplifier 0 for 120 ticks. The horizontal
        // knockback is 0.4.
        first.m_6469_(player.m_269291_().m_269075_(player), 1f);
        assertEquals(1, first.m_21124_(MobEffects.f_19614_).m_19564_());
        assertEquals(240, first.m_21124_(MobEffects.f_19614_).m_19557_());
        assertTrue(first.m_6060_());
        assertEquals(0, first.m_21124_(MobEffects.f_19615_).m_19564_());
        assertEquals(120, first.m_21124_(MobEffects.f_19615_).m_19557_());
        assertEquals(0.4, horizontalSpeed(first), 1e-6);

        ItemStack knockback = useFully(player, ModItems.KNOCKBACK_AMPLIFY_MODIFIER_APPLICATOR.get());
        assertTrue(knockback.m_41619_());
        // After four applicators, only the last three are listed, so poison has dropped out.
        assertEquals(List.of(ModifierTypes.ATTACKS_DEAL_FIRE, ModifierTypes.ATTACKS_DEAL_WITHER, ModifierTypes.ATTACKS_AMPLIFY_KNOCKBACK),
                Modifiers.getActiveModifier(player));
        Zombie second = zombie(5097.5);
        // The zombie on the other side gets no poison, and with amplified knockback its speed is
        // 1.0 rather than 0.4.
        second.m_6469_(player.m_269291_().m_269075_(player), 1f);
        assertFalse(second.m_21023_(MobEffects.f_19614_));
        assertEquals(1.0, horizontalSpeed(second), 1e-6);
    }

    @Test
    void breakSpeedGivesEndlessHasteThatComesBackAfterRespawnAndRelog() {
        ServerPlayer player = player(5110, "miner");
        useFully(player, ModItems.BREAK_SPEED_MODIFIER_APPLICATOR.get());
        assertTrue(player.m_21124_(MobEffects.f_19598_).m_19557_() < 0); // endless
        tick(100);
        assertTrue(player.m_21023_(MobEffects.f_19598_));

        // 1000 damage is enough to kill the player outright.
        player.m_6469_(player.m_269291_().m_269264_(), 1000f);
        assertFalse(player.m_6084_());
        ServerPlayer respawned = new ServerPlayer(overworld(), new BlockPos(5110, 64, 0), 0f, "miner");
        // The Clone event carries the modifier list to the new player and gives back the endless
        // Haste.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        assertEquals(List.of(ModifierTypes.BREAK_SPEED), Modifiers.getActiveModifier(respawned));
        assertTrue(respawned.m_21023_(MobEffects.f_19598_));

        ServerPlayer relogged = new ServerPlayer(overworld(), new BlockPos(5110, 64, 0), 0f, "miner");
        // Only the saved modifier list is copied into a fresh player, as a relog would load it.
        // The login event then reapplies Haste from that list.
        relogged.getPersistentData().m_128365_(Modifiers.MODIFIER_LIST, respawned.getPersistentData().m_128437_(Modifiers.MODIFIER_LIST, 8).m_6426_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(relogged));
        assertTrue(relogged.m_21023_(MobEffects.f_19598_));
    }

    @Test
    void potionDurationApplicatorDoublesASpeedPotion() {
        ServerPlayer player = player(5120, "drinker");
        useFully(player, ModItems.POTION_DURATION_MODIFIER_APPLICATOR.get());
        // A plain 3600-tick Speed effect, as a potion gives.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3600, 0)); // the Speed potion drunk
        tick(1);
        // After one tick the duration is 2 × 3599, so the tick's own countdown comes first and the
        // doubling second. On the next tick it only drops by 1, so an effect is doubled once.
        assertEquals(2 * 3599, player.m_21124_(MobEffects.f_19596_).m_19557_());
        tick(1);
        assertEquals(2 * 3599 - 1, player.m_21124_(MobEffects.f_19596_).m_19557_());
    }

    @Test
    void modifierClearerRemovesModifiersAndHasteButKeepsAmps() {
        ServerPlayer player = player(5130, "cleared");
        useFully(player, ModItems.BREAK_SPEED_MODIFIER_APPLICATOR.get());
        useFully(player, ModItems.POISON_MODIFIER_APPLICATOR.get());
        useFully(player, ModItems.NEGATION_AMP.get());

        ItemStack clearer = useFully(player, ModItems.MODIFIER_CLEARER.get());

        assertTrue(clearer.m_41619_());
        // Only NEGATE_DEATH, from the amp, is left. Break speed, poison and the Haste they granted
        // are all gone.
        assertEquals(List.of(ModifierTypes.NEGATE_DEATH), Modifiers.getActiveModifier(player));
        assertFalse(player.m_21023_(MobEffects.f_19598_));
        assertEquals("-Removed all modifiers", Game.start().minecraft.f_91065_.f_92990_.getString());
    }

    @Test
    void negationAmplifierCancelsTheFirstDeathOnly() {
        ServerPlayer player = player(5140, "negator");
        ItemStack amp = useFully(player, ModItems.NEGATION_AMP.get());
        assertTrue(amp.m_41619_());
        // The used amp gives back one empty bottle.
        assertEquals(1, bottles(player));

        player.m_6469_(player.m_269291_().m_269264_(), 1000f);
        assertTrue(player.m_6084_());
        // The first fatal hit is cancelled, and the player is left with 10 health.
        assertEquals(10f, player.m_21223_());

        // After 30 ticks, a second fatal hit kills, so the negation works only once.
        tick(30);
        player.m_6469_(player.m_269291_().m_269264_(), 1000f);
        assertFalse(player.m_6084_());
    }

    @Test
    void halvedKnockbackAmplifierQuartersKnockbackAndASecondAmpReplacesIt() {
        ServerPlayer player = player(5150, "sturdy");
        useFully(player, ModItems.HALVED_KNOCKBACK_AMP.get());
        Zombie zombie = zombie(5152.5);
        player.m_6469_(zombie.m_269291_().m_269333_(zombie), 1f);
        // A zombie hit under the halved-knockback amp pushes the player at a horizontal speed of
        // 0.1.
        assertEquals(0.1, horizontalSpeed(player), 1e-6);

        useFully(player, ModItems.NEGATION_AMP.get());
        // The second amp leaves NEGATE_DEATH alone in the list, and each amp used has returned one
        // bottle.
        assertEquals(List.of(ModifierTypes.NEGATE_DEATH), Modifiers.getActiveModifier(player));
        assertEquals(2, bottles(player));
    }

    @Test
    void randomEffectAmplifierGivesOneBeneficialEffect() {
        ServerPlayer player = player(5160, "lucky");
        useFully(player, ModItems.RANDOM_EFFECT_AMP.get());
        // Waits up to 600 ticks for the first effect to show up. The assertion after it requires
        // exactly one effect.
        for (int t = 0; t < 600 && player.m_21220_().isEmpty(); t++) tick(1);
        assertEquals(1, player.m_21220_().size(), player.m_21220_().toString());
        MobEffectInstance effect = player.m_21220_().iterator().next();
        assertEquals(MobEffectCategory.BENEFICIAL, effect.m_19544_().m_19483_());
    }

    @Test
    void amplifierClearerRemovesAllAmpsAndGivesABottleBack() {
        ServerPlayer player = player(5170, "unamped");
        useFully(player, ModItems.POISON_MODIFIER_APPLICATOR.get());
        useFully(player, ModItems.HALVED_KNOCKBACK_AMP.get());

        ItemStack clearer = useFully(player, ModItems.AMP_CLEARER.get());

        assertTrue(clearer.m_41619_());
        // The amp clearer leaves the poison modifier in place, and two bottles are now in the
        // inventory.
        assertEquals(List.of(ModifierTypes.ATTACKS_DEAL_POISON), Modifiers.getActiveModifier(player));
        assertEquals(2, bottles(player));
        assertEquals("-Removed all amplifiers", Game.start().minecraft.f_91065_.f_92990_.getString());
    }
}
