// Stand-in for Forge's NonNullSupplier: a supplier that gives no null, as LazyOptional takes.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
