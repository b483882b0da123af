/*
 * Places each utility block into the overworld, or the null dimension, and ticks the level. It
 * then checks what the block did to fluids, energy, mobs, players or the player's HUD. The private
 * helpers here are shared by the tests: they create the level, place a block and return its
 * entity, tick a given number of times, read an energy capability and spawn the zombie type
 * defined above. Each test works at its own x coordinate so its blocks stay apart from those of
 * other tests. Tests that leave a lasting effect remove their mobs and blocks in a finally block.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.block.entity.CentrifugeBlockEntity;
import net.dranodex.appliedscience.block.entity.GasBurningGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.RespawnPointBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.TimeDividerBlockEntity;
import net.dranodex.appliedscience.block.entity.ToxicityBlockEntity;
import net.dranodex.appliedscience.block.entity.WallhackBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SetOrRemoveSpawnPacket;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.Test;

/** B41, B56-B62 (B58 also on the centrifuge, B15): the gas generator and the utility blocks, placed through their blocks and acting on the world around them. */
class UtilityBlockEffectsTest {

    /** A zombie-like monster: the stand-ins register no mob types, so the test makes its own. */
    private static final EntityType<ZombifiedPiglin> ZOMBIE = new EntityType<>(ZombifiedPiglin::new, MobCategory.MONSTER, 0.6F, 1.95F, "zombie");

