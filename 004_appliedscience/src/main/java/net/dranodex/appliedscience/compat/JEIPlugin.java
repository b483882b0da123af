/*
 * Hooks the mod's machine recipes into JEI. JEI finds the class through the annotation and calls
 * the three register methods in turn. Categories come first, so their RECIPE_TYPE keys exist when
 * the static recipe lists are filed under them. Machine blocks are registered last, as catalysts,
 * so looking up a block's uses opens its categories. Each category's RECIPE_TYPE is the shared key
 * across all three steps.
 */
package net.dranodex.appliedscience.compat;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.ChemicalReactorRecipes;
import net.dranodex.appliedscience.data.recipe.FuelRefineryRecipe;
import net.dranodex.appliedscience.data.recipe.HydrochloricWashingStationRecipes;
import net.dranodex.appliedscience.data.recipe.OilRefineryRecipes;
import net.dranodex.appliedscience.data.recipe.PressingStationRecipes;

@JeiPlugin
public class JEIPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        // Identifies this plugin to JEI, so it has to stay unique among loaded plugins.
        return new ResourceLocation("appliedscience", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // One helper is shared by all seven categories to build their drawables.
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // A category added here only shows content if recipes are later filed under its
        // RECIPE_TYPE; all seven here get both a recipe list and a catalyst below.
        registration.addRecipeCategories(
                new ChemicalReactorRecipeCategory(guiHelper),
                new ChemicalReactorItemRecipeCategory(guiHelper),
                new HydrochloricWashingStationRecipeCategory(guiHelper),
                new PressingStationRecipeCategory(guiHelper),
                new FuelRefineryRecipeCategory(guiHelper),
                new LaserItemRepairRecipeCategory(guiHelper),
                new OilRefineryRecipeCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Each list is filed under the type of the category that lays it out; the reactor
        // contributes two separate lists, one for each of its categories.
        registration.addRecipes(ChemicalReactorRecipeCategory.RECIPE_TYPE, ChemicalReactorRecipes.RECIPES);
        registration.addRecipes(ChemicalReactorItemRecipeCategory.RECIPE_TYPE, ChemicalReactorRecipes.ITEM_RECIPES);
        registration.addRecipes(HydrochloricWashingStationRecipeCategory.RECIPE_TYPE, HydrochloricWashingStationRecipes.RECIPES);
        registration.addRecipes(PressingStationRecipeCategory.RECIPE_TYPE, PressingStationRecipes.RECIPES);
        registration.addRecipes(FuelRefineryRecipeCategory.RECIPE_TYPE, FuelRefineryRecipe.RECIPES);
        // Laser repair recipes come from a static field on the category class itself, not from a
        // data class.
        registration.addRecipes(LaserItemRepairRecipeCategory.RECIPE_TYPE, LaserItemRepairRecipeCategory.RECIPES);
        registration.addRecipes(OilRefineryRecipeCategory.RECIPE_TYPE, OilRefineryRecipes.RECIPES);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // One stack is reused for both reactor types, so the reactor lists both of its categories.
        ItemStack reactorStack = new ItemStack(ModBlocks.CHEMICAL_REACTOR.get());
        registration.addRecipeCatalyst(reactorStack, ChemicalReactorRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(reactorStack, ChemicalReactorItemRecipeCategory.RECIPE_TYPE);
        // Each remaining machine is the catalyst for exactly one category.
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get()),
                HydrochloricWashingStationRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.PRESSING_STATION.get()),
                PressingStationRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.FUEL_REFINERY.get()),
                FuelRefineryRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.LASER_ITEM_REPAIR_BLOCK.get()),
                LaserItemRepairRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.OIL_REFINERY.get()),
                OilRefineryRecipeCategory.RECIPE_TYPE);
    }
}
