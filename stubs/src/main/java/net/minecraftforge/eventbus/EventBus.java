// Stand-in for Forge's event bus implementation: keeps listeners by event type and priority and dispatches posts to them.
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Entry(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> action, long order) {}

    private final List<Entry> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Listener<T> consumer) {
        addListener(EventPriority.NORMAL, false, eventTypeOf(consumer), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Entry(eventType, priority, receiveCanceled, e -> consumer.accept((T) e), listeners.size()));
        listeners.sort(Comparator.comparing(Entry::priority).thenComparingLong(Entry::order));
    }

    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            addListener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0].asSubclass(Event.class), e -> invoke(m, receiver, e));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException re) throw re;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** How many listeners this bus holds (for the host's report). */
    public int listenerCount() { return listeners.size(); }

    /** Every listener whose event type the event is an instance of, in priority order; returns whether it ended cancelled. */
    @Override
    public boolean post(Event event) {
        List<Entry> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Entry l : snapshot) {
            if (!l.type().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.action().accept(event);
        }
        return event.isCanceled();
    }

    /** Reads the parameter type of a listener lambda or method reference from its serialized form. */
    @SuppressWarnings("unchecked")
    private static <T extends Event> Class<T> eventTypeOf(Listener<T> consumer) {
        // Forge's bus resolves a plain Consumer's event type reflectively; here only a lambda or
        // method reference compiled as a Listener has writeReplace, so an anonymous or named class
        // implementing Listener fails with IllegalArgumentException.
        try {
            Method replace = consumer.getClass().getDeclaredMethod("writeReplace");
            replace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) replace.invoke(consumer);
            String sig = lambda.getInstantiatedMethodType();
            String name = sig.substring(sig.indexOf("(L") + 2, sig.indexOf(';')).replace('/', '.');
            return (Class<T>) Class.forName(name, false, consumer.getClass().getClassLoader());
        } catch (ReflectiveOperationException | RuntimeException ex) {
            throw new IllegalArgumentException("Cannot tell the event type of listener " + consumer, ex);
        }
    }
}
