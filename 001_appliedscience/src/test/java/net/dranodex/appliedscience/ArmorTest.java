/*
 * Checks the mod's armour pieces in a running game. Each test places a player over a stone floor
 * at its own x position, 20 apart from 8000 to 8260. It installs upgrades on a piece of armour
 * through an enhancement station and equips it. Then it advances ticks, posts events or holds key
 * mappings, and checks velocity, health, effects, item tags, experience and battery energy. Key
 * input goes through press() or through inline code that sets SimpleChannel.clientPlayer, so each
 * packet a client tick sends arrives as that server player; every such swap puts the previous
 * value back in a finally block.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.EnhancementStationBlockEntity;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.client.renderer.NuclearArmorChestplateRenderer;
import net.dranodex.appliedscience.data.keybinds.ModKeybinds;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A1-A14: blade runner, hover pack and the nuclear armour with its upgrades, worn by a player the mod ticks. */
class ArmorTest {

    /**
     * Runs once before any test in the class. Every helper below also calls Game.start() and reads
     * its server or minecraft field.
     */
    @BeforeAll
    static void load() {
        Game.start();
    }

    /**
     * Every helper and test reaches the world through this call, so all tests share the level that
     * Game.start().server gives for Level.f_46428_. That is why each test keeps to its own x
     * position.
     */
    static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /** A player standing in the air at x (feet at y 64), stone floor at y 43 below. */
    static ServerPlayer player(int x, String name) {
        // The stone sits 21 blocks below the feet, so the player starts airborne. fall20 and the
        // jump checks depend on that gap.
        level().m_7731_(new BlockPos(x, 43, 0), Blocks.f_50069_.m_49966_(), 3);
        return new ServerPlayer(level(), new BlockPos(x, 64, 0), 0f, name);
    }

