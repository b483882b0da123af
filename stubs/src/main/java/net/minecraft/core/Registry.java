// Stand-in for Minecraft's Registry: id <-> value maps with numeric ids in registration order, holders and their tags; not the real game.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, T> byName = new HashMap<>();
    private final Map<T, ResourceLocation> names = new IdentityHashMap<>();
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final Map<T, Holder.Reference<T>> holders = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holdersByName = new HashMap<>();
    private final ResourceLocation defaultId;   // a defaulted registry answers unknown numeric ids and values with this entry

    public Registry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) { this.key = key; this.defaultId = defaultId; }

    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byName.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key);
        registry.ids.put(value, registry.byId.size());
        registry.byId.add(value);
        registry.byName.put(id, value);
        registry.names.put(value, id);
        ResourceKey<V> key = ResourceKey.m_135785_(registry.key, id);
        Holder.Reference<V> h = registry.m_203693_(value);
        h.bind(key, value);
        Holder.Reference<V> early = registry.holdersByName.put(id, h);   // a reference asked for by key before registration
        if (early != null && early != h) early.bind(key, value);
        return value;
    }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    public ResourceLocation m_7981_(T value) { return names.getOrDefault(value, defaultId); }
    public T m_7745_(ResourceLocation id) { return byName.get(id); }
    public int m_7447_(T value) { return ids.getOrDefault(value, -1); }
    public T m_7942_(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : defaultId == null ? null : byName.get(defaultId); }

    // The holder of a value, made before its registration (as blocks and items do) and bound when it is registered.
    public Holder.Reference<T> m_203693_(T value) {
        return holders.computeIfAbsent(value, v -> new Holder.Reference<>(v));
    }
    public Holder.Reference<T> m_246971_(ResourceKey<T> id) { return m_255043_(id); }
    @Override public Holder.Reference<T> m_255043_(ResourceKey<T> id) {
        return holdersByName.computeIfAbsent(id.m_135782_(), k -> new Holder.Reference<>(id));
    }
    @Override public Iterator<T> iterator() { return byId.iterator(); }
}
