/*
 * Client-only display side of the packets. Each static method takes values a packet has already
 * decoded and either shows them to the local player, as a message on the player or through the
 * GUI, or stores them in ClientUsageData. Most methods return early while no local player exists.
 * handleMalevolenceTarget, handleIssueWithUsage, handleStopSound and handleToxicity do not check
 * for one.
 */
package net.dranodex.appliedscience.data.packet;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.dranodex.appliedscience.data.ClientUsageData;
import net.dranodex.appliedscience.sound.ModSounds;

@OnlyIn(Dist.CLIENT)
public class ClientPacketHandler {

    public static void handleBlockInfo(String blockName) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // The name is upper-cased, so stone shows as Selected Block: STONE.
        player.m_5661_(Component.m_237113_("Selected Block: " + blockName.toUpperCase()), true);
    }

    public static void handleMalevolenceTarget() {
        Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("⚠ You are a ")

                .m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237113_("TARGET").m_130940_(ChatFormatting.RED)

                ), false);
    }

    public static void handleIssueWithUsage(int requiredInt, String issueType) {
        // Kept in static ClientUsageData fields and not shown here; whatever reads those fields
        // decides how they appear.
        ClientUsageData.requiredInt = requiredInt;
        ClientUsageData.issueType = issueType;
    }

    public static void handleFluidInfo(String fluidName, int amount, int capacity) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        player.m_5661_(Component.m_237113_(fluidName + ": " + amount + "/" + capacity + " mB"), true);
    }

    public static void applyOrRemoveModifierPacket(String name, String formerName, boolean onOrOf){
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        if(!onOrOf) {
            // Two empty strings with the off flag mean everything was removed. Otherwise
            // formerName is shown in red, as -Speed Removed for Speed, while the on flag shows
            // +name Applied in green.
            if (formerName.isEmpty() && name.isEmpty()) Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("-Removed all modifiers").m_130940_(ChatFormatting.RED), false);
            else Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("-" + formerName + " Removed ").m_130940_(ChatFormatting.RED), false);
        }else Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("+" + name + " Applied").m_130940_(ChatFormatting.GREEN), false);
    }

    public static void soundSwitchPacket(int index) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Indexes 0 to 6 map to sound names; any other index, negative ones included, shows Null.
        String name = switch (index) {
            case 0 -> "Metal pipe";
            case 1 -> "Enrique";
            case 2 -> "Discord notification";
            case 3 -> "Vine boom";
            case 4 -> "Womp womp";
            case 5 -> "Yay!";
            case 6 -> "Smoke detector chirp";
            default -> "Null";
        };

        Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("Set sound to " + name).m_130940_(ChatFormatting.GREEN), false);
    }

    public static void checkWeatherPacket(boolean shouldThunder, boolean shouldRain) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Every pair of flags matches exactly one of the four checks, so one message appears;
        // thunder without rain is reported as clear.
        if(!(shouldRain) && !(shouldThunder)) Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("Set weather to clear").m_130940_(ChatFormatting.GREEN), false);
        if(shouldRain && shouldThunder) Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("Set weather to thunder").m_130940_(ChatFormatting.GREEN), false);
        if(!(shouldRain) && shouldThunder) Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("Set weather to clear").m_130940_(ChatFormatting.GREEN), false);
        if(shouldRain && !(shouldThunder)) Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("Set weather to rain").m_130940_(ChatFormatting.GREEN), false);

    }

    public static void applyOrRemoveAmplifierPacket(String name, String formerName, boolean onOrOf){
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        if(!onOrOf) {
            // Same rules as applyOrRemoveModifierPacket, but the all-removed text names
            // amplifiers.
            if (formerName.isEmpty() && name.isEmpty()) Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("-Removed all amplifiers").m_130940_(ChatFormatting.RED), false);
            else Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("-" + formerName + " Removed ").m_130940_(ChatFormatting.RED), false);
        }else Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("+" + name + " Applied").m_130940_(ChatFormatting.GREEN), false);
    }

    public static void handleStopSound() {
        Minecraft mc = Minecraft.m_91087_();
            // Stops the mod's song in the PLAYERS sound category.
            mc.m_91106_().m_120386_(ModSounds.MALEVOLENCE_SONG.get().m_11660_(), SoundSource.PLAYERS);
    }

    public static void handleRailgunCharge(float charge) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        player.m_5661_(
                Component.m_237113_(String.format("Charge: %.2f%%", Math.min(charge, 100f))),
                true
        );
    }

    public static void handleHackingInfo(boolean isEnergy) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // False shows Siphoning Items, and true shows Siphoning Energy.
        player.m_5661_(Component.m_237113_(String.format("Siphoning" + (!isEnergy ? " Items" : " Energy"))), true);
    }

    public static void handleTimeRewinderCost(int cost) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        player.m_5661_(Component.m_237113_("Not enough energy! requires " + cost), true);
    }

    public static void handleWallhack(String showing, int distance) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // The distance argument is displayed after the Energy label, following the showing text.
        player.m_5661_(Component.m_237113_(showing + ", Energy: " + distance), true);
    }

    public static void handleToxicity() {
        Minecraft.m_91087_().f_91065_.m_93063_(Component.m_237113_("⚠ WARNING")

                .m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_(" HAZARDOUS CHEMICALS IN RADIUS").m_130940_(ChatFormatting.WHITE)

                ), false);
    }

    public static void handleTimeRewinder(boolean firstSelection) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // True reports the selection as made, and false as removed.
        String text = firstSelection ? "made" : "removed";

        player.m_5661_(Component.m_237113_("Selection "  + text), true);
    }
}
