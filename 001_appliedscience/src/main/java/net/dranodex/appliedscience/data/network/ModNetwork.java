/*
 * Builds the mod's one Forge SimpleChannel and registers its packet classes on it, binding each
 * class to an encoder, a decoder and a handler. Each registration takes its numeric discriminator
 * from a shared counter, so a packet's id is its position in register(). Client and server must
 * run the same register() in the same order, or the ids on the two ends will not match. Other code
 * sends messages through CHANNEL, and on arrival the channel reads the id to pick the decoder and
 * handler.
 */
package net.dranodex.appliedscience.data.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.data.packet.ApplyOrRemoveAmplifierPacket;
import net.dranodex.appliedscience.data.packet.ApplyOrRemoveModifierPacket;
import net.dranodex.appliedscience.data.packet.BlockInfoPacket;
import net.dranodex.appliedscience.data.packet.BonkPacket;
import net.dranodex.appliedscience.data.packet.CablePoweredSyncPacket;
import net.dranodex.appliedscience.data.packet.CancelSelectedBlockPacket;
import net.dranodex.appliedscience.data.packet.ChangeItemModePacket;
import net.dranodex.appliedscience.data.packet.CheckWeatherPacket;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.data.packet.CopyBlockSettingsPacket;
import net.dranodex.appliedscience.data.packet.FluidInfoPacket;
import net.dranodex.appliedscience.data.packet.GravityFlipPacket;
import net.dranodex.appliedscience.data.packet.HackingItemInfoPacket;
import net.dranodex.appliedscience.data.packet.IndustrialModeSwitchPacket;
import net.dranodex.appliedscience.data.packet.IssueWithUsagePacket;
import net.dranodex.appliedscience.data.packet.JetpackMovementPacket;
import net.dranodex.appliedscience.data.packet.MalevolenceDirectorTargetPacket;
import net.dranodex.appliedscience.data.packet.MalevolenceDirectorTargetPacketNight;
import net.dranodex.appliedscience.data.packet.NuclearBootsUtilPacket;
import net.dranodex.appliedscience.data.packet.NuclearChestplateUtilPacket;
import net.dranodex.appliedscience.data.packet.NuclearDoubleJumpPacket;
import net.dranodex.appliedscience.data.packet.NuclearHelmetUtilPacket;
import net.dranodex.appliedscience.data.packet.NuclearJetpackPacket;
import net.dranodex.appliedscience.data.packet.NuclearLeggingsUtilPacket;
import net.dranodex.appliedscience.data.packet.OpenConfigPacket;
import net.dranodex.appliedscience.data.packet.OpenEnergyConfigPacket;
import net.dranodex.appliedscience.data.packet.OpenFluidConfigMenuPacket;
import net.dranodex.appliedscience.data.packet.OpenPreviousMenuPacket;
import net.dranodex.appliedscience.data.packet.PasteBlockSettingsPacket;
import net.dranodex.appliedscience.data.packet.PrintTokenPacket;
import net.dranodex.appliedscience.data.packet.RailgunChargeShowPacket;
import net.dranodex.appliedscience.data.packet.SelectBlockPacket;
import net.dranodex.appliedscience.data.packet.SetModeDirectionPacket;
import net.dranodex.appliedscience.data.packet.SetModeToAirOrFluidPacket;
import net.dranodex.appliedscience.data.packet.SetOrRemoveSpawnPacket;
import net.dranodex.appliedscience.data.packet.SideModeSyncPacket;
import net.dranodex.appliedscience.data.packet.SoundSwitchPacket;
import net.dranodex.appliedscience.data.packet.StopSoundPacket;
import net.dranodex.appliedscience.data.packet.TimeRewinderCostInfoPacket;
import net.dranodex.appliedscience.data.packet.TimeRewinderInfoPacket;
import net.dranodex.appliedscience.data.packet.ToxicityInfoPacket;
import net.dranodex.appliedscience.data.packet.WallhackActivePacket;

