// Stand-in for Minecraft's RecipeManager: recipes by type and id; finds the first that matches a container.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> recipes = new HashMap<>();

    // The host loads recipes here (the game would read them from data packs).
    public void m_44024_(Iterable<Recipe<?>> all) {
        recipes.clear();
        for (Recipe<?> r : all) recipes.computeIfAbsent(r.m_6671_(), t -> new LinkedHashMap<>()).put(r.m_6423_(), r);
    }

    /** Every recipe of every type. */
    public java.util.Collection<Recipe<?>> m_44051_() {
        List<Recipe<?>> all = new ArrayList<>();
        for (Map<ResourceLocation, Recipe<?>> byId : recipes.values()) all.addAll(byId.values());
        return all;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return new ArrayList<>((java.util.Collection<T>) (java.util.Collection<?>) recipes.getOrDefault(type, Map.of()).values());
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (T r : this.<C, T>m_44013_(type)) if (r.m_5818_(container, level)) return Optional.of(r);
        return Optional.empty();
    }
}
