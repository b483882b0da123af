// Stand-in for Minecraft's LootDataManager: the loot tables the server loaded from the data packs, by id; not the real game.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    // Loads one table, as a data-pack reload does.
    public void put(ResourceLocation id, LootTable table) { tables.put(id, table); }

    // The table with this id; the empty table when none was loaded.
    public LootTable m_278676_(ResourceLocation id) { return tables.getOrDefault(id, LootTable.f_79105_); }
}
