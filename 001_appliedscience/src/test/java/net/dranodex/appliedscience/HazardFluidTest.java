/*
 * Places the mod's hazard fluids in the overworld, spawns zombified piglins inside them and ticks
 * the level. It then checks the health each mob lost, the damage source of its last hit, the
 * effects it gained, and which neighbouring blocks were eaten or turned into other blocks. A Forge
 * hurt listener, added once before the tests, records the last damage source per entity in a weak
 * map that the assertions read after ticking. Every test works at its own x range (4700s, 4800s)
 * so the blocks and mobs it places stay apart, and it removes the mobs it spawned.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.dranodex.appliedscience.block.ModBlocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** B63, B64: a mob inside the mod's hazard fluids, and the acids eating the blocks beside them. */
class HazardFluidTest {

    /**
     * A separate entity type built from the zombified piglin constructor with a 0.6 by 1.95
     * hitbox. It is used only to spawn the mobs placed into the fluids.
     */
    private static final EntityType<ZombifiedPiglin> ZOMBIE = new EntityType<>(ZombifiedPiglin::new, MobCategory.MONSTER, 0.6F, 1.95F, "zombie");
    /**
     * Weak keys let removed mobs drop out of the map. Each put replaces the previous entry, so
     * every entity keeps only the source of its most recent hurt event.
     */
    private static final Map<LivingEntity, DamageSource> LAST_HURT = new WeakHashMap<>();