    /**
     * The zombie is placed at the exact coordinates given. Callers pass .5 values to centre it in
     * a block, for example 8070.5 puts it 10 blocks east of the player in a4.
     */
    static Zombie zombie(double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.f_20501_, level());
        zombie.m_6027_(x, y, z);
        level().m_7967_(zombie);
        return zombie;
    }

    /** Installs upgrades on a piece of armour through an enhancement station, as B52 does, and takes the piece out. */
    static ItemStack upgraded(int x, Item armor, Item... upgrades) {
        // The station goes at y 60, between the floor at 43 and the player at 64, in the same x
        // column as the test's player.
        BlockPos pos = new BlockPos(x, 60, 0);
        level().m_7731_(pos, ModBlocks.ENHANCEMENT_STATION_BLOCK.get().m_49966_(), 3);
        EnhancementStationBlockEntity station = (EnhancementStationBlockEntity) level().m_7702_(pos);
        // Slot 0 holds the armour and slots 1, 2 and so on hold the upgrades in argument order.
        // With two upgrades, as in a5, the slots are 1 and 2.
        station.itemStackHandler.insertItem(0, new ItemStack(armor), false);
        for (int i = 0; i < upgrades.length; i++) station.itemStackHandler.insertItem(i + 1, new ItemStack(upgrades[i]), false);
        // Taking the single armour item out of slot 0 is what this helper relies on to hand back
        // the upgraded piece. The returned stack is the one tests equip and later read tags from.
        ItemStack piece = station.itemStackHandler.extractItem(0, 1, false);
        level().m_7471_(pos, false);
        return piece;
    }

    /** Presses a key for one client tick; its packet goes to the server as the given player's. */
    static void press(ServerPlayer sender, KeyMapping key) {
        // The current sender is saved so the finally block can put it back, even when posting the
        // tick throws. Otherwise later tests would keep sending as this player.
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = sender;
        try {
            key.m_7249_(true);
            // The key is down for exactly one END-phase client tick and is released right after.
            // Repeated calls therefore act as separate presses, as in a10's on, off, on sequence.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            key.m_7249_(false);
        } finally {
            SimpleChannel.clientPlayer = host;
        }
    }

    /**
     * The type key is resolved through the level's registry, so the source holds that registered
     * entry. a13 binds a tag onto the same entry before the boots read it.
     */
    static DamageSource damage(ResourceKey<DamageType> type) {
        return new DamageSource(level().m_9598_().m_175515_(Registries.f_268580_).m_246971_(type));
    }

    /** An industrial battery holding 5 000 FE, its top face set to give energy out (as its side config does). */
    static IEnergyStorage poweredBattery(BlockPos pos) {
        level().m_7731_(pos, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get().m_49966_(), 3);
        BaseBlockEntity be = (BaseBlockEntity) level().m_7702_(pos);
        be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).receiveEnergy(5_000, false);
        // Only the UP face is switched to OUTPUT, and the returned storage is the one seen from
        // UP. Tests read its stored energy before and after one player tick and expect a drop of
        // exactly 1 000.
        be.setEnergySideMode(Direction.UP, BaseBlockEntity.SideMode.OUTPUT);
        return be.getCapability(ForgeCapabilities.ENERGY, Direction.UP).orElse(null);
    }

    /**
     * Asks for the energy capability with no side and gives null when the stack has none.
     */
    static IEnergyStorage energy(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    /**
     * Reads the attribute Attributes.f_22279_. With no armour the tests expect 0.1 from it.
     */
    static double speed(ServerPlayer player) {
        return player.m_21133_(Attributes.f_22279_);
    }

    /** Falls 20 blocks onto the stone floor at y 43 (from y 64 to 44 is 20 blocks, landing on top of the stone). */
    static void fall20(ServerPlayer player) {
        // The requested 25 is more than the 20-block drop, so the move is asked to go past the
        // floor.
        player.m_6478_(MoverType.SELF, new Vec3(0, -25, 0));
    }

    @Test
    void a1BladeRunnerSpeedsJumpsAndTakesNoFallOrWallDamage() {
        ServerPlayer player = player(8000, "runner");
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.BLADE_RUNNER_ITEM.get()));
        player.m_8119_();
        // The leggings multiply the 0.1 base by 2.6, so the expected value is 0.26.
        assertEquals(0.1 * 2.6, speed(player), 1e-9);

        player.m_6135_();
        // The expected vertical velocity is 0.42 + 0.25 = 0.67, so the leggings add 0.25 to the
        // jump.
        assertEquals(0.42 + 0.25, player.m_20184_().f_82480_, 1e-9);

        fall20(player);
        assertTrue(player.m_20096_());
        // Eight points of type f_268576_ must leave health at 20, so this damage is fully refused
        // while the leggings are worn.
        player.m_6469_(damage(DamageTypes.f_268576_), 8f);
        assertEquals(20f, player.m_21223_());

        // Taking the leggings off must bring speed back to 0.1 after one more tick.
        player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
        player.m_8119_();
        assertEquals(0.1, speed(player), 1e-9);
    }

    @Test
    void a2HoverPackFliesNearAPoweredBlockEntityOnly() {
        ServerPlayer player = player(8020, "hover");
        player.m_8119_(); // nothing on the chest: the empty stack stays without a tag
        assertNull(player.m_6844_(EquipmentSlot.CHEST).m_41783_());
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.HOVERPACK_ITEM.get()));
        player.m_8119_();
        // With the hover pack on but no powered block entity nearby, flying stays off.
        assertFalse(player.m_150110_().f_35936_);

        BlockPos pos = new BlockPos(8030, 64, 0);
        // The battery is 10 blocks east of the player at the same height.
        IEnergyStorage battery = poweredBattery(pos);
        int before = battery.getEnergyStored();
        player.m_8119_();
        assertTrue(player.m_150110_().f_35936_);
        assertTrue(player.m_150110_().f_35935_);
        // One player tick near the battery takes exactly 1 000 of its stored energy and turns on
        // both ability flags checked above.
        assertEquals(before - 1_000, battery.getEnergyStored());
        level().m_7471_(pos, false);
    }

    @Test
    void a3NuclearArmourWithARedStyleIsDrawnRed() {
        ServerPlayer player = player(8040, "styled");
        ItemStack chest = upgraded(8040, ModItems.NUCLEAR_CHESTPLATE.get(), ModItems.RED_COLOR_SWITCHING_UPGRADE.get());
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.NUCLEAR_HELMET.get()));
        player.m_8061_(EquipmentSlot.CHEST, chest);
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.NUCLEAR_LEGGINGS.get()));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.NUCLEAR_BOOTS.get()));
        player.m_8119_();

        // The upgrade leaves this key in the chestplate's tag after one tick of the player wearing
        // all four nuclear pieces.
        assertTrue(chest.m_41783_().m_128441_("appliedscience:chestplate_STYLE_RED"));
        NuclearArmorChestplateRenderer renderer = new NuclearArmorChestplateRenderer();
        // The renderer has to be prepared with the wearer and stack before it picks a texture; the
        // last argument is passed as null.
        renderer.prepForRender(player, chest, EquipmentSlot.CHEST, null);
        assertEquals("appliedscience:textures/item/nuclear_armor_red.png",
                renderer.getTextureLocation((NuclearArmorChestplate) chest.m_41720_()).toString());
    }

    @Test
    void a4HelmetNightVisionIsSwitchedByVAndLightsUpLivingAround() {
        ServerPlayer player = player(8060, "seer");
        ItemStack helmet = upgraded(8060, ModItems.NUCLEAR_HELMET.get(), ModItems.NIGHT_VISION_HELMET_UPGRADE.get());
        player.m_8061_(EquipmentSlot.HEAD, helmet);
        Zombie zombie = zombie(8070.5, 64, 0.5);

        // One press turns night vision on and a second press at the end turns it off. The state is
        // read from the helmet's tag key helmet_night_vision_on.
        press(player, ModKeybinds.NUCLEAR_HELMET_UTIL);
        assertTrue(helmet.m_41783_().m_128441_("appliedscience:helmet_night_vision_on"));
        while (level().m_46467_() % 20 != 0) level().tick();
        player.m_8119_();
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        // The zombie is 10 blocks away and still gets effect f_19619_, which is what "lights up
        // living around" checks.
        assertTrue(zombie.m_21023_(MobEffects.f_19619_));

        LocalPlayer client = Game.start().minecraft.f_91074_;
        ItemStack before = client.m_6844_(EquipmentSlot.HEAD);
        // The client player wears the server-side helmet only while the fog event is posted. Its
        // previous head stack is put back before the asserts, so a failing assert does not leave
        // the helmet on.
        client.m_8061_(EquipmentSlot.HEAD, helmet);
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(new Camera(client, client.m_20182_(), FogType.LAVA), 0.25f, 1f);
        MinecraftForge.EVENT_BUS.post(fog);
        client.m_8061_(EquipmentSlot.HEAD, before);
        assertTrue(fog.isCanceled());
        // The handler cancels the lava fog and sets the far plane to 100, up from the 1 the event
        // was built with.
        assertEquals(100f, fog.getFarPlaneDistance());

        press(player, ModKeybinds.NUCLEAR_HELMET_UTIL);
        assertFalse(helmet.m_41783_().m_128441_("appliedscience:helmet_night_vision_on"));
        zombie.m_146870_();
    }

    @Test
    void a5HelmetGivesWaterBreathingOncePerDiveAndDoublesExperience() {
        ServerPlayer player = player(8080, "diver");
        player.m_8061_(EquipmentSlot.HEAD, upgraded(8080, ModItems.NUCLEAR_HELMET.get(),
                ModItems.WATER_BREATHING_HELMET_UPGRADE.get(), ModItems.EXP_BOOST_HELMET_UPGRADE.get()));
        BlockPos water = player.m_20183_();
        // A water block is placed at the player's own position so the next tick finds the player
        // in water.
        level().m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        player.m_8119_();
        assertEquals(1, player.m_21124_(MobEffects.f_19608_).m_19564_());
        // The effect given has amplifier 1 and lasts 400 ticks.
        assertEquals(400, player.m_21124_(MobEffects.f_19608_).m_19557_());
        player.m_21195_(MobEffects.f_19608_);
        // Once the effect is removed, a further tick in the same water does not give it back, so
        // it is handed out once per dive.
        player.m_8119_();
        assertFalse(player.m_21023_(MobEffects.f_19608_));
        level().m_7471_(water, false);
        // The player leaves the water first; the check after re-entering then shows the
        // once-per-dive state is reset.
        player.m_8119_(); // out of the water: the next dive gives it again
        level().m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        player.m_8119_();
        assertTrue(player.m_21023_(MobEffects.f_19608_));
        level().m_7471_(water, false);

        Zombie zombie = zombie(8081.5, 64, 0.5);
        // The 100 damage comes from a source tied to the player, which is the case the helmet's
        // experience doubling handles.
        zombie.m_6469_(level().m_269111_().m_269075_(player), 100f);
        // The search box is the block at 8081, 64, 0 grown by 2 on each axis, which covers the
        // zombie's spot.
        List<ExperienceOrb> orbs = level().m_45976_(ExperienceOrb.class, new AABB(new BlockPos(8081, 64, 0)).m_82377_(2, 2, 2));
        assertEquals(1, orbs.size());
        // The test expects one orb of value 10, which the test name counts as doubled experience.
        assertEquals(10, orbs.get(0).f_20770_);
        orbs.get(0).m_146870_();
    }

    @Test
    void a6ChestplateHoverPackIsSwitchedOnByTInTheAir() {
        ServerPlayer player = player(8100, "hoverer");
        ItemStack chest = upgraded(8100, ModItems.NUCLEAR_CHESTPLATE.get(), ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get());
        player.m_8061_(EquipmentSlot.CHEST, chest);
        BlockPos pos = new BlockPos(8110, 64, 0);
        IEnergyStorage battery = poweredBattery(pos);

        player.m_8119_();
        // The hover upgrade alone does not fly; the key press below must set should_hover first.
        assertFalse(player.m_150110_().f_35936_);
        press(player, ModKeybinds.NUCLEAR_CHESTPLATE_UTIL);
        assertTrue(chest.m_41783_().m_128471_("appliedscience:should_hover"));
        int before = battery.getEnergyStored();
        player.m_8119_();
        assertTrue(player.m_150110_().f_35936_);
        // Once should_hover is set, the next tick draws 1 000 from the battery 10 blocks away and
        // turns flying on.
        assertEquals(before - 1_000, battery.getEnergyStored());
        level().m_7471_(pos, false);
    }

    @Test
    void a7JetpackLiftsAfterSixTicksOfJumpAndSneakFliesAlongTheLook() {
        ServerPlayer player = player(8120, "jetter");
        player.m_8061_(EquipmentSlot.CHEST, upgraded(8120, ModItems.NUCLEAR_CHESTPLATE.get(), ModItems.JETPACK_CHESTPLATE_UPGRADE.get()));
        // The fall distance starts at 5 so the end of the climb can show it reset to 0.
        player.f_19789_ = 5f;
        KeyMapping jump = Game.start().minecraft.f_91066_.f_92089_;
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        try {
            jump.m_7249_(true);
            // Five client ticks with jump held give no lift at all.
            for (int t = 1; t <= 5; t++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            assertEquals(0.0, player.m_20184_().f_82480_, 1e-9);
            // From the sixth held tick on, lift climbs by 0.2 each tick and stops at 0.6: ticks 6,
            // 7, 8 and 9 give 0.2, 0.4, 0.6 and 0.6.
            double[] expected = {0.2, 0.4, 0.6, 0.6};
            for (double vy : expected) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                assertEquals(vy, player.m_20184_().f_82480_, 1e-9);
            }
            assertEquals(0f, player.f_19789_);

            // steering: the client holds forward (W) facing south; the server player has no input of its own
            LocalPlayer client = Game.start().minecraft.f_91074_;
            float forward = client.f_20902_;
            // Forward input is read from the client player, so it is set there and put back in a
            // finally block. The server player's yaw of 0 is the south facing the comment names.
            client.f_20902_ = 1f;
            player.m_146922_(0f);
            try {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            } finally {
                client.f_20902_ = forward;
            }
            // Holding forward while facing south gives a z velocity of 0.4.
            assertEquals(0.4, player.m_20184_().f_82481_, 1e-6);

            player.m_20260_(true);
            player.m_146922_(-90f); // looking east
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            // Sneaking while looking east sends the jetpack along the look at speed 1.0 on x, with
            // no vertical part.
            assertEquals(1.0, player.m_20184_().f_82479_, 1e-6);
            assertEquals(0.0, player.m_20184_().f_82480_, 1e-6);
        } finally {
            jump.m_7249_(false);
            // One more tick posted after jump is released lets the release reach the mod before
            // the client player is switched back.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            SimpleChannel.clientPlayer = host;
        }
    }

    @Test
    void a8ThermalInsulationBlocksFireAndChargesItemsWhileBurning() {
        ServerPlayer player = player(8140, "insulated");
        player.m_8061_(EquipmentSlot.CHEST, upgraded(8140, ModItems.NUCLEAR_CHESTPLATE.get(), ModItems.THERMAL_INSULATION_CHESTPLATE_UPGRADE.get()));
        ItemStack scanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        // The scanner goes into slot 3 of the f_35974_ list, away from the armour slots. The
        // charge it gets is read back below.
        player.m_150109_().f_35974_.set(3, scanner);
        player.m_20254_(5);
        // Both damage types are refused, so m_6469_ returns false and health stays at 20.
        assertFalse(player.m_6469_(damage(DamageTypes.f_268546_), 4f));
        assertFalse(player.m_6469_(damage(DamageTypes.f_268468_), 1f));
        assertEquals(20f, player.m_21223_());
        player.m_8119_();
        // One player tick while burning puts 200 FE into the scanner.
        assertEquals(200, energy(scanner).getEnergyStored());
    }

    @Test
    void a9AutoSmeltDropsAnIngotForIronOre() {
        ServerPlayer player = player(8160, "smelter");
        player.m_8061_(EquipmentSlot.CHEST, upgraded(8160, ModItems.NUCLEAR_CHESTPLATE.get(), ModItems.AUTO_SMELT_CHESTPLATE_UPGRADE.get()));
        // The vanilla data pack's smelting recipe, which the host does not read: iron ore -> iron ingot.
        RecipeManager recipes = level().m_7465_();
        ResourceLocation id = new ResourceLocation("minecraft", "iron_ingot_from_smelting_iron_ore");
        // The recipe list is rebuilt from every recipe of the two types. Any recipe already using
        // this id is dropped before the new one is added, so the id appears once when m_44024_
        // replaces the set.
        List<Recipe<?>> all = new ArrayList<>(recipes.m_44013_(RecipeType.f_44108_));
        all.addAll(recipes.m_44013_(RecipeType.f_44109_));
        all.removeIf(recipe -> recipe.m_6423_().equals(id));
        // The recipe gives 0.7 experience and a cooking time of 200.
        all.add(new SmeltingRecipe(id, "iron_ingot", Ingredient.m_43929_(Items.f_41834_), new ItemStack(Items.f_42416_), 0.7F, 200));
        recipes.m_44024_(all);
        BlockPos ore = new BlockPos(8161, 64, 0);
        level().m_7731_(ore, Blocks.f_49996_.m_49966_(), 3);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level(), ore, level().m_8055_(ore), player);
        // The break event is posted directly with the chestplate wearer as the breaker. The ore
        // block is then checked for m_60795_ and one drop is looked for within one block of it.
        MinecraftForge.EVENT_BUS.post(event);

        assertTrue(level().m_8055_(ore).m_60795_());
        List<ItemEntity> drops = level().m_45976_(ItemEntity.class, new AABB(ore).m_82400_(1));
        assertEquals(1, drops.size());
        // The single drop must be the iron ingot from the recipe above, not the ore.
        assertEquals(Items.f_42416_, drops.get(0).m_32055_().m_41720_());
        drops.get(0).m_146870_();
    }

    @Test
    void a10LeggingsSpeedBoostIsSwitchedByU() {
        ServerPlayer player = player(8180, "sprinter");
        ItemStack legs = upgraded(8180, ModItems.NUCLEAR_LEGGINGS.get(), ModItems.SPEED_BOOST_LEGGINGS_UPGRADE.get());
        player.m_8061_(EquipmentSlot.LEGS, legs);
        press(player, ModKeybinds.NUCLEAR_LEGGINGS_UTIL);
        player.m_8119_();
        // With the boost on, speed is 0.3, three times the 0.1 base, and the jump velocity is
        // 0.92.
        assertEquals(0.3, speed(player), 1e-9);
        player.m_6135_();
        assertEquals(0.92, player.m_20184_().f_82480_, 1e-9);

        press(player, ModKeybinds.NUCLEAR_LEGGINGS_UTIL);
        player.m_8119_();
        // The second press turns the boost off and speed goes back to 0.1.
        assertEquals(0.1, speed(player), 1e-9);

        press(player, ModKeybinds.NUCLEAR_LEGGINGS_UTIL);
        player.m_8119_();
        assertEquals(0.3, speed(player), 1e-9);
        // The boost is left on when the leggings come off, yet speed still drops to 0.1. The boost
        // therefore does not outlive the piece being worn.
        player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
        player.m_8119_();
        assertEquals(0.1, speed(player), 1e-9);
    }

    @Test
    void a11BootsStopFallDamageAndLeggingsCutKnockback() {
        ServerPlayer player = player(8200, "faller");
        player.m_8061_(EquipmentSlot.FEET, upgraded(8200, ModItems.NUCLEAR_BOOTS.get(), ModItems.NO_FALL_DAMAGE_BOOT_UPGRADE.get()));
        // The leggings are upgraded at 8201, a different station position from the boots' one at
        // 8200.
        player.m_8061_(EquipmentSlot.LEGS, upgraded(8201, ModItems.NUCLEAR_LEGGINGS.get(), ModItems.KNOCKBACK_REDUCING_LEGGINGS_UPGRADE.get()));
        fall20(player);
        assertTrue(player.m_20096_());
        assertEquals(20f, player.m_21223_());

        player.m_6027_(8200.5, 64, 0.5);
        // The player is reset to the centre of block 8200 with zero velocity, so the knockback can
        // be read straight from the x velocity.
        player.m_20334_(0, 0, 0);
        // The zombie stands one block east, so its hit pushes the player toward negative x.
        Zombie zombie = zombie(8201.5, 64, 0.5);
        zombie.m_7327_(player);
        assertTrue(player.m_21223_() < 20f);
        // The asserted x velocity is -0.4 scaled by 0.6, which is -0.24.
        assertEquals(-0.4 * 0.6, player.m_20184_().f_82479_, 1e-6);
        zombie.m_146870_();
    }

    @Test
    void a12LeggingsHealCrouchingPlayers() {
        ServerPlayer player = player(8220, "healer");
        player.m_8061_(EquipmentSlot.LEGS, upgraded(8220, ModItems.NUCLEAR_LEGGINGS.get(), ModItems.SHIFT_HEALTH_INCREASE_LEGGINGS_UPGRADE.get()));
        player.m_21153_(10f);
        while (level().m_46467_() % 20 != 0) level().tick();
        player.m_8119_();
        // Not crouching, the player is not healed and stays at 10.
        assertEquals(10f, player.m_21223_());
        player.m_20260_(true);
        int hearts = level().particlesSent(ParticleTypes.f_123750_);
        player.m_8119_();
        assertEquals(12f, player.m_21223_());
        // One crouching tick on the boundary adds 2 health, from 10 to 12, and sends 6 more
        // particles of type f_123750_.
        assertEquals(hearts + 6, level().particlesSent(ParticleTypes.f_123750_));
        level().tick();
        player.m_8119_();
        // After one more level tick, the time is one past the boundary, so crouching heals nothing
        // and health stays 12.
        assertEquals(12f, player.m_21223_());
    }

    @Test
    void a13BootsFallAcceleratorSlamsAndBounces() {
        ServerPlayer player = player(8240, "slammer");
        player.m_8061_(EquipmentSlot.FEET, upgraded(8240, ModItems.NUCLEAR_BOOTS.get(), ModItems.FALL_ACCELERATOR_BOOTS_UPGRADE.get()));
        // The zombie stands at y 44, level with the landing spot on the stone, two blocks east of
        // the player.
        Zombie zombie = zombie(8242.5, 44, 0.5);
        // The vanilla data pack's is_fall damage-type tag, which the host does not read: fall is in it.
        level().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268671_).m_205769_(List.of(DamageTypeTags.f_268549_));
        press(player, ModKeybinds.NUCLEAR_BOOTS_UTIL);
        press(player, ModKeybinds.NUCLEAR_BOOTS_UTIL);
        // After two presses the player's persistent data holds should_bounce.
        assertTrue(player.getPersistentData().m_128441_("appliedscience:should_bounce"));

        player.m_8119_();
        // The first tick sets the vertical velocity to -7.5.
        assertEquals(-7.5, player.m_20184_().f_82480_, 1e-9);
        player.m_8119_(); // still airborne: the speed is kept for the impact
        // Each move uses three times the current velocity, -22.5 on y. That is more than the
        // 20-block drop, so the player reaches the floor.
        player.m_6478_(MoverType.SELF, player.m_20184_().m_82490_(3));
        player.m_6478_(MoverType.SELF, player.m_20184_().m_82490_(3));
        assertTrue(player.m_20096_());
        assertEquals(20f, player.m_21223_());
        // The tick after landing applies the impact.
        player.m_8119_();

        assertEquals(20f - 9f, zombie.m_21223_(), 1e-4);
        // The zombie loses 9 of its 20 health. It is thrown up at 7.5 * 0.6 * 0.5 = 2.25, the
        // player bounces up at 3.0, and the impact key is cleared.
        assertEquals(7.5 * 0.6 * 0.5, zombie.m_20184_().f_82480_, 1e-6);
        assertEquals(3.0, player.m_20184_().f_82480_, 1e-9);
        assertFalse(player.getPersistentData().m_128441_("appliedscience:should_cause_impact_on_fall"));
        zombie.m_146870_();
    }

    @Test
    void a14BootsDoubleJumpOncePerAirtime() {
        ServerPlayer player = player(8260, "jumper");
        player.m_8061_(EquipmentSlot.FEET, upgraded(8260, ModItems.NUCLEAR_BOOTS.get(), ModItems.DOUBLE_JUMP_BOOTS_UPGRADE.get()));
        player.m_146922_(-90f); // looking east
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = player;
        KeyMapping jump = Game.start().minecraft.f_91066_.f_92089_;
        try {
            // the client player is in the air: a fresh jump press mid-air sends the double jump
            jump.m_7249_(false);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            jump.m_7249_(true);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            // Looking east, the double jump gives 0.6 on x and 1.0 upward.
            assertEquals(0.6, player.m_20184_().f_82479_, 1e-6);
            assertEquals(1.0, player.m_20184_().f_82480_, 1e-9);

            // Velocity is zeroed so a second jump in the same airtime would show up. The 0 checked
            // below shows it is refused.
            player.m_20334_(0, 0, 0);
            jump.m_7249_(false);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            jump.m_7249_(true);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            assertEquals(0.0, player.m_20184_().f_82480_, 1e-9);

            fall20(player);
            // After landing from fall20, one player tick removes double_jumped, so the next
            // airtime allows a double jump again.
            player.m_8119_(); // landed: reset
            assertFalse(player.getPersistentData().m_128441_("appliedscience:double_jumped"));
        } finally {
            jump.m_7249_(false);
            // A last tick after release reaches the mod before the sender is put back, as in a7.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            SimpleChannel.clientPlayer = host;
        }
    }
}
