/*
 * Tests each of the mod's world tools by calling the held item's own use handler as a server
 * player standing in the overworld, then checking the world, the item's NBT tag and the stored
 * energy. The helpers put players, mobs and blocks in a row along z 0. Each test works in its own
 * x band, so the tools' rays only meet the targets set up for that test. Everything a helper
 * creates is recorded in the two shared lists, and clearUp empties the world of them after every
 * test. A test must charge and hold the item before calling use, because use reads whatever is in
 * the main hand at that moment.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SelectBlockPacket;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.screen.BuildGunMenu;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I49-I59: world tools used through their own Item by a ServerPlayer in the overworld (x 7000..7499). */
class WorldToolTest {
    /**
     * Entities added by player and mob; clearUp walks this list after each test, so anything a
     * tool releases into the world must be added here too.
     */
    static final List<Entity> spawned = new ArrayList<>();
    /**
     * Block positions set by place; clearUp turns each one back to the block in Blocks.f_50016_.
     */
    static final List<BlockPos> placed = new ArrayList<>();

    @BeforeAll
    static void load() { Game.start(); }

    @AfterEach
    void clear() { clearUp(); }

    /** Takes away the entities and blocks a test put into the shared world. */
    static void clearUp() {
        // Entities go first, then the blocks are reset, so nothing left standing on a placed block
        // outlives the test.
        spawned.forEach(Entity::m_146870_);
        spawned.clear();
        placed.forEach(pos -> overworld().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3));
        placed.clear();
    }

    static ServerLevel overworld() { return Game.start().server.m_129880_(Level.f_46428_); }

    /** A player standing at x with feet on y 63, looking east along z 0.5, eyes at y 64.5. */
    static ServerPlayer player(int x, String name) {
        ServerPlayer p = new ServerPlayer(overworld(), new BlockPos(x, 63, 0), -90f, name);
        overworld().m_7967_(p);
        spawned.add(p);
        return p;
    }

    /**
     * Puts the mob on the block centre (x + 0.5, z 0.5) in the same row the player looks along, so
     * a ray from the player's eyes meets it.
     */
    static <T extends Entity> T mob(EntityType<T> type, double x) {
        T mob = type.m_20615_(overworld());
        mob.m_6027_(x + 0.5, type == EntityType.f_20557_ ? 63.5 : 63, 0.5); // the short cow stands a little higher, in the eye line
        overworld().m_7967_(mob);
        spawned.add(mob);
        return mob;
    }

    /**
     * Gives null when the stack has no energy capability, which is why charged returns before
     * touching the storage for fe 0.
     */
    static IEnergyStorage energy(ItemStack stack) { return stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null); }

    static ItemStack charged(Item item, int fe) {
        ItemStack stack = new ItemStack(item);
        IEnergyStorage e = energy(stack);
        if (fe == 0) return stack;
        // Asks for the remainder again and again, in case one call takes less than asked for. The
        // loop stops as soon as the target is reached or a call takes nothing, so a storage
        // smaller than fe cannot make it spin forever.
        while (e.getEnergyStored() < fe && e.receiveEnergy(fe - e.getEnergyStored(), false) > 0) {}
        return stack;
    }

    static ItemStack hold(ServerPlayer p, Item item, int fe) {
        ItemStack stack = charged(item, fe);
        // The stack is placed in the main hand because use always acts on MAIN_HAND.
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * One call stands for one right-click: the held item's handler is called with the player's
     * current level.
     */
    static void use(ServerPlayer p) { p.m_21205_().m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND); }

    static String hud() {
        // Reads the message the client overlay is showing now; hud gives null when none is set.
        var msg = Minecraft.m_91087_().f_91065_.f_92990_;
        return msg == null ? null : msg.getString();
    }

    /**
     * Height 64 puts the block in the player's eye line, which runs at y 64.5.
     */
    static void place(int x, net.minecraft.world.level.block.Block block) { place(new BlockPos(x, 64, 0), block); }

    static void place(BlockPos pos, net.minecraft.world.level.block.Block block) {
        overworld().m_7731_(pos, block.m_49966_(), 3);
        placed.add(pos);
    }

    @Test
    void blockSwapperTakesStoneWithoutDropsAndRefusesTheNullExit() {
        ServerPlayer p = player(7000, "swapper");
        ItemStack swapper = hold(p, ModItems.BLOCK_SWAPPER.get(), 10_000);
        // The stone is four blocks ahead, in the swapper's eye line.
        place(7004, Blocks.f_50069_);

        use(p);

        assertTrue(overworld().m_46859_(new BlockPos(7004, 64, 0)));
        // The block comes out as one item in inventory slot 1, and the AABB check after it shows
        // that no item entity fell into the world.
        assertEquals(Items.f_41905_, p.m_150109_().f_35974_.get(1).m_41720_());
        assertEquals(1, p.m_150109_().f_35974_.get(1).m_41613_());
        assertTrue(overworld().m_45976_(ItemEntity.class, new AABB(7000, 60, -4, 7010, 70, 4)).isEmpty());
        // One swap costs 4,000 FE: 10,000 - 4,000 = 6,000.
        assertEquals(6_000, energy(swapper).getEnergyStored());

        place(7007, ModBlocks.NULL_EXIT_BLOCK.get());
        use(p);
        assertEquals(ModBlocks.NULL_EXIT_BLOCK.get(), overworld().m_8055_(new BlockPos(7007, 64, 0)).m_60734_());
        // The energy is unchanged, which shows that a refused swap costs nothing.
        assertEquals(6_000, energy(swapper).getEnergyStored());
        overworld().m_7731_(new BlockPos(7007, 64, 0), Blocks.f_50016_.m_49966_(), 3);
    }

    @Test
    void buildGunOpensItsMenuThenPlacesThePickedBlockOnTheFace() {
        ServerPlayer p = player(7020, "builder");
        hold(p, ModItems.BUILD_GUN_ITEM.get(), 0);
        place(7030, Blocks.f_50652_);

        use(p);
        assertInstanceOf(BuildGunMenu.class, p.f_36096_);

        // The packet is handled as coming from the stored client player, so p stands in for it
        // just for this send. The finally block restores the old value even if the send throws.
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = p;
        try {
            ModNetwork.CHANNEL.sendToServer(new SelectBlockPacket(Blocks.f_50069_));
        } finally {
            SimpleChannel.clientPlayer = host;
        }
        use(p);

        // The gun aims at the block at x 7030, and the picked block lands on the face toward the
        // player, at x 7029.
        assertEquals(Blocks.f_50069_, overworld().m_8055_(new BlockPos(7029, 64, 0)).m_60734_());
    }

    @Test
    void weatherChangerTogglesRainUnderOpenSkyAndSneakingCallsThunder() {
        ServerLevel level = overworld();
        // Starts from clear weather, and the finally block puts it back, so other tests in the
        // shared world aren't left under rain.
        level.m_8606_(0, 0, false, false);
        ServerPlayer p = player(7040, "rainmaker");
        p.m_146926_(-90f); // looking straight up at open sky
        ItemStack changer = hold(p, ModItems.WEATHER_CHANGER_ITEM.get(), 25_000);
        try {
            use(p);
            assertTrue(level.m_6106_().m_6533_());
            assertFalse(level.m_6106_().m_6534_());
            // A toggle costs 15,000 FE: 25,000 - 15,000 = 10,000.
            assertEquals(10_000, energy(changer).getEnergyStored());
            assertEquals("Set weather to rain", hud());

            // Adds energy before the next use; the later steps check only the weather and the
            // message, not the energy.
            energy(changer).receiveEnergy(25_000, false);
            use(p);
            assertFalse(level.m_6106_().m_6533_());
            assertEquals("Set weather to clear", hud());

            energy(changer).receiveEnergy(25_000, false);
            p.m_20260_(true);
            use(p);
            assertTrue(level.m_6106_().m_6533_());
            assertTrue(level.m_6106_().m_6534_());
            assertEquals("Set weather to thunder", hud());
        } finally {
            level.m_8606_(0, 0, false, false);
        }
    }

    @Test
    void timeRewinderMarksThenBringsYouBackForItsDistanceCost() {
        ServerPlayer p = player(7100, "rewinder");
        ItemStack rewinder = hold(p, ModItems.TIME_REWINDER.get(), 10_000_000);

        use(p);
        // The x coordinate of the mark is kept in the item's tag until the recall uses it.
        assertEquals(7100.0, rewinder.m_41783_().m_128459_("appliedscience:set_position_x"));
        p.m_6021_(7150.5, 63, 0.5); // walks 50 blocks east
        use(p);

        assertEquals(7100.0, p.m_20185_());
        assertEquals(63.5, p.m_20186_());
        assertEquals(0.0, p.m_20189_());
        // 100 kFE to mark, then 100 kFE x floor(sqrt(d^2 / 5)) with d^2 = 50.5^2 + 0.5^2 + 0.5^2
        assertEquals(10_000_000 - 100_000 - 100_000 * 22, energy(rewinder).getEnergyStored());
        assertFalse(rewinder.m_41783_().m_128441_("appliedscience:set_position_x"));

        // Marks again, then sneaks on the next use. The position stays at 7120.5 and the mark is
        // gone, so a sneaking use drops the mark without teleporting.
        use(p);
        p.m_20260_(true);
        p.m_6021_(7120.5, 63, 0.5);
        use(p);
        assertEquals(7120.5, p.m_20185_());
        assertFalse(rewinder.m_41783_().m_128441_("appliedscience:set_position_x"));
    }

    @Test
    void soundBoardSneakChoosesTheNextOfSevenThenPlaysForTenFe() {
        ServerPlayer p = player(7160, "dj");
        ItemStack board = hold(p, ModItems.SOUND_BOARD_ITEM.get(), 1_000);
        p.m_20260_(true);
        // Each sneaking use moves the selection on by one and costs no energy, as the 1,000 left
        // untouched below shows.
        use(p);
        assertEquals(1, board.m_41783_().m_128451_("appliedscience:selected_sound"));
        assertTrue(hud().startsWith("Set sound to"), hud());
        for (int i = 0; i < 6; i++) use(p);
        // In all, 1 + 6 = 7 steps, and 7 mod 7 = 0.
        assertEquals(0, board.m_41783_().m_128451_("appliedscience:selected_sound")); // seven sounds, wrapped
        assertEquals(1_000, energy(board).getEnergyStored());

        p.m_20260_(false);
        use(p);
        // A plain use plays the sound for 10 FE: 1,000 - 10 = 990.
        assertEquals(990, energy(board).getEnergyStored());
    }

    @Test
    void nullEntranceTokenGoesToTheNullDimensionAndBack() {
        ServerPlayer p = player(7200, "voyager");
        // Made without the charge helper, since the token's use is checked without any energy
        // reading.
        ItemStack token = new ItemStack(ModItems.NULL_ENTRANCE_TOKEN.get());
        p.m_21008_(InteractionHand.MAIN_HAND, token);
        ServerLevel nullLevel = Game.start().server.m_129880_(AppliedScience.NULL_DIMENSION);
        assertNotNull(nullLevel);

        use(p);
        assertEquals(nullLevel, p.m_9236_());
        assertEquals(7200.5, p.m_20185_());
        assertEquals(5.0, p.m_20186_());
        assertEquals(0.5, p.m_20189_());
        assertEquals(ModBlocks.NULL_EXIT_BLOCK.get(), nullLevel.m_8055_(new BlockPos(0, 2, 0)).m_60734_());
        // The token records the dimension it came from, and the return use reads that entry and
        // then removes it.
        assertEquals("minecraft:overworld", token.m_41783_().m_128461_("appliedscience:previous_dimension"));

        use(p);
        assertEquals(overworld(), p.m_9236_());
        assertEquals(63.0, p.m_20186_());
        assertFalse(token.m_41783_().m_128441_("appliedscience:previous_dimension"));
    }

    @Test
    void containmentChamberStoresACowAndReleasesItAtTheBlockLookedAt() {
        ServerPlayer p = player(7240, "rancher");
        ItemStack chamber = hold(p, ModItems.CONTAINMENT_CHAMBER_ITEM.get(), 1_000_000);
        Cow cow = mob(EntityType.f_20557_, 7250);
        // Health 7 sets the capture cost below, at 20,000 FE per point of health.
        cow.m_21153_(7f);

        use(p);
        assertTrue(cow.m_213877_());
        assertEquals("minecraft:cow", chamber.m_41783_().m_128461_("appliedscience:entity_type"));
        assertTrue(chamber.m_41783_().m_128441_("appliedscience:entity_nbt"));
        // 1,000,000 - 140,000 = 860,000.
        assertEquals(1_000_000 - 20_000 * 7, energy(chamber).getEnergyStored());

        // The wall at x 7246 is what the player looks at, and the cow comes back out at that
        // block's x.
        place(7246, Blocks.f_50652_);
        use(p);
        List<Cow> released = overworld().m_45976_(Cow.class, new AABB(7245, 63, -1, 7247, 66, 2));
        assertEquals(1, released.size());
        // The same UUID and health show that the stored tag brought back the same cow.
        assertEquals(cow.m_20148_(), released.get(0).m_20148_());
        assertEquals(7f, released.get(0).m_21223_());
        assertEquals(7246.0, released.get(0).m_20185_(), 1e-6);
        assertFalse(chamber.m_41783_().m_128441_("appliedscience:entity_type"));
        // The released cow is a new entity, so it is registered here for clearUp to remove.
        spawned.addAll(released);
    }

    @Test
    void positionSwapperTradesPlacesWithAZombieTwentyBlocksOff() {
        ServerPlayer p = player(7300, "swapper");
        ItemStack swapper = hold(p, ModItems.POSITION_SWAPPER_ITEM.get(), 500_000);
        Zombie zombie = mob(EntityType.f_20501_, 7320);
        // The wall at x 7330 shows that the swapper picks the zombie nearer along the ray, not the
        // block behind it.
        place(7330, Blocks.f_50652_); // a wall behind the zombie, still within the 40-block ray

        use(p);

        assertEquals(7320.5, p.m_20185_(), 1e-6);
        assertEquals(63.0, p.m_20186_(), 1e-6);
        assertEquals(7300.5, zombie.m_20185_(), 1e-6);
        // A swap costs 100,000 FE and starts the item's cooldown.
        assertEquals(400_000, energy(swapper).getEnergyStored());
        assertTrue(p.m_36335_().m_41519_(swapper.m_41720_()));
    }

    @Test
    void entityGravitySetterLiftsGravityAndMakesTheZombieGlow() {
        ServerPlayer p = player(7340, "lifter");
        ItemStack setter = hold(p, ModItems.ENTITY_GRAVITY_SETTER.get(), 500_000);
        Zombie zombie = mob(EntityType.f_20501_, 7346);

        use(p);

        assertTrue(zombie.m_20068_());
        // The effect and the no-gravity end time both run 120 ticks, and the setter costs 50,000
        // FE.
        assertEquals(120, zombie.m_21124_(MobEffects.f_19619_).m_19557_());
        assertEquals(overworld().m_46467_() + 120, zombie.getPersistentData().m_128454_("appliedscience:no_gravity_time"));
        assertEquals(450_000, energy(setter).getEnergyStored());
    }

    @Test
    void gravityGloveHoldsAZombieAtGrabDistanceThenThrowsIt() {
        ServerPlayer p = player(7360, "thrower");
        ItemStack glove = hold(p, ModItems.GRAVITY_GLOVE_ITEM.get(), 1_000_000);
        Zombie zombie = mob(EntityType.f_20501_, 7370);

        use(p);
        p.m_8119_(); // one tick of holding use

        assertTrue(zombie.m_20068_());
        // 7370.5 - 0.3 - 7360.5 = 9.7 blocks, which puts the zombie at x 7370.2 and eye height.
        double grab = 7370.5 - 0.3 - 7360.5; // eye to the zombie's near face
        assertEquals(7360.5 + grab, zombie.m_20185_(), 1e-6);
        assertEquals(p.m_20188_(), zombie.m_20186_(), 1e-6);
        // The grab plus the first held tick together cost 40,000 FE, counted here as 2,000 × 20.
        assertEquals(1_000_000 - 2_000 * 20, energy(glove).getEnergyStored());

        p.m_21253_(); // lets go
        assertFalse(zombie.m_20068_());
        // Letting go clears the grabbed-entity tag and throws the zombie east at 3.0 along x.
        assertEquals(3.0, zombie.m_20184_().f_82479_, 1e-6);
        assertFalse(glove.m_41783_().m_128441_("GrabbedEntity"));
    }

    @Test
    void gravityInverterFlipsAZombieThreeSecondsAndSneakFlipsYou() {
        ServerPlayer p = player(7400, "inverter");
        ItemStack inverter = hold(p, ModItems.GRAVITY_INVERTER.get(), 1_000_000);
        Zombie zombie = mob(EntityType.f_20501_, 7402);

        use(p);
        assertTrue(GravityHandler.isFlipped(zombie));
        // The flip lasts 60 ticks from now, and the inverter costs 200,000 FE per entity flipped.
        assertEquals(overworld().m_46467_() + 60, zombie.getPersistentData().m_128454_("appliedscience:inverted_gravity_for"));
        assertEquals(800_000, energy(inverter).getEnergyStored());

        p.m_20260_(true);
        use(p);
        assertTrue(GravityHandler.isFlipped(p));
        assertEquals(overworld().m_46467_() + 60, p.getPersistentData().m_128454_("appliedscience:inverted_gravity_for"));
        // A second sneaking use flips the player back at once.
        use(p);
        assertFalse(GravityHandler.isFlipped(p));
        // clearUp only removes the zombie, so its flip is undone here.
        GravityHandler.unFlip(zombie);
    }
}
