/*
 * Server-to-client message that reports a usage problem as a required number and an issue type.
 * The handler stores both in ClientUsageData's static fields on the client thread, where other
 * client code can read them.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.data.ClientUsageData;

public class IssueWithUsagePacket {

    private final int requiredInt;
    private final String issueType;

    public IssueWithUsagePacket(int requiredInt, String issueType) {
        this.requiredInt = requiredInt;
        this.issueType = issueType;
    }

    /**
     * The int is read before the string, in encode's order.
     */
    public IssueWithUsagePacket(FriendlyByteBuf buf) {
        this.requiredInt = buf.readInt();
        this.issueType = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(requiredInt);
        buf.m_130070_(issueType);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // With no client level loaded the values are not stored.
            if (Minecraft.m_91087_().f_91073_ == null) return;

            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Each packet overwrites both fields, so only the latest issue is kept.
                ClientUsageData.requiredInt = requiredInt;
                ClientUsageData.issueType = issueType;
            });

            ctx.get().setPacketHandled(true);
        });
    }

}
