/*
 * Carries a modifier change to the client. The buffer constructor reads the two strings and then
 * the flag in the order encode writes them, so both must change together. handle queues the work
 * on the main thread and, on the client only, hands the values to ClientPacketHandler for display.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ApplyOrRemoveModifierPacket {
    private final String name;
    private final String formerName;
    /**
     * True shows name as applied; false shows formerName as removed, or all modifiers when both
     * strings are empty.
     */
    private final boolean onOrOf;

    public ApplyOrRemoveModifierPacket(String name, String formerName, Boolean onOrOf) {
        this.name = name;
        this.formerName = formerName;
        this.onOrOf = onOrOf;
    }

    public ApplyOrRemoveModifierPacket(FriendlyByteBuf buf) {
        this.name = buf.m_130277_();
        this.formerName = buf.m_130277_();
        this.onOrOf = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.name);
        buf.m_130070_(this.formerName);
        buf.writeBoolean(this.onOrOf);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> ClientPacketHandler.applyOrRemoveModifierPacket(this.name, this.formerName, this.onOrOf)
                ));
        ctx.get().setPacketHandled(true);
    }
}
