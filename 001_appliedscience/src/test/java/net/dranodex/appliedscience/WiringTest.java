package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** W3-W10, W12-W17: keys, HUD, overlays, beams, renderers, particles, fluids, tab, datagen and the mod's level-wide ticks. */
class WiringTest {

    @BeforeAll
    static void load() {
        Game.start();
    }

    static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    static Zombie zombie(Level level, double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.f_20501_, level);
        zombie.m_6027_(x, y, z);
        level.m_7967_(zombie);
        return zombie;
    }

    /** GuiGraphics that keeps the text it is asked to draw. */
    static final class TextRecorder extends GuiGraphics {
        final List<String> lines = new ArrayList<>();

        @Override
        public int m_280488_(Font font, String text, int x, int y, int color) {
            lines.add(text);
            return x;
        }

        @Override
        public int m_280430_(Font font, Component text, int x, int y, int color) {
            lines.add(text.getString());
            return x;
        }
    }

    static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    static void press(KeyMapping key) {
        key.m_7249_(true);
        clientTick();
        key.m_7249_(false);
    }

    static ItemStack upgraded(Item armor, String key) {
        ItemStack stack = new ItemStack(armor);
        stack.m_41784_().m_128359_(key, key); // as the enhancement station writes it (B52)
        return stack;
    }

    @Test
    void w3KeysAreRegisteredAndEachPressSendsItsPacket() {
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        Game.start().context.getModEventBus().post(keys);
        assertEquals(7, keys.getKeyMappings().size());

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
        client.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MALEVOLENT_MULTITOOL_ITEM.get()));
        ServerPlayer host = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = sender;
        try {
            press(ModKeybinds.CHANGE_ITEM_MODE); // G
            assertEquals("air_striker", serverTool.m_41783_().m_128461_("appliedscience:selected_mode"));

            press(ModKeybinds.COPY_BLOCK_SETTINGS); // C, at the source battery
            assertEquals("OUTPUT", sender.getPersistentData().m_128461_("EnergySide_UP"));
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
        double x = client.m_20185_(), y = client.m_20186_(), z = client.m_20189_();
        float yRot = client.m_146908_();
        ItemStack held = client.m_21205_();
        Zombie zombie = zombie(clientLevel, 8402.5, 64, 0.5);
        ItemStack scanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        scanner.getCapability(ForgeCapabilities.ENERGY, null).orElse(null).receiveEnergy(10_000, false);
        try {
            client.m_6027_(8400.5, 64, 0.5);
            client.m_146922_(-90f); // looking east at the zombie
            client.m_21008_(InteractionHand.MAIN_HAND, scanner);
            scanner.m_41720_().m_7203_(clientLevel, client, InteractionHand.MAIN_HAND);
            client.m_8119_();
            assertNotNull(ClientData.currentScan);
            TextRecorder hud = new TextRecorder();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(hud));
            assertTrue(hud.lines.contains("Health: 20/20"), hud.lines.toString());
            assertTrue(hud.lines.contains("Entity Type: Monster"), hud.lines.toString());

            client.m_21253_(); // release
            assertNull(ClientData.currentScan);
            TextRecorder after = new TextRecorder();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(after));
            assertFalse(after.lines.stream().anyMatch(l -> l.startsWith("Health")));

            // switching slot mid-scan: the scan stops and the HUD goes with it
            scanner.m_41720_().m_7203_(clientLevel, client, InteractionHand.MAIN_HAND);
            client.m_8119_();
            assertNotNull(ClientData.currentScan);
            client.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            client.m_8119_();
            TextRecorder switched = new TextRecorder();
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(switched));
            assertFalse(switched.lines.stream().anyMatch(l -> l.startsWith("Health")), switched.lines.toString());
            assertNull(ClientData.currentScan);
        } finally {
            ClientData.currentScan = null;
            client.m_5810_();
            client.m_21008_(InteractionHand.MAIN_HAND, held);
            client.m_6027_(x, y, z);
            client.m_146922_(yRot);
            zombie.m_146870_();
        }
    }
}
