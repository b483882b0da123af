// Stand-in for Minecraft's ShapelessRecipeBuilder: builds a shapeless crafting recipe (a list of ingredients); not the real game.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends RecipeBuilder {
    private final List<Ingredient> ingredients = new ArrayList<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super(category, result, count); }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }

    /**
     * Each call adds a single ingredient. The game's builder also has overloads that take a count,
     * a tag or an Ingredient, and this stub lacks them.
     */
    public ShapelessRecipeBuilder m_126209_(ItemLike item) { ingredients.add(Ingredient.m_43929_(item)); return this; }
    @Override public ShapelessRecipeBuilder m_126132_(String name, JsonObject criterion) { super.m_126132_(name, criterion); return this; }

    @Override protected String type() { return "minecraft:crafting_shapeless"; }
    @Override protected void writeBody(JsonObject json) {
        json.addProperty("category", category == RecipeCategory.BUILDING_BLOCKS ? "building" : category == RecipeCategory.REDSTONE ? "redstone"
                : category == RecipeCategory.TOOLS || category == RecipeCategory.COMBAT ? "equipment" : "misc");
        JsonArray list = new JsonArray();
        ingredients.forEach(i -> list.add(i.m_43942_()));
        json.add("ingredients", list);
        json.add("result", resultJson());
    }
}
