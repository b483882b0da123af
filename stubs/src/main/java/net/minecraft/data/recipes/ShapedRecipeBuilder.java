// Stand-in for Minecraft's ShapedRecipeBuilder: builds a shaped crafting recipe (pattern rows and key); not the real game.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends RecipeBuilder {
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super(category, result, count); }

    public static ShapedRecipeBuilder m_245327_(RecipeCategory category, ItemLike result) { return m_246608_(category, result, 1); }
    public static ShapedRecipeBuilder m_246608_(RecipeCategory category, ItemLike result, int count) { return new ShapedRecipeBuilder(category, result, count); }

    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) { return m_126124_(symbol, Ingredient.m_43929_(item)); }
    public ShapedRecipeBuilder m_126124_(Character symbol, Ingredient ingredient) {
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        key.put(symbol, ingredient);
        return this;
    }
    public ShapedRecipeBuilder m_126130_(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }
    @Override public ShapedRecipeBuilder m_126132_(String name, JsonObject criterion) { super.m_126132_(name, criterion); return this; }

    @Override protected String type() { return "minecraft:crafting_shaped"; }
    @Override protected void writeBody(JsonObject json) {
        if (rows.isEmpty()) throw new IllegalStateException("No pattern is defined for shaped recipe");
        // Only undefined symbols are rejected here; the game also fails on a key symbol the
        // pattern never uses and on a one-cell pattern.
        for (String row : rows)
            for (char c : row.toCharArray())
                if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern in recipe uses undefined symbol '" + c + "'");
        json.addProperty("category", category == RecipeCategory.BUILDING_BLOCKS ? "building" : category == RecipeCategory.REDSTONE ? "redstone"
                : category == RecipeCategory.TOOLS || category == RecipeCategory.COMBAT ? "equipment" : "misc");
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        json.add("pattern", pattern);
        JsonObject keys = new JsonObject();
        key.forEach((c, ing) -> keys.add(String.valueOf(c), ing.m_43942_()));
        json.add("key", keys);
        json.add("result", resultJson());
    }
}
