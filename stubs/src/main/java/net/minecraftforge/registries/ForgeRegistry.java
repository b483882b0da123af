// Stand-in for Forge's ForgeRegistry: a view over the game's Registry for one key (shared with BuiltInRegistries where it has one).
package net.minecraftforge.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Registry<V> registry;

    private ForgeRegistry(ResourceKey<Registry<V>> key, Registry<V> registry) {
        this.key = key;
        this.registry = registry;
    }

    /** The registry kept for this key, made on first use over BuiltInRegistries' registry of that key if there is one. */
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key, gameRegistry(key)));
    }

    @SuppressWarnings("unchecked")
    private static <V> Registry<V> gameRegistry(ResourceKey<? extends Registry<V>> key) {
        for (Field f : BuiltInRegistries.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || !Registry.class.isAssignableFrom(f.getType())) continue;
            try {
                Registry<?> r = (Registry<?>) f.get(null);
                if (r != null && r.m_123023_() == key) return (Registry<V>) r;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return new Registry<>(key);
    }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    /**
     * Registers at any time, whereas Forge's ForgeRegistry throws an IllegalStateException once
     * the registry is locked, as it is outside the RegisterEvent window.
     */
    public void register(ResourceLocation name, V value) { Registry.m_122965_(registry, name, value); }

    public V getValue(ResourceLocation name) { return registry.m_7745_(name); }

    public ResourceLocation getKey(V value) { return registry.m_7981_(value); }

    public Collection<V> getValues() {
        List<V> values = new ArrayList<>();
        registry.forEach(values::add);
        return Collections.unmodifiableList(values);
    }

    /** Tags as the registry's holders carry them. */
    public ITagManager<V> tags() {
        return tag -> new ITag<>() {
            public Stream<V> stream() { return getValues().stream().filter(this::contains); }
            public boolean contains(V value) { return registry.m_203693_(value).m_203656_(tag); }
            public Iterator<V> iterator() { return stream().iterator(); }
        };
    }
}
