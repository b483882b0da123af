/*
 * Draws client-side heads-up readouts from scan results held in shared static ClientData fields,
 * and changes lava fog. The entity, block and speed handlers each run on the GUI overlay post
 * event. Each reads one ClientData scan field, returns early when it is null, builds colored text
 * lines and draws them at fixed coordinates along the left edge. The fog handler thins lava fog
 * while a LavaPropeller is held in either hand. The death timer handler sets a deadline tick in
 * ClientData.clientDeathAt once a set of effects appears, clears it to zero when they stop
 * holding, and draws the seconds left near the bottom center.
 */
package net.dranodex.appliedscience.event;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.client.ClientData;
import net.dranodex.appliedscience.item.custom.LavaPropeller;
import net.dranodex.appliedscience.overlay.BlockScannerResult;
import net.dranodex.appliedscience.overlay.MobScannerResult;
import net.dranodex.appliedscience.overlay.SpeedScannerResult;

@Mod.EventBusSubscriber(modid = "appliedscience", value = Dist.CLIENT)
public class ModClientEvents {

    //ENTITY VALUE OVERLAY
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Fetches the client instance for its font, which every draw call below uses.
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        GuiGraphics graphics = event.getGuiGraphics();

        // Reads the shared field once into a local, so every line below comes from the same result
        // object.
        MobScannerResult scan = ClientData.currentScan;

        // A null field means no entity result is held, so nothing is drawn for entities this
        // frame.
        if (scan == null) return;

        // ------TEXT ELEMENTS---------

        // Format entity health as "CurrentHealth / MaxHealth"
        Component healthText = Component.m_237113_("Health: ").m_130940_(ChatFormatting.WHITE).m_7220_(
                Component.m_237113_(scan.getHealth() + "")
                        .m_130940_(ChatFormatting.RED)
                        .m_7220_(Component.m_237113_("/").m_130940_(ChatFormatting.WHITE))
                        .m_7220_(Component.m_237113_(scan.getMaxHealth() + "").m_130940_(ChatFormatting.RED))
        );

        // Only the first true flag picks the label, in this order, so an entity flagged as both
        // boss and monster shows Boss. When no flag is set, the literal text Null is shown.
        Component conditionalText = scan.isBoss() ? Component.m_237113_("Boss").m_130940_(ChatFormatting.BLACK)
                : scan.isMonster() ? Component.m_237113_("Monster").m_130940_(ChatFormatting.DARK_RED)
                : scan.isAnimal() ? Component.m_237113_("Animal").m_130940_(ChatFormatting.BLUE)
                : scan.isPlayer() ? Component.m_237113_("Player").m_130940_(ChatFormatting.AQUA)
                : scan.isGolem() ? Component.m_237113_("Golem").m_130940_(ChatFormatting.DARK_PURPLE)
                : scan.isSpirit() ? Component.m_237113_("Spirit").m_130940_(ChatFormatting.DARK_AQUA)
                : scan.isVillager() ? Component.m_237113_("Villager").m_130940_(ChatFormatting.GOLD)
                : Component.m_237113_("Null").m_130940_(ChatFormatting.BLACK);

        Component entityTypeText = Component.m_237113_("Entity Type: ").m_130940_(ChatFormatting.WHITE).m_7220_(conditionalText);

        //------------

        Component conditionalStatusText = scan.isHostile() ? Component.m_237113_("Hostile").m_130940_(ChatFormatting.DARK_RED)
                : scan.isPassive() ? Component.m_237113_("Passive").m_130940_(ChatFormatting.GREEN)
                : scan.isSpecial() ? Component.m_237113_("Special").m_130940_(ChatFormatting.YELLOW)
                : scan.isTradeable() ? Component.m_237113_("Passive").m_130940_(ChatFormatting.GREEN)
                : Component.m_237113_("Unknown").m_130940_(ChatFormatting.BLACK);

