/*
 * Client-to-server key press that toggles hovering for a nuclear chestplate. The chestplate must
 * be worn, carry the "appliedscience:chestplate_HOVER_PACK" tag key, and pass the block-state
 * check on the player. The state lives on the chestplate's own tag, not on the player.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;

public class NuclearChestplateUtilPacket {

    public static void encode(NuclearChestplateUtilPacket packet, FriendlyByteBuf buf) {}

    public static NuclearChestplateUtilPacket decode(FriendlyByteBuf buf) {
        return new NuclearChestplateUtilPacket();
    }

    public static void handle(NuclearChestplateUtilPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ctx.get().getSender();
            if (player == null) return;

            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);

            if (!(chest.m_41720_() instanceof NuclearArmorChestplate)) return;

            // Without the hover upgrade key nothing changes, including an existing should_hover
            // flag.
            if (!chest.m_41784_().m_128441_("appliedscience:chestplate_HOVER_PACK")) {
                return;
            }

            if (!(player.m_20075_().m_60795_())) return;

            // The key is added when absent and removed when present. For example, pressing twice
            // turns hover on and then off.
            if (!chest.m_41784_().m_128441_("appliedscience:should_hover")) {
                chest.m_41784_().m_128379_("appliedscience:should_hover", true);
            } else {
                chest.m_41784_().m_128473_("appliedscience:should_hover");
            }

            ctx.get().setPacketHandled(true);
        });
    }
}