    @BeforeAll
    static void listen() {
        Game.start();
        // Every LivingHurtEvent on the bus overwrites the entry for its entity, so after ticking
        // the map holds the source of the last hit, not the first.
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent event) -> LAST_HURT.put(event.getEntity(), event.getSource()));
    }

    private static ServerLevel level() {
        // Every caller gets the level through Game.start() again rather than from a cached field.
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    private static ResourceKey<DamageType> damage(String id) {
        // A bare id such as "freeze" carries no namespace, so ResourceLocation puts it in the
        // default minecraft namespace, and the key names that vanilla damage type.
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
    }

    /** Places the fluid at (x, 64, 0) and puts a zombie inside it. */
    private static ZombifiedPiglin zombieIn(ServerLevel level, int x, Block fluid) {
        level.m_7731_(new BlockPos(x, 64, 0), fluid.m_49966_(), 3);
        ZombifiedPiglin zombie = ZOMBIE.m_20615_(level);
        // Puts the mob at the centre of the fluid block: (x + 0.5, 64, 0.5).
        zombie.m_6027_(x + 0.5, 64, 0.5);
        level.m_7967_(zombie);
        return zombie;
    }

    /** Game ticks with the mob moving (standing still) each tick, as a mob does, until the condition holds. */
    private static void tickUntil(ServerLevel level, LivingEntity mob, int maxTicks, Predicate<LivingEntity> done) {
        // The predicate is checked before every tick, so maxTicks is only an upper bound. If the
        // condition already holds, no tick runs at all.
        for (int i = 0; i < maxTicks && !done.test(mob); i++) {
            level.tick();
            // The zero move mirrors what a mob does each tick. It is skipped once the mob is gone,
            // for example after the akasha fluid has removed it.
            if (!mob.m_213877_()) mob.m_6478_(MoverType.SELF, new Vec3(0, 0, 0));
        }
    }

    private static Predicate<LivingEntity> hurt() {
        // Health below maximum means the first point of damage ends the wait.
        return mob -> mob.m_21223_() < mob.m_21233_();
    }

    @Test
    void sulfuricAcidDissolvesSoftNeighboursAndBurnsAZombieInIt() {
        ServerLevel level = level();
        // Three neighbours of the acid at (4701, 64, 0): a vanilla block on its west, titanium on
        // its east and plastic on its south at z = 1.
        level.m_7731_(new BlockPos(4700, 64, 0), Blocks.f_49992_.m_49966_(), 3);
        level.m_7731_(new BlockPos(4702, 64, 0), ModBlocks.TITANIUM_BLOCK.get().m_49966_(), 3);
        level.m_7731_(new BlockPos(4701, 64, 1), ModBlocks.PLASTIC_BLOCK.get().m_49966_(), 3);
        ZombifiedPiglin zombie = zombieIn(level, 4701, ModBlocks.SULFURIC_ACID_BLOCK.get());
        try {
            // No tick runs between placing the acid and these checks, so the corrosion has to
            // happen when the acid block is set.
            assertTrue(level.m_8055_(new BlockPos(4700, 64, 0)).m_60795_());
            assertTrue(level.m_8055_(new BlockPos(4702, 64, 0)).m_60713_(ModBlocks.TITANIUM_BLOCK.get()));
            assertTrue(level.m_8055_(new BlockPos(4701, 64, 1)).m_60713_(ModBlocks.PLASTIC_BLOCK.get()), "plastic is #acid_resistant");
            level.m_7731_(new BlockPos(4704, 64, 0), Blocks.f_50134_.m_49966_(), 3);
            level.m_7731_(new BlockPos(4705, 64, 0), ModBlocks.HYDROCHLORIC_ACID_BLOCK.get().m_49966_(), 3);
            // Again no tick runs: netherrack at 4704 has to vanish as soon as hydrochloric acid is
            // set at 4705 beside it.
            assertTrue(level.m_8055_(new BlockPos(4704, 64, 0)).m_60795_(), "hydrochloric acid eats the netherrack beside it");

            // Up to 21 ticks are allowed for the first hit, which must take exactly 4 health and
            // carry the mod's ACID damage type.
            tickUntil(level, zombie, 21, hurt());
            assertEquals(zombie.m_21233_() - 4f, zombie.m_21223_());
            assertTrue(LAST_HURT.get(zombie).m_276093_(AppliedScience.ACID));
        } finally {
            // Inside finally, so the zombie is removed even when an assertion above fails.
            zombie.m_146870_();
        }

        // each acid keeps corroding on its own ticks: a standing pool in an iron basin eats netherrack set beside it later
        Block[] acids = {ModBlocks.BATTERY_ACID_BLOCK.get(), ModBlocks.HYDROCHLORIC_ACID_BLOCK.get(), ModBlocks.FLUORO_ACID_FLUID_BLOCK.get()};
        for (int i = 0; i < acids.length; i++) {
            // The pools sit 10 blocks apart, at x = 4720, 4730 and 4740, one for each acid.
            BlockPos acid = new BlockPos(4720 + 10 * i, 64, 0);
            // Iron goes below the acid and on all four sides of it, making the basin that holds
            // each pool.
            for (BlockPos wall : new BlockPos[] {acid.m_7495_(), acid.m_121945_(Direction.NORTH), acid.m_121945_(Direction.SOUTH), acid.m_121945_(Direction.WEST), acid.m_121945_(Direction.EAST)}) {
                level.m_7731_(wall, Blocks.f_50075_.m_49966_(), 3);
            }
            level.m_7731_(acid, acids[i].m_49966_(), 3);
            for (int t = 0; t < 20; t++) level.tick();
            // The east wall is swapped for netherrack only after 20 ticks, so its removal can't
            // come from setting the acid. It has to come from the acid's own ticks in the next 20.
            level.m_7731_(acid.m_121945_(Direction.EAST), Blocks.f_50134_.m_49966_(), 3);
            for (int t = 0; t < 20; t++) level.tick();
            assertFalse(level.m_8055_(acid.m_121945_(Direction.EAST)).m_60713_(Blocks.f_50134_), acids[i] + " eats netherrack set beside it later");
            // The west wall, untouched since placement, must still be iron after 40 ticks of acid
            // beside it.
            assertTrue(level.m_8055_(acid.m_121945_(Direction.WEST)).m_60713_(Blocks.f_50075_), "iron is too hard");
        }
    }

    @Test
    void fluoroantimonicAcidTurnsALavaSourceBesideItToObsidian() {
        ServerLevel level = level();
        BlockPos lava = new BlockPos(4711, 64, 0);
        level.m_7731_(lava, Blocks.f_49991_.m_49966_(), 3);
        level.m_7731_(new BlockPos(4710, 64, 0), ModBlocks.FLUORO_ACID_FLUID_BLOCK.get().m_49966_(), 3);
        // Checked with no tick after setting the acid at 4710: the lava source at 4711, east of
        // it, must already have been turned into the other block.
        assertTrue(level.m_8055_(lava).m_60713_(Blocks.f_50080_));
    }

    @Test
    void coldFluidsFreezeAndTheMaterializedFluidsHurtWithTheirOwnDamageAndEffects() {
        ServerLevel level = level();

        ZombifiedPiglin nitrogen = zombieIn(level, 4800, ModBlocks.LIQUID_NITROGEN_FLUID_BLOCK.get());
        // Each fluid gets its own tick budget and exact damage: nitrogen and helium within 2 ticks
        // for 2 and 7 health, both with the vanilla freeze type.
        tickUntil(level, nitrogen, 2, hurt());
        assertEquals(nitrogen.m_21233_() - 2f, nitrogen.m_21223_());
        assertTrue(LAST_HURT.get(nitrogen).m_276093_(damage("freeze")));

        ZombifiedPiglin helium = zombieIn(level, 4810, ModBlocks.LIQUID_HELIUM_FLUID_BLOCK.get());
        tickUntil(level, helium, 2, hurt());
        assertEquals(helium.m_21233_() - 7f, helium.m_21223_());
        assertTrue(LAST_HURT.get(helium).m_276093_(damage("freeze")));

        ZombifiedPiglin gravity = zombieIn(level, 4820, ModBlocks.MATERIALIZED_GRAVITY_FLUID_BLOCK.get());
        // The gravity fluid may take up to 81 ticks for its first hit of 12 health. The effect it
        // applies must read back a level of 1.
        tickUntil(level, gravity, 81, hurt());
        assertEquals(gravity.m_21233_() - 12f, gravity.m_21223_());
        assertTrue(LAST_HURT.get(gravity).m_276093_(AppliedScience.GRAVITY));
        assertEquals(1, gravity.m_21124_(MobEffects.f_19597_).m_19564_());

        ZombifiedPiglin malevolence = zombieIn(level, 4830, ModBlocks.MATERIALIZED_MALEVOLENCE_FLUID_BLOCK.get());
        // Malevolence hits for 1 within 6 ticks, and impossibility for 0.5 within 3, each with its
        // own damage type and an effect.
        tickUntil(level, malevolence, 6, hurt());
        assertEquals(malevolence.m_21233_() - 1f, malevolence.m_21223_());
        assertTrue(LAST_HURT.get(malevolence).m_276093_(AppliedScience.MALEVOLENCE));
        assertTrue(malevolence.m_21023_(MobEffects.f_216964_));

        ZombifiedPiglin impossibility = zombieIn(level, 4840, ModBlocks.MATERIALIZED_IMPOSSIBILITY_FLUID_BLOCK.get());
        tickUntil(level, impossibility, 3, hurt());
        assertEquals(impossibility.m_21233_() - 0.5f, impossibility.m_21223_());
        assertTrue(LAST_HURT.get(impossibility).m_276093_(AppliedScience.IMPOSSIBILITY));
        assertTrue(impossibility.m_21023_(MobEffects.f_19615_));

        ZombifiedPiglin time = zombieIn(level, 4850, ModBlocks.MATERIALIZED_TIME_FLUID_BLOCK.get());
        // A predicate that is never true makes tickUntil run exactly maxTicks ticks, here one,
        // which is enough for the time fluid to apply its effect.
        tickUntil(level, time, 1, mob -> false);
        assertTrue(time.m_21023_(MobEffects.f_19614_));
        // Then up to 481 more ticks, stopping as soon as health reaches 0. The killing blow must
        // carry the AGE damage type.
        tickUntil(level, time, 481, mob -> mob.m_21223_() <= 0);
        assertEquals(0f, time.m_21223_());
        assertTrue(LAST_HURT.get(time).m_276093_(AppliedScience.AGE));

        ZombifiedPiglin akasha = zombieIn(level, 4860, ModBlocks.AKASHA_FLUID_BLOCK.get());
        // After one tick the akasha fluid has removed the zombie. The orbs in the block's box,
        // grown by 1 on each side, must hold 25 experience in total.
        tickUntil(level, akasha, 1, mob -> false);
        assertTrue(akasha.m_213877_());
        assertEquals(25, level.m_45976_(ExperienceOrb.class, new AABB(new BlockPos(4860, 64, 0)).m_82400_(1)).stream().mapToInt(orb -> orb.f_20770_).sum());

        // This player is never added to the level and no tick runs. The single zero move after the
        // fluid is set must alone bring its health to 0 with AKASHA damage.
        ServerPlayer player = new ServerPlayer(level, new BlockPos(4870, 64, 0), 0f, "akasha_swimmer");
        level.m_7731_(new BlockPos(4870, 64, 0), ModBlocks.AKASHA_FLUID_BLOCK.get().m_49966_(), 3);
        player.m_6478_(MoverType.SELF, new Vec3(0, 0, 0));
        assertEquals(0f, player.m_21223_());
        assertTrue(LAST_HURT.get(player).m_276093_(AppliedScience.AKASHA));

        // The akasha zombie is already removed, so it is left out of this list.
        for (LivingEntity mob : new LivingEntity[] {nitrogen, helium, gravity, malevolence, impossibility, time}) mob.m_146870_();
        // The orbs around the akasha block are removed too, using the same box the sum was taken
        // over.
        level.m_45976_(ExperienceOrb.class, new AABB(new BlockPos(4860, 64, 0)).m_82400_(1)).forEach(ExperienceOrb::m_146870_);
    }
}