        // The status label is chosen the same way: hostile wins over passive, which wins over
        // special. An entity that is only tradeable is also labelled Passive in green, and no flag
        // at all gives Unknown.
        Component entityStatusText = Component.m_237113_("Entity Status: ").m_130940_(ChatFormatting.WHITE).m_7220_(conditionalStatusText);

        //------------PASSIVES-----------


        Component modNameText = Component.m_237113_("From: ").m_130940_(ChatFormatting.WHITE).m_7220_(
                Component.m_237113_(scan.getModDisplayName()).m_130940_(ChatFormatting.BLUE));

        // Armor is shown against a fixed denominator of 20 rather than a value from the scan, so a
        // reading of 7 prints as 7/20.
        Component armorValueInt = Component.m_237113_("Armor Value: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(scan.getArmorValue() + "").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("/").m_130940_(ChatFormatting.WHITE))
                .m_7220_(Component.m_237113_("20").m_130940_(ChatFormatting.DARK_GRAY));

        // ------ADD THE TEXT

        // Render text
        graphics.m_280430_(mc.f_91062_, healthText, 10, 10, -1);
        // Rows step down 10 pixels from y 10 at x 10, so the health through mod-name lines fill y
        // 10 to 70 and the effect rows start at 80.
        graphics.m_280430_(mc.f_91062_, armorValueInt, 10, 20, -1);
        graphics.m_280430_(mc.f_91062_, entityTypeText, 10, 30, -1);
        graphics.m_280430_(mc.f_91062_, entityStatusText, 10, 40, -1);

        // Position and name are plain strings rather than styled components, so they take the draw
        // color -1 directly.
        graphics.m_280488_(mc.f_91062_, "Position: " + scan.getxPos() + "," +
                scan.getyPos() + "," + scan.getzPos(), 10, 50, -1);

        graphics.m_280488_(mc.f_91062_, "Name: " + scan.getName().getString(), 10, 60, -1);

        graphics.m_280430_(mc.f_91062_, modNameText, 10, 70, -1);

        // ------EFFECT ICONS

        Collection<MobEffectInstance> effects = scan.getActiveEffects();

        // Each effect row takes 20 pixels, which leaves room for the 18-pixel icon; three effects
        // occupy y 80, 100 and 120.
        int yOffset = 80;

        // Render each effect name on the screen
        for (MobEffectInstance effect : effects) {

            // Resolves the icon sprite for this effect's type through the client, once per effect
            // on every frame.
            TextureAtlasSprite icon = Minecraft.m_91087_().m_91306_().m_118732_(effect.m_19544_());
            // Draws the icon as an 18 by 18 square at x 10; the name text goes to x 30 so it
            // clears the icon.
            graphics.m_280159_(10, yOffset, 0, 18, 18, icon);

            String effectName = effect.m_19544_().m_19482_().getString();

            // Get the effect duration in seconds
            int duration = effect.m_19557_() / 20; // Ticks to seconds
            // Get the effect level
            int level = effect.m_19564_() + 1;

            // Duration is in whole seconds by integer division, so 610 ticks show as 30s. Level is
            // the amplifier plus one, so amplifier 1 gives a name followed by 2 (30s).
            String effectNameText = effectName + " " + level + " (" + duration + "s)";
            // The text is shifted 5 pixels down so it lines up with the middle of the 18-pixel
            // icon.
            graphics.m_280488_(mc.f_91062_, effectNameText, 30, yOffset + 5, 0xFFFFFF);

            // Advances one row per effect with no cap, so a long list of effects keeps extending
            // down the screen.
            yOffset += 20;
        }
    }

    //BLOCK VALUE OVERLAY
    @SubscribeEvent
    public static void onRenderBlockOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        GuiGraphics graphics = event.getGuiGraphics();

        // Uses the same early-return pattern as the entity overlay, but reads the block scan
        // field.
        BlockScannerResult scan = ClientData.currentBlockScan;

        if (scan == null) return;

