// Stand-in for Minecraft's RecipeCategory: the recipe book tab a recipe goes under (also its advancement folder); not the real game.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS, DECORATIONS, REDSTONE, TRANSPORTATION, TOOLS, COMBAT, FOOD, BREWING, MISC;

    public String m_247710_() { return name().toLowerCase(java.util.Locale.ROOT); }
}
