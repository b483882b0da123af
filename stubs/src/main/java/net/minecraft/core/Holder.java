// Stand-in for Minecraft's Holder: a reference to a registry entry, with the tags bound to it; not the real game.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    boolean m_203656_(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private ResourceKey<T> key;
        private T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        Reference(T value) { this.value = value; }
        Reference(ResourceKey<T> key) { this.key = key; }

        void bind(ResourceKey<T> key, T value) { this.key = key; this.value = value; }

        public ResourceKey<T> m_205785_() {
            if (key == null) throw new IllegalStateException("Unregistered holder of " + value);
            return key;
        }
        /**
         * Unbound tags give false here, where the game throws.
         */
        @Override public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
        public Stream<TagKey<T>> m_203616_() { return tags.stream(); }
        // Replaces the tags this entry belongs to (done when tags are loaded).
        public void m_205769_(Collection<TagKey<T>> newTags) { tags.clear(); tags.addAll(newTags); }
    }
}