        // Block info & State
        Component blockState = Component.m_237113_("Block Type: ").m_130940_(ChatFormatting.WHITE).m_7220_(
                Component.m_237113_(scan.getBlockType()).m_130940_(ChatFormatting.AQUA));

        // Acid immunity
        Component blockAcidImmunity = Component.m_237113_("Acid Immunity: ").m_7220_(
                (!(scan.isAcidResistant() || scan.isNearlyAcidImmune())) && !(scan.isAcidImmune()) ? Component.m_237113_("Not Resistant").m_130940_(ChatFormatting.RED)
                        : scan.isAcidResistant() ? Component.m_237113_("Tier 1").m_130940_(ChatFormatting.YELLOW)
                        : scan.isNearlyAcidImmune() ? Component.m_237113_("Tier 2").m_130940_(ChatFormatting.AQUA)
                        : scan.isAcidImmune() ? Component.m_237113_("Immune").m_130940_(ChatFormatting.DARK_PURPLE)
                        : Component.m_237113_("Unknown").m_130940_(ChatFormatting.BLACK));


        // Scanned block light level with gradient color
        float lightLevel = scan.getLightLevel();
        // Light is sorted into a band before it is cast to int: 0 is dark gray, up to 4 gray, up
        // to 8 white, up to 12 gold, and above 12 yellow. A value of 4.5 therefore falls in the
        // white band yet prints as 4.
        ChatFormatting lightColor;
        if (lightLevel == 0) {
            lightColor = ChatFormatting.DARK_GRAY; // No light
        } else if (lightLevel <= 4) {
            lightColor = ChatFormatting.GRAY; // Very low light
        } else if (lightLevel <= 8) {
            lightColor = ChatFormatting.WHITE; // Low light
        } else if (lightLevel <= 12) {
            lightColor = ChatFormatting.GOLD; // Moderate light
        } else {
            lightColor = ChatFormatting.YELLOW; // Bright light
        }
        // Prints the truncated whole light value in the band color, so 10.0 prints as 10 in gold.
        Component blockLightLevel = Component.m_237113_("Light Level: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(String.valueOf((int) lightLevel))
                        .m_130940_(lightColor));

        // Scanned block flammability
        Component blockFireResistance = scan.isFlammable() ?
                Component.m_237113_("Flammable").m_130940_(ChatFormatting.RED) :
                Component.m_237113_("Not Flammable").m_130940_(ChatFormatting.GREEN);

        // Scanned block blast resistance
        int blastResistance = (int) scan.getBlastResistance();
        // Blast resistance is truncated first and then sorted into a band, so 2.9 becomes 2 and
        // shows gray. The bands are 0, 1 to 2, 3 to 6, 7 to 30, 31 to 1200, and above 1200.
        ChatFormatting blastColor;
        if (blastResistance == 0) {
            blastColor = ChatFormatting.DARK_GRAY; // No resistance
        } else if (blastResistance <= 2) {
            blastColor = ChatFormatting.GRAY; // Low resistance
        } else if (blastResistance <= 6) {
            blastColor = ChatFormatting.GREEN; // Medium resistance
        } else if (blastResistance <= 30) {
            blastColor = ChatFormatting.YELLOW; // High resistance
        } else if (blastResistance <= 1200) {
            blastColor = ChatFormatting.GOLD; // Very high resistance
        } else {
            blastColor = ChatFormatting.DARK_RED; // Extremely high resistance
        }
        Component blockBlastResistance = Component.m_237113_("Blast Resistance: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(String.valueOf(blastResistance))
                        .m_130940_(blastColor));

