// Stand-in for Forge's ITag: the values put into one tag.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

public interface ITag<V> extends Iterable<V> {
    Stream<V> stream();

    boolean contains(V value);
}
