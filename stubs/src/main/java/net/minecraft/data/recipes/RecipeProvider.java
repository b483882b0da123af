// Stand-in for Minecraft's RecipeProvider: collects the mod's recipes and writes each (and its unlock advancement) as JSON; not the real game.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePaths, advancementPaths;

    public RecipeProvider(PackOutput output) {
        recipePaths = output.m_245269_(PackOutput.Target.DATA_PACK, "recipes");
        advancementPaths = output.m_245269_(PackOutput.Target.DATA_PACK, "advancements");
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    /**
     * Each recipe and advancement is saved inline while the recipes are collected, and the
     * returned future is already complete. The game's provider instead returns all the save
     * futures combined.
     */
    @Override public CompletableFuture<?> m_213708_(CachedOutput output) {
        Set<Object> seen = new HashSet<>();
        m_245200_(r -> {
            if (!seen.add(r.m_6445_())) throw new IllegalStateException("Duplicate recipe " + r.m_6445_());
            DataProvider.m_253162_(output, r.m_125966_(), recipePaths.m_245731_(r.m_6445_()));
            if (r.m_5860_() != null) DataProvider.m_253162_(output, r.m_5860_(), advancementPaths.m_245731_(r.m_6448_()));
        });
        return CompletableFuture.completedFuture(null);
    }

    // Criterion: the player has the item in the inventory.
    protected static JsonObject m_125977_(ItemLike item) {
        // Here the criterion is built as raw JSON. The game's version of this method returns an
        // inventory-changed trigger instance instead.
        JsonObject match = new JsonObject(), conditions = new JsonObject(), criterion = new JsonObject();
        JsonArray ids = new JsonArray(), items = new JsonArray();
        ids.add(String.valueOf(ForgeRegistries.ITEMS.getKey(item.m_5456_())));
        match.add("items", ids);
        items.add(match);
        conditions.add("items", items);
        criterion.addProperty("trigger", "minecraft:inventory_changed");
        criterion.add("conditions", conditions);
        return criterion;
    }
    protected static String m_176602_(ItemLike item) { return "has_" + m_176632_(item); }
    protected static String m_176632_(ItemLike item) { return ForgeRegistries.ITEMS.getKey(item.m_5456_()).m_135815_(); }
}
