// Stand-in for Minecraft's ApplyBonusCount: raises a dropped stack's count by an enchantment's level (ore drops); not the real game.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.enchantment.Enchantment;

public class ApplyBonusCount {
    public record Builder(Enchantment enchantment) implements LootItemFunction.Builder {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:apply_bonus");
            // toString() here; the game writes the registry id.
            json.addProperty("enchantment", enchantment.toString());
            json.addProperty("formula", "minecraft:ore_drops");
            return json;
        }
    }

    public static LootItemFunction.Builder m_79915_(Enchantment enchantment) { return new Builder(enchantment); }
}
