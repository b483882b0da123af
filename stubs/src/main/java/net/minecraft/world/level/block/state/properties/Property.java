// Stand-in for Minecraft's Property: a named block-state property with its possible values; not the real game.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, Collection<T> values) { this.name = name; this.values = List.copyOf(values); }

    public String m_61708_() { return name; }
    public Collection<T> m_6908_() { return values; }

    /**
     * Gives only the name. The game's toString also lists the value class and the values.
     */
    @Override public String toString() { return name; }
}
