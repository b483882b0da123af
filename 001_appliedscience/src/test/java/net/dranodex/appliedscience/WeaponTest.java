/*
 * Drives each of the mod's weapon items through its own use call, then checks the energy spent,
 * cooldowns, effects, NBT tags and entities it leaves behind. Every test builds its own player,
 * mobs and blocks at its own x coordinate (7570 to 7999), so tests sharing one overworld do not
 * reach each other's targets. The shared helpers come from WorldToolTest. `hold` puts a charged
 * item in the player's hand and `use` fires it. Entities a test finds itself are added to
 * `spawned`, and `clearUp` removes them after each test.
 */
package net.dranodex.appliedscience;

import static net.dranodex.appliedscience.WorldToolTest.charged;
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

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.BonkHandler;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.custom.TormentNexusItem;
import net.dranodex.appliedscience.item.entity.BombEntity;
import net.dranodex.appliedscience.item.entity.register.ThrowingKnifeProjectileEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I60-I70, I75-I77: weapons used through their own Item and the mod's event handlers (x 7570..7999). */
class WeaponTest {

    /**
     * The game is started once for the whole class; later `Game.start()` calls in the tests reuse
     * it.
     */
    @BeforeAll
    static void load() { Game.start(); }

    /**
     * Runs after every test so spawned bombs, knives and orbs do not carry into the next test's
     * search boxes.
     */
    @AfterEach
    void clear() { WorldToolTest.clearUp(); }

    /**
     * Advances only the overworld's own tick, not a player's tick. The timed effects below (parry
     * window, cannon wind-up) are counted in these level ticks.
     */
    static void tickLevel(int ticks) { for (int i = 0; i < ticks; i++) overworld().tick(); }

    @Test
    void empDrainsAQuarterOfTheTargetsChargedItemAndLocksIt() {
        // The victim stands 10 blocks from the user, inside whatever range the EMP searches.
        ServerPlayer p = player(7570, "emp");
        ItemStack emp = hold(p, ModItems.EMP_ITEM.get(), 100_000);
        ServerPlayer target = player(7580, "victim");
        ItemStack gear = hold(target, ModItems.WEATHER_CHANGER_ITEM.get(), 25_000);

        use(p);

        // A quarter is taken with integer division: 25_000 - 6_250 leaves 18_750 in the victim's
        // item.
        assertEquals(25_000 - 25_000 / 4, energy(gear).getEnergyStored());
        assertTrue(target.m_36335_().m_41519_(gear.m_41720_()));
        // 119 cooldown ticks leave the lock in place and the 120th clears it, which is the 6 s at
        // 20 ticks a second noted below.
        for (int i = 0; i < 119; i++) target.m_36335_().m_41518_();
        assertTrue(target.m_36335_().m_41519_(gear.m_41720_()));
        target.m_36335_().m_41518_();
        assertFalse(target.m_36335_().m_41519_(gear.m_41720_())); // 6 s
        // The EMP itself spends 25_000 of its 100_000.
        assertEquals(75_000, energy(emp).getEnergyStored());
        assertTrue(p.m_36335_().m_41519_(emp.m_41720_()));
    }

    @Test
    void forceFieldCancelsAZombieHitForOneKfePerDamage() {
        ServerPlayer p = player(7590, "shielded");
        ItemStack field = hold(p, ModItems.FORCE_FIELD_ITEM.get(), 25_000);
        Zombie zombie = mob(EntityType.f_20501_, 7591);

        // The hit is reported as failed because the field cancelled it.
        assertFalse(zombie.m_7327_(p)); // 3 damage

        assertEquals(20f, p.m_21223_());
        // 25_000 - 22_000 = 3_000 spent, 1_000 for each of the 3 damage points.
        assertEquals(22_000, energy(field).getEnergyStored());
        assertTrue(p.m_36335_().m_41519_(field.m_41720_()));
        assertTrue(p.m_21023_(MobEffects.f_19619_));

        // No energy or cooldown is asserted here. The only check is that this second hit lands in
        // full: 20 - 3 = 17.
        zombie.m_7327_(p); // on its 80 t cooldown the field lets the hit through
        assertEquals(17f, p.m_21223_());
    }

