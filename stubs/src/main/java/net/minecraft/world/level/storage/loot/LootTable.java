// Stand-in for Minecraft's LootTable: a table's pools, as datagen builds them; not the real game.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    public static Builder m_79147_() { return new Builder(); }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder m_79161_(LootPool.Builder pool) { pools.add(pool); return this; }

        // The table as loot_tables JSON, for datagen.
        public JsonObject toJson(LootContextParamSet type) {
            JsonObject json = new JsonObject();
            json.addProperty("type", type.name().toString());
            JsonArray array = new JsonArray();
            pools.forEach(pool -> array.add(pool.toJson()));
            if (!pools.isEmpty()) json.add("pools", array);
            return json;
        }
    }
}
