/*
 * Client-to-server toggle for the nuclear helmet's night vision. When the on-flag is present it is
 * always cleared and the effect is removed. The helmet's NIGHT_VISION upgrade key is needed only
 * to switch it on, which plays a sound and stores the flag on the helmet.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.item.armor.NuclearArmorHelmet;
import net.dranodex.appliedscience.sound.ModSounds;

public class NuclearHelmetUtilPacket {

    public static void encode(NuclearHelmetUtilPacket packet, FriendlyByteBuf buf) {}

    public static NuclearHelmetUtilPacket decode(FriendlyByteBuf buf) {
        return new NuclearHelmetUtilPacket();
    }

    public static void handle(NuclearHelmetUtilPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ctx.get().getSender();
            if (player == null) return;

            ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);

            if (!(helmet.m_41720_() instanceof NuclearArmorHelmet)) return;

            // The state is read once before any change, so one press never turns the vision off
            // and back on again.
            boolean isOn = helmet.m_41784_().m_128441_("appliedscience:helmet_night_vision_on");

            if (isOn) {
                // Turning the vision off happens before the upgrade check, so a helmet that lost
                // the upgrade can still be switched off.
                helmet.m_41784_().m_128473_("appliedscience:helmet_night_vision_on");
                player.m_21195_(MobEffects.f_19611_);
            }

            if (!helmet.m_41784_().m_128441_("appliedscience:helmet_NIGHT_VISION")) {
                return;
            }

            // For example, with the upgrade, press 1 plays the sound and sets the flag. Press 2
            // clears the flag and removes the effect, and because isOn was true the vision is not
            // switched back on.
            if (!isOn) {
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        ModSounds.NIGHT_VISION_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                helmet.m_41784_().m_128379_("appliedscience:helmet_night_vision_on", true);
            }

            ctx.get().setPacketHandled(true);
        });
    }
}
