/*
 * Server handler for a jetpack thrust packet that carries the client's strafe and forward input.
 * If the worn chestplate has the "appliedscience:chestplate_JETPACK" tag key, it builds a new
 * velocity from the player's current motion. It then emits particles at the player's position,
 * applies the velocity, and sends the motion back to this player's client. When the player's
 * boolean input check is true, the velocity is replaced by the look vector.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;

public class NuclearJetpackPacket {
    private final float strafe, forward; // the client's movement input: the server player has none of its own

    /**
     * The no-argument form encodes as zero strafe and zero forward.
     */
    public NuclearJetpackPacket() { this(0, 0); }

    public NuclearJetpackPacket(float strafe, float forward) {
        this.strafe = strafe;
        this.forward = forward;
    }

    public static void encode(NuclearJetpackPacket packet, FriendlyByteBuf buf) {
        buf.writeFloat(packet.strafe);
        buf.writeFloat(packet.forward);
    }

    public static NuclearJetpackPacket decode(FriendlyByteBuf buf) {
        return new NuclearJetpackPacket(buf.readFloat(), buf.readFloat());
    }

    public static void handle(NuclearJetpackPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);

            if (!(chest.m_41720_() instanceof NuclearArmorChestplate)) return;

            if (!chest.m_41784_().m_128441_("appliedscience:chestplate_JETPACK")) {
                return;
            }

            Vec3 currentMotion = player.m_20184_();

            double newY = currentMotion.f_82480_;
            double newX = currentMotion.f_82479_;
            double newZ = currentMotion.f_82481_;

            // Each packet adds 0.2 upward, capped at 0.6. For example, -0.5 becomes -0.3, and 0.5
            // becomes 0.6.
            newY = Math.min(newY + 0.2, 0.6);

            boolean isFlyKeyDown = player.m_6144_();

            if (!isFlyKeyDown) {
                player.m_20242_(false);

                float strafe = packet.strafe;
                float forward = packet.forward;

                if (strafe != 0 || forward != 0) {
                    // Rotate movement input by the player's yaw
                    float playerYaw = (float) Math.toRadians(player.m_146908_());
                    double rotatedX = strafe * Math.cos(playerYaw) - forward * Math.sin(playerYaw);
                    // The input is rotated by the yaw in radians. At yaw 0 with forward 1 the
                    // result is (0, 1) on X and Z. At yaw 90 the result is (-1, 0).
                    double rotatedZ = strafe * Math.sin(playerYaw) + forward * Math.cos(playerYaw);

                    // Normalising before scaling keeps the push at 0.4 in any direction, so
                    // diagonal input (1, 1) is not faster than straight input.
                    Vec3 offset = new Vec3(rotatedX, 0, rotatedZ).m_82541_().m_82490_(0.4F);
                    newX += offset.f_82479_;
                    newZ += offset.f_82481_;
                }
            } else {
                Vec3 look = player.m_20154_();
                // In this branch the velocity is the unit look vector alone. The current motion
                // and the capped upward boost are discarded.
                newX = look.f_82479_ * 1.0;
                newY = look.f_82480_ * 1.0;
                newZ = look.f_82481_ * 1.0;
            }

            Level world = player.m_9236_();
            if (world instanceof ServerLevel serverWorld) {
                // The particles are five per packet at the player's feet position, with a spread
                // of 0.1 on each axis and a speed of 0.1.
                serverWorld.m_8767_(
                        ParticleTypes.f_123762_.m_6012_(),
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        5,
                        0.1F, 0.1F, 0.1F,
                        0.1F
                );
            }



            player.m_183634_();
            player.f_19864_ = true;
            player.m_20334_(newX, newY, newZ);
            // The new motion is sent explicitly to the sending client so that its own prediction
            // picks up the server-set velocity.
            player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
        });
        ctx.get().setPacketHandled(true);
    }
}
