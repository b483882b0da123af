/*
 * Client-to-server key press for nuclear boots with the fall accelerator upgrade. It needs
 * NuclearArmorBoots in the feet slot and the "appliedscience:boots_FALL_ACCELERATOR" tag key, and
 * the block-state check on the player must pass. The first press arms
 * "should_cause_impact_on_fall" in the player's persistent data. Presses made while that key
 * exists set "should_bounce" instead.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;

public class NuclearBootsUtilPacket {

    public static void encode(NuclearBootsUtilPacket packet, FriendlyByteBuf buf) {}

    public static NuclearBootsUtilPacket decode(FriendlyByteBuf buf) {
        return new NuclearBootsUtilPacket();
    }

    /**
     * The checks run in a fixed order: sender, boots item, upgrade key, then block state. Any
     * failure returns before either flag is written.
     */
    public static void handle(NuclearBootsUtilPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ctx.get().getSender();
            if (player == null) return;

            ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

            if (!(boots.m_41720_() instanceof NuclearArmorBoots)) return;

            if (!boots.m_41784_().m_128441_("appliedscience:boots_FALL_ACCELERATOR")) {
                return;
            }

            if (!(player.m_20075_().m_60795_())) return;

            // The branch tests whether the key exists, not its value. Once the impact flag is
            // present, even if it is false, every later press goes to the bounce branch.
            if (!player.getPersistentData().m_128441_("appliedscience:should_cause_impact_on_fall")) {
                player.getPersistentData().m_128379_("appliedscience:should_cause_impact_on_fall", true);
            } else {
                player.getPersistentData().m_128379_("appliedscience:should_bounce", true);
            }

            ctx.get().setPacketHandled(true);
        });
    }
}
