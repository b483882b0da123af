// Stand-in for Minecraft's RecipeSerializer: names how a recipe kind is written (used by datagen builders).
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T extends Recipe<?>> {
    /**
     * Minecraft's serializers do not override toString.
     */
    RecipeSerializer<SmeltingRecipe> f_44091_ = new RecipeSerializer<>() {
        public String toString() { return "minecraft:smelting"; }
    };
    RecipeSerializer<BlastingRecipe> f_44092_ = new RecipeSerializer<>() {
        public String toString() { return "minecraft:blasting"; }
    };
}
