/*
 * Creates the mod's single Forge SimpleChannel and registers each packet type on it with an
 * encoder, a decoder and a handler. The numeric id each type receives comes from the order of the
 * calls in register.
 */
package net.dranodex.appliedscience.data.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.data.packet.BlockInfoPacket;
import net.dranodex.appliedscience.data.packet.ChemicalReactorDrainPacket;
import net.dranodex.appliedscience.data.packet.FluidInfoPacket;
import net.dranodex.appliedscience.data.packet.MalevolenceDirectorTargetPacket;
import net.dranodex.appliedscience.data.packet.OpenConfigPacket;
import net.dranodex.appliedscience.data.packet.SetItemDirectionPacket;
import net.dranodex.appliedscience.data.packet.SetTankDirectionPacket;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server must both report protocol "1"; the two equals checks reject any peer whose
     * version string differs.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("appliedscience", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Static and never reset: register assigns ids 0 to 6 in call order, and a second call would
     * continue from 7. Both sides must register the same types in the same order, so new packets
     * belong at the end, since inserting one shifts every later id.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, ChemicalReactorDrainPacket.class,
                ChemicalReactorDrainPacket::encode,
                ChemicalReactorDrainPacket::new,
                ChemicalReactorDrainPacket::handle);

        CHANNEL.registerMessage(id++, OpenConfigPacket.class,
                OpenConfigPacket::encode,
                OpenConfigPacket::new,
                OpenConfigPacket::handle);

        CHANNEL.registerMessage(id++, SetTankDirectionPacket.class,
                SetTankDirectionPacket::encode,
                SetTankDirectionPacket::new,
                SetTankDirectionPacket::handle);

        CHANNEL.registerMessage(id++, FluidInfoPacket.class,
                FluidInfoPacket::encode,
                FluidInfoPacket::new,
                FluidInfoPacket::handle);

        CHANNEL.registerMessage(id++, SetItemDirectionPacket.class,
                SetItemDirectionPacket::encode,
                SetItemDirectionPacket::new,
                SetItemDirectionPacket::handle);

        // This type supplies static encode, decode and handle methods that take the message
        // explicitly, rather than instance methods and a buffer constructor.
        CHANNEL.registerMessage(id++, MalevolenceDirectorTargetPacket.class,
                MalevolenceDirectorTargetPacket::encode,
                MalevolenceDirectorTargetPacket::decode,
                MalevolenceDirectorTargetPacket::handle);

        CHANNEL.registerMessage(id++, BlockInfoPacket.class,
                BlockInfoPacket::encode,
                BlockInfoPacket::new,
                BlockInfoPacket::handle);
    }
}
