// Stand-in for Minecraft's SimpleCookingRecipeBuilder: builds a smelting/blasting recipe (ingredient, result, xp, time); not the real game.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleCookingRecipeBuilder extends RecipeBuilder {
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final RecipeSerializer<? extends AbstractCookingRecipe> serializer;

    private SimpleCookingRecipeBuilder(RecipeCategory category, ItemLike result, Ingredient ingredient, float experience, int cookingTime,
                                       RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        super(category, result, 1);
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
    }

    public static SimpleCookingRecipeBuilder m_247607_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience,
                                                       int cookingTime, RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        return new SimpleCookingRecipeBuilder(category, result, ingredient, experience, cookingTime, serializer);
    }

    @Override public SimpleCookingRecipeBuilder m_126132_(String name, JsonObject criterion) { super.m_126132_(name, criterion); return this; }
    @Override public SimpleCookingRecipeBuilder m_126145_(String group) { super.m_126145_(group); return this; }

    @Override protected String type() { return serializer.toString(); }   // the vanilla cooking serializers read as their id
    @Override protected void writeBody(JsonObject json) {
        // This category is chosen from the RecipeCategory here. The game picks the cooking book
        // category from the result item and the serializer instead, with an edible result giving
        // food and a block item giving blocks.
        json.addProperty("category", category == RecipeCategory.FOOD ? "food" : category == RecipeCategory.BUILDING_BLOCKS
                || category == RecipeCategory.DECORATIONS ? "blocks" : "misc");
        json.add("ingredient", ingredient.m_43942_());
        json.addProperty("result", String.valueOf(ForgeRegistries.ITEMS.getKey(result)));
        json.addProperty("experience", experience);
        json.addProperty("cookingtime", cookingTime);
    }
}
