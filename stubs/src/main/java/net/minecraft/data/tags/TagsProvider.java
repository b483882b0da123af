// Stand-in for Minecraft's TagsProvider: collects tag contents and writes data/<ns>/tags/<registry>/<tag>.json; not the real game.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private final ResourceKey<? extends Registry<T>> registry;
    private final PackOutput.PathProvider paths;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    private final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registry, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, ExistingFileHelper existingFileHelper) {
        this.registry = registry;
        String name = registry.m_135782_().m_135815_();
        boolean plural = name.equals("block") || name.equals("item") || name.equals("fluid") || name.equals("entity_type") || name.equals("game_event");
        this.paths = output.m_245269_(PackOutput.Target.DATA_PACK, "tags/" + name + (plural ? "s" : ""));
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected List<String> entries(TagKey<T> tag) { return builders.computeIfAbsent(tag.f_203868_(), k -> new ArrayList<>()); }

    @Override public CompletableFuture<?> m_213708_(CachedOutput output) {
        return lookupProvider.thenAccept(provider -> {
            builders.clear();
            m_6577_(provider);
            // No element or nested tag is checked to exist here, while the game fails a tag whose
            // references are missing.
            builders.forEach((id, values) -> {
                JsonObject json = new JsonObject();
                JsonArray array = new JsonArray();
                values.forEach(array::add);
                json.addProperty("replace", false);
                json.add("values", array);
                DataProvider.m_253162_(output, json, paths.m_245731_(id));
            });
        });
    }

    // Adds entries to one tag: "#ns:tag" for a nested tag, "ns:id" for an entry.
    public static class TagAppender<T> {
        protected final List<String> entries;

        protected TagAppender(List<String> entries) { this.entries = entries; }

        public TagAppender<T> m_206428_(TagKey<T> tag) { entries.add("#" + tag.f_203868_()); return this; }
    }
}