        // Scanned block hardness
        int hardness = (int) scan.getHardness();
        // Hardness is truncated toward zero before it is sorted into a band. A negative value such
        // as -1 gets dark red, while -0.5 and 0.5 both become 0 and get dark gray. A value of 1.5
        // becomes 1 and gets gray, and values above 50 share dark red with the negative ones.
        ChatFormatting hardnessColor;
        if (hardness < 0) {
            hardnessColor = ChatFormatting.DARK_RED; // Unbreakable
        } else if (hardness == 0) {
            hardnessColor = ChatFormatting.DARK_GRAY; // trivial
        } else if (hardness <= 1) {
            hardnessColor = ChatFormatting.GRAY; // Extremely low hardness
        } else if (hardness <= 3) {
            hardnessColor = ChatFormatting.GREEN; // Low hardness
        } else if (hardness <= 10) {
            hardnessColor = ChatFormatting.YELLOW; // Moderate hardness
        } else if (hardness <= 50) {
            hardnessColor = ChatFormatting.GOLD; // High hardness
        } else {
            hardnessColor = ChatFormatting.DARK_RED; // Extremely high hardness
        }
        Component blockHardness = Component.m_237113_("Block Hardness: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(String.valueOf(hardness))
                        .m_130940_(hardnessColor));

        // Passive text info
        Component modNameText = Component.m_237113_("From: ").m_130940_(ChatFormatting.WHITE).m_7220_(
                Component.m_237113_(scan.getModDisplayName()).m_130940_(ChatFormatting.BLUE));

        // The block name is turned into a plain string and recolored blue, so any styling on the
        // original name does not carry over.
        Component blockNameText = Component.m_237113_("Name: ").m_130940_(ChatFormatting.WHITE).m_7220_(
                Component.m_237113_(scan.getBlockName().getString()).m_130940_(ChatFormatting.BLUE));

        // Render text
        graphics.m_280430_(mc.f_91062_, blockHardness, 10, 10, -1);
        // Together with the hardness row above, the rows step by 10 pixels from y 10 to y 90:
        // hardness, blast resistance, type, acid, flammability, light, position, name, then mod.
        graphics.m_280430_(mc.f_91062_, blockBlastResistance, 10, 20, -1);
        graphics.m_280430_(mc.f_91062_, blockState, 10, 30, -1);
        graphics.m_280430_(mc.f_91062_, blockAcidImmunity, 10, 40, -1);
        graphics.m_280430_(mc.f_91062_, blockFireResistance, 10, 50, -1);
        graphics.m_280430_(mc.f_91062_, blockLightLevel, 10, 60, -1);

        graphics.m_280488_(mc.f_91062_, "Block Position: " + scan.getBlockXPos() + "," +
                scan.getBlockYPos() + "," + scan.getBlockZPos(), 10, 70, -1);

