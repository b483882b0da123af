// Stand-in for Minecraft's LootPool: the entries of one loot roll, as datagen builds them; not the real game.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

public class LootPool {
    public static Builder m_79043_() { return new Builder(); }

    public static class Builder {
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry); return this; }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            // Rolls are always one and bonus rolls zero, the defaults of Minecraft's pool builder.
            json.addProperty("rolls", 1.0);
            json.addProperty("bonus_rolls", 0.0);
            JsonArray array = new JsonArray();
            entries.forEach(entry -> array.add(entry.toJson()));
            json.add("entries", array);
            return json;
        }
    }
}
