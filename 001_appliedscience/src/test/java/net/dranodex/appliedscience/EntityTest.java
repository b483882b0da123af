/*
 * Spawns three mod entities from their registered types into the shared overworld and drives them
 * with level ticks. Most tick loops stop as soon as the expected state appears, so a test fails on
 * an assertion instead of running on. Each test works in its own x range (8800, 8900, 8950-8990)
 * and afterwards removes the blocks and entities it placed, because every test class reaches the
 * same level through Game.start().
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.entity.BombEntity;
import net.dranodex.appliedscience.item.entity.register.ModEntities;
import net.dranodex.appliedscience.item.entity.register.ThrowingKnifeProjectileEntity;
import net.dranodex.appliedscience.mob.monster.CautiousRoamerEntity;
import net.dranodex.appliedscience.mob.type.ModEntityTypes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** E1-E3: the bomb, the throwing knife projectile and the cautious roamer, spawned by their types and ticked by the level. */
class EntityTest {

    @BeforeAll
    static void load() {
        Game.start();
    }

    static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Puts a zombie at exact coordinates and adds it to the level. Callers discard it when they
     * are done with it.
     */
    static Zombie zombie(double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.f_20501_, level());
        zombie.m_6027_(x, y, z);
        level().m_7967_(zombie);
        return zombie;
    }

    @Test
    void e1BombFallsClearsTheGroundAndBlastsTheLivingAround() {
        // Stone sits 0, 10 and 40 blocks east of where the bomb drops. The first two must be
        // cleared and the one at 8990 must stay, so the blast reaches at least 10 blocks but not
        // 40.
        BlockPos ground = new BlockPos(8950, 63, 0);
        level().m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);
        BlockPos near = new BlockPos(8960, 63, 0);
        level().m_7731_(near, Blocks.f_50069_.m_49966_(), 3);
        BlockPos far = new BlockPos(8990, 63, 0);
        level().m_7731_(far, Blocks.f_50069_.m_49966_(), 3);
        Zombie zombie = zombie(8955.5, 64, 0.5);

        BombEntity bomb = ModEntities.BOMB.get().m_20615_(level());
        // Dropped from y 84, twenty blocks above the ground block.
        bomb.m_6027_(8950.5, 84, 0.5);
        level().m_7967_(bomb);
        // Gives the bomb at most 200 ticks to fall and go off, stopping as soon as it is removed.
        for (int t = 0; t < 200 && !bomb.m_213877_(); t++) level().tick();

        assertTrue(bomb.m_213877_());
        assertTrue(level().m_8055_(ground).m_60795_());
        assertTrue(level().m_8055_(near).m_60795_());
        assertFalse(level().m_8055_(far).m_60795_());
        assertTrue(zombie.m_21223_() < 20f);
        // Clears the surviving stone so the shared level is left as it was.
        level().m_7471_(far, false);
        zombie.m_146870_();
    }

    @Test
    void e2ThrowingKnifeCritsAHeadAndSticksInAWallToBePickedUp() {
        ServerPlayer player = new ServerPlayer(level(), new BlockPos(8900, 64, 0), -90f, "thrower"); // looking east
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.THROWING_KNIFE_ITEM.get(), 2));
        // The zombie stands 2.5 blocks ahead of the player and slightly lower.
        Zombie zombie = zombie(8902.5, 63.8, 0.5);

        ModItems.THROWING_KNIFE_ITEM.get().m_7203_(level(), player, InteractionHand.MAIN_HAND);
        // One throw takes one knife off the stack of two.
        assertEquals(1, player.m_21205_().m_41613_());
        // Searches a box grown by 3 around the thrower's block for the new projectile.
        List<ThrowingKnifeProjectileEntity> knives = level().m_45976_(ThrowingKnifeProjectileEntity.class, new AABB(new BlockPos(8900, 64, 0)).m_82400_(3));
        assertEquals(1, knives.size());
        // Within 5 ticks the knife hits the zombie and is removed.
        for (int t = 0; t < 5 && !knives.get(0).m_213877_(); t++) level().tick();
        assertTrue(knives.get(0).m_213877_());
        assertEquals(0f, zombie.m_21223_()); // 20 HP taken by one knife: 10 doubled at the head
        zombie.m_146870_();

        // A stone block 4 east and one up stands in the path of the second throw.
        BlockPos wall = new BlockPos(8904, 65, 0);
        level().m_7731_(wall, Blocks.f_50069_.m_49966_(), 3);
        ModItems.THROWING_KNIFE_ITEM.get().m_7203_(level(), player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_());
        ThrowingKnifeProjectileEntity knife = level().m_45976_(ThrowingKnifeProjectileEntity.class, new AABB(new BlockPos(8900, 64, 0)).m_82400_(3)).get(0);
        // All 5 ticks run, since this knife is expected to stick and stay.
        for (int t = 0; t < 5; t++) level().tick();
        assertTrue(knife.isGrounded());
        assertFalse(knife.m_213877_());

        // Moving the player onto the grounded knife and running the player's own tick picks it up.
        // The knife entity is removed and a knife item appears in the main inventory.
        player.m_6027_(8903.5, 64, 0.5);
        player.m_8119_();
        assertTrue(knife.m_213877_());
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.THROWING_KNIFE_ITEM.get())));
        level().m_7471_(wall, false);
    }

    @Test
    void e3CautiousRoamerStrollsFloatsAndFleesZombies() {
        CautiousRoamerEntity roamer = ModEntityTypes.CAUTIOUS_ROAMER.get().m_20615_(level());
        assertNotNull(roamer);
        assertEquals(10f, roamer.m_21233_());
        roamer.m_6027_(8800.5, 64, 0.5);
        level().m_7967_(roamer);
        // Waits up to 2400 ticks for the roamer's x or z to change.
        for (int t = 0; t < 2400 && roamer.m_20185_() == 8800.5 && roamer.m_20189_() == 0.5; t++) level().tick();
        assertFalse(roamer.m_20185_() == 8800.5 && roamer.m_20189_() == 0.5, "it strolls");

        roamer.m_6027_(8800.5, 64, 0.5);
        // A zombie 6 blocks east. After each of the next 5 ticks the distance must be over 6, so
        // the roamer moves away at once.
        Zombie zombie = zombie(8806.5, 64, 0.5);
        for (int t = 0; t < 5; t++) {
            level().tick();
            assertTrue(roamer.m_20270_(zombie) > 6f, "it flees: " + roamer.m_20270_(zombie));
        }

        BlockPos water = new BlockPos(8850, 64, 0);
        // A water block at y 64. The roamer is placed in it moving down, and one tick of its own
        // must turn its y velocity to at least 0.04 upward.
        level().m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        zombie.m_146870_();
        roamer.m_6027_(8850.5, 64, 0.5);
        roamer.m_20334_(0, -0.1, 0);
        roamer.m_8119_();
        assertTrue(roamer.m_20184_().f_82480_ >= 0.04, "it floats");
        level().m_7471_(water, false);
        roamer.m_146870_();
    }
}
