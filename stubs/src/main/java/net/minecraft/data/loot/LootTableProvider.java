// Stand-in for Minecraft's LootTableProvider: writes the tables of its sub-providers as loot_tables JSON; not the real game.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.paths = output.m_245269_(PackOutput.Target.DATA_PACK, "loot_tables");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        List<ResourceLocation> written = new ArrayList<>();
        // Unlike the game, tables are written as they arrive and never validated against their
        // parameter sets, so a duplicate or missing table fails after earlier files are already
        // written.
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().m_245126_((id, table) -> {
                if (written.contains(id)) throw new IllegalStateException("Duplicate loot table " + id);
                written.add(id);
                DataProvider.m_253162_(output, table.toJson(entry.paramSet()), paths.m_245731_(id));
            });
        }
        for (ResourceLocation id : requiredTables)
            if (!written.contains(id)) throw new IllegalStateException("Missing built-in table: " + id);
        return CompletableFuture.completedFuture(null);
    }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {}
}