        graphics.m_280430_(mc.f_91062_, blockNameText, 10, 80, -1);
        graphics.m_280430_(mc.f_91062_, modNameText, 10, 90, -1);
    }

    //SPEED SCANNER OVERLAY
    @SubscribeEvent
    public static void onRenderSpeedOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        GuiGraphics graphics = event.getGuiGraphics();

        // The speed line is drawn alone at y 100, one row below the block overlay's last row at y
        // 90.
        SpeedScannerResult scan = ClientData.currentSpeedScan;
        if(scan == null) return;

        //speed
        double entitySpeed = scan.getEntitySpeed();

        // The bands are tested in order: zero or less is black, up to 2 green, up to 4 blue, up to
        // 6 aqua, and 7 or more light purple. A value strictly between 6 and 7, such as 6.5, fails
        // every test and falls through to dark red.
        ChatFormatting speedColor;
        if (entitySpeed <= 0) {
            speedColor = ChatFormatting.BLACK;
        } else if (entitySpeed <= 2) {
            speedColor = ChatFormatting.GREEN;
        } else if (entitySpeed <= 4) {
            speedColor = ChatFormatting.BLUE;
        } else if (entitySpeed <= 6) {
            speedColor = ChatFormatting.AQUA;
        } else if (entitySpeed >= 7) {
            speedColor = ChatFormatting.LIGHT_PURPLE;
        } else {
            speedColor = ChatFormatting.DARK_RED;
        }

        // Shows two decimals followed by the B/PS unit, so 3.456 prints as 3.46 in blue.
        Component speed = Component.m_237113_("Speed: ").m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237113_(String.format("%.2f", entitySpeed)
                        ).m_130940_(speedColor)
                        .m_7220_(Component.m_237113_(" B/PS").m_130940_(ChatFormatting.WHITE)
                        ));

        graphics.m_280430_(mc.f_91062_, speed, 10, 100, -1);

    }

    //LAVA PROPELLER FOG
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // The inner supplier runs its body only when the current distribution is the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {

            // Check if the player is submerged in lava
            Camera camera = event.getCamera();
            // Only lava fog is changed; every other fog type keeps its defaults.
            if (camera.m_167685_() == FogType.LAVA) {
                Minecraft mc = Minecraft.m_91087_();
                Player player = mc.f_91074_;

                // Without a local player there are no hands to check, so the fog is left alone.
                if (player != null) {
                    // Check if the player has a Lava Propeller in either hand
                    if (player.m_21205_().m_41720_() instanceof LavaPropeller ||
                            player.m_21206_().m_41720_() instanceof LavaPropeller) {
                        event.setFarPlaneDistance(100.0F); // Set fog distance
                        event.setNearPlaneDistance(0.0F); // Fog starts right at the camera
                        event.setCanceled(true); // Apply these fog values instead of the default ones
                    }
                }
            }
        });
    }

    //DEATH TIMER RENDER
    @SubscribeEvent
    public static void onDeathRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // While there is no local player, nothing is drawn and the stored deadline is left as it
        // is.
        if (mc.f_91074_ == null) return;

        GuiGraphics graphics = event.getGuiGraphics();

        // All six listed effects must be present and the seventh absent. Losing any one of them
        // resets the deadline in the else branch, so regaining them starts a fresh 120-second
        // count.
        Player player = mc.f_91074_;

        // Check if the player has all the required effects
        if (player.m_21023_(MobEffects.f_19619_) &&
                player.m_21023_(MobEffects.f_19611_) &&
                player.m_21023_(MobEffects.f_19607_) &&
                player.m_21023_(MobEffects.f_19600_) &&
                player.m_21023_(MobEffects.f_19617_) &&
                player.m_21023_(MobEffects.f_19606_) &&
                !player.m_21023_(MobEffects.f_19621_)) {
            // Calculate remaining time
            if (ClientData.clientDeathAt == 0) {
                // Zero means no deadline is set. The deadline is therefore fixed once, at the
                // current game time plus 2400 ticks (120 seconds at 20 ticks per second), and
                // later frames count down to it.
                ClientData.clientDeathAt = player.m_9236_().m_46467_() + 2400L;
            }
            // Remaining seconds use integer division: with the deadline at 3400 and the time at
            // 1400, (3400 - 1400) / 20 gives 100. Once the time passes the deadline, the value
            // goes negative.
            long currentTime = mc.f_91073_.m_46467_();
            long deathAt = ClientData.clientDeathAt;
            int secondsRemaining = (int) ((deathAt - currentTime) / 20L);

            // Get screen dimensions
            int screenWidth = event.getWindow().m_85445_();
            int screenHeight = event.getWindow().m_85446_();

            // Create the text component
            Component deathText = Component.m_237113_("Your fate is sealed: " + secondsRemaining + " Seconds remaining")
                    .m_130940_(ChatFormatting.RED);

            // Measure the text width
            int textWidth = mc.f_91062_.m_92852_(deathText);

            // Position the text at the center-bottom of the screen
            int x = screenWidth / 2 - textWidth / 2; // Center horizontally
            // For example, a 480-pixel-wide screen with 200-pixel-wide text gives x = 240 - 100 =
            // 140.
            int y = screenHeight - 60; // 60 pixels above the bottom

            // Render the text
            graphics.m_280430_(mc.f_91062_, deathText, x, y, -1); // White color
        } else {
            // Reset clientDeathAt if the player no longer has the required effects
            ClientData.clientDeathAt = 0;
        }
    }
}
