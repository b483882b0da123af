// Stand-in for Forge's IEventBus: add listeners, register @SubscribeEvent holders, post events.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    /** A listener lambda or method reference; serializable so the bus can read the event type it takes. */
    interface Listener<T extends Event> extends Consumer<T>, Serializable {
    }

    <T extends Event> void addListener(Listener<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    void register(Object target);

    boolean post(Event event);
}