    @Test
    void parryOpensASixTickWindowPushesMobsAndSetsItsCooldown() {
        ServerPlayer p = player(7600, "parrier");
        ItemStack parry = hold(p, ModItems.PARRY_ITEM.get(), 250_000);
        Zombie zombie = mob(EntityType.f_20501_, 7602);
        // Game time is read before use so the parry window's end tick can be checked exactly.
        long now = overworld().m_46467_();

        use(p);

        // The window's end is stored on the stack as game time + 6.
        assertEquals(now + 6, parry.m_41783_().m_128454_("appliedscience:parry_active_until"));
        // One parry costs 10_000 of the 250_000.
        assertEquals(240_000, energy(parry).getEnergyStored());
        // The zombie is pushed 2.0 along x and lifted 0.5.
        assertEquals(2.0, zombie.m_20184_().f_82479_, 1e-6);
        assertEquals(0.5, zombie.m_20184_().f_82480_, 1e-6);

        // 8 level ticks pass the 6-tick window. Once the window closes, the tag is removed and the
        // cooldown starts.
        tickLevel(8); // the window closes: a parry that found a mob leaves a 10 t cooldown
        assertFalse(parry.m_41783_().m_128441_("appliedscience:parry_active_until"));
        assertTrue(p.m_36335_().m_41519_(parry.m_41720_()));
        tickLevel(10);
        assertFalse(p.m_36335_().m_41519_(parry.m_41720_()));

        ServerPlayer alone = player(7640, "missed");
        ItemStack missed = hold(alone, ModItems.PARRY_ITEM.get(), 250_000);
        use(alone);
        // 28 ticks in, a parry that met nothing is still cooling down, so its cooldown is longer
        // than the 10 t case above. After 20 more ticks it has cleared.
        tickLevel(8 + 20);
        assertTrue(alone.m_36335_().m_41519_(missed.m_41720_())); // 40 t after a parry that met nothing
        tickLevel(20);
        assertFalse(alone.m_36335_().m_41519_(missed.m_41720_()));
    }

    @Test
    void bonkingHammerBonksAZombieAndTurnsACowIntoACalf() {
        ServerPlayer p = player(7660, "bonker");
        ItemStack hammer = hold(p, ModItems.BONKING_HAMMER_ITEM.get(), 500_000);
        Zombie zombie = mob(EntityType.f_20501_, 7662);

        use(p);
        assertTrue(BonkHandler.isBonked(zombie));
        // Bonked stores an absolute end tick, 1200 ticks (60 s) after now, in the zombie's
        // persistent data.
        assertEquals(overworld().m_46467_() + 1200, zombie.getPersistentData().m_128454_("appliedscience:bonked"));
        // One bonk costs 50_000 of the hammer's 500_000.
        assertEquals(450_000, energy(hammer).getEnergyStored());

        ServerPlayer farmer = player(7670, "farmer");
        hold(farmer, ModItems.BONKING_HAMMER_ITEM.get(), 500_000);
        Cow cow = mob(EntityType.f_20557_, 7672);
        // The farmer's flag is set before use; with it set, the hammer acts on the cow instead of
        // bonking it.
        farmer.m_20260_(true);
        use(farmer);
        assertEquals(-24_000, cow.m_146764_());
        // The bonk is removed by hand so the zombie's state does not outlast the test.
        BonkHandler.unBonk(zombie);
    }

