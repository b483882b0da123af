// Stand-in for Forge's RegistryObject: a name whose object is filled in when registration fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<? super T> registry;
    private T value;

    RegistryObject(ResourceLocation id) { this(id, null); }

    private RegistryObject(ResourceLocation id, IForgeRegistry<? super T> registry) {
        this.id = id;
        this.registry = registry;
    }

    /** An object looked up by name in the registry when first asked for. */
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    void fill(T value) { this.value = value; }

    @SuppressWarnings("unchecked")
    private T lookup() {
        if (value == null && registry != null) value = (T) registry.getValue(id);
        return value;
    }

    @Override
    public T get() {
        T v = lookup();
        if (v == null) throw new NullPointerException("Registry Object not present: " + id);
        return v;
    }

    public ResourceLocation getId() { return id; }

    public boolean isPresent() { return lookup() != null; }

    @Override
    public String toString() { return "RegistryObject{" + id + "}"; }
}
