// Stand-in for JEI's RecipeTypes: the vanilla recipe types the mod names.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;

public final class RecipeTypes {
    public static final RecipeType<SmeltingRecipe> SMELTING = RecipeType.create("minecraft", "smelting", SmeltingRecipe.class);
}
