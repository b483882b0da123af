/*
 * Exercises the movement and field tool items on a server-side player in the overworld of the game
 * that Game.start() provides. Each test hands a holder player a tool, usually filled with energy
 * first. It calls the item's use method directly and then advances the game with tick(), which
 * runs the world tick before the player's own tick. It then checks velocity, health, energy drawn,
 * cooldowns, effects and persistent or item NBT keys. Every test works at its own x column between
 * 6100 and 6360, and the per-instance spawned and placed lists let cleanUp remove what that test
 * added.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I34-I48: movement and field tools, used through their Item by a ServerPlayer ticked as the game ticks it. */
class MovementToolTest {
    /**
     * Entities a test created or collected; JUnit makes a new instance for each test, so this list
     * only ever holds the current test's entities when cleanUp runs.
     */
    private final List<Entity> spawned = new ArrayList<>();
    /**
     * Positions a test set or expects to change, including ones it never placed itself, such as
     * the trunk above the bonemealed sapling.
     */
    private final List<BlockPos> placed = new ArrayList<>();

    @BeforeAll
    static void load() {
        // Runs once before any test, so that overworld() has a started server to read from.
        Game.start();
    }

    @AfterEach
    void cleanUp() {
        // Runs after every test, even a failed one, in this order: recorded entities, then
        // recorded positions, then every item entity in a box from x 6000 to 7000 that spans all
        // holder columns, catching drops no test collected.
        spawned.forEach(Entity::m_146870_);
        placed.forEach(pos -> overworld().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3));
        overworld().m_45976_(ItemEntity.class, new AABB(6000, -64, -64, 7000, 320, 64)).forEach(Entity::m_146870_);
    }

    /**
     * Looked up afresh on each call through the server held by the started game rather than kept
     * in a field.
     */
    private static ServerLevel overworld() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /** A player at (x + 0.5, y, 0.5) looking south (+z) with the tool in its main hand. */
    private static ServerPlayer holder(int x, int y, ItemStack tool) {
        // BlockPos (x, y, 0) is the block the player stands in; x goes into the name, so holders
        // in different tests get different names.
        ServerPlayer player = new ServerPlayer(overworld(), new BlockPos(x, y, 0), 0f, "holder" + x);
        // Slot 0 of the main inventory list; the tests rely on it being the selected hotbar slot,
        // so use() finds the tool there until a test changes the selection.
        player.m_150109_().f_35974_.set(0, tool);
        return player;
    }

    private static IEnergyStorage energy(ItemStack stack) {
        // Asks with a null side and turns an absent capability into null, so charged() only works
        // for items that expose energy.
        return stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    private static ItemStack charged(Item item) {
        ItemStack stack = new ItemStack(item);
        IEnergyStorage storage = energy(stack);
        // Keeps offering the largest int until a call accepts nothing, because a storage may limit
        // what one call takes; the stack is full when the loop ends.
        while (storage.receiveEnergy(Integer.MAX_VALUE, false) > 0) { }
        return stack;
    }

    private Zombie zombie(double x, double y, double z) {
        // Built and positioned before it is added to the world, then recorded so cleanUp removes
        // it even when an assertion fails first.
        Zombie zombie = new Zombie(EntityType.f_20501_, overworld());
        zombie.m_6027_(x, y, z);
        overworld().m_7967_(zombie);
        spawned.add(zombie);
        return zombie;
    }

    private void place(BlockPos pos, Block block) {
        // The position is recorded whatever later ticks turn the block into, so cleanUp resets it
        // to the same block type either way.
        overworld().m_7731_(pos, block.m_49966_(), 3);
        placed.add(pos);
    }

    private static void use(ServerPlayer player) {
        // Calls the held item's use method directly for the main hand and ignores its result; the
        // tests read the effects off the player, the tool and the world instead.
        player.m_21205_().m_41720_().m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
    }

    /** One game tick for the world, then the player's own tick. */
    private static void tick(ServerPlayer player) {
        // World first, player second: tick counts in the tests count calls of this method, and
        // cooldowns and timed effects are checked against that count.
        overworld().tick();
        player.m_8119_();
    }

    private List<ItemEntity> dropsAround(BlockPos pos, double radius) {
        // Grows the one-block box around pos by radius on every side; whatever is found is also
        // recorded for cleanUp.
        List<ItemEntity> drops = overworld().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(radius));
        spawned.addAll(drops);
        return drops;
    }

    @Test
    void fallAcceleratorSlamsDownHurtsAndLiftsNearbyMobsThenBounces() {
        ItemStack tool = charged(ModItems.FALL_ACCELERATOR_ITEM.get());
        ServerPlayer player = holder(6100, 80, tool);
        // The block's top is at y 64, 16 blocks under the starting y of 80.
        place(new BlockPos(6100, 63, 0), Blocks.f_50652_);
        // Two blocks east of where the player lands, within reach of the slam.
        Zombie zombie = zombie(6102.5, 64, 0.5);
        int before = energy(tool).getEnergyStored();

        use(player);
        // The first use draws its 5000 at once, before any tick.
        assertEquals(before - 5000, energy(tool).getEnergyStored());
        tick(player);
        assertEquals(-5.0, player.m_20184_().f_82480_, 1e-9); // 5 m/t down
        use(player); // second use: bounce on landing
        tick(player);

        player.m_6478_(MoverType.SELF, new Vec3(0, -17, 0)); // lands on the block below, 16 blocks down
        assertTrue(player.m_20096_());
        assertEquals(20f, player.m_21223_()); // no fall damage
        tick(player);

        assertEquals(14f, zombie.m_21223_(), 1e-4); // SLAM: min(14, 5) x 0.6 x 2
        assertEquals(1.5, zombie.m_20184_().f_82480_, 1e-6); // knocked up
        assertEquals(3.0, player.m_20184_().f_82480_, 1e-6); // bounced
        // The key set by the use is gone after the landing tick, so the impact is tied to that one
        // landing.
        assertFalse(player.getPersistentData().m_128441_("appliedscience:should_cause_impact_on_fall"));
    }

    @Test
    void microAirJetDashesAlongTheLookAndHalfABlockUp() {
        ItemStack tool = charged(ModItems.MICRO_AIR_JET_ITEM.get());
        ServerPlayer player = holder(6120, 64, tool);
        int before = energy(tool).getEnergyStored();

        // With pitch 0 and facing south, the look vector is (0, 0, 1), which is why x stays 0 and
        // the whole dash lands on z.
        use(player);

        assertEquals(0.0, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.5, player.m_20184_().f_82480_, 1e-9);
        assertEquals(1.2, player.m_20184_().f_82481_, 1e-9);
        assertEquals(before - 500, energy(tool).getEnergyStored());
        assertTrue(player.getPersistentData().m_128441_("appliedscience:air_particle_for"));
        // After 39 ticks the cooldown still holds; the 40th clears it, so it lasts exactly 40
        // ticks from the use.
        for (int i = 0; i < 39; i++) tick(player);
        assertTrue(player.m_36335_().m_41519_(tool.m_41720_()));
        tick(player);
        assertFalse(player.m_36335_().m_41519_(tool.m_41720_())); // 40 t cooldown
        // The particle key set at use is gone by the same tick as the cooldown.
        assertFalse(player.getPersistentData().m_128441_("appliedscience:air_particle_for"));
    }

    @Test
    void microCombustionJetDashesThreeAndAHalfTimesFourUp() {
        ItemStack tool = charged(ModItems.MICRO_COMBUSTION_JET_ITEM.get());
        ServerPlayer player = holder(6130, 64, tool);
        player.m_146926_(-30f); // looking 30 degrees up
        int before = energy(tool).getEnergyStored();

        use(player);

        // Parts of the look vector at pitch -30: sin 30 = 0.5, so up is 0.5 × 4 = 2.0; cos 30 ≈
        // 0.866, so ahead is about 3.03.
        double up = Math.sin(Math.toRadians(30)), ahead = Math.cos(Math.toRadians(30));
        assertEquals(ahead * 3.5, player.m_20184_().f_82481_, 1e-6);
        assertEquals(up * 4, player.m_20184_().f_82480_, 1e-6);
        assertEquals(before - 10_000, energy(tool).getEnergyStored());
        assertTrue(player.getPersistentData().m_128441_("appliedscience:fire_particle_for"));
        for (int i = 0; i < 79; i++) tick(player);
        assertTrue(player.m_36335_().m_41519_(tool.m_41720_()));
        tick(player);
        assertFalse(player.m_36335_().m_41519_(tool.m_41720_())); // 80 t cooldown
    }

    @Test
    void chainsawBurnsGasolineCutsMobsAndFellsLogsAndLeaves() {
        // Not charged: this tool runs on gasoline taken from a jerry can elsewhere in the
        // inventory.
        ServerPlayer player = holder(6140, 64, new ItemStack(ModItems.CHAINSAW_ITEM.get()));
        ItemStack can = new ItemStack(ModItems.JERRY_CAN.get());
        IFluidHandlerItem tank = can.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null).orElse(null);
        // Fills the can with 100 units; the asserts below show one unit burned per tick of use.
        tank.fill(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), 100), IFluidHandler.FluidAction.EXECUTE);
        player.m_150109_().f_35974_.set(1, can);
        Zombie zombie = zombie(6140.5, 64, 2.5);

        use(player);
        tick(player);

        // One tick of use took 1 unit, 100 to 99.
        assertEquals(99, can.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null).orElse(null).getFluidInTank(0).getAmount());
        assertEquals(18f, zombie.m_21223_(), 1e-4); // 2 chainsaw damage
        for (int i = 0; i < 5; i++) tick(player); // its short immunity runs out
        // Five more ticks took 5 more, 99 to 94, even while the zombie could not be hurt again.
        assertEquals(94, can.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM, null).orElse(null).getFluidInTank(0).getAmount());
        assertTrue(zombie.m_21223_() < 18f);
        zombie.m_146870_();

        BlockPos log = new BlockPos(6140, 65, 2);
        // One block up and two blocks south, in front of the player.
        place(log, Blocks.f_49999_);
        tick(player);
        assertTrue(overworld().m_46859_(log));
        // Felling leaves a single item entity within one block of the log.
        assertEquals(1, dropsAround(log, 1).size());

        BlockPos leaves = new BlockPos(6140, 65, 1);
        place(leaves, Blocks.f_50050_);
        tick(player);
        assertTrue(overworld().m_46859_(leaves));

        // Same spot the leaves just left empty, now holding stone.
        BlockPos stone = new BlockPos(6140, 65, 1);
        place(stone, Blocks.f_50652_);
        tick(player);
        assertFalse(overworld().m_46859_(stone)); // not a log, leaf, plank or axe block
        player.m_21253_();
    }

    @Test
    void rocketJumpPushesYouAndNearbyMobsAwayFromTheBlastWithFalloff() {
        ItemStack tool = charged(ModItems.ROCKET_JUMP_ITEM.get());
        ServerPlayer player = holder(6160, 64, tool);
        // Facing straight down, the blast point is the block under the player.
        player.m_146926_(90f); // looking straight down
        place(new BlockPos(6160, 63, 0), Blocks.f_50652_);
        Zombie zombie = zombie(6162.5, 64, 0.5);
        int before = energy(tool).getEnergyStored();

        use(player);

        assertEquals(3.0, player.m_20184_().f_82480_, 1e-6); // full strength at the blast: 2.6 + 0.4 up
        // The player takes 2 damage from its own blast.
        assertEquals(18f, player.m_21223_(), 1e-4);
        assertEquals(18.5f, zombie.m_21223_(), 1e-4); // 2 x (1 - 4/16)
        // The zombie is east of the player, so the push has a positive x.
        assertTrue(zombie.m_20184_().f_82479_ > 0); // pushed away, east
        assertEquals(0.3, zombie.m_20184_().f_82480_, 1e-6);
        assertEquals(before - 2000, energy(tool).getEnergyStored());
        // The cooldown starts at use and is gone after 10 ticks.
        assertTrue(player.m_36335_().m_41519_(tool.m_41720_()));
        for (int i = 0; i < 10; i++) tick(player);
        assertFalse(player.m_36335_().m_41519_(tool.m_41720_())); // 10 t
    }

    @Test
    void kineticAbsorberTakesTheFallAndLaunchesByTheStore() {
        ItemStack absorber = charged(ModItems.KINETIC_ABSORBER.get());
        // Empty main hand; the absorber works from slot 5, not from the hand.
        ServerPlayer player = holder(6180, 84, ItemStack.f_41583_);
        player.m_150109_().f_35974_.set(5, absorber); // carried, not held
        place(new BlockPos(6180, 63, 0), Blocks.f_50652_);
        Zombie zombie = zombie(6183.5, 64, 0.5);

        player.m_6478_(MoverType.SELF, new Vec3(0, -21, 0)); // falls 20 blocks onto the block below

        assertEquals(20f, player.m_21223_());
        // 600,000 is the full charge reached by charged(); 17 damage at 2000 each is 34,000 drawn.
        assertEquals(600_000 - 34_000, energy(absorber).getEnergyStored()); // 17 damage x 2000
        // 102,000 is 34,000 × 3, so the store holds three times the energy drawn for the fall.
        assertEquals(102_000f, absorber.m_41783_().m_128457_("StoredKineticEnergy"), 1e-3);

        // Moved to slot 0 and slot 5 emptied, so use() reaches the absorber as the held item.
        player.m_150109_().f_35974_.set(0, absorber);
        player.m_150109_().f_35974_.set(5, ItemStack.f_41583_);
        use(player);
        assertEquals(3.5, player.m_20184_().f_82481_, 1e-6); // along the look, at least 3.5
        // Launching empties the store.
        assertEquals(0f, absorber.m_41783_().m_128457_("StoredKineticEnergy"));

        // Waits out the cooldown before the second fall, which refills the store.
        for (int i = 0; i < 120; i++) tick(player); // its cooldown
        player.m_6027_(6180.5, 84, 0.5);
        player.m_6478_(MoverType.SELF, new Vec3(0, -21, 0));
        player.m_20260_(true);
        // Velocity is zeroed so that any later motion comes from the use.
        player.m_20334_(0, 0, 0);
        use(player); // sneaking: the mobs around fly instead
        // The zombie, 3 blocks east, is sent 2.0 along the player's look (south).
        assertEquals(2.0, zombie.m_20184_().f_82481_, 1e-6);
        // When sneaking, the player itself gets no launch.
        assertEquals(0, player.m_20184_().f_82481_, 1e-9);
    }

    @Test
    void momentumPreserverDoublesVelocityEveryFiveTicksForSixty() {
        ItemStack tool = charged(ModItems.MOMENTUM_PRESERVER.get());
        ServerPlayer player = holder(6200, 64, tool);

        // Used before the velocity is set, so the doublings start from 0.1 along x.
        use(player);
        player.m_20334_(0.1, 0, 0);
        for (int i = 0; i < 60; i++) tick(player);

        // 60 ticks at one doubling per 5 ticks: 2^12 = 4096.
        assertEquals(0.1 * 4096, player.m_20184_().f_82479_, 1e-6); // 12 doublings
        for (int i = 0; i < 10; i++) tick(player);
        // Ten more ticks change nothing, so the effect ends after 60 ticks.
        assertEquals(0.1 * 4096, player.m_20184_().f_82479_, 1e-6);
    }

    @Test
    void boulderingHoldsYouOnAWallThenLeaps() {
        ItemStack tool = charged(ModItems.BOULDERING_ITEM.get());
        ServerPlayer player = holder(6220, 70, tool);
        // Wall one block east at the player's level.
        place(new BlockPos(6221, 70, 0), Blocks.f_50652_);
        // A falling speed, so the hold can be seen to zero it.
        player.m_20334_(0, -0.5, 0);
        int before = energy(tool).getEnergyStored();

        use(player);
        for (int i = 0; i < 3; i++) tick(player);

        assertTrue(player.m_20068_()); // no gravity
        assertTrue(player.m_19880_().contains("appliedscience_attached"));
        assertEquals(0.0, player.m_20184_().m_82553_(), 1e-12);
        assertEquals(before - 15, energy(tool).getEnergyStored()); // 5 FE/t

        player.m_21253_();

        assertFalse(player.m_20068_());
        // Ending the use releases the hold and leaps 0.7 up and 0.3 along the look.
        assertEquals(0.7, player.m_20184_().f_82480_, 1e-9);
        assertEquals(0.3, player.m_20184_().f_82481_, 1e-9);
    }

    @Test
    void skySkaterThrustsAlongTheLookForUpTo240Ticks() {
        ItemStack tool = charged(ModItems.SKY_SKATER_ITEM.get());
        ServerPlayer player = holder(6240, 120, tool);

        use(player);
        tick(player);
        // After one tick: 0.12 up and 0.5 along z, the look.
        assertEquals(0.12, player.m_20184_().f_82480_, 1e-9);
        assertEquals(0.5, player.m_20184_().f_82481_, 1e-9);

        for (int i = 0; i < 239; i++) tick(player);
        assertFalse(player.m_6117_()); // used up after 240 t
        tick(player);
        // After 241 ticks, y is 240 × 0.12 = 28.8: the 0.12 added per thrust tick builds up, and
        // the tick after the use ends adds nothing.
        assertEquals(240 * 0.12, player.m_20184_().f_82480_, 1e-6);
    }

    @Test
    void seaPropellerGivesDolphinsGraceTwoInWater() {
        ItemStack tool = charged(ModItems.SEA_PROPELLER.get());
        ServerPlayer player = holder(6260, 64, tool);
        // Water in the player's own block; there is no use call, since carrying the tool in water
        // is enough.
        place(new BlockPos(6260, 64, 0), Blocks.f_49990_);
        int before = energy(tool).getEnergyStored();

        tick(player);

        MobEffectInstance grace = player.m_21124_(MobEffects.f_19593_);
        assertNotNull(grace);
        assertEquals(1, grace.m_19564_()); // Dolphin's Grace II
        // 20 energy for that one tick.
        assertEquals(before - 20, energy(tool).getEnergyStored());
    }

    @Test
    void lavaPropellerGuardsAndSpeedsItsHolder() {
        ItemStack tool = charged(ModItems.LAVA_PROPELLER.get());
        ServerPlayer player = holder(6280, 64, tool);
        int before = energy(tool).getEnergyStored();
        // Swim speed before the tool acts, the baseline for the +4.
        double swim = player.m_21133_(ForgeMod.SWIM_SPEED.get());

        tick(player);

        assertTrue(player.m_21023_(MobEffects.f_19607_)); // fire resistance
        assertTrue(player.m_21023_(MobEffects.f_19608_)); // water breathing
        assertEquals(swim + 4, player.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-9);
        // 200 for one tick held, even out of lava.
        assertEquals(before - 200, energy(tool).getEnergyStored());

        place(new BlockPos(6280, 64, 0), Blocks.f_49991_);
        tick(player);
        assertEquals(0.7, player.m_20184_().f_82481_, 1e-9); // swims along the look in lava
        assertTrue(player.m_21023_(MobEffects.f_19607_));
        // A second tick draws another 200.
        assertEquals(before - 400, energy(tool).getEnergyStored());
    }

    @Test
    void nightVisionCameraGivesNightVisionWhileHeldAndStopsWhenPutAway() {
        ItemStack tool = charged(ModItems.NIGHT_VISION_CAMERA_ITEM.get());
        ServerPlayer player = holder(6300, 64, tool);
        int before = energy(tool).getEnergyStored();

        use(player);
        tick(player);

        assertTrue(player.m_21023_(MobEffects.f_19611_));
        assertTrue(tool.m_41783_().m_128471_("appliedscience:can_use_night_vision")); // what the REC overlay reads
        assertEquals(before - 20, energy(tool).getEnergyStored());

        player.m_150109_().f_35977_ = 1; // another hotbar slot
        tick(player);

        // One tick after the selection leaves the tool, the effect and the tag are both off.
        assertFalse(player.m_21023_(MobEffects.f_19611_));
        assertFalse(tool.m_41783_().m_128471_("appliedscience:can_use_night_vision"));
    }

    @Test
    void windGeneratorPushesMobsAheadAway() {
        ItemStack tool = charged(ModItems.WIND_GENERATOR.get());
        ServerPlayer player = holder(6320, 64, tool);
        Zombie zombie = zombie(6320.5, 64, 3.5);
        int before = energy(tool).getEnergyStored();

        use(player);
        tick(player);

        // The zombie is 3 blocks ahead: 3 × 0.7 × 2 = 4.2 along z.
        assertEquals(3 * 0.7 * 2, zombie.m_20184_().f_82481_, 1e-6); // closer is stronger
        // 40 energy for one tick of use.
        assertEquals(before - 40, energy(tool).getEnergyStored());
        player.m_21253_();
    }

    @Test
    void tunnelerDigsARadiusTwoTunnelTwentyLong() {
        ItemStack tool = charged(ModItems.TUNNELER_ITEM.get());
        ServerPlayer player = holder(6340, 64, tool);
        BlockPos inside = new BlockPos(6340, 65, 5);
        // One block east and at foot level, 12 ahead: inside radius 2.
        BlockPos edge = new BlockPos(6341, 64, 12);
        BlockPos hard = new BlockPos(6340, 65, 8);
        // 22 ahead, past the 20-block length.
        BlockPos beyond = new BlockPos(6340, 65, 22);
        // Four blocks east, outside radius 2.
        BlockPos aside = new BlockPos(6344, 65, 5);
        place(inside, Blocks.f_50652_);
        place(edge, Blocks.f_50652_);
        place(hard, Blocks.f_50080_);
        place(beyond, Blocks.f_50652_);
        place(aside, Blocks.f_50652_);
        int before = energy(tool).getEnergyStored();

        use(player);
        // The 10,000 is drawn at use, long before anything is dug.
        assertEquals(before - 10_000, energy(tool).getEnergyStored());
        // For 24 ticks nothing is dug; all of it happens on the 25th.
        for (int i = 0; i < 24; i++) tick(player);
        assertFalse(overworld().m_46859_(inside));
        tick(player); // 25 t after the use

        assertTrue(overworld().m_46859_(inside));
        assertTrue(overworld().m_46859_(edge));
        assertTrue(overworld().m_46859_(hard)); // obsidian: hardness 50, under 60
        assertFalse(overworld().m_46859_(beyond));
        assertFalse(overworld().m_46859_(aside));
        // Exactly one drop sits within half a block of the dug stone.
        assertEquals(1, dropsAround(inside, 0.5).size());
        for (int i = 0; i < 8; i++) tick(player);
        assertTrue(player.m_36335_().m_41519_(tool.m_41720_()));
        tick(player);
        // 25 + 8 + 1 = 34 ticks of cooldown in all.
        assertFalse(player.m_36335_().m_41519_(tool.m_41720_())); // 34 t
    }

    @Test
    void bonemealApplierGrowsTheSaplingAheadWithBoneMealFromTheInventory() {
        ItemStack tool = charged(ModItems.BONEMEAL_APPLIER.get());
        ServerPlayer player = holder(6360, 64, tool);
        // Three bone meal in slot 1, counted down one per growth step.
        player.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42499_, 3));
        BlockPos sapling = new BlockPos(6360, 65, 2);
        place(sapling, Blocks.f_50746_);
        // The four blocks above the sapling, where the trunk grows, are recorded for cleanUp.
        for (int i = 1; i <= 4; i++) placed.add(sapling.m_7918_(0, i, 0));
        int before = energy(tool).getEnergyStored();

        use(player);
        tick(player);

        assertEquals(1, overworld().m_8055_(sapling).m_61143_(SaplingBlock.f_55973_)); // one growth step
        assertEquals(2, player.m_150109_().f_35974_.get(1).m_41613_());
        // 5 energy per growth step.
        assertEquals(before - 5, energy(tool).getEnergyStored());

        tick(player);
        assertTrue(overworld().m_8055_(sapling).m_60713_(Blocks.f_49999_)); // grown into a tree
        assertEquals(1, player.m_150109_().f_35974_.get(1).m_41613_());

        tick(player); // a log is not bonemealable: nothing more is spent
        assertEquals(1, player.m_150109_().f_35974_.get(1).m_41613_());
        // Two steps at 5 each; the third tick spends neither energy nor bone meal.
        assertEquals(before - 10, energy(tool).getEnergyStored());
        player.m_21253_();
    }
}