public class ModNetwork
{
    /**
     * Both ends announce this string when they connect, and the two predicates below accept the
     * other side only when its string equals it exactly; changing it locks out peers still using
     * the old value.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The channel is named appliedscience:main; the supplier reports the local version, and the
     * first and second predicates check the version reported by the client and by the server.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("appliedscience", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * The next discriminator to assign. It starts at 0 and each registerMessage call below uses
     * the current value and then increments it, so the first packet gets 0, the second 1, and so
     * on.
     */
    private static int id = 0;

    /**
     * Must run once during mod setup, before any packet is sent. Calling it again would continue
     * numbering from the current counter instead of starting over at 0.
     */
    public static void register()
    {
        // Every registration has the same shape: the id, the message class, an encoder that writes
        // the message into the buffer, a decoder that builds a message from the buffer, and a
        // handler that gets the message with its network context. No direction is given, so the
        // channel does not limit which side may send it.
        CHANNEL.registerMessage(id++, ChemicalReactorDrainPacket.class,
                ChemicalReactorDrainPacket::encode,
                ChemicalReactorDrainPacket::new,
                ChemicalReactorDrainPacket::handle);

        CHANNEL.registerMessage(id++, IndustrialModeSwitchPacket.class,
                IndustrialModeSwitchPacket::encode,
                IndustrialModeSwitchPacket::new,
                IndustrialModeSwitchPacket::handle);

        CHANNEL.registerMessage(id++, SetModeToAirOrFluidPacket.class,
                SetModeToAirOrFluidPacket::encode,
                SetModeToAirOrFluidPacket::new,
                SetModeToAirOrFluidPacket::handle);

        // Some packets supply a static decode method as the decoder and others a constructor
        // (::new); either way the decoder must read fields in the same order and with the same
        // types that encode writes, or the following bytes will be read wrongly.
        CHANNEL.registerMessage(id++, NuclearHelmetUtilPacket.class,
                NuclearHelmetUtilPacket::encode,
                NuclearHelmetUtilPacket::decode,
                NuclearHelmetUtilPacket::handle);

        CHANNEL.registerMessage(id++, NuclearBootsUtilPacket.class,
                NuclearBootsUtilPacket::encode,
                NuclearBootsUtilPacket::decode,
                NuclearBootsUtilPacket::handle);

        CHANNEL.registerMessage(id++, NuclearChestplateUtilPacket.class,
                NuclearChestplateUtilPacket::encode,
                NuclearChestplateUtilPacket::decode,
                NuclearChestplateUtilPacket::handle);

        CHANNEL.registerMessage(id++, NuclearLeggingsUtilPacket.class,
                NuclearLeggingsUtilPacket::encode,
                NuclearLeggingsUtilPacket::decode,
                NuclearLeggingsUtilPacket::handle);

        CHANNEL.registerMessage(id++, NuclearJetpackPacket.class,
                NuclearJetpackPacket::encode,
                NuclearJetpackPacket::decode,
                NuclearJetpackPacket::handle);

        CHANNEL.registerMessage(id++, NuclearDoubleJumpPacket.class,
                NuclearDoubleJumpPacket::encode,
                NuclearDoubleJumpPacket::decode,
                NuclearDoubleJumpPacket::handle);

        CHANNEL.registerMessage(id++, CopyBlockSettingsPacket.class,
                CopyBlockSettingsPacket::encode,
                CopyBlockSettingsPacket::decode,
                CopyBlockSettingsPacket::handle);

        CHANNEL.registerMessage(id++, PasteBlockSettingsPacket.class,
                PasteBlockSettingsPacket::encode,
                PasteBlockSettingsPacket::decode,
                PasteBlockSettingsPacket::handle);

        // Adding a packet anywhere except the end shifts the id of every packet after it. That is
        // harmless only while both ends run the same code, because the ids are never written
        // anywhere except on the wire.
        CHANNEL.registerMessage(id++, OpenConfigPacket.class,
                OpenConfigPacket::encode,
                OpenConfigPacket::new,
                OpenConfigPacket::handle);

        CHANNEL.registerMessage(id++, OpenFluidConfigMenuPacket.class,
                OpenFluidConfigMenuPacket::encode,
                OpenFluidConfigMenuPacket::new,
                OpenFluidConfigMenuPacket::handle);

        CHANNEL.registerMessage(id++, ChangeItemModePacket.class,
                ChangeItemModePacket::encode,
                ChangeItemModePacket::decode,
                ChangeItemModePacket::handle);

        // Handlers run when the message arrives, usually on a network thread; any work that
        // touches game state has to be queued through the context passed to handle.
        CHANNEL.registerMessage(id++, CablePoweredSyncPacket.class,
                CablePoweredSyncPacket::encode,
                CablePoweredSyncPacket::decode,
                CablePoweredSyncPacket::handle);

        CHANNEL.registerMessage(id++, SideModeSyncPacket.class,
                SideModeSyncPacket::encode,
                SideModeSyncPacket::decode,
                SideModeSyncPacket::handle);

        CHANNEL.registerMessage(id++, OpenPreviousMenuPacket.class,
                OpenPreviousMenuPacket::encode,
                OpenPreviousMenuPacket::new,
                OpenPreviousMenuPacket::handle);

        CHANNEL.registerMessage(id++, OpenEnergyConfigPacket.class,
                OpenEnergyConfigPacket::encode,
                OpenEnergyConfigPacket::new,
                OpenEnergyConfigPacket::handle);

        CHANNEL.registerMessage(id++, SetOrRemoveSpawnPacket.class,
                SetOrRemoveSpawnPacket::encode,
                SetOrRemoveSpawnPacket::new,
                SetOrRemoveSpawnPacket::handle);

        CHANNEL.registerMessage(id++, PrintTokenPacket.class,
                PrintTokenPacket::encode,
                PrintTokenPacket::new,
                PrintTokenPacket::handle);

        CHANNEL.registerMessage(id++, FluidInfoPacket.class,
                FluidInfoPacket::encode,
                FluidInfoPacket::new,
                FluidInfoPacket::handle);

        CHANNEL.registerMessage(id++, RailgunChargeShowPacket.class,
                RailgunChargeShowPacket::encode,
                RailgunChargeShowPacket::new,
                RailgunChargeShowPacket::handle);

        CHANNEL.registerMessage(id++, HackingItemInfoPacket.class,
                HackingItemInfoPacket::encode,
                HackingItemInfoPacket::new,
                HackingItemInfoPacket::handle);

        CHANNEL.registerMessage(id++, SetModeDirectionPacket.class,
                SetModeDirectionPacket::encode,
                SetModeDirectionPacket::new,
                SetModeDirectionPacket::handle);

        // Registered as a separate class from the night variant further down, so the two get
        // different ids and can carry different fields even though they share a purpose.
        CHANNEL.registerMessage(id++, MalevolenceDirectorTargetPacket.class,
                MalevolenceDirectorTargetPacket::encode,
                MalevolenceDirectorTargetPacket::decode,
                MalevolenceDirectorTargetPacket::handle);

        CHANNEL.registerMessage(id++, IssueWithUsagePacket.class,
                IssueWithUsagePacket::encode,
                IssueWithUsagePacket::new,
                IssueWithUsagePacket::handle);

        CHANNEL.registerMessage(id++, BlockInfoPacket.class,
                BlockInfoPacket::encode,
                BlockInfoPacket::new,
                BlockInfoPacket::handle);

        CHANNEL.registerMessage(id++, WallhackActivePacket.class,
                WallhackActivePacket::encode,
                WallhackActivePacket::new,
                WallhackActivePacket::handle);

        CHANNEL.registerMessage(id++, StopSoundPacket.class,
                StopSoundPacket::encode,
                StopSoundPacket::new,
                StopSoundPacket::handle);

        // A separate class with its own id; messages of this class are decoded and handled only
        // through the methods given here, not through those of the daytime version above.
        CHANNEL.registerMessage(id++, MalevolenceDirectorTargetPacketNight.class,
                MalevolenceDirectorTargetPacketNight::encode,
                MalevolenceDirectorTargetPacketNight::decode,
                MalevolenceDirectorTargetPacketNight::handle);

        CHANNEL.registerMessage(id++, ToxicityInfoPacket.class,
                ToxicityInfoPacket::encode,
                ToxicityInfoPacket::decode,
                ToxicityInfoPacket::handle);

        // Here the decoder is the class's constructor taking the buffer, so any field added to
        // encode must also be read in that constructor.
        CHANNEL.registerMessage(id++, GravityFlipPacket.class,
                GravityFlipPacket::encode,
                GravityFlipPacket::new,
                GravityFlipPacket::handle);

        CHANNEL.registerMessage(id++, BonkPacket.class,
                BonkPacket::encode,
                BonkPacket::new,
                BonkPacket::handle);

        CHANNEL.registerMessage(id++, SelectBlockPacket.class,
                SelectBlockPacket::encode,
                SelectBlockPacket::decode,
                SelectBlockPacket::handle);

        CHANNEL.registerMessage(id++, SoundSwitchPacket.class,
                SoundSwitchPacket::encode,
                SoundSwitchPacket::new,
                SoundSwitchPacket::handle);

        CHANNEL.registerMessage(id++, CancelSelectedBlockPacket.class,
                CancelSelectedBlockPacket::encode,
                CancelSelectedBlockPacket::decode,
                CancelSelectedBlockPacket::handle);

        CHANNEL.registerMessage(id++, ChangeItemModePacket.class,
                ChangeItemModePacket::encode,
                ChangeItemModePacket::decode,
                ChangeItemModePacket::handle);

        CHANNEL.registerMessage(id++, JetpackMovementPacket.class,
                JetpackMovementPacket::encode,
                JetpackMovementPacket::decode,
                JetpackMovementPacket::handle);

        // The two time-rewinder packets are registered one after the other and get consecutive
        // ids, but each is decoded and handled only by its own class's methods.
        CHANNEL.registerMessage(id++, TimeRewinderInfoPacket.class,
                TimeRewinderInfoPacket::encode,
                TimeRewinderInfoPacket::new,
                TimeRewinderInfoPacket::handle);

        CHANNEL.registerMessage(id++, TimeRewinderCostInfoPacket.class,
                TimeRewinderCostInfoPacket::encode,
                TimeRewinderCostInfoPacket::new,
                TimeRewinderCostInfoPacket::handle);

        CHANNEL.registerMessage(id++, CheckWeatherPacket.class,
                CheckWeatherPacket::encode,
                CheckWeatherPacket::new,
                CheckWeatherPacket::handle);

        // The ids for the last two registrations depend on every entry above; with the count
        // shown, ApplyOrRemoveModifierPacket gets 41 and ApplyOrRemoveAmplifierPacket gets 42.
        CHANNEL.registerMessage(id++, ApplyOrRemoveModifierPacket.class,
                ApplyOrRemoveModifierPacket::encode,
                ApplyOrRemoveModifierPacket::new,
                ApplyOrRemoveModifierPacket::handle);

        // Final registration; the counter is left at 43, and any packet added after this point
        // would take that id.
        CHANNEL.registerMessage(id++, ApplyOrRemoveAmplifierPacket.class,
                ApplyOrRemoveAmplifierPacket::encode,
                ApplyOrRemoveAmplifierPacket::new,
                ApplyOrRemoveAmplifierPacket::handle);
    }
}
