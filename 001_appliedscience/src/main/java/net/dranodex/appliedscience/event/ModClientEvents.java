/*
 * Runs client-only Forge event handlers that turn the mod's key presses into packets for the
 * server, track the jump key and ground contact across ticks for jetpack and double-jump packets,
 * and count down a railgun timer kept in item NBT. onClientTick recomputes the public isFiring,
 * isFiringRailgun and isFiringNullBeam flags each tick, and the three beam handlers read them each
 * frame to draw an 8-sided textured tube from near the hand to the first block hit. Other handlers
 * flip the camera and entity models for players or entities GravityHandler reports as flipped,
 * squash bonked entities, and draw scanner readouts from the results stored in ClientData. The
 * lava fog handler pushes the fog out when a LavaPropeller is held or a NuclearArmorHelmet has
 * both of its two tag keys.
 */
package net.dranodex.appliedscience.event;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.client.ClientData;
import net.dranodex.appliedscience.data.BonkHandler;
import net.dranodex.appliedscience.data.ChangeItemModeUtil;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.keybinds.ModKeybinds;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ChangeItemModePacket;
import net.dranodex.appliedscience.data.packet.CopyBlockSettingsPacket;
import net.dranodex.appliedscience.data.packet.NuclearBootsUtilPacket;
import net.dranodex.appliedscience.data.packet.NuclearChestplateUtilPacket;
import net.dranodex.appliedscience.data.packet.NuclearDoubleJumpPacket;
import net.dranodex.appliedscience.data.packet.NuclearHelmetUtilPacket;
import net.dranodex.appliedscience.data.packet.NuclearJetpackPacket;
import net.dranodex.appliedscience.data.packet.NuclearLeggingsUtilPacket;
import net.dranodex.appliedscience.data.packet.PasteBlockSettingsPacket;
import net.dranodex.appliedscience.item.armor.NuclearArmorHelmet;
import net.dranodex.appliedscience.item.custom.AntimatterCannonItem;
import net.dranodex.appliedscience.item.custom.LavaPropeller;
import net.dranodex.appliedscience.item.custom.NullifierItem;
import net.dranodex.appliedscience.item.custom.RailgunItem;
import net.dranodex.appliedscience.overlay.BlockScannerResult;
import net.dranodex.appliedscience.overlay.MobScannerResult;
import net.dranodex.appliedscience.overlay.SpeedScannerResult;

import org.joml.Matrix4f;

/**
 * Registered on the Forge event bus for the client dist only; every handler is static, so all
 * state lives in the static fields and is shared by all handlers.
 */
@Mod.EventBusSubscriber(modid = "appliedscience", value = Dist.CLIENT)
public class ModClientEvents {

    /**
     * Jump key state from the previous tick; comparing it with the current state finds the tick on
     * which the key went down.
     */
    private static boolean wasJumpDown = false;
    /**
     * Consecutive ticks the jump key has been held; reset to 0 on any tick it is up, so a tap
     * never reaches the jetpack threshold.
     */
    private static int spaceHeldTicks = 0;
    /**
     * Starts true so the first jump press after startup is treated as leaving the ground rather
     * than as a mid-air double jump.
     */
    private static boolean wasOnGroundLastTick = true;

