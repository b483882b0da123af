// Stand-in for Minecraft's Ingredient: a set of items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Matches a non-empty stack whose item is among the listed items, and an ingredient with no items
 * matches only an empty stack.
 */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);

    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        for (ItemStack s : items) if (s.m_150930_(stack.m_41720_())) return !stack.m_41619_();
        return items.length == 0 && stack.m_41619_();
    }

    // The JSON form datagen writes: {"item": id} or a list of them.
    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (ItemStack s : items) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_())));
            array.add(o);
        }
        return array.size() == 1 ? array.get(0) : array;
    }
}
