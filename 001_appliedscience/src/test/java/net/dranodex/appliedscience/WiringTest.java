/*
 * Drives the mod's client and level-wide hooks through the same calls and events the game would
 * use. These include key presses through the client tick, HUD and overlay text through a
 * GuiGraphics that records strings, and beams through a render-stage event read back from the
 * Tesselator. Registration events, fluids, the creative tab and the data generator's output are
 * checked as well. The server-side tests tick one shared server level and place everything at
 * their own x near 8300 to 8590. Tests that borrow the one client player save its held item,
 * armour, position or rotation first and put them back in `finally`. Timed effects are checked by
 * ticking the level to an exact game time with `tickTo`.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.Camera;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.dranodex.appliedscience.data.ArrowHandler;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModCreativeModeTabs;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.BonkHandler;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.GravityFlipPacket;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.io.TempDir;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.client.ClientData;
import net.dranodex.appliedscience.data.keybinds.ModKeybinds;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.entity.RocketEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** W3-W10, W12-W17: keys, HUD, overlays, beams, renderers, particles, fluids, tab, datagen and the mod's level-wide ticks. */
class WiringTest {

    @BeforeAll
    static void load() {
        // Later `Game.start()` calls return the same running instance, which holds the server,
        // client, mod event bus and overlays used below.
        Game.start();
    }

    static ServerLevel level() {
        // All server-side tests here share this one level from the started server.
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    static Zombie zombie(Level level, double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.f_20501_, level);
        // The position is set before the zombie joins the level, so it first appears at the given
        // spot.
        zombie.m_6027_(x, y, z);
        level.m_7967_(zombie);
        return zombie;
    }

    /** GuiGraphics that keeps the text it is asked to draw. */
    static final class TextRecorder extends GuiGraphics {
        /**
         * Strings are kept in draw order so tests can search them or print them on failure.
         */
        final List<String> lines = new ArrayList<>();

        @Override
        public int m_280488_(Font font, String text, int x, int y, int color) {
            lines.add(text);
            // Nothing is drawn; returning the start x is enough for callers that chain text
            // positions.
            return x;
        }

        @Override
        public int m_280430_(Font font, Component text, int x, int y, int color) {
            lines.add(text.getString());
            return x;
        }
    }

    static void clientTick() {
        // Only the END phase is posted; the mod's key and timer handlers run on this event.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    static void press(KeyMapping key) {
        // The key is held down across exactly one client tick and then released, so a handler that
        // checks the key during the tick sees one press.
        key.m_7249_(true);
        clientTick();
        key.m_7249_(false);
    }

    static ItemStack upgraded(Item armor, String key) {
        ItemStack stack = new ItemStack(armor);
        // Both the key and the value are the upgrade name; the tests below check only that the key
        // is present.
        stack.m_41784_().m_128359_(key, key); // as the enhancement station writes it (B52)
        return stack;
    }