    @Test
    void scareDeviceMarksYouScaredForAMinute() {
        ServerPlayer p = player(7680, "scarer");
        ItemStack scare = hold(p, ModItems.SCARE_ITEM.get(), 1_000_000);

        use(p);

        // The scared mark ends 1200 ticks after now.
        assertEquals(overworld().m_46467_() + 1200, p.getPersistentData().m_128454_("appliedscience:has_scared"));
        // One use spends half of the 1_000_000 charge.
        assertEquals(500_000, energy(scare).getEnergyStored());
        assertTrue(p.m_36335_().m_41519_(scare.m_41720_()));
    }

    @Test
    void malevolenceDirectorMarksAPlayerAsEveryonesTarget() {
        ServerPlayer p = player(7690, "director");
        ItemStack director = hold(p, ModItems.MALEVOLENCE_DIRECTOR.get(), 1_000_000);
        // The target player is 60 blocks east of the director, and it is this player that gets
        // marked.
        ServerPlayer target = player(7750, "target");
        ServerLevel level = overworld();

        use(p);

        // The all-target end tick and the effect's duration both use the same 2260 ticks.
        assertEquals(level.m_46467_() + 2260, target.getPersistentData().m_128454_("appliedscience:all_target_end"));
        assertEquals(2260, target.m_21124_(MobEffects.f_19619_).m_19557_());
        assertEquals(500_000, energy(director).getEnergyStored());
        assertTrue(p.m_36335_().m_41519_(director.m_41720_()));
        // The HUD text is passed as the failure message so a mismatch shows what was drawn.
        assertTrue(hud().contains("TARGET"), hud());
    }

    @Test
    void airStrikeDropsABombHundredEightyBlocksAboveTheBlock() {
        ServerPlayer p = player(7700, "striker");
        ItemStack strike = hold(p, ModItems.AIR_STRIKE_ITEM.get(), 25_000_000);
        // The block sits at x 7710. The bomb's x and height below are taken from it.
        place(7710, Blocks.f_50652_);

        use(p);

        // The search box spans x 7709 to 7712 and y 240 to 250, around the expected drop point.
        List<BombEntity> bombs = overworld().m_45976_(BombEntity.class, new AABB(7709, 240, -1, 7712, 250, 2));
        // Found bombs are registered for removal after the test.
        spawned.addAll(bombs);
        assertEquals(1, bombs.size());
        assertEquals(7710.0, bombs.get(0).m_20185_());
        // 244 is the block's height of 64 plus 180.
        assertEquals(244.0, bombs.get(0).m_20186_());
        // One strike costs 5_000_000.
        assertEquals(20_000_000, energy(strike).getEnergyStored());
        // The sound flag is due 7 ticks after now.
        assertEquals(overworld().m_46467_() + 7, p.getPersistentData().m_128454_("appliedscience:should_play_bomb_select_sound"));
        assertTrue(p.m_36335_().m_41519_(strike.m_41720_()));
    }

    @Test
    void antimatterCannonFiresAfterTwoSecondsAndAKilledZombieExplodes() {
        ServerPlayer p = player(7720, "gunner");
        ItemStack cannon = hold(p, ModItems.ANTIMATTER_CANNON_ITEM.get(), 40_000_000);
        Zombie zombie = mob(EntityType.f_20501_, 7730);
        // Sand under the zombie lets the test see whether the zombie's death blast reaches its
        // feet.
        place(new BlockPos(7730, 62, 0), Blocks.f_49992_); // sand under the zombie
        place(7740, Blocks.f_49992_); // a sand wall behind it

        use(p);
        // For 40 ticks the cannon only winds up, and the start tag is on the stack the whole time.
        tickLevel(40);
        assertEquals(20f, zombie.m_21223_()); // winding up
        assertTrue(cannon.m_41783_().m_128441_("appliedscience:start_firing_antimatter_at"));
        tickLevel(1);
        // The 41st tick hits: 20 - 6 = 14.
        assertEquals(14f, zombie.m_21223_()); // 6 antimatter damage a tick
        assertTrue(overworld().m_46859_(new BlockPos(7740, 64, 0))); // a 2-radius blast where the beam meets the wall
        // Three more ticks at 6 each take 14 to 8, then 2, then below zero, so the zombie dies.
        tickLevel(3);

        assertFalse(zombie.m_6084_());
        assertTrue(overworld().m_46859_(new BlockPos(7730, 62, 0))); // the zombie blew up where it died
        // Releasing use ends firing and clears the start tag.
        p.m_21253_();
        assertFalse(cannon.m_41783_().m_128441_("appliedscience:start_firing_antimatter_at"));
    }

