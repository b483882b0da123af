// Stand-in for Minecraft's LootTable: a table's pools, as datagen builds them and as the game rolls them when loaded from loot_tables JSON; not the real game.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(new JsonObject());
    private final JsonArray pools;

    // A table read from its loot_tables JSON.
    public LootTable(JsonObject json) { this.pools = json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray(); }

    public static Builder m_79147_() { return new Builder(); }

    /** Rolls the table: each pool draws its rolls from its entries by weight; an item entry's functions set its count. */
    public List<ItemStack> getRandomItems(LootParams.Builder params) {
        RandomSource random = params.level().f_46441_;
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement element : pools) {
            JsonObject pool = element.getAsJsonObject();
            JsonArray entries = pool.getAsJsonArray("entries");
            int total = 0;
            for (JsonElement entry : entries) total += weight(entry.getAsJsonObject());
            // Conditions on pools and entries, bonus_rolls and an entry's quality are never read
            // here, so every pool rolls as if its conditions passed; Minecraft tests them and adds
            // luck-scaled bonus rolls and quality.
            for (int roll = number(pool.get("rolls"), random); roll > 0 && total > 0; roll--) {
                int pick = random.m_188503_(total);
                for (JsonElement e : entries) {
                    JsonObject entry = e.getAsJsonObject();
                    if ((pick -= weight(entry)) >= 0) continue;
                    ItemStack stack = item(entry, params, random);
                    if (!stack.m_41619_()) drops.add(stack);
                    break;
                }
            }
        }
        return drops;
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static ItemStack item(JsonObject entry, LootParams.Builder params, RandomSource random) {
        // Only item entries are understood in this stub; Minecraft's other entry types, such as
        // tag, empty or alternatives, throw here instead.
        if (!entry.get("type").getAsString().equals("minecraft:item")) throw new IllegalArgumentException("Unknown loot entry " + entry);
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
        if (!entry.has("functions")) return stack;
        for (JsonElement element : entry.getAsJsonArray("functions")) {
            JsonObject function = element.getAsJsonObject();
            switch (function.get("function").getAsString()) {
                case "minecraft:set_count" -> stack.m_41764_(number(function.get("count"), random)
                        + (function.has("add") && function.get("add").getAsBoolean() ? stack.m_41613_() : 0));
                case "minecraft:apply_bonus" -> {
                    if (!function.get("formula").getAsString().equals("minecraft:ore_drops")) throw new IllegalArgumentException("Unknown bonus " + function);
                    int level = enchantmentLevel(params.m_287159_(LootContextParams.f_81463_), function.get("enchantment").getAsString());
                    if (level > 0) stack.m_41764_(stack.m_41613_() * (Math.max(random.m_188503_(level + 2) - 1, 0) + 1));
                }
                // Every function except set_count and the ore_drops apply_bonus throws here, while
                // the game supports many more, such as explosion_decay.
                default -> throw new IllegalArgumentException("Unknown loot function " + function);
            }
        }
        return stack;
    }

    // A constant (a plain number or minecraft:constant) or minecraft:uniform between min and max, both included.
    private static int number(JsonElement json, RandomSource random) {
        if (json.isJsonPrimitive()) return Math.round(json.getAsFloat());
        JsonObject provider = json.getAsJsonObject();
        return switch (provider.get("type").getAsString()) {
            case "minecraft:constant" -> Math.round(provider.get("value").getAsFloat());
            case "minecraft:uniform" -> random.m_216339_(Math.round(provider.get("min").getAsFloat()), Math.round(provider.get("max").getAsFloat()));
            default -> throw new IllegalArgumentException("Unknown number provider " + provider);
        };
    }

    // The level of an enchantment on a tool, from its Enchantments list.
    private static int enchantmentLevel(ItemStack tool, String id) {
        CompoundTag tag = tool.m_41783_();
        if (tag == null) return 0;
        ListTag enchantments = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < enchantments.size(); i++) {
            if (enchantments.m_128728_(i).m_128461_("id").equals(id)) return enchantments.m_128728_(i).m_128451_("lvl");
        }
        return 0;
    }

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