    @Test
    void w3KeysAreRegisteredAndEachPressSendsItsPacket() {
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        Game.start().context.getModEventBus().post(keys);
        // The mod registers 7 key mappings on its event bus.
        assertEquals(7, keys.getKeyMappings().size());

        // The sender faces east (yaw -90), so the source battery 1.5 blocks ahead is what it looks
        // at.
        ServerPlayer sender = new ServerPlayer(level(), new BlockPos(8300, 64, 0), -90f, "presser"); // looking east
        sender.m_6027_(8300.5, 63, 0.5);
        BlockPos source = new BlockPos(8302, 64, 0);
        BlockPos target = new BlockPos(8312, 64, 0);
        level().m_7731_(source, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get().m_49966_(), 3);
        level().m_7731_(target, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get().m_49966_(), 3);
        ((BaseBlockEntity) level().m_7702_(source)).setEnergySideMode(Direction.UP, BaseBlockEntity.SideMode.OUTPUT);

        ItemStack serverTool = new ItemStack(ModItems.MALEVOLENT_MULTITOOL_ITEM.get());
        sender.m_21008_(InteractionHand.MAIN_HAND, serverTool);
        ItemStack helmet = upgraded(ModItems.NUCLEAR_HELMET.get(), "appliedscience:helmet_NIGHT_VISION");
        ItemStack boots = upgraded(ModItems.NUCLEAR_BOOTS.get(), "appliedscience:boots_FALL_ACCELERATOR");
        ItemStack legs = upgraded(ModItems.NUCLEAR_LEGGINGS.get(), "appliedscience:leggings_SPEED_BOOST");
        ItemStack chest = upgraded(ModItems.NUCLEAR_CHESTPLATE.get(), "appliedscience:chestplate_HOVER_PACK");
        sender.m_8061_(EquipmentSlot.HEAD, helmet);
        sender.m_8061_(EquipmentSlot.FEET, boots);
        sender.m_8061_(EquipmentSlot.LEGS, legs);
        sender.m_8061_(EquipmentSlot.CHEST, chest);

        LocalPlayer client = Game.start().minecraft.f_91074_;
        ItemStack clientHeld = client.m_21205_();
        // The client player's own stack is saved and replaced with a multitool, so the client side
        // handles the keys as it would for that item.
        client.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MALEVOLENT_MULTITOOL_ITEM.get()));
        ServerPlayer host = SimpleChannel.clientPlayer;
        // Packets sent from the client are handed to this field's player, so each key's packet
        // acts on `sender` instead of the usual host player.
        SimpleChannel.clientPlayer = sender;
        try {
            press(ModKeybinds.CHANGE_ITEM_MODE); // G
            // One press of the mode key moves the multitool to the air striker mode.
            assertEquals("air_striker", serverTool.m_41783_().m_128461_("appliedscience:selected_mode"));

            press(ModKeybinds.COPY_BLOCK_SETTINGS); // C, at the source battery
            // Copying writes each side's mode into the sender's persistent data under keys such as
            // EnergySide_UP.
            assertEquals("OUTPUT", sender.getPersistentData().m_128461_("EnergySide_UP"));
            // Moving to 8310.5 puts the target battery 1.5 blocks ahead, just as the source was.
            sender.m_6027_(8310.5, 63, 0.5); // to the other battery
            press(ModKeybinds.PASTE_BLOCK_SETTINGS); // V
            assertEquals(BaseBlockEntity.SideMode.OUTPUT, ((BaseBlockEntity) level().m_7702_(target)).energySideModes.get(Direction.UP));

            press(ModKeybinds.NUCLEAR_HELMET_UTIL); // V
            assertTrue(helmet.m_41783_().m_128441_("appliedscience:helmet_night_vision_on"));
            press(ModKeybinds.NUCLEAR_BOOTS_UTIL); // R
            assertTrue(sender.getPersistentData().m_128441_("appliedscience:should_cause_impact_on_fall"));
            press(ModKeybinds.NUCLEAR_LEGGINGS_UTIL); // U
            assertTrue(legs.m_41783_().m_128441_("appliedscience:should_speed_boost"));
            press(ModKeybinds.NUCLEAR_CHESTPLATE_UTIL); // T
            assertTrue(chest.m_41783_().m_128441_("appliedscience:should_hover"));
        } finally {
            // The field, the client's held stack and both batteries are restored or removed even
            // if an assertion fails.
            SimpleChannel.clientPlayer = host;
            client.m_21008_(InteractionHand.MAIN_HAND, clientHeld);
            level().m_7471_(source, false);
            level().m_7471_(target, false);
        }
    }

    @Test
    void w4ScannerHudShowsTheZombieWhileHeldAndClearsOnRelease() {
        LocalPlayer client = Game.start().minecraft.f_91074_;
        ClientLevel clientLevel = Game.start().minecraft.f_91073_;
        // The client's position, rotation and held item are saved for the `finally` block.
        double x = client.m_20185_(), y = client.m_20186_(), z = client.m_20189_();
        float yRot = client.m_146908_();
        ItemStack held = client.m_21205_();
        // The zombie is added to the client level, 2 blocks east of where the client is moved.
        Zombie zombie = zombie(clientLevel, 8402.5, 64, 0.5);
        ItemStack scanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        // 10_000 energy is enough for the scan to run during this test.
        scanner.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).receiveEnergy(10_000, false);
        try {
            client.m_6027_(8400.5, 64, 0.5);
            client.m_146922_(-90f); // looking east at the zombie
            client.m_21008_(InteractionHand.MAIN_HAND, scanner);
            scanner.m_41720_().m_7203_(clientLevel, client, InteractionHand.MAIN_HAND);
            // One client tick after use sets the current scan in ClientData.
            client.m_8119_();
            assertNotNull(ClientData.currentScan);
            TextRecorder hud = new TextRecorder();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(hud));
            // The overlay reads the scan and prints the zombie's health and category.
            assertTrue(hud.lines.contains("Health: 20/20"), hud.lines.toString());
            assertTrue(hud.lines.contains("Entity Type: Monster"), hud.lines.toString());

            client.m_21253_(); // release
            // Releasing use clears the scan, and the next overlay shows no Health line.
            assertNull(ClientData.currentScan);
            TextRecorder after = new TextRecorder();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(after));
            assertFalse(after.lines.stream().anyMatch(l -> l.startsWith("Health")));

            // switching slot mid-scan: the scan stops and the HUD goes with it
            scanner.m_41720_().m_7203_(clientLevel, client, InteractionHand.MAIN_HAND);
            client.m_8119_();
            assertNotNull(ClientData.currentScan);
            // Emptying the main hand mid-scan, followed by one tick, must end the scan just as a
            // release does.
            client.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            client.m_8119_();
            TextRecorder switched = new TextRecorder();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(switched));
            assertFalse(switched.lines.stream().anyMatch(l -> l.startsWith("Health")), switched.lines.toString());
            assertNull(ClientData.currentScan);
        } finally {
            // The scan is cleared by hand too, so a failed assertion cannot leave a scan for the
            // next test.
            ClientData.currentScan = null;
            client.m_5810_();
            client.m_21008_(InteractionHand.MAIN_HAND, held);
            client.m_6027_(x, y, z);
            client.m_146922_(yRot);
            zombie.m_146870_();
        }
    }

    @Test
    void w5OverlaysDrawTheCameraRecAndTheNuclearNightVision() {
        ServerPlayer filmer = new ServerPlayer(level(), new BlockPos(8420, 64, 0), 0f, "filmer");
        ItemStack camera = new ItemStack(ModItems.NIGHT_VISION_CAMERA_ITEM.get());
        // 80 energy is put in, enough for the camera to turn night vision on.
        camera.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).receiveEnergy(80, false);
        filmer.m_21008_(InteractionHand.MAIN_HAND, camera);
        camera.m_41720_().m_7203_(level(), filmer, InteractionHand.MAIN_HAND);
        // One server tick after use sets the night-vision flag on the stack.
        filmer.m_8119_();
        assertTrue(camera.m_41783_().m_128471_("appliedscience:can_use_night_vision"));

        LocalPlayer client = Game.start().minecraft.f_91074_;
        ItemStack held = client.m_21205_();
        ItemStack worn = client.m_6844_(EquipmentSlot.HEAD);
        try {
            // A copy stands in for the stack the server sends to the client; the overlays read the
            // client's main hand.
            client.m_21008_(InteractionHand.MAIN_HAND, camera.m_41777_()); // the stack as the server syncs it
            TextRecorder hud = renderOverlays();
            assertTrue(hud.lines.contains("⏺ REC"), hud.lines.toString());
            // With only the camera held, the helmet overlay's text is absent.
            assertFalse(hud.lines.contains("PROPERTY OF NEXITECH"));

            // The camera is taken out of the hand before the helmet goes on, so only one overlay
            // should draw.
            client.m_21008_(InteractionHand.MAIN_HAND, held);
            ItemStack helmet = upgraded(ModItems.NUCLEAR_HELMET.get(), "appliedscience:helmet_NIGHT_VISION");
            helmet.m_41784_().m_128379_("appliedscience:helmet_night_vision_on", true); // as V turns it on (A4)
            client.m_8061_(EquipmentSlot.HEAD, helmet);
            TextRecorder nuclear = renderOverlays();
            assertTrue(nuclear.lines.contains("PROPERTY OF NEXITECH"), nuclear.lines.toString());
            // With the camera gone, the REC line no longer draws.
            assertFalse(nuclear.lines.contains("⏺ REC"));
        } finally {
            client.m_21008_(InteractionHand.MAIN_HAND, held);
            client.m_8061_(EquipmentSlot.HEAD, worn);
        }
    }

    static TextRecorder renderOverlays() {
        TextRecorder hud = new TextRecorder();
        ForgeGui gui = new ForgeGui(Game.start().minecraft);
        // Each overlay the game registered is drawn once into the recorder, with partial tick 0
        // and a 320×240 screen.
        Game.start().overlays.getOverlays().values().forEach(o -> o.render(gui, hud, 0f, 320, 240));
        return hud;
    }

    /** Renders the level stage after translucent blocks; returns the last beam batch (vertices, colour). */
    static int[] renderBeams() {
        Tesselator tesselator = Tesselator.m_85913_();
        // Opening a batch and ending it empty resets what the Tesselator last reported.
        tesselator.m_85915_().m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        tesselator.m_85914_(); // an empty batch, so that only this frame's beam counts
        LocalPlayer client = Game.start().minecraft.f_91074_;
        // The beam renderers listen for the stage after translucent blocks, with a camera at the
        // client player's position.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS,
                new PoseStack(), new Camera(client, client.m_20182_(), FogType.NONE)));
        // The last batch's vertex count and colour are read back.
        return new int[] {tesselator.m_85915_().drawnVertices(), tesselator.m_85915_().drawnColor()};
    }

    @Test
    void w6BeamsAreDrawnAfterTranslucentBlocksAndTimersCountDown() {
        LocalPlayer client = Game.start().minecraft.f_91074_;
        ItemStack held = client.m_21205_();
        KeyMapping use = Game.start().minecraft.f_91066_.f_92095_;
        try {
            ItemStack railgun = new ItemStack(ModItems.RAILGUN_ITEM.get());
            // A timer of 5 and a radius of 5 are written by hand so the railgun's beam draws
            // without a shot.
            railgun.m_41784_().m_128405_("appliedscience:fire_timer", 5);
            railgun.m_41784_().m_128350_("appliedscience:beam_radius", 5f);
            client.m_21008_(InteractionHand.MAIN_HAND, railgun);
            clientTick();
            // One client tick counts the timer down from 5 to 4.
            assertEquals(4, railgun.m_41783_().m_128451_("appliedscience:fire_timer"));
            int[] green = renderBeams();
            // The railgun beam draws 32 vertices in the colour 0xB400FF00.
            assertEquals(32, green[0]);
            assertEquals(0xB400FF00, green[1]);

            ItemStack nullifier = new ItemStack(ModItems.NULLIFIER_ITEM.get());
            // The nullifier's beam needs both the render flag and the use key held.
            nullifier.m_41784_().m_128379_("appliedscience:should_render_null_beam", true);
            client.m_21008_(InteractionHand.MAIN_HAND, nullifier);
            use.m_7249_(true);
            clientTick();
            int[] purple = renderBeams();
            assertTrue(purple[0] > 0);
            assertEquals(0xB48300FF, purple[1]);

            ItemStack cannon = new ItemStack(ModItems.ANTIMATTER_CANNON_ITEM.get());
            // The cannon beam draws from its firing flag, in the same colour as the nullifier's.
            cannon.m_41784_().m_128379_("appliedscience:is_firing_antimatter", true);
            client.m_21008_(InteractionHand.MAIN_HAND, cannon);
            clientTick();
            int[] antimatter = renderBeams();
            assertTrue(antimatter[0] > 0);
            assertEquals(0xB48300FF, antimatter[1]);

            use.m_7249_(false);
            client.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            clientTick();
            // With the hand empty and the key released, no beam vertices are drawn.
            assertEquals(0, renderBeams()[0]);
        } finally {
            // The use key and the held item are restored, and a final tick lets the handlers see
            // the restored state.
            use.m_7249_(false);
            client.m_21008_(InteractionHand.MAIN_HAND, held);
            clientTick();
        }
    }

    @Test
    void w7RendererRegistrationGivesTwentyBlockEntityRenderers() {
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        Game.start().context.getModEventBus().post(event);
        // The mod registers 20 block entity renderers and 3 entity renderers. Each provider must
        // build a renderer from an empty context.
        assertEquals(20, event.getBlockEntityRenderers().size());
        for (BlockEntityRendererProvider<?> provider : event.getBlockEntityRenderers().values())
            assertNotNull(provider.m_173570_(new BlockEntityRendererProvider.Context()));
        assertEquals(3, event.getEntityRenderers().size());
        for (EntityRendererProvider<?> provider : event.getEntityRenderers().values())
            assertNotNull(provider.m_174009_(new EntityRendererProvider.Context()));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void w8ParticleProvidersAndTheParriedArrowTrail() {
        RegisterParticleProvidersEvent event = new RegisterParticleProvidersEvent();
        Game.start().context.getModEventBus().post(event);
        // The mod registers 16 particle providers. Each is built with a sprite lookup that returns
        // null, and must still create a particle in the client level.
        assertEquals(16, event.getProviders().size());
        ClientLevel clientLevel = Game.start().minecraft.f_91073_;
        event.getProviders().forEach((type, registration) -> {
            ParticleProvider provider = registration.m_107419_(random -> null);
            assertNotNull(provider.m_6966_((ParticleOptions) type, clientLevel, 8440.5, 64, 0.5, 0, 0, 0), type.toString());
        });

        ServerPlayer player = new ServerPlayer(level(), new BlockPos(8440, 64, 0), -90f, "trail_parrier");
        Zombie shooter = zombie(level(), 8450.5, 64, 0.5);
        // The arrow starts 1.5 blocks east of the player and flies west at it. The player's parry,
        // with one player tick, turns it.
        Arrow arrow = shootAt(player, shooter);
        parry(player);
        player.m_8119_();
        // A parried arrow's id is kept in ArrowHandler's set, and that set drives the trail.
        assertTrue(ArrowHandler.parriedArrows.contains(arrow.m_19879_()));
        int before = level().particlesSent(ModParticleTypes.ARROW_PARRY_PARTICLE.get());
        level().tick();
        // A level tick with the arrow in the set sends more trail particles than before.
        assertTrue(level().particlesSent(ModParticleTypes.ARROW_PARRY_PARTICLE.get()) > before);
        arrow.m_146870_();
        shooter.m_146870_();
    }

    /** An arrow from the shooter, one block in front of the player and flying at it. */
    static Arrow shootAt(ServerPlayer player, Zombie shooter) {
        Arrow arrow = new Arrow(level(), shooter);
        // The arrow starts 1.5 blocks east of the player at 1.2 above its feet.
        arrow.m_6027_(player.m_20185_() + 1.5, player.m_20186_() + 1.2, player.m_20189_());
        // Its velocity of -1 on x carries it west, back toward the player.
        arrow.m_20334_(-1.0, 0, 0);
        level().m_7967_(arrow);
        return arrow;
    }

    /** The player uses a charged parry item in the main hand. */
    static ItemStack parry(ServerPlayer player) {
        ItemStack parry = new ItemStack(ModItems.PARRY_ITEM.get());
        // Energy goes in until the item accepts no more, so the parry starts fully charged
        // whatever its receive limit is.
        parry.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).receiveEnergy(250_000, false);
        while (parry.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).receiveEnergy(250_000, false) > 0) { }
        player.m_21008_(InteractionHand.MAIN_HAND, parry);
        parry.m_41720_().m_7203_(level(), player, InteractionHand.MAIN_HAND);
        // Using the item must open its window at once, or the parry checks below would test
        // nothing.
        assertTrue(parry.m_41783_().m_128441_("appliedscience:parry_active_until"));
        return parry;
    }

    @Test
    void w13ParrySendsArrowsBackCancelsHitsAndBlastsAndLaunchesThePlayer() {
        // The vanilla data pack's damage-type tags, which the host does not read.
        var types = level().m_9598_().m_175515_(Registries.f_268580_);
        // Without these tags the arrow and explosion damage types would not be recognised as
        // projectile and explosion damage.
        types.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("arrow"))).m_205769_(List.of(DamageTypeTags.f_268524_));
        types.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("explosion"))).m_205769_(List.of(DamageTypeTags.f_268415_));

        ServerPlayer player = new ServerPlayer(level(), new BlockPos(8460, 64, 0), -90f, "parrier");
        level().m_7967_(player);
        Zombie shooter = zombie(level(), 8470.5, 64, 0.5);
        Arrow arrow = shootAt(player, shooter);
        // The rocket is a projectile that is neither an arrow nor a fireball. It tests the plain
        // path, which reverses the velocity without speeding it up.
        RocketEntity rocket = new RocketEntity(level(), shooter); // a plain projectile, neither arrow nor fireball
        // It is offset by 1 on z so it does not hit the arrow.
        rocket.m_6027_(player.m_20185_() + 1.5, player.m_20186_() + 1.2, player.m_20189_() + 1);
        rocket.m_20334_(-1.0, 0, 0);
        level().m_7967_(rocket);
        parry(player);
        player.m_8119_();
        // The parried arrow now belongs to the player and flies back east faster than 1.4, with
        // base damage raised to at least 20.
        assertEquals(player, arrow.m_19749_());
        assertTrue(arrow.m_20184_().f_82479_ > 1.4, "sent back east at the shooter: " + arrow.m_20184_());
        assertTrue(arrow.m_36789_() >= 20.0);
        assertEquals(player, rocket.m_19749_());
        // Sent straight back, the rocket's velocity turns from -1 to exactly +1.
        assertEquals(1.0, rocket.m_20184_().f_82479_, 1e-9); // sent straight back
        rocket.m_146870_();

        Zombie biter = zombie(level(), 8459.5, 64, 0.5);
        // The zombie's attack damage attribute is read so the reflected damage can be checked as
        // twice that amount.
        float bite = (float) biter.m_21133_(Attributes.f_22281_);
        // While the window is open the bite is cancelled, and the biter takes double its own
        // damage.
        assertFalse(biter.m_7327_(player));
        assertEquals(20f, player.m_21223_());
        assertEquals(20f - 2 * bite, biter.m_21223_(), 1e-4);

        // Velocity is zeroed first so the launch check measures only the blast.
        player.m_20334_(0, 0, 0);
        // An explosion 1.5 blocks west of the player deals no damage but throws the player at more
        // than 1 block a tick.
        level().m_254849_(null, 8458.5, 64, 0.5, 1f, Level.ExplosionInteraction.NONE);
        assertEquals(20f, player.m_21223_());
        assertTrue(player.m_20184_().m_82553_() > 1.0, "launched: " + player.m_20184_());

        // The level ticks until the arrow is removed, for up to 20 ticks, so the reflected arrow
        // reaches the shooter.
        for (int t = 0; t < 20 && !arrow.m_213877_(); t++) level().tick();
        assertTrue(shooter.m_21223_() <= 0f, "the arrow took " + (20f - shooter.m_21223_()));
        shooter.m_146870_();
        biter.m_146870_();
        player.m_146870_();
    }

    @Test
    void w9FluidsHaveSourceAndFlowingFormsAndRenderTranslucent() {
        BlockPos pos = new BlockPos(8480, 64, 0);
        // A 3×3 stone floor stops the brine from flowing down out of reach.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++)
            level().m_7731_(pos.m_7918_(dx, -1, dz), Blocks.f_50069_.m_49966_(), 3); // a stone floor
        level().m_7731_(pos, ModBlocks.BRINE_FLUID_BLOCK.get().m_49966_(), 3);
        FluidState placed = level().m_8055_(pos).m_60819_();
        assertEquals(ModFluids.SOURCE_BRINE.get(), placed.m_76152_());
        assertTrue(placed.m_76170_());
        // After 6 ticks the four side neighbours hold flowing brine, not source.
        for (int t = 0; t < 6; t++) level().tick();
        for (Direction dir : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            FluidState spread = level().m_8055_(pos.m_121945_(dir)).m_60819_();
            assertEquals(ModFluids.FLOWING_BRINE.get(), spread.m_76152_(), dir.toString());
            assertFalse(spread.m_76170_());
        }
        // The diagonal is still air: the spread goes one block each step, side by side.
        assertTrue(level().m_8055_(pos.m_7918_(1, 0, 1)).m_60795_(), "one block a step");
        // Every non-air block in the 17×9×17 box around the test spot is removed, which clears the
        // brine and floor.
        for (BlockPos at : BlockPos.m_121990_(pos.m_7918_(-8, -8, -8), pos.m_7918_(8, 0, 8)).map(BlockPos::m_7949_).toList())
            if (!level().m_8055_(at).m_60795_()) level().m_7471_(at, false);

        List<FluidType> types = Game.start().modEntries(ForgeRegistries.Keys.FLUID_TYPES);
        // The mod registers 38 fluid types. Each type needs a fluid whose source form is itself
        // and one whose flowing form is itself.
        assertEquals(38, types.size());
        List<Fluid> fluids = Game.start().modEntries(ForgeRegistries.Keys.FLUIDS);
        for (FluidType type : types) {
            List<Fluid> ofType = fluids.stream().filter(f -> f.getFluidType() == type).toList();
            assertTrue(ofType.stream().anyMatch(f -> f instanceof FlowingFluid ff && ff.m_5613_() == f), "a source of " + type);
            assertTrue(ofType.stream().anyMatch(f -> f instanceof FlowingFluid ff && ff.m_5615_() == f), "a flowing form of " + type);
        }
        // Every mod fluid's block must render in the translucent layer.
        for (Fluid fluid : fluids)
            assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.m_109287_(fluid.m_76145_()), ForgeRegistries.FLUIDS.getKey(fluid).toString());
    }

    @Test
    void w10CreativeTabListsItsItemsWithBatteriesEmptyAndFull() {
        CreativeModeTab tab = ModCreativeModeTabs.APPLIED_SCIENCE_TAB.get();
        // The tab's icon is the quantum computer and its title is the translation key shown.
        assertEquals(ModItems.QUANTUM_COMPUTER_ITEM.get(), tab.m_40787_().m_41720_());
        assertEquals(Component.m_237115_("creativetab.applied_science_tab"), tab.m_40786_());
        List<ItemStack> shown = tab.m_261235_();
        // The tab must list more than 100 stacks, all from the mod's own namespace.
        assertTrue(shown.size() > 100, "items listed: " + shown.size());
        for (ItemStack stack : shown)
            assertEquals("appliedscience", ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135827_(), stack.toString());
        List<ItemStack> copper = shown.stream().filter(st -> st.m_150930_(ModItems.COPPER_BATTERY.get())).toList();
        // The copper battery is listed twice: first empty, then filled to its maximum.
        assertEquals(2, copper.size());
        var empty = copper.get(0).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        var full = copper.get(1).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        assertEquals(0, empty.getEnergyStored());
        assertEquals(full.getMaxEnergyStored(), full.getEnergyStored());
        assertTrue(full.getEnergyStored() > 0);
    }

    static void tickTo(long time) {
        while (level().m_46467_() < time) level().tick();
    }

    @Test
    void w14BonkedZombieIsWeakenedUntilSixtySecondsPass() {
        ServerPlayer player = new ServerPlayer(level(), new BlockPos(8500, 64, 0), -90f, "bonker"); // looking east
        Zombie zombie = zombie(level(), 8502.5, 64, 0.5);
        ItemStack hammer = new ItemStack(ModItems.BONKING_HAMMER_ITEM.get());
        var energy = hammer.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        // Energy is pushed until the hammer takes no more, so the bonk cannot fail for lack of
        // charge.
        while (energy.receiveEnergy(Integer.MAX_VALUE, false) > 0) { }
        player.m_21008_(InteractionHand.MAIN_HAND, hammer);
        hammer.m_41720_().m_7203_(level(), player, InteractionHand.MAIN_HAND);
        assertTrue(BonkHandler.isBonked(zombie));
        // The bonk's end tick is read back so the test can tick exactly to it.
        long until = zombie.getPersistentData().m_128454_("appliedscience:bonked");
        assertEquals(level().m_46467_() + 1200, until);

        // One living tick under the bonk applies four effects; the first is at amplifier 1.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(zombie));
        assertEquals(1, zombie.m_21124_(MobEffects.f_19599_).m_19564_());
        assertTrue(zombie.m_21023_(MobEffects.f_19613_));
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        assertTrue(zombie.m_21023_(MobEffects.f_19604_));
        // One game tick follows: the zombie's effect update runs before its AI step, and all four
        // effects must still be in force after it.
        tickTo(level().m_46467_() + 1); // a game tick: its effect update comes before the AI step, which must still see them
        for (var effect : List.of(MobEffects.f_19599_, MobEffects.f_19613_, MobEffects.f_19597_, MobEffects.f_19604_))
            assertTrue(zombie.m_21023_(effect), "in force through the AI step");

        // At the end tick the bonk is over, its tag is removed, and the effect that lasts only as
        // long as the bonk is gone.
        tickTo(until);
        assertFalse(zombie.m_21023_(MobEffects.f_19597_)); // ended with the bonk
        assertFalse(BonkHandler.isBonked(zombie));
        assertFalse(zombie.getPersistentData().m_128441_("appliedscience:bonked"));
        // All effects are cleared, so the next living tick would show any effect the unbonked
        // zombie still gets.
        zombie.m_21219_();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(zombie));
        assertFalse(zombie.m_21023_(MobEffects.f_19599_));
        zombie.m_146870_();
    }

    @Test
    void w15GravityFlipLiftsAndTurnsThePlayerAndNoGravityExpires() {
        ServerPlayer player = new ServerPlayer(level(), new BlockPos(8520, 64, 0), 0f, "flipped");
        // Flipping alone does not set an end; the end tick is written 5 ticks ahead so the flip
        // expires within the test.
        GravityHandler.flip(player);
        player.getPersistentData().m_128356_("appliedscience:inverted_gravity_for", level().m_46467_() + 5);
        player.m_8119_();
        // Inverted gravity adds 0.16 upward each player tick: 0.16 after the first tick, 0.32
        // after the second.
        assertEquals(0.16, player.m_20184_().f_82480_, 1e-9);
        player.m_8119_();
        assertEquals(0.32, player.m_20184_().f_82480_, 1e-9);
        tickTo(level().m_46467_() + 5);
        // The player tick after the end time unflips the player and removes the tag.
        player.m_8119_();
        assertFalse(GravityHandler.isFlipped(player));
        assertFalse(player.getPersistentData().m_128441_("appliedscience:inverted_gravity_for"));

        ServerPlayer dying = new ServerPlayer(level(), new BlockPos(8522, 64, 0), 0f, "flipped_dying");
        GravityHandler.flip(dying);
        dying.getPersistentData().m_128356_("appliedscience:inverted_gravity_for", level().m_46467_() + 100);
        // A lethal 100 damage also ends the flip, though its end tick is still 100 ticks away.
        dying.m_6469_(level().m_269111_().m_269264_(), 100f);
        assertFalse(GravityHandler.isFlipped(dying));

        // the client, told by GravityFlipPacket, rolls its camera and draws the flipped player upside down
        LocalPlayer client = Game.start().minecraft.f_91074_;
        ClientLevel clientLevel = Game.start().minecraft.f_91073_;
        // The client player is added to the client level so the packet can find it by entity id.
        clientLevel.m_7967_(client);
        try {
            // The packet goes to the server player, and the client-side handler flips the entity
            // whose id it carries.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new GravityFlipPacket(true, client.m_19879_()));
            assertTrue(GravityHandler.isFlipped(client));
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(new Camera(client, client.m_20182_(), FogType.NONE), 0f);
            MinecraftForge.EVENT_BUS.post(angles);
            // A flipped client gets a camera roll of 180 degrees.
            assertEquals(180f, angles.getRoll());
            PoseStack pose = new PoseStack();
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(client, pose));
            // Before the flipped player is drawn, the pose is mirrored on y (m11 = -1) and shifted
            // up by 2 (m31 = 2) so the model stays in place upside down.
            assertEquals(-1f, pose.m_85850_().m_252922_().m11(), 1e-5);
            assertEquals(2f, pose.m_85850_().m_252922_().m31(), 1e-5);
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new GravityFlipPacket(false, client.m_19879_()));
            assertFalse(GravityHandler.isFlipped(client));
        } finally {
            // The flip is undone even on failure, so the client is not left upside down for other
            // tests.
            GravityHandler.unFlip(client);
        }

        Zombie zombie = zombie(level(), 8525.5, 64, 0.5);
        zombie.m_20242_(true);
        // The no-gravity tag ends 3 ticks from now.
        zombie.getPersistentData().m_128356_("appliedscience:no_gravity_time", level().m_46467_() + 3);
        zombie.m_147240_(0.4, -1, 0); // hit from the west: pushed east, at least 1 and then ×6
        // A knockback of 0.4 gives an x speed of at least 1, and multiplied by 6 that is 6.0.
        assertEquals(6.0, zombie.m_20184_().f_82479_, 1e-6);
        // At the end time gravity returns and the tag is removed.
        tickTo(level().m_46467_() + 3);
        assertFalse(zombie.m_20068_());
        assertFalse(zombie.getPersistentData().m_128441_("appliedscience:no_gravity_time"));
        zombie.m_146870_();
    }

    @Test
    void w16ToxicPoisonDealsTwoEverySixtyTicks() {
        Zombie zombie = zombie(level(), 8540.5, 64, 0.5);
        // The loop stops one tick before the next multiple of 60. For example, at time 125 it
        // ticks to (125 / 60 + 1) * 60 - 1 = 179.
        tickTo((level().m_46467_() / 60 + 1) * 60 - 1);
        zombie.getPersistentData().m_128356_("appliedscience:toxic_poisoned", level().m_46467_() + 200);
        // On that tick (180 in the example) the poison deals 2: 20 becomes 18.
        level().tick(); // a multiple of 60
        assertEquals(18f, zombie.m_21223_());
        // The next 59 ticks deal nothing, and the 60th deals 2 more, leaving 16.
        for (int t = 0; t < 59; t++) level().tick();
        assertEquals(18f, zombie.m_21223_());
        level().tick();
        assertEquals(16f, zombie.m_21223_());
        zombie.m_146870_();
    }

    @Test
    void w17ScaredMobsFleeAndAllTargetDrawsEveryMob() {
        ServerPlayer player = new ServerPlayer(level(), new BlockPos(8560, 64, 0), 0f, "scary");
        level().m_7967_(player);
        Zombie mob = zombie(level(), 8570.5, 64, 0.5);
        player.getPersistentData().m_128379_("appliedscience:has_scared", true);
        // The scare is checked on multiples of 20. Ticking to the next one lets the mob get its
        // flee goal, marked by a flag.
        tickTo((level().m_46467_() / 20 + 1) * 20);
        assertTrue(mob.getPersistentData().m_128471_("appliedscience:flee_goal_added"));
        // The mob is ticked for up to 40 ticks until it moves east of its start, away from the
        // player 10 blocks west.
        for (int t = 0; t < 40 && mob.m_20185_() <= 8570.5; t++) level().tick(); // it picks a random spot away from the player
        assertTrue(mob.m_20185_() > 8570.5, "it flees east, away: " + mob.m_20185_());

        player.getPersistentData().m_128473_("appliedscience:has_scared");
        // With the mark gone, the next multiple-of-20 check removes the flag.
        tickTo((level().m_46467_() / 20 + 1) * 20);
        assertFalse(mob.getPersistentData().m_128441_("appliedscience:flee_goal_added"));
        mob.m_21573_().m_26573_(); // the last flight is over
        // The mob is put back at its start so any movement in the next 3 ticks would show it still
        // fleeing.
        mob.m_6027_(8570.5, 64, 0.5);
        double before = mob.m_20185_();
        for (int t = 0; t < 3; t++) level().tick();
        assertEquals(before, mob.m_20185_(), 1e-9, "no longer scared: it stays");
        player.m_146870_();

        Zombie bait = zombie(level(), 8580.5, 64, 0.5);
        Zombie other = zombie(level(), 8590.5, 64, 0.5);
        // All-target is set on the bait for 5 ticks. One level tick then makes both other zombies
        // target it.
        bait.getPersistentData().m_128356_("appliedscience:all_target_end", level().m_46467_() + 5);
        level().tick();
        assertEquals(bait, mob.m_5448_());
        assertEquals(bait, other.m_5448_());
        // At the end time the all-target tag is removed.
        tickTo(level().m_46467_() + 5);
        assertFalse(bait.getPersistentData().m_128441_("appliedscience:all_target_end"));
        mob.m_146870_();
        bait.m_146870_();
        other.m_146870_();
    }

    @Test
    void w12DataGeneratorWritesRecipesBlockStatesTagsAndLootTables(@TempDir Path out) throws Exception {
        // The data run writes into a fresh temporary folder, so nothing shipped is overwritten.
        Game.start().runData(out); // the start's data run (README)

        Path data = out.resolve("data/appliedscience");
        // Each count is of .json files under that folder; a missing folder counts 0.
        assertTrue(count(data.resolve("recipes")) > 0, "recipes");
        assertTrue(count(out.resolve("assets/appliedscience/blockstates")) > 0, "block states");
        assertTrue(count(data.resolve("tags/blocks")) > 0, "block tags");
        Path loot = data.resolve("loot_tables/blocks");
        // There must be one loot table file for each registered block.
        assertEquals(ModBlocks.BLOCKS.getEntries().size(), count(loot), "a loot table per block");
        String aerogel = Files.readString(loot.resolve("aerogel_block.json"));
        assertTrue(aerogel.contains("\"name\": \"appliedscience:aerogel_block\""), aerogel);
        assertTrue(Files.exists(loot.resolve("big_machine_part.json")));

        // The mod ships this output as its generated resources (README: the start's data run)
        Path shipped = Path.of("src/generated/resources");
        // The generated file set must match src/generated/resources exactly, and each file's text
        // must match too.
        assertEquals(files(out), files(shipped), "shipped files");
        for (Path file : files(out)) assertEquals(Files.readString(out.resolve(file)), Files.readString(shipped.resolve(file)), file.toString());
    }

    static java.util.Set<Path> files(Path folder) throws java.io.IOException {
        try (var files = Files.walk(folder)) {
            // Paths are stored relative to the folder so two trees can be compared as sets.
            return files.filter(Files::isRegularFile).map(folder::relativize).collect(java.util.stream.Collectors.toSet());
        }
    }

    static long count(Path folder) throws java.io.IOException {
        // A missing folder counts as 0 rather than throwing, so an assertion reports the gap.
        if (!Files.isDirectory(folder)) return 0;
        try (var files = Files.walk(folder)) {
            // The count takes only .json files, at any depth.
            return files.filter(f -> f.toString().endsWith(".json")).count();
        }
    }
}