    @Test
    void railgunAtFullChargeClearsItsBeamHurtsAndRecoils() {
        ServerPlayer p = player(7990, "railgunner");
        // The player at x 7990 faces west, toward the stone at 7970 and the zombie at 7960 behind
        // it.
        p.m_146922_(90f); // looking west
        ItemStack railgun = hold(p, ModItems.RAILGUN_ITEM.get(), 5_000_000);
        Zombie zombie = mob(EntityType.f_20501_, 7960);
        // Max health and health are raised to 100 so the full-charge hit does not kill. 100 - 60
        // leaves the 40 checked below.
        zombie.m_21051_(Attributes.f_22276_).m_22100_(100);
        zombie.m_21153_(100f);
        place(7970, Blocks.f_50069_);
        place(new BlockPos(7970, 70, 0), Blocks.f_50069_); // 6 off the beam: inside radius 10
        place(new BlockPos(7970, 64, 12), Blocks.f_50069_); // 12 off the beam: outside

        use(p);
        // 120 of the player's own ticks bring the charge to 100%.
        for (int i = 0; i < 120; i++) p.m_8119_();
        assertEquals("Charge: 100.00%", hud());
        // Releasing use fires the shot.
        p.m_21253_();

        assertTrue(overworld().m_46859_(new BlockPos(7970, 64, 0)));
        assertTrue(overworld().m_46859_(new BlockPos(7970, 70, 0)));
        assertFalse(overworld().m_46859_(new BlockPos(7970, 64, 12)));
        assertEquals(40f, zombie.m_21223_());
        // The recoil throws the shooter east, opposite the westward shot.
        assertTrue(p.m_20184_().f_82479_ > 2.0, p.m_20184_().toString()); // pushed back east
        // A full-charge shot empties the whole 5_000_000.
        assertEquals(0, energy(railgun).getEnergyStored());
        assertTrue(p.m_36335_().m_41519_(railgun.m_41720_()));
    }

    @Test
    void nullifierErasesCubesThenSendsAZombieToTheNullDimension() {
        ServerPlayer p = player(7840, "nullifier");
        ItemStack nullifier = hold(p, ModItems.NULLIFIER_ITEM.get(), 10_000_000);
        // Two stone blocks, one at the aim point and one offset by (2, 2, 2), test that the erase
        // reaches a cube, not just the block in sight.
        place(7845, Blocks.f_50069_);
        place(new BlockPos(7847, 66, 2), Blocks.f_50069_);

        use(p);
        // 39 held ticks leave the stone in place; the 40th erases it.
        for (int i = 0; i < 39; i++) p.m_8119_();
        assertFalse(overworld().m_46859_(new BlockPos(7845, 64, 0)));
        p.m_8119_(); // the 40th tick held
        assertTrue(overworld().m_46859_(new BlockPos(7845, 64, 0)));
        assertTrue(overworld().m_46859_(new BlockPos(7847, 66, 2)));
        // The erase costs 200_000 of the 10_000_000.
        assertEquals(9_800_000, energy(nullifier).getEnergyStored());

        // The zombie is spawned after the erase so only the release acts on it.
        Zombie zombie = mob(EntityType.f_20501_, 7842);
        p.m_21253_();

        ServerLevel nullLevel = Game.start().server.m_129880_(AppliedScience.NULL_DIMENSION);
        // On release the zombie is moved to the null dimension at y 2.
        assertEquals(nullLevel, zombie.m_9236_());
        assertEquals(2.0, zombie.m_20186_());
        List<ExperienceOrb> orbs = overworld().m_45976_(ExperienceOrb.class, new AABB(7839, 62, -1, 7842, 66, 2));
        spawned.addAll(orbs);
        // The release leaves one orb near the zombie's old spot, worth 5 * 20 = 100.
        assertEquals(1, orbs.size());
        assertEquals(5 * 20, orbs.get(0).f_20770_);
    }

