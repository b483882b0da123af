/*
 * Client-to-server double-jump request for nuclear boots with the
 * "appliedscience:boots_DOUBLE_JUMP" upgrade. The server sets a "double_jumped" flag in the
 * player's persistent data and launches the player along their look direction. While that flag
 * stays set, later requests are ignored.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;

public class NuclearDoubleJumpPacket {

    public static void encode(NuclearDoubleJumpPacket packet, FriendlyByteBuf buf) {}

    public static NuclearDoubleJumpPacket decode(FriendlyByteBuf buf) {
        return new NuclearDoubleJumpPacket();
    }

    public static void handle(NuclearDoubleJumpPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ctx.get().getSender();
            if (player == null) return;

            ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

            if (!(boots.m_41720_() instanceof NuclearArmorBoots)) return;

            if (!boots.m_41784_().m_128441_("appliedscience:boots_DOUBLE_JUMP")) {
                return;
            }

            if (!(player.m_20075_().m_60795_())) return;

            // The flag is checked and then set before the launch. Only the first packet goes
            // through until other code removes the key.
            if (player.getPersistentData().m_128441_("appliedscience:double_jumped")) return;
            player.getPersistentData().m_128379_("appliedscience:double_jumped", true);

            // Re-check condition after flag
            if (!(player.m_20075_().m_60795_())) return;

            Vec3 look = player.m_20154_();

            // The horizontal speed is 0.6 times the look vector and the vertical speed is a fixed
            // 1.0. For example, looking along (0, 0, 1) gives a velocity of (0, 1.0, 0.6),
            // whatever the pitch.
            player.m_20334_(look.f_82479_ * 0.6, 1.0, look.f_82481_ * 0.6);
            player.m_183634_();
            // This field is set to true after the velocity is changed on the server.
            player.f_19864_ = true;

            ctx.get().setPacketHandled(true);
        });
    }
}
