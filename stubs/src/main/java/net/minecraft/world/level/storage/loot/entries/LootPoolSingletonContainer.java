// Stand-in for Minecraft's LootPoolSingletonContainer: a loot entry that yields one kind of stack, with item functions; not the real game.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        private final List<LootItemFunction.Builder> functions = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public T m_79078_(LootItemFunction.Builder function) { functions.add(function); return (T) this; }

        protected JsonObject withFunctions(JsonObject json) {
            JsonArray array = new JsonArray();
            functions.forEach(function -> array.add(function.toJson()));
            if (!functions.isEmpty()) json.add("functions", array);
            return json;
        }
    }
}
