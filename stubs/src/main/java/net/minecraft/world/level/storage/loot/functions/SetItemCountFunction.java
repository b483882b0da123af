// Stand-in for Minecraft's SetItemCountFunction: sets a dropped stack's count from a number provider; not the real game.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    public record Builder(NumberProvider count) implements LootItemFunction.Builder {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:set_count");
            json.add("count", count.toJson());
            json.addProperty("add", false);
            return json;
        }
    }

    public static LootItemFunction.Builder m_165412_(NumberProvider count) { return new Builder(count); }
}
