/*
 * Client-to-server message with no payload that flips a speed-boost flag on the leg-slot stack,
 * but only when that stack is a NuclearArmorLeggings and its compound from m_41784_ already holds
 * "appliedscience:leggings_SPEED_BOOST". Encode writes nothing and decode returns a fresh
 * instance, so the packet's arrival is the whole message.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.item.armor.NuclearArmorLeggings;

public class NuclearLeggingsUtilPacket {

    public static void encode(NuclearLeggingsUtilPacket msg, FriendlyByteBuf buffer) {
    }

    public static NuclearLeggingsUtilPacket decode(FriendlyByteBuf buffer) {
        return new NuclearLeggingsUtilPacket();
    }

    public static void handle(NuclearLeggingsUtilPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        // The tag change is queued with enqueueWork so it runs on the game thread rather than the
        // network thread.
        contextSupplier.get().enqueueWork(() -> {
            Player player = contextSupplier.get().getSender();
            if (player == null) return;

            ItemStack lese = player.m_6844_(EquipmentSlot.LEGS);
            if (!(lese.m_41720_() instanceof NuclearArmorLeggings)) return;
            if (!lese.m_41784_().m_128441_("appliedscience:leggings_SPEED_BOOST")) return;

            // Presence of the key is the flag. If it is absent it is added as true, and if it is
            // present it is removed, so each packet toggles it.
            if (!lese.m_41784_().m_128441_("appliedscience:should_speed_boost")) {
                lese.m_41784_().m_128379_("appliedscience:should_speed_boost", true);
            }
            else {
                lese.m_41784_().m_128473_("appliedscience:should_speed_boost");
            }
            contextSupplier.get().setPacketHandled(true);
        });
    }
}
