// Stand-in for Forge's SimpleChannel: registered messages are encoded, decoded and handled in this same process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** The server-side player of the local client: the sender of sendToServer packets (the host sets it). */
    public static ServerPlayer clientPlayer;

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /** How many message types are registered (for the host's report). */
    public int messageCount() { return messages.size(); }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        for (Message<?> m : messages.values())
            if (m.index() == index) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        messages.put(messageType, new Message<>(index, encoder, decoder, messageConsumer));
    }

    /**
     * The message is handled at once in this process, with clientPlayer as its sender, unlike
     * Forge, which sends it over the connection.
     */
    public <M> void sendToServer(M message) {
        deliver(message, new NetworkEvent.Context(clientPlayer));
    }

    /**
     * The target is ignored, and the message is handled once with a null sender, unlike Forge,
     * which sends it to each player the target names.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliver(message, new NetworkEvent.Context(null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(m.index());
        m.encoder().accept(message, buf);
        if (buf.m_130242_() != m.index()) throw new IllegalStateException("Message index mismatch on " + name);
        M decoded = m.decoder().apply(buf);
        m.handler().accept(decoded, () -> context);
    }
}
