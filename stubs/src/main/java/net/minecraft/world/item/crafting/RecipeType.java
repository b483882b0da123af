// Stand-in for Minecraft's RecipeType: names a kind of recipe (smelting, blasting).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Minecraft's types print their name without the namespace.
     */
    RecipeType<SmeltingRecipe> f_44108_ = new RecipeType<>() {
        public String toString() { return "minecraft:smelting"; }
    };
    RecipeType<BlastingRecipe> f_44109_ = new RecipeType<>() {
        public String toString() { return "minecraft:blasting"; }
    };
}