    /**
     * Fetches the overworld from the server that Game.start() returns; every test calls this
     * first.
     */
    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * Writes the block's state at pos with flags 3, then asserts that the object the level returns
     * for pos is of the given type and returns it as that type. A wrong block entity class fails
     * the test here instead of later.
     */
    private static <T> T place(ServerLevel level, BlockPos pos, Block block, Class<T> type) {
        level.m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level.m_7702_(pos));
    }

    /**
     * Advances the whole level one tick at a time, so block entities, mobs and effects all run in
     * their usual order.
     */
    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * Reads the ENERGY capability with a null side from either an item stack or a block entity;
     * anything else must be a block entity or the cast throws. It returns null when the capability
     * is absent.
     */
    private static IEnergyStorage energy(Object holder) {
        if (holder instanceof ItemStack stack) return stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        return ((net.minecraft.world.level.block.entity.BlockEntity) holder).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    /**
     * Creates a zombie from the type above, places it at (x, y, 0.5) and adds it to the level so
     * that level ticks and block scans reach it.
     */
    private static ZombifiedPiglin zombie(ServerLevel level, double x, double y) {
        ZombifiedPiglin zombie = ZOMBIE.m_20615_(level);
        zombie.m_6027_(x, y, 0.5);
        level.m_7967_(zombie);
        return zombie;
    }

    /**
     * Calls the block's own use handler with the main hand, hitting the top face at the block
     * centre, which mirrors a right-click.
     */
    private static void use(ServerLevel level, BlockPos pos, ServerPlayer player) {
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos));
    }

    @Test
    void gasGeneratorBurnsTenMbOfGasolinePerTwentyTicksIntoItsBatteryAndOutputFace() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(4000, 64, 0);
        GasBurningGeneratorBlockEntity generator = place(level, pos, ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get(), GasBurningGeneratorBlockEntity.class);
        // 100 mB is enough for ten burns of 10 mB each.
        generator.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_GASOLINE.get(), 100), IFluidHandler.FluidAction.EXECUTE);
        // A battery in slot 1 receives the produced energy, so the generator's own buffer can stay
        // at 0.
        generator.itemStackHandler.insertItem(1, new ItemStack(ModItems.COPPER_BATTERY.get()), false);
        IEnergyStorage battery = energy(generator.itemStackHandler.getStackInSlot(1));

        // 22 ticks cover exactly one 20-tick burn: 100 mB drops to 90 and all 2000 FE goes into
        // the battery.
        tick(level, 22);
        assertEquals(90, generator.fluidTanks[0].getFluidAmount());
        assertEquals(2000, battery.getEnergyStored());
        assertEquals(0, energy(generator).getEnergyStored());

        // The processor sits on the generator's east face. Both facing sides are set to INPUT and
        // OUTPUT so energy can pass between them.
        SimpleSolidProcessorBlockEntity machine = place(level, pos.m_121945_(Direction.EAST), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        machine.setEnergySideMode(Direction.WEST, SideMode.INPUT);
        generator.setEnergySideMode(Direction.EAST, SideMode.OUTPUT);
        // 21 more ticks give a second burn (90 to 80 mB). Its 2000 FE is split as 250 into the
        // machine and 1750 into the battery (2000 + 1750 = 3750), and again nothing stays in the
        // generator.
        tick(level, 21);
        assertEquals(80, generator.fluidTanks[0].getFluidAmount());
        assertEquals(250, energy(machine).getEnergyStored());
        assertEquals(3750, battery.getEnergyStored());
        assertEquals(0, energy(generator).getEnergyStored());
    }

    @Test
    void respawnPointButtonThenDeathSetsTheRespawnAboveTheBlock() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(4100, 64, 0);
        place(level, pos, ModBlocks.RESPAWN_POINT_BLOCK.get(), RespawnPointBlockEntity.class);
        // The player stands two blocks east of the block and is never added to the level.
        ServerPlayer player = new ServerPlayer(level, new BlockPos(4102, 64, 0), 0f, "respawner");
        ServerPlayer previous = SimpleChannel.clientPlayer;
        // The client player is swapped for the duration of the send, so the packet handler treats
        // this player as the sender. The finally block restores the previous value for later
        // tests.
        SimpleChannel.clientPlayer = player;
        try {
            ModNetwork.CHANNEL.sendToServer(new SetOrRemoveSpawnPacket(pos));
        } finally {
            SimpleChannel.clientPlayer = previous;
        }
        // Pressing the button alone sets no respawn position; it only takes effect on death.
        assertNull(player.m_8961_());

        // 1000 damage is lethal whatever the player's health. The following lines check health 0,
        // a respawn position directly above the block, the overworld as respawn level, and the
        // flag set to true.
        player.m_6469_(player.m_269291_().m_269264_(), 1000f);
        assertEquals(0f, player.m_21223_());
        assertEquals(pos.m_7494_(), player.m_8961_());
        assertSame(Level.f_46428_, player.m_8963_());
        assertTrue(player.m_8964_());
    }

    @Test
    void timeDividerShortensTheNeighbouringProcessorsCraftAndSlowsNearbyMobs() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(4200, 64, 0);
        SimpleSolidProcessorBlockEntity machine = place(level, pos, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        // Pumps energy in until the machine accepts no more, so a lack of power can never stop the
        // craft.
        while (energy(machine).receiveEnergy(1000, false) > 0) { }
        machine.itemStackHandler.insertItem(0, new ItemStack(Items.f_42416_), false);
        // The divider sits east of the processor and needs materialized time in its tank to act on
        // it.
        TimeDividerBlockEntity divider = place(level, pos.m_121945_(Direction.EAST), ModBlocks.TIME_DIVIDER.get(), TimeDividerBlockEntity.class);
        divider.fluidTank.fill(new FluidStack(ModFluids.SOURCE_MATERIALIZED_TIME.get(), 100), IFluidHandler.FluidAction.EXECUTE);
        // The zombie is 10 blocks east of the processor, within the range the divider is expected
        // to reach.
        ZombifiedPiglin zombie = zombie(level, 4210.5, 64);
        try {
            // Five ticks are enough for a finished iron plate to appear in output slot 1 only
            // because the divider shortens the craft.
            tick(level, 5);
            assertEquals(ModItems.IRON_PLATE.get(), machine.itemStackHandler.getStackInSlot(1).m_41720_());

            boolean slowed = false; // the divider slows mobs once a second, so look over one second
            for (int i = 0; i < 20; i++) {
                level.tick();
                slowed |= zombie.m_21023_(MobEffects.f_19597_);
            }
            assertTrue(slowed);

            // A separate player for the bucket checks, standing on top of the processor.
            ServerPlayer player = new ServerPlayer(level, pos.m_7494_(), 0f, "b58filler");
            // 100 mB left from above plus 900 mB makes a full 1000 mB, the amount one bucket
            // takes.
            divider.fluidTank.fill(new FluidStack(ModFluids.SOURCE_MATERIALIZED_TIME.get(), 900), IFluidHandler.FluidAction.EXECUTE);
            player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42446_)); // an empty bucket in the off hand only
            use(level, divider.m_58899_(), player);
            // The tank empties completely, and the off hand holding the only bucket receives the
            // filled one.
            assertTrue(divider.fluidTank.isEmpty());
            assertEquals(ModItems.MATERIALIZED_TIME_BUCKET.get(), player.m_21206_().m_41720_(), "the filled bucket goes back to the off hand");
            assertTrue(player.m_21205_().m_41619_(), "the main hand stays empty");

            // A second full 1000 mB is emptied into a stack of 16 buckets in the main hand.
            divider.fluidTank.fill(new FluidStack(ModFluids.SOURCE_MATERIALIZED_TIME.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_, 16));
            use(level, divider.m_58899_(), player);
            assertEquals(15, player.m_21205_().m_41613_(), "one empty bucket of the held stack is used");
            assertEquals(ModItems.MATERIALIZED_TIME_BUCKET.get(), player.m_150109_().f_35974_.get(1).m_41720_(), "the filled bucket goes to the inventory");
        } finally {
            // Removes the zombie and destroys the divider without drops, so it stops acting on the
            // area once the test ends.
            zombie.m_146870_();
            level.m_7471_(pos.m_121945_(Direction.EAST), false);
        }
    }

    @Test
    void timeDividerAlsoShortensTheNeighbouringCentrifugesCraft() {
        // Shares its reasoning with the processor case, but uses a centrifuge whose input is in
        // slot 1 and whose output is fluid.
        ServerLevel level = level();
        BlockPos pos = new BlockPos(9000, 64, 0);
        CentrifugeBlockEntity machine = place(level, pos, ModBlocks.CENTRIFUGE.get(), CentrifugeBlockEntity.class);
        while (energy(machine).receiveEnergy(1000, false) > 0) { }
        machine.itemStackHandler.insertItem(1, new ItemStack(Items.f_42730_, 4), false);
        TimeDividerBlockEntity divider = place(level, pos.m_121945_(Direction.EAST), ModBlocks.TIME_DIVIDER.get(), TimeDividerBlockEntity.class);
        divider.fluidTank.fill(new FluidStack(ModFluids.SOURCE_MATERIALIZED_TIME.get(), 100), IFluidHandler.FluidAction.EXECUTE);
        try {
            tick(level, 5);
            // After five ticks the first tank holds 250 mB of chorus juice, which shows a complete
            // craft ran in that time.
            assertEquals(ModFluids.SOURCE_CHORUS_JUICE.get(), machine.fluidTank[0].getFluid().getFluid());
            assertEquals(250, machine.fluidTank[0].getFluidAmount());
        } finally {
            level.m_7471_(pos.m_121945_(Direction.EAST), false);
        }
    }

    @Test
    void nullExitSendsAPlayerToTheOverworldSurfaceAndASteppingMobToSpawn() {
        ServerLevel overworld = level();
        // The null dimension must exist on the server; the assertion below fails early if it does
        // not.
        ServerLevel nullLevel = Game.start().server.m_129880_(AppliedScience.NULL_DIMENSION);
        assertNotNull(nullLevel);
        BlockPos pos = new BlockPos(4300, 64, 0);
        nullLevel.m_7731_(pos, ModBlocks.NULL_EXIT_BLOCK.get().m_49966_(), 3);
        // The player is spawned on top of the exit block inside the null dimension.
        ServerPlayer player = new ServerPlayer(nullLevel, pos.m_7494_(), 0f, "null_leaver");
        nullLevel.m_7967_(player);

        // The arrival point is derived from the overworld's MOTION_BLOCKING heightmap at column
        // (0, 0).
        BlockPos surface = overworld.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(0, 0, 0));
        use(nullLevel, pos, player);
        assertSame(overworld, player.m_9236_());
        // For example, a surface at y 60 gives 124, while a surface at y -60 gives 4, which is at
        // or below 10, so 14 is expected instead.
        int arrival = surface.m_123342_() + 64 <= 10 ? surface.m_123342_() + 74 : surface.m_123342_() + 64; // lifted 10 when at or below y 10
        assertEquals(new Vec3(surface.m_123341_() + 0.5, arrival, surface.m_123343_() + 0.5), player.m_20182_());
        // Besides the move, the player is given an effect lasting exactly 400 ticks.
        assertEquals(400, player.m_21124_(MobEffects.f_19607_).m_19557_());
        player.m_146870_();

        BlockPos stepPos = new BlockPos(4310, 64, 0);
        nullLevel.m_7731_(stepPos, ModBlocks.NULL_EXIT_BLOCK.get().m_49966_(), 3);
        // The zombie starts two blocks above the exit block. Moving it 3 down lands it on the
        // block, so the stepping path is used rather than a right-click.
        ZombifiedPiglin zombie = zombie(nullLevel, 4310.5, 66);
        // The surface is read again after the player's trip, so the expectation uses the heightmap
        // as it stands now.
        surface = overworld.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(0, 0, 0));
        zombie.m_6478_(MoverType.SELF, new Vec3(0, -3, 0));
        assertSame(overworld, zombie.m_9236_());
        // A mob arrives 76 above the surface instead of the player's 64.
        assertEquals(new Vec3(surface.m_123341_() + 0.5, surface.m_123342_() + 76, surface.m_123343_() + 0.5), zombie.m_20182_());
        zombie.m_146870_();
    }

    @Test
    void aerogelTakesAllFallDamageThatTitaniumDoesNot() {
        ServerLevel level = level();
        BlockPos gel = new BlockPos(4400, 64, 0);
        BlockPos hard = new BlockPos(4402, 64, 0);
        level.m_7731_(gel, ModBlocks.AEROGEL_BLOCK.get().m_49966_(), 3);
        level.m_7731_(hard, ModBlocks.TITANIUM_BLOCK.get().m_49966_(), 3);
        // Both players start 21 above their blocks, at y 85, and are moved 25 down. Each stops on
        // top of its block at y 65 after a 20-block fall.
        ServerPlayer soft = new ServerPlayer(level, gel.m_7918_(0, 21, 0), 0f, "gel_faller");
        ServerPlayer control = new ServerPlayer(level, hard.m_7918_(0, 21, 0), 0f, "hard_faller");

        soft.m_6478_(MoverType.SELF, new Vec3(0, -25, 0));
        control.m_6478_(MoverType.SELF, new Vec3(0, -25, 0));

        assertEquals(65.0, soft.m_20186_());
        assertTrue(soft.m_20096_());
        assertEquals(soft.m_21233_(), soft.m_21223_());
        // Standard fall damage is distance minus 3, so titanium costs 20 - 3 = 17 health, while
        // aerogel absorbs all of it.
        assertEquals(control.m_21233_() - 17f, control.m_21223_());
    }

    @Test
    void wallhackSwitchedOnSpendsOneHundredFePerTickAndMakesMobsGlow() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(4500, 64, 0);
        WallhackBlockEntity beacon = place(level, pos, ModBlocks.WALLHACK_BLOCK.get(), WallhackBlockEntity.class);
        // One receive of 1000 FE is enough for the ten ticks of 100 FE that the block could spend.
        energy(beacon).receiveEnergy(1000, false);
        // The zombie is 10 blocks east, inside the area the block is expected to reach.
        ZombifiedPiglin zombie = zombie(level, 4510.5, 64);
        ServerPlayer player = new ServerPlayer(level, pos.m_7494_(), 0f, "wallhacker");
        try {
            // While switched off, a tick spends nothing and the zombie gets no effect.
            tick(level, 1);
            assertEquals(1000, energy(beacon).getEnergyStored());
            assertFalse(zombie.m_21023_(MobEffects.f_19619_));

            // The first use switches the block on: the next tick costs 100 FE (1000 to 900) and
            // applies the effect.
            use(level, pos, player);
            tick(level, 1);
            assertEquals(900, energy(beacon).getEnergyStored());
            assertTrue(zombie.m_21023_(MobEffects.f_19619_));

            // A second use switches it off again, so the following tick leaves 900 untouched.
            use(level, pos, player);
            tick(level, 1);
            assertEquals(900, energy(beacon).getEnergyStored());
        } finally {
            zombie.m_146870_();
        }
    }

    @Test
    void toxicityBlockWarnsPlayersAndMarksAMobTenBlocksAwayAsPoisoned() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(4600, 64, 0);
        place(level, pos, ModBlocks.TOXICITY_BLOCK.get(), ToxicityBlockEntity.class);
        // The zombie is 10 blocks east of the block, and the player stands halfway, at 5.
        ZombifiedPiglin zombie = zombie(level, 4610.5, 64);
        ServerPlayer player = new ServerPlayer(level, new BlockPos(4605, 64, 0), 0f, "toxic_bystander");
        level.m_7967_(player);
        // Clears the HUD field beforehand, so the assertion below can only see a message written
        // during this test.
        Minecraft.m_91087_().f_91065_.f_92990_ = null;
        try {
            // Ticks until the zombie carries the poisoned tag, stopping on the tick it appears so
            // the level time still matches the time used to write it. After 121 ticks without the
            // tag, the assertion fails.
            for (int i = 0; i < 121 && !zombie.getPersistentData().m_128441_("appliedscience:toxic_poisoned"); i++) level.tick();
            // The stored value is the time of marking plus 1200 ticks.
            assertEquals(level.m_46467_() + 1200, zombie.getPersistentData().m_128454_("appliedscience:toxic_poisoned"));
            assertTrue(Minecraft.m_91087_().f_91065_.f_92990_.getString().contains("HAZARDOUS CHEMICALS IN RADIUS"));
        } finally {
            zombie.m_146870_();
            player.m_146870_();
            // Removes the mobs and the block, so the block stops marking anything near this spot.
            level.m_7471_(pos, false);
        }
    }
}
