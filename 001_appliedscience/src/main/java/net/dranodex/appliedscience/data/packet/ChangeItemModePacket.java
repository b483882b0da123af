/*
 * Sent to the server when a player switches the mode of the held item. decode reads newMode and
 * then oldMode, the order encode writes them. handle stores newMode in the stack's tag, answers a
 * HackingItem with a HackingItemInfoPacket and plays a switch sound for a MalevolentMultiToolItem.
 * It then clears the switch-animation tag.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.item.custom.HackingItem;
import net.dranodex.appliedscience.item.custom.MalevolentMultiToolItem;
import net.dranodex.appliedscience.sound.ModSounds;

public class ChangeItemModePacket {

    private String newMode;
    private String oldMode;

    public ChangeItemModePacket(String newMode, String oldMode) {
        this.newMode = newMode;
        this.oldMode = oldMode;
    }

    public static void encode(ChangeItemModePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.newMode);
        buffer.m_130070_(packet.oldMode);
    }

    public static ChangeItemModePacket decode(FriendlyByteBuf buffer) {
        return new ChangeItemModePacket(buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ChangeItemModePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer player = contextSupplier.get().getSender();
            // All work is skipped when no sending player is attached to the context.
            if (player != null) {
                ItemStack toolStack = player.m_21205_();
                toolStack.m_41784_().m_128359_("appliedscience:selected_mode", packet.newMode);

                if (toolStack.m_41720_() instanceof HackingItem){
                    // Any mode string other than targets_energy sends false, which the client
                    // shows as item siphoning.
                    boolean isEnergy = packet.newMode.equals("targets_energy");
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HackingItemInfoPacket(isEnergy));
                }
                // air_striker plays the camera shutter sound, and every other mode on this tool
                // plays the fail noise. Other items play nothing here.
                if (toolStack.m_41720_() instanceof MalevolentMultiToolItem && packet.newMode.equals("air_striker"))
                    player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.CAMERA_SHUTTER.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                else if(toolStack.m_41720_() instanceof MalevolentMultiToolItem) player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

                // Cleared on every mode change whatever the item type, so the tag never carries
                // over from the previous mode.
                toolStack.m_41784_().m_128473_("appliedscience:played_switch_animation");
                contextSupplier.get().setPacketHandled(true);
            }
        });
    }
}
