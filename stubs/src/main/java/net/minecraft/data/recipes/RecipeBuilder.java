// Stand-in for Minecraft's RecipeBuilder: common parts of the recipe builders (unlock criteria, group, saving); not the real game.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeBuilder {
    protected final RecipeCategory category;
    protected final Item result;
    protected final int count;
    protected final Map<String, JsonObject> criteria = new LinkedHashMap<>();
    protected String group;

    protected RecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    /**
     * A repeated name replaces the earlier criterion here, while the game's advancement builder
     * rejects a duplicate criterion name.
     */
    public RecipeBuilder m_126132_(String name, JsonObject criterion) { criteria.put(name, criterion); return this; }
    public RecipeBuilder m_126145_(String group) { this.group = group; return this; }

    public void m_176498_(Consumer<FinishedRecipe> out) { m_126140_(out, ForgeRegistries.ITEMS.getKey(result)); }
    public void m_176500_(Consumer<FinishedRecipe> out, String id) {
        ResourceLocation rl = new ResourceLocation(id);
        if (rl.equals(ForgeRegistries.ITEMS.getKey(result))) throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        m_126140_(out, rl);
    }
    public void m_126140_(Consumer<FinishedRecipe> out, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        if (group != null && !group.isEmpty()) json.addProperty("group", group);
        writeBody(json);
        out.accept(new Finished(id, json, advancement(id), new ResourceLocation(id.m_135827_(), "recipes/" + category.m_247710_() + "/" + id.m_135815_())));
    }

    protected abstract String type();
    protected abstract void writeBody(JsonObject json);

    protected JsonObject resultJson() {
        JsonObject r = new JsonObject();
        r.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(result)));
        if (count > 1) r.addProperty("count", count);
        return r;
    }

    // The advancement that unlocks the recipe once any criterion is met (or the recipe is known).
    private JsonObject advancement(ResourceLocation id) {
        JsonObject crit = new JsonObject(), recipe = new JsonObject(), cond = new JsonObject(), rewards = new JsonObject(), adv = new JsonObject();
        cond.addProperty("recipe", id.toString());
        recipe.addProperty("trigger", "minecraft:recipe_unlocked");
        recipe.add("conditions", cond);
        crit.add("has_the_recipe", recipe);
        // A user criterion named has_the_recipe overwrites the unlock criterion here, where the
        // game rejects it as a duplicate.
        criteria.forEach(crit::add);
        JsonArray any = new JsonArray(), requirements = new JsonArray(), recipes = new JsonArray();
        crit.keySet().forEach(any::add);
        requirements.add(any);
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        adv.addProperty("parent", "minecraft:recipes/root");
        adv.add("criteria", crit);
        adv.add("requirements", requirements);
        adv.add("rewards", rewards);
        return adv;
    }

    record Finished(ResourceLocation m_6445_, JsonObject m_125966_, JsonObject m_5860_, ResourceLocation m_6448_) implements FinishedRecipe {}
}