    @Test
    void hackingToolOpensADoorThenPullsEnergyThenItems() {
        ServerPlayer p = player(7860, "hacker");
        ItemStack tool = hold(p, ModItems.HACKING_ITEM.get(), 100_000);
        // A door at x 7865 is the first target of the hacking tool.
        place(7865, Blocks.f_50154_);

        use(p);
        for (int i = 0; i < 80; i++) p.m_8119_();
        // After 80 held ticks the door is still shut. It opens on the 81st call, which completes
        // 80 t of holding.
        assertFalse(overworld().m_8055_(new BlockPos(7865, 64, 0)).m_61143_(DoorBlock.f_52727_));
        p.m_8119_(); // 80 t held
        assertTrue(overworld().m_8055_(new BlockPos(7865, 64, 0)).m_61143_(DoorBlock.f_52727_));
        // A finished hack ends the item use.
        assertFalse(p.m_6117_());
        // Each completed hack costs 10_000.
        assertEquals(90_000, energy(tool).getEnergyStored());

        // energy mode: the air extractor hands out up to 1 kFE at a time, under the tool's 25 kFE
        place(7865, ModBlocks.AIR_EXTRACTOR.get());
        IEnergyStorage machine = overworld().m_7702_(new BlockPos(7865, 64, 0)).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        // Energy is pushed in until the machine holds 50_000 or stops accepting any, so its start
        // level is known.
        while (machine.getEnergyStored() < 50_000 && machine.receiveEnergy(50_000, false) > 0) {}
        use(p);
        for (int i = 0; i < 81; i++) p.m_8119_();
        // The hack pulls 1_000 out of the machine's 50_000.
        assertEquals(49_000, machine.getEnergyStored());
        // The tool ends at 81_000: it gains the 1_000 pulled and pays 10_000 for the hack.
        assertEquals(90_000 + 1_000 - 10_000, energy(tool).getEnergyStored());

        // item mode: the analysis block hands its slot to any side
        place(7865, ModBlocks.ANALYSIS.get());
        IItemHandler items = overworld().m_7702_(new BlockPos(7865, 64, 0)).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
        items.insertItem(0, new ItemStack(net.minecraft.world.item.Items.f_42416_, 5), false);
        // The mode tag is written straight into the stack to switch the tool into item mode.
        tool.m_41784_().m_128359_("appliedscience:selected_mode", "targets_item");
        use(p);
        for (int i = 0; i < 81; i++) p.m_8119_();
        assertTrue(items.getStackInSlot(0).m_41619_());
        // The 5 items land in inventory slot 1, because the tool fills slot 0.
        assertEquals(5, p.m_150109_().f_35974_.get(1).m_41613_());
        assertEquals(net.minecraft.world.item.Items.f_42416_, p.m_150109_().f_35974_.get(1).m_41720_());

        // a zombie with open air behind it: held 80 t, it is slowed and set on fire, for 10 kFE
        ServerPlayer q = player(7930, "entity_hacker");
        ItemStack entityTool = hold(q, ModItems.HACKING_ITEM.get(), 100_000);
        Zombie zombie = mob(EntityType.f_20501_, 7936);
        use(q);
        for (int i = 0; i < 81; i++) q.m_8119_();
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        assertTrue(zombie.m_6060_());
        assertFalse(q.m_6117_());
        // An entity hack also costs 10_000.
        assertEquals(90_000, energy(entityTool).getEnergyStored());
    }