    /**
     * Rolls the whole view by 180 degrees when the camera's entity is a player that GravityHandler
     * reports as flipped; entities other than players keep the normal roll.
     */
    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Entity cameraEntity = event.getCamera().m_90592_();
        if (cameraEntity instanceof Player player) {
            if (GravityHandler.isFlipped(player)) {
                event.setRoll(180f);
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterLiving(RenderLivingEvent.Pre<?, ?> event) {
        event.getEntity().getPersistentData();
        // Bonked entities are drawn at half height: the Y axis is scaled by 0.5 while X and Z stay
        // 1.0.
        if (BonkHandler.isBonked(event.getEntity())) {
            event.getPoseStack().m_85841_(1.0f, 0.5f, 1.0f);
        }
    }

    /**
     * Set from onClientTick on each END tick and read by the beam render handlers, so a beam
     * appears or stops on the frame after the tick that changes it.
     */
    public static boolean isFiring = false;
    public static boolean isFiringRailgun = false;
    public static boolean isFiringNullBeam = false;
    /**
     * Kept as a constant for the railgun beam; the null beam and antimatter beam build their
     * texture locations inline on every frame.
     */
    private static final ResourceLocation BEAM_TEXTURE =
            new ResourceLocation("appliedscience", "textures/effects/railgun_beam.png");

    /**
     * Sends key-press packets, updates jetpack and double-jump state, and recomputes the three
     * beam flags once per client tick.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire for both START and END phases; acting only on END keeps every
        // packet and counter step to one per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Ensure the player is not null
        Minecraft mc = Minecraft.m_91087_();
        // Every step below reads the local player, so nothing is sent or updated while there is
        // none.
        if (mc.f_91074_ == null) return;  // Early return if player is null

        // The loop repeats until the keybind reports no further pending press, so several presses
        // made within one tick each send their own packet.
        while (ModKeybinds.CHANGE_ITEM_MODE.m_90859_()) {
            ItemStack stack = mc.f_91074_.m_21205_();  // Main hand item stack
            String oldMode = ChangeItemModeUtil.getItemMode(stack);  // Get old item mode from stack
            String newMode = ChangeItemModeUtil.getNextItemMode(stack);  // Get the next item mode

            // A null mode from either call means the held stack has no mode to cycle, so no packet
            // is sent; the packet carries the new mode first and the old one second.
            if (oldMode != null && newMode != null) {
                ModNetwork.CHANNEL.sendToServer(new ChangeItemModePacket(newMode, oldMode));  // Send packet to server
            }
        }

        while (ModKeybinds.COPY_BLOCK_SETTINGS.m_90859_()) {
            // Ask the server to copy block settings
            ModNetwork.CHANNEL.sendToServer(new CopyBlockSettingsPacket());
        }

        while (ModKeybinds.PASTE_BLOCK_SETTINGS.m_90859_()) {
            // Ask the server to paste block settings
            ModNetwork.CHANNEL.sendToServer(new PasteBlockSettingsPacket());
        }

        // The four armor utility keys follow the same pattern: one packet per press, with no check
        // of what the player is wearing made here.
        while (ModKeybinds.NUCLEAR_HELMET_UTIL.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new NuclearHelmetUtilPacket());
        }

        while (ModKeybinds.NUCLEAR_BOOTS_UTIL.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new NuclearBootsUtilPacket());
        }

        while (ModKeybinds.NUCLEAR_CHESTPLATE_UTIL.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new NuclearChestplateUtilPacket());
        }

        while (ModKeybinds.NUCLEAR_LEGGINGS_UTIL.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new NuclearLeggingsUtilPacket());
        }

        // True only while f_92095_ is held and a NullifierItem is in either the main hand or the
        // off hand.
        isFiringNullBeam = mc.f_91066_.f_92095_.m_90857_() &&
                (mc.f_91074_.m_21205_().m_41720_() instanceof NullifierItem ||
                        mc.f_91074_.m_21206_().m_41720_() instanceof NullifierItem);

        // Only the main hand counts here, so a cannon held only in the off hand leaves isFiring
        // false and onRenderBeam draws nothing.
        isFiring = mc.f_91066_.f_92095_.m_90857_() &&
                mc.f_91074_.m_21205_().m_41720_() instanceof AntimatterCannonItem;

        boolean jumpDown = mc.f_91066_.f_92089_.m_90857_();
        // Rising edge of the jump key: across ticks up, down, down it is true only on the first
        // down tick.
        boolean justPressed = jumpDown && !wasJumpDown;

        wasJumpDown = jumpDown;

        // Holding jump sends one NuclearJetpackPacket on every tick from the 6th consecutive held
        // tick on; ticks 1 to 5 send nothing. The two player fields are passed through unchanged.
        if (jumpDown) {
            spaceHeldTicks++;
            if (spaceHeldTicks >= 6) {
                ModNetwork.CHANNEL.sendToServer(new NuclearJetpackPacket(mc.f_91074_.f_20900_, mc.f_91074_.f_20902_));
            }
        } else {
            spaceHeldTicks = 0;
        }

        boolean onGroundNow = mc.f_91074_.m_20096_();

        // A double jump needs a fresh press while off the ground on both this tick and the
        // previous one; the press that leaves the ground happens while wasOnGroundLastTick is
        // still true, so it never counts.
        if (justPressed && !onGroundNow && !wasOnGroundLastTick) {
            ModNetwork.CHANNEL.sendToServer(new NuclearDoubleJumpPacket());
        }

        // Updated after the double-jump test so that test saw the previous tick's value.
        wasOnGroundLastTick = onGroundNow;

        // Main hand only: true while the held railgun stack has a tag containing the fire timer
        // that onDecrement counts down.
        isFiringRailgun = mc.f_91074_.m_21205_().m_41720_() instanceof RailgunItem
                && mc.f_91074_.m_21205_().m_41782_()
                && mc.f_91074_.m_21205_().m_41783_().m_128441_("appliedscience:fire_timer");
    }

    /**
     * Counts the railgun's fire timer down by one per END tick on the client, checking the main
     * hand first and the off hand only if the main hand holds no railgun.
     */
    @SubscribeEvent
    public static void onDecrement(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Find a railgun in either hand
        ItemStack stack = null;
        if (player.m_21205_().m_41720_() instanceof RailgunItem) {
            stack = player.m_21205_();
        } else if (player.m_21206_().m_41720_() instanceof RailgunItem) {
            stack = player.m_21206_();
        }
        if (stack == null) return;

        CompoundTag tag = stack.m_41784_();
        // A stack with no timer key is left as it is, so an idle railgun takes no work here.
        if (!tag.m_128441_("appliedscience:fire_timer")) return;

        // When the decremented value reaches zero or below, both the timer and the beam radius are
        // removed; for a timer of 3 the ticks store 2, then 1, then remove both keys.
        int timer = tag.m_128451_("appliedscience:fire_timer") - 1;
        if (timer <= 0) {
            tag.m_128473_("appliedscience:fire_timer");
            tag.m_128473_("appliedscience:beam_radius");
        } else {
            tag.m_128405_("appliedscience:fire_timer", timer);
        }
    }

    /**
     * Draws the railgun beam as an 8-sided green tube of up to 64 blocks while the held railgun
     * still has its fire timer.
     */
    @SubscribeEvent
    public static void onRenderRailgun(RenderLevelStageEvent event) {
        // The event fires once for each render stage; drawing only after translucent blocks keeps
        // the beam to a single pass per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        // The flag from onClientTick lets frames with no firing skip the hand search and ray
        // trace.
        if (!isFiringRailgun) return;

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Find the item stack that contains the RailgunItem, whether it's in the main hand or off hand
        ItemStack stack = null;
        if (player.m_21205_().m_41720_() instanceof RailgunItem) {
            stack = player.m_21205_(); // Main hand
        } else if (player.m_21206_().m_41720_() instanceof RailgunItem) {
            stack = player.m_21206_(); // Off hand
        }

        // If no RailgunItem was found, don't render the beam
        if (stack == null) return;

        // Ensure the timer is set on the stack
        if (stack.m_41782_() && stack.m_41783_().m_128441_("appliedscience:fire_timer")) {
            // The vertices are given relative to the camera position, so this point is subtracted
            // from both beam ends before they are written.
            Vec3 cam = event.getCamera().m_90583_();

            Vec3 look = player.m_20154_();
            boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_() == CameraType.FIRST_PERSON;

            // Builds a sideways offset from the yaw: for yaw 0 worldRight is (-1, 0, 0), and with
            // look (0, 0, 1) the cross product gives worldDown (0, -1, 0), so the offset is 0.85
            // to the right and 0.67 down.
            float yaw = (float) Math.toRadians(player.m_146908_());
            Vec3 worldRight = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw)).m_82541_();
            Vec3 worldDown = look.m_82537_(worldRight).m_82541_();
            Vec3 handOffset = worldRight.m_82490_(0.85).m_82549_(worldDown.m_82490_(0.67));

            // Starts from the point m_146892_ returns plus the hand offset, then pushes 1.5 blocks
            // forward in first person or 0.5 blocks in other camera modes so the beam starts ahead
            // of the held item.
            Vec3 worldStart = player.m_146892_().m_82549_(handOffset).m_82549_(look.m_82490_(isFirstPerson ? 1.5 : 0.5));
            double range = 64.0;
            // Without a hit the beam ends a full 64 blocks along the look vector; the clip below
            // uses block outlines and stops at any fluid, with the player as the clip entity.
            Vec3 worldEnd = worldStart.m_82549_(look.m_82490_(range));

            // Raytrace to find if the beam hits any blocks
            BlockHitResult result = player.m_9236_().m_45547_(
                    new ClipContext(worldStart, worldEnd, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player)
            );

            // If a block is hit, adjust the beam endpoint to the hit location
            if (result.m_6662_() != HitResult.Type.MISS) {
                // A hit shortens the beam to the hit point, so the tube never passes through the
                // first block or fluid along the look line.
                worldEnd = result.m_82450_();
            }

            // Calculate the direction from the start point to the end point
            Vec3 direction = worldEnd.m_82546_(worldStart).m_82541_();

            // Translate start and end points to camera-relative space for rendering
            Vec3 start = worldStart.m_82546_(cam);
            // Only the ends are shifted to camera space; direction was taken from the world points
            // and does not depend on where the camera is.
            Vec3 end = worldEnd.m_82546_(cam);

            // Blending with SRC_ALPHA and ONE adds the beam's color to what is already drawn, so
            // it only brightens; depth testing off draws it over every block, and culling off
            // shows the quads from both sides.
            RenderSystem.enableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.disableCull();
            RenderSystem.setShader(GameRenderer::m_172820_);
            RenderSystem.setShaderTexture(0, BEAM_TEXTURE);
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);

            // Pushed here and popped at the end of the block; the two calls must stay paired or
            // later rendering in this stage inherits the changed pose.
            event.getPoseStack().m_85836_();
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buf = tesselator.m_85915_();
            // Each vertex below supplies position, then texture coordinate, then color, and that
            // order must match the elements of the vertex format chosen here.
            buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

            // Green color
            int r = 0;
            int g = 255;
            int b = 0;
            // Alpha 180 of 255 scales the added color to about 71 percent.
            int a = 180;

            // Calculate perpendicular vectors to define the beam's cross-sectional plane
            Vec3 up = Math.abs(direction.f_82480_) > 0.99 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            // axis1 and axis2 are unit vectors at right angles to the beam and to each other,
            // forming the plane of the octagonal cross-section.
            Vec3 axis1 = direction.m_82537_(up).m_82541_();
            Vec3 axis2 = direction.m_82537_(axis1).m_82541_();
            int sides = 8; // Number of sides for the beam (8 for an octagonal cross-section)
            // The stored beam radius is scaled by 0.09 and then clamped to 0.3 to 0.9: a stored 5
            // gives 0.45, a stored 2 gives 0.18 raised to 0.3, and a stored 20 gives 1.8 cut to
            // 0.9.
            float radius = stack.m_41784_().m_128457_("appliedscience:beam_radius") * 0.09f; // Adjust the beam's thickness

            // Clamp the radius to avoid too thick or too thin beams
            radius = Math.min(Math.max(radius, 0.3f), 0.9f);

            Matrix4f matrix = event.getPoseStack().m_85850_().m_252922_();

            // Loop through each side to create the rectangular quads that form the beam
            for (int i = 0; i < sides; i++) {
                // Each side spans 45 degrees (2π/8); side 0 runs from 0 to π/4 and side 7 from
                // 7π/4 back to 2π.
                double angle1 = 2 * Math.PI * i / sides;
                double angle2 = 2 * Math.PI * (i + 1) / sides;

                // Calculate positions for the start and end of each segment
                Vec3 p1 = axis1.m_82490_(Math.cos(angle1) * radius)
                        .m_82549_(axis2.m_82490_(Math.sin(angle1) * radius));
                Vec3 p2 = axis1.m_82490_(Math.cos(angle2) * radius)
                        .m_82549_(axis2.m_82490_(Math.sin(angle2) * radius));

                // U runs from i/8 to (i+1)/8, so the texture wraps once around the tube; V is 0 at
                // the start and 1 at the end, so it stretches over the whole length whatever that
                // length is.
                float u1 = (float) i / sides; // U coordinate for texture mapping
                float u2 = (float) (i + 1) / sides;

                // Create the quad (rectangle) between start and end points
                buf.m_252986_(matrix, (float)(start.f_82479_ + p1.f_82479_), (float)(start.f_82480_ + p1.f_82480_), (float)(start.f_82481_ + p1.f_82481_))
                        .m_7421_(u1, 0).m_6122_(r, g, b, a).m_5752_();

                buf.m_252986_(matrix, (float)(start.f_82479_ + p2.f_82479_), (float)(start.f_82480_ + p2.f_82480_), (float)(start.f_82481_ + p2.f_82481_))
                        .m_7421_(u2, 0).m_6122_(r, g, b, a).m_5752_();

                buf.m_252986_(matrix, (float)(end.f_82479_ + p2.f_82479_), (float)(end.f_82480_ + p2.f_82480_), (float)(end.f_82481_ + p2.f_82481_))
                        .m_7421_(u2, 1).m_6122_(r, g, b, a).m_5752_();

                buf.m_252986_(matrix, (float)(end.f_82479_ + p1.f_82479_), (float)(end.f_82480_ + p1.f_82480_), (float)(end.f_82481_ + p1.f_82481_))
                        .m_7421_(u1, 1).m_6122_(r, g, b, a).m_5752_();
            }

            // Render the final buffered data for the beam
            tesselator.m_85914_();

            // Restore OpenGL state
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            RenderSystem.enableCull();

            event.getPoseStack().m_85849_();

        }
    }

    /**
     * Draws the null beam like the railgun beam, but as a fixed-width purple tube of up to 128
     * blocks that starts 0.4 below the hand line.
     */
    @SubscribeEvent
    public static void onRenderNullBeam(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        // The flag is set when a NullifierItem is in either hand, so the off-hand search below can
        // also find the stack.
        if (!isFiringNullBeam) return;

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Find the item stack holding the NullifierItem
        ItemStack stack = null;
        if (player.m_21205_().m_41720_() instanceof NullifierItem) {
            stack = player.m_21205_();
        } else if (player.m_21206_().m_41720_() instanceof NullifierItem) {
            stack = player.m_21206_();
        }

        if (stack == null) return; // No Nullifier item found

        // Besides the flag, the stack's tag must hold the should-render boolean as true, so
        // holding the use key alone draws nothing.
        if (stack.m_41782_() && stack.m_41783_() != null && stack.m_41783_().m_128471_("appliedscience:should_render_null_beam")) {
            // Get the camera position and player look direction
            Vec3 cam = event.getCamera().m_90583_();
            Vec3 look = player.m_20154_();  // Player's looking direction

            // Determine first-person or third-person to adjust origin accordingly
            boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_() == CameraType.FIRST_PERSON;

            // Calculate beam start and end points based on player position and look direction
            // Adjust the start position to be at the hand or in front of the player's eyes depending on the view mode.
            float yaw = (float) Math.toRadians(player.m_146908_());
            Vec3 worldRight = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw)).m_82541_();
            Vec3 worldDown = look.m_82537_(worldRight).m_82541_();
            // Same sideways offset as the railgun beam but only 0.4 down instead of 0.67, so this
            // beam starts higher.
            Vec3 handOffset = worldRight.m_82490_(0.85).m_82549_(worldDown.m_82490_(0.4));

            Vec3 worldStart = player.m_146892_().m_82549_(handOffset).m_82549_(look.m_82490_(isFirstPerson ? 1.5 : 0.5));

            double range = 128.0;
            // Twice the railgun's range: with no block or fluid hit the beam ends 128 blocks along
            // the look vector.
            Vec3 worldEnd = worldStart.m_82549_(look.m_82490_(range));

            // Raytrace to find if the beam hits any blocks
            BlockHitResult result = player.m_9236_().m_45547_(
                    new ClipContext(worldStart, worldEnd, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player)
            );

            // If a block is hit, adjust the beam endpoint to the hit location
            if (result.m_6662_() != HitResult.Type.MISS) {
                worldEnd = result.m_82450_();  // Adjust the end to the block hit location
            }

            // Calculate the direction from the start to the end point (normalized)
            Vec3 direction = worldEnd.m_82546_(worldStart).m_82541_();

            // Translate start and end points to camera-relative space for rendering
            Vec3 start = worldStart.m_82546_(cam);
            Vec3 end = worldEnd.m_82546_(cam);

            // Set up OpenGL state for rendering the beam
            RenderSystem.enableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.disableCull();
            RenderSystem.setShader(GameRenderer::m_172820_);
            // A new ResourceLocation for the texture is built on every frame the beam is drawn.
            RenderSystem.setShaderTexture(0, new ResourceLocation("appliedscience", "textures/effects/null_beam.png"));
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);  // Enable additive blending

            // Pushed here and popped at the end of the block, the same pairing as in the railgun
            // beam.
            event.getPoseStack().m_85836_();
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buf = tesselator.m_85915_();
            buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

            // Set beam color to a purple hue with some transparency
            int r = 131, g = 0, b = 255, a = 180;

            // Calculate perpendicular vectors to define the beam's cross-sectional plane
            Vec3 up = Math.abs(direction.f_82480_) > 0.99 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            Vec3 axis1 = direction.m_82537_(up).m_82541_();
            Vec3 axis2 = direction.m_82537_(axis1).m_82541_();
            int sides = 8; // Number of sides for the beam (8 for an octagonal cross-section)
            // Fixed at 0.1 regardless of the stack, unlike the railgun, whose radius comes from
            // its tag.
            float radius = 0.1f; // Adjust the beam's thickness

            Matrix4f matrix = event.getPoseStack().m_85850_().m_252922_(); // Get current transformation matrix

            // Loop through each side to create the rectangular quads that form the beam
            for (int i = 0; i < sides; i++) {
                double angle1 = 2 * Math.PI * i / sides;
                double angle2 = 2 * Math.PI * (i + 1) / sides;

                // Calculate positions for the start and end of each segment
                Vec3 p1 = axis1.m_82490_(Math.cos(angle1) * radius)
                        .m_82549_(axis2.m_82490_(Math.sin(angle1) * radius));
                Vec3 p2 = axis1.m_82490_(Math.cos(angle2) * radius)
                        .m_82549_(axis2.m_82490_(Math.sin(angle2) * radius));

                float u1 = (float) i / sides; // U coordinate for texture mapping
                float u2 = (float) (i + 1) / sides;

                // Create the quad (rectangle) between start and end points
                buf.m_252986_(matrix, (float)(start.f_82479_ + p1.f_82479_), (float)(start.f_82480_ + p1.f_82480_), (float)(start.f_82481_ + p1.f_82481_))
                        .m_7421_(u1, 0).m_6122_(r, g, b, a).m_5752_();  // Top-left

                buf.m_252986_(matrix, (float)(start.f_82479_ + p2.f_82479_), (float)(start.f_82480_ + p2.f_82480_), (float)(start.f_82481_ + p2.f_82481_))
                        .m_7421_(u2, 0).m_6122_(r, g, b, a).m_5752_();  // Top-right

                buf.m_252986_(matrix, (float)(end.f_82479_ + p2.f_82479_), (float)(end.f_82480_ + p2.f_82480_), (float)(end.f_82481_ + p2.f_82481_))
                        .m_7421_(u2, 1).m_6122_(r, g, b, a).m_5752_();  // Bottom-right

                buf.m_252986_(matrix, (float)(end.f_82479_ + p1.f_82479_), (float)(end.f_82480_ + p1.f_82480_), (float)(end.f_82481_ + p1.f_82481_))
                        .m_7421_(u1, 1).m_6122_(r, g, b, a).m_5752_();  // Bottom-left
            }

            // Render the final buffered data for the beam
            tesselator.m_85914_();

            // Restore OpenGL state
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            RenderSystem.enableCull();

            event.getPoseStack().m_85849_();  // Clean up the pose stack
        }
    }

    /**
     * Draws the antimatter beam as a purple tube 0.2 in radius and up to 64 blocks long while the
     * held cannon's tag marks it as firing.
     */
    @SubscribeEvent
    public static void onRenderBeam(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        if (!isFiring) return;

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Find the item stack holding the AntimatterCannonItem
        ItemStack stack = null;
        if (player.m_21205_().m_41720_() instanceof AntimatterCannonItem) {
            stack = player.m_21205_();
        } else if (player.m_21206_().m_41720_() instanceof AntimatterCannonItem) {
            stack = player.m_21206_();
        }

        if (stack == null) return; // No cannon item found

        // Both the use-key flag and the tag's firing boolean must be true; the tag is read once
        // the stack is known to have one.
        if (stack.m_41782_() && stack.m_41783_().m_128471_("appliedscience:is_firing_antimatter")) {
            Vec3 cam = event.getCamera().m_90583_();
            Vec3 look = player.m_20154_();

            boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_() == CameraType.FIRST_PERSON;

            float yaw = (float) Math.toRadians(player.m_146908_());
            Vec3 worldRight = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw)).m_82541_();
            Vec3 worldDown = look.m_82537_(worldRight).m_82541_();
            // Uses the railgun's hand offset, 0.85 right and 0.67 down, and the same forward push
            // of 1.5 or 0.5 blocks.
            Vec3 handOffset = worldRight.m_82490_(0.85).m_82549_(worldDown.m_82490_(0.67));

            Vec3 worldStart = player.m_146892_().m_82549_(handOffset).m_82549_(look.m_82490_(isFirstPerson ? 1.5 : 0.5));
            double range = 64.0;
            Vec3 worldEnd = worldStart.m_82549_(look.m_82490_(range));

            BlockHitResult result = player.m_9236_().m_45547_(
                    new ClipContext(worldStart, worldEnd, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player)
            );

            // A block or fluid hit before 64 blocks moves the end point to that hit.
            if (result.m_6662_() != HitResult.Type.MISS) {
                worldEnd = result.m_82450_();
            }

            Vec3 direction = worldEnd.m_82546_(worldStart).m_82541_();
            Vec3 start = worldStart.m_82546_(cam);
            Vec3 end = worldEnd.m_82546_(cam);

            RenderSystem.enableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.disableCull();
            RenderSystem.setShader(GameRenderer::m_172820_);
            RenderSystem.setShaderTexture(0, new ResourceLocation("appliedscience", "textures/effects/antimatter_beam.png"));
            // Additive blending as in the other beams, so this purple beam adds light over what is
            // behind it.
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);

            // Pushed here and popped after the draw; the pair must stay balanced.
            event.getPoseStack().m_85836_();
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buf = tesselator.m_85915_();
            buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

            // Purple color
            int r = 131, g = 0, b = 255, a = 180;

            // Same nearly-vertical fallback to the X axis as in the other beams before building
            // the cross-section axes.
            Vec3 up = Math.abs(direction.f_82480_) > 0.99 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            Vec3 axis1 = direction.m_82537_(up).m_82541_();
            Vec3 axis2 = direction.m_82537_(axis1).m_82541_();
            int sides = 8;
            // Twice the null beam's radius.
            float radius = 0.2f; // Beam radius: adjust for thickness

            Matrix4f matrix = event.getPoseStack().m_85850_().m_252922_();

            for (int i = 0; i < sides; i++) {
                double angle1 = 2 * Math.PI * i / sides;
                double angle2 = 2 * Math.PI * (i + 1) / sides;

                Vec3 p1 = axis1.m_82490_(Math.cos(angle1) * radius)
                        .m_82549_(axis2.m_82490_(Math.sin(angle1) * radius));
                Vec3 p2 = axis1.m_82490_(Math.cos(angle2) * radius)
                        .m_82549_(axis2.m_82490_(Math.sin(angle2) * radius));

                float u1 = (float) i / sides;
                float u2 = (float) (i + 1) / sides;

                buf.m_252986_(matrix, (float)(start.f_82479_ + p1.f_82479_), (float)(start.f_82480_ + p1.f_82480_), (float)(start.f_82481_ + p1.f_82481_))
                        .m_7421_(u1, 0).m_6122_(r, g, b, a).m_5752_();

                buf.m_252986_(matrix, (float)(start.f_82479_ + p2.f_82479_), (float)(start.f_82480_ + p2.f_82480_), (float)(start.f_82481_ + p2.f_82481_))
                        .m_7421_(u2, 0).m_6122_(r, g, b, a).m_5752_();

                buf.m_252986_(matrix, (float)(end.f_82479_ + p2.f_82479_), (float)(end.f_82480_ + p2.f_82480_), (float)(end.f_82481_ + p2.f_82481_))
                        .m_7421_(u2, 1).m_6122_(r, g, b, a).m_5752_();

                buf.m_252986_(matrix, (float)(end.f_82479_ + p1.f_82479_), (float)(end.f_82480_ + p1.f_82480_), (float)(end.f_82481_ + p1.f_82481_))
                        .m_7421_(u1, 1).m_6122_(r, g, b, a).m_5752_();
            }

            // Draws, then turns blend off and depth test and culling back on before popping the
            // pose.
            tesselator.m_85914_();
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            RenderSystem.enableCull();
            event.getPoseStack().m_85849_();
        }
    }
    /**
     * Flipped entities are drawn upside down: the later pose call acts first on vertices, so the π
     * rotation turns the model before the 2-block lift moves it.
     */
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
        if (GravityHandler.isFlipped(event.getEntity())) {
            PoseStack pose = event.getPoseStack();
            pose.m_252880_(0, 2.0f, 0);
            pose.m_252781_(Axis.f_252403_.m_252961_((float) Math.PI));
        }
    }

    private static final ResourceLocation BG = new ResourceLocation("appliedscience", "textures/gui/build_gun_hud.png");

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        GuiGraphics graphics = event.getGuiGraphics();

        if (player == null) return;

        // Cleared at render time so a stale scan drops off the screen on the next frame, before
        // the null check below.
        if (!player.m_6117_()) ClientData.currentScan = null; // a scan stopped without release (slot switched) leaves no HUD
        MobScannerResult scan = ClientData.currentScan;
        if (scan == null) return;

        // Health
        Component healthText = Component.m_237113_("Health: ")
                .m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_("" + scan.getHealth())
                        .m_130940_(ChatFormatting.RED)
                        .m_7220_(Component.m_237113_("/").m_130940_(ChatFormatting.WHITE))
                        .m_7220_(Component.m_237113_("" + scan.getMaxHealth())
                                .m_130940_(ChatFormatting.RED)));

        // The first true test wins, so a scan that is both boss and monster shows Boss; one
        // matching no test shows Null.
        Component conditionalText =
                scan.isBoss() ? Component.m_237113_("Boss").m_130940_(ChatFormatting.BLACK)
                        : scan.isMonster() ? Component.m_237113_("Monster").m_130940_(ChatFormatting.DARK_RED)
                        : scan.isAnimal() ? Component.m_237113_("Animal").m_130940_(ChatFormatting.BLUE)
                        : scan.isPlayer() ? Component.m_237113_("Player").m_130940_(ChatFormatting.AQUA)
                        : scan.isGolem() ? Component.m_237113_("Golem").m_130940_(ChatFormatting.DARK_PURPLE)
                        : scan.isSpirit() ? Component.m_237113_("Spirit").m_130940_(ChatFormatting.DARK_AQUA)
                        : scan.isVillager() ? Component.m_237113_("Villager").m_130940_(ChatFormatting.GOLD)
                        : Component.m_237113_("Null").m_130940_(ChatFormatting.BLACK);

        Component entityTypeText = Component.m_237113_("Entity Type: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(conditionalText);

        // Hostile is tested first; tradeable scans are shown as Passive in the same green as
        // passive ones.
        Component conditionalStatusText =
                scan.isHostile() ? Component.m_237113_("Hostile").m_130940_(ChatFormatting.DARK_RED)
                        : scan.isPassive() ? Component.m_237113_("Passive").m_130940_(ChatFormatting.GREEN)
                        : scan.isSpecial() ? Component.m_237113_("Special").m_130940_(ChatFormatting.YELLOW)
                        : scan.isTradeable() ? Component.m_237113_("Passive").m_130940_(ChatFormatting.GREEN)
                        : Component.m_237113_("Unknown").m_130940_(ChatFormatting.BLACK);

        Component entityStatusText = Component.m_237113_("Entity Status: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(conditionalStatusText);

        Component modNameText = Component.m_237113_("From: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(scan.getModDisplayName()).m_130940_(ChatFormatting.BLUE));

        // The armor value is always shown out of a fixed 20.
        Component armorValueInt = Component.m_237113_("Armor Value: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_("" + scan.getArmorValue()).m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("/").m_130940_(ChatFormatting.WHITE))
                .m_7220_(Component.m_237113_("20").m_130940_(ChatFormatting.DARK_GRAY));

        // Rendering text and info
        graphics.m_280430_(mc.f_91062_, healthText, 10, 10, -1);
        // Rows run down the left edge at x 10, ten pixels apart from 10 to 70; -1 is the default
        // color for text without its own formatting.
        graphics.m_280430_(mc.f_91062_, armorValueInt, 10, 20, -1);
        graphics.m_280430_(mc.f_91062_, entityTypeText, 10, 30, -1);
        graphics.m_280430_(mc.f_91062_, entityStatusText, 10, 40, -1);
        graphics.m_280488_(mc.f_91062_, "Position: " + scan.getxPos() + "," + scan.getyPos() + "," + scan.getzPos(), 10, 50, -1);
        graphics.m_280488_(mc.f_91062_, "Name: " + scan.getName().getString(), 10, 60, -1);
        graphics.m_280430_(mc.f_91062_, modNameText, 10, 70, -1);

        // Status Effects
        Collection<MobEffectInstance> effects = scan.getActiveEffects();
        // Effects start at 80, just below the last text row at 70.
        int y = 80;  // Start position for drawing status effects

        // Each effect takes a 20-pixel row: an 18 by 18 icon at x 10 and its text at x 30, five
        // pixels down to sit beside the icon.
        for (MobEffectInstance effect : effects) {
            // Get the effect icon using the texture atlas
            TextureAtlasSprite icon = Minecraft.m_91087_().m_91306_().m_118732_(effect.m_19544_());  // Fetch the effect icon

            // Draw the effect icon using GuiGraphics
            graphics.m_280159_(10, y, 0, 18, 18, icon);  // Draw the effect icon at (10, y)

            // Get the effect name and convert it to a string
            String effectName = effect.m_19544_().m_19482_().getString();  // Get the effect name as a string
            // Integer division truncates the tick count, so 59 ticks show as 2s.
            int duration = effect.m_19557_() / 20;  // Duration in seconds
            // The stored amplifier starts at 0, so an amplifier of 0 is shown as level 1.
            int amplifier = effect.m_19564_() + 1;  // Amplifier level

            // Display the effect name (as a string) and duration
            String effectNameText = effectName + " " + amplifier + " (" + duration + "s)";  // Format the text
            graphics.m_280488_(mc.f_91062_, effectNameText, 30, y + 5, 0xFFFFFF);  // Draw the effect name and duration

            y += 20;  // Adjust y for the next effect
        }
    }

    /**
     * Draws the block scanner readout whenever ClientData holds a block scan, using the same x 10
     * column and rows 10 to 90 as the mob scanner readout.
     */
    @SubscribeEvent
    public static void onRenderBlockOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        GuiGraphics graphics = event.getGuiGraphics();

        BlockScannerResult scan = ClientData.currentBlockScan;
        if (scan == null) return;

        Component blockState = Component.m_237113_("Block Type: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(scan.getBlockType()).m_130940_(ChatFormatting.AQUA));

        // The label part has no color set, so it takes the draw call's color; the first tier flag
        // that is true, in the order resistant, nearly immune, immune, picks the text.
        Component blockAcidImmunity = Component.m_237113_("Acid Immunity: ")
                .m_7220_(
                !scan.isAcidResistant() && !scan.isNearlyAcidImmune() && !scan.isAcidImmune() ?
                        Component.m_237113_("Not Resistant").m_130940_(ChatFormatting.RED) :
                        scan.isAcidResistant() ? Component.m_237113_("Tier 1").m_130940_(ChatFormatting.YELLOW) :
                                scan.isNearlyAcidImmune() ? Component.m_237113_("Tier 2").m_130940_(ChatFormatting.AQUA) :
                                        scan.isAcidImmune() ? Component.m_237113_("Immune").m_130940_(ChatFormatting.DARK_PURPLE) :
                                                Component.m_237113_("Unknown").m_130940_(ChatFormatting.BLACK)
            );

        // Colors in bands: 0 dark gray, up to 4 gray, up to 8 white, up to 12 gold, above that
        // yellow; a fractional level such as 4.5 is colored white but printed as 4.
        float lightLevel = scan.getLightLevel();
        ChatFormatting lightColor =
                (lightLevel == 0) ? ChatFormatting.DARK_GRAY :
                        (lightLevel <= 4) ? ChatFormatting.GRAY :
                                (lightLevel <= 8) ? ChatFormatting.WHITE :
                                        (lightLevel <= 12) ? ChatFormatting.GOLD :
                                                ChatFormatting.YELLOW;

        Component blockLightLevel = Component.m_237113_("Light Level: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(String.valueOf((int) lightLevel)).m_130940_(lightColor));

        Component blockFireResistance = scan.isFlammable()
                ? Component.m_237113_("Flammable").m_130940_(ChatFormatting.RED)
                : Component.m_237113_("Not Flammable").m_130940_(ChatFormatting.GREEN);

        // The cast truncates before both the color and the text: 3.5 becomes 3 and is shown green;
        // bands end at 0, 2, 6, 30 and 1200, with anything larger in dark red.
        int blastResistance = (int) scan.getBlastResistance();
        ChatFormatting blastColor =
                (blastResistance == 0) ? ChatFormatting.DARK_GRAY :
                        (blastResistance <= 2) ? ChatFormatting.GRAY :
                                (blastResistance <= 6) ? ChatFormatting.GREEN :
                                        (blastResistance <= 30) ? ChatFormatting.YELLOW :
                                                (blastResistance <= 1200) ? ChatFormatting.GOLD :
                                                        ChatFormatting.DARK_RED;

        Component blockBlastResistance = Component.m_237113_("Blast Resistance: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(blastResistance + "").m_130940_(blastColor));

        // Negative hardness such as -1 is dark red, as is anything above 50; truncation turns -0.5
        // into 0, which is shown dark gray.
        int hardness = (int) scan.getHardness();
        ChatFormatting hardnessColor =
                (hardness < 0) ? ChatFormatting.DARK_RED :
                        (hardness == 0) ? ChatFormatting.DARK_GRAY :
                                (hardness <= 1) ? ChatFormatting.GRAY :
                                        (hardness <= 3) ? ChatFormatting.GREEN :
                                                (hardness <= 10) ? ChatFormatting.YELLOW :
                                                        (hardness <= 50) ? ChatFormatting.GOLD :
                                                                ChatFormatting.DARK_RED;

        Component blockHardness = Component.m_237113_("Block Hardness: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(hardness + "").m_130940_(hardnessColor));

        Component modNameText = Component.m_237113_("From: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(scan.getModDisplayName()).m_130940_(ChatFormatting.BLUE));

        Component blockNameText = Component.m_237113_("Name: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(scan.getBlockName().getString()).m_130940_(ChatFormatting.BLUE));

        // Rows are ten pixels apart from 10 to 90, hardness first and the source name last.
        graphics.m_280430_(mc.f_91062_, blockHardness, 10, 10, -1);
        graphics.m_280430_(mc.f_91062_, blockBlastResistance, 10, 20, -1);
        graphics.m_280430_(mc.f_91062_, blockState, 10, 30, -1);
        graphics.m_280430_(mc.f_91062_, blockAcidImmunity, 10, 40, -1);
        graphics.m_280430_(mc.f_91062_, blockFireResistance, 10, 50, -1);
        graphics.m_280430_(mc.f_91062_, blockLightLevel, 10, 60, -1);

        graphics.m_280488_(mc.f_91062_, "Block Position: " + scan.getBlockXPos() + "," + scan.getBlockYPos() + "," + scan.getBlockZPos(), 10, 70, -1);

        graphics.m_280430_(mc.f_91062_, blockNameText, 10, 80, -1);
        graphics.m_280430_(mc.f_91062_, modNameText, 10, 90, -1);
    }

    /**
     * Draws the speed readout at y 100, one row below the block scanner's last row, whenever
     * ClientData holds a speed scan.
     */
    @SubscribeEvent
    public static void onRenderSpeedOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        GuiGraphics graphics = event.getGuiGraphics();

        SpeedScannerResult scan = ClientData.currentSpeedScan;
        if (scan == null) return;

        double entitySpeed = scan.getEntitySpeed();
        // Bands: 0 or less black, up to 2 green, up to 4 blue, up to 6 aqua, 7 or more light
        // purple; a speed strictly between 6 and 7, such as 6.5, falls through to dark red.
        ChatFormatting speedColor =
                (entitySpeed <= 0) ? ChatFormatting.BLACK :
                        (entitySpeed <= 2) ? ChatFormatting.GREEN :
                                (entitySpeed <= 4) ? ChatFormatting.BLUE :
                                        (entitySpeed <= 6) ? ChatFormatting.AQUA :
                                                (entitySpeed >= 7) ? ChatFormatting.LIGHT_PURPLE :
                                                        ChatFormatting.DARK_RED;

        // The speed is shown with two decimal places, so 3.14159 reads 3.14 B/PS.
        Component speed = Component.m_237113_("Speed: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(String.format("%.2f", entitySpeed)).m_130940_(speedColor)
                        .m_7220_(Component.m_237113_(" B/PS").m_130940_(ChatFormatting.WHITE))
                );

        graphics.m_280430_(mc.f_91062_, speed, 10, 100, -1);
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // Runs the body only on the client dist; a return inside the lambda ends just this handler
        // call.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Camera camera = event.getCamera();
            // Only lava fog is changed; fog for water, powder snow and open air is left to the
            // game.
            if (camera.m_167685_() == FogType.LAVA) {
                Minecraft mc = Minecraft.m_91087_();
                Player player = mc.f_91074_;
                if (player == null) return;

                boolean helmetAllowed = false;

                ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
                if (helmet.m_41720_() instanceof NuclearArmorHelmet) {
                    CompoundTag tag = helmet.m_41784_();
                    // The helmet unlocks clear lava vision only when its tag has both keys; the
                    // checks test that the keys are present, not what they hold.
                    if (tag.m_128441_("appliedscience:helmet_NIGHT_VISION") && tag.m_128441_("appliedscience:helmet_night_vision_on")) {
                        helmetAllowed = true;
                    }
                }

                // Any one of three things lets the change through: a LavaPropeller in the main
                // hand, one in the off hand, or the qualifying helmet.
                if (!(player.m_21205_().m_41720_() instanceof LavaPropeller) &&
                        !(player.m_21206_().m_41720_() instanceof LavaPropeller) &&
                        !helmetAllowed) {
                    return;
                }

                // Forge applies changed fog distances only when this event is canceled, so the
                // cancel is needed for the 100-block far plane and 0 near plane to take effect.
                event.setFarPlaneDistance(100.0f);
                event.setNearPlaneDistance(0.0f);
                event.setCanceled(true);
            }
        });
    }
}