    @Test
    void throwingKnifeThrowsOneAndUsesItUpUnlessCreative() {
        ServerPlayer p = player(7880, "thrower");
        ItemStack knife = new ItemStack(ModItems.THROWING_KNIFE_ITEM.get());
        // The knife is put in hand directly, with no energy. Keeping a reference to this stack
        // lets the test see it used up.
        p.m_21008_(InteractionHand.MAIN_HAND, knife);

        use(p);

        List<ThrowingKnifeProjectileEntity> thrown = overworld().m_45976_(ThrowingKnifeProjectileEntity.class, new AABB(7878, 60, -3, 7884, 68, 3));
        spawned.addAll(thrown);
        assertEquals(1, thrown.size());
        // Only the x speed is checked, against 2.0, for a throw east at 2.5.
        assertTrue(thrown.get(0).m_20184_().f_82479_ > 2.0); // thrown east at 2.5
        assertTrue(knife.m_41619_());

        ServerPlayer creative = player(7890, "creative");
        // The creative flag is set on the player's abilities so the knife stack should not shrink.
        creative.m_150110_().f_35937_ = true;
        ItemStack kept = new ItemStack(ModItems.THROWING_KNIFE_ITEM.get());
        creative.m_21008_(InteractionHand.MAIN_HAND, kept);
        use(creative);
        // The creative throw's knife is collected only so it is cleaned up.
        spawned.addAll(overworld().m_45976_(ThrowingKnifeProjectileEntity.class, new AABB(7888, 60, -3, 7894, 68, 3)));
        assertEquals(1, kept.m_41613_());
    }

    @Test
    void stasisRifleOnlyShowsParticlesAlongItsRay() {
        ServerPlayer p = player(7900, "stasis");
        ItemStack rifle = hold(p, ModItems.STASIS_RIFLE_ITEM.get(), 1_000_000);
        Zombie zombie = mob(EntityType.f_20501_, 7905);
        place(7910, Blocks.f_50652_);

        use(p);

        // No energy is spent.
        assertEquals(1_000_000, energy(rifle).getEnergyStored());
        assertEquals(20f, zombie.m_21223_());
        // The zombie is still at its spawn x of 7905.5.
        assertEquals(7905.5, zombie.m_20185_());
        // Three things are checked together: the zombie has no motion, no effects, and its flag is
        // still unset.
        assertTrue(zombie.m_20184_().m_82553_() == 0 && zombie.m_21220_().isEmpty() && !zombie.m_20068_());
        // The block on the ray is unchanged.
        assertEquals(Blocks.f_50652_, overworld().m_8055_(new BlockPos(7910, 64, 0)).m_60734_());
    }

    @Test
    void tormentNexusStoresTheKilledZombiesMaxHealthUpToFiveThousand() {
        ServerPlayer p = player(7920, "tormentor");
        ItemStack nexus = new ItemStack(ModItems.TORMENT_NEXUS_ITEM.get());
        p.m_21008_(InteractionHand.MAIN_HAND, nexus);
        // The held item is cast so the souls can be read and set on that stack.
        TormentNexusItem item = (TormentNexusItem) nexus.m_41720_();

        // Both zombies are spawned at the same spot and given 100 damage from the player, which
        // kills them.
        for (int i = 0; i < 2; i++) {
            Zombie zombie = mob(EntityType.f_20501_, 7922);
            zombie.m_6469_(p.m_269291_().m_269075_(p), 100f);
            assertFalse(zombie.m_6084_());
        }
        // 40 souls is 20 from each of the two kills.
        assertEquals(40, item.getSouls(nexus));

        // The count is set just below the cap. One more 20 would make 5_010, so the result of
        // 5_000 shows the cap.
        item.setSouls(nexus, 4_990);
        mob(EntityType.f_20501_, 7922).m_6469_(p.m_269291_().m_269075_(p), 100f);
        assertEquals(5_000, item.getSouls(nexus));
    }
}
