/*
 * Shows farmer recipes in JEI with a fixed layout on a 176x76 background: two item inputs, two
 * fluid tanks, one item output and a left-to-right arrow. setRecipe reads indexes 0 and 1 of
 * itemInputs, itemCounts, fluidInputs and fluidAmounts, so each recipe shown here needs at least
 * two entries in each list. Each tank's capacity is set to its own amount, so both tanks render
 * full whatever the quantity.
 */
package net.dranodex.appliedscience.compat;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.FarmingStationRecipes;

public class FarmingRecipeCategory implements IRecipeCategory<FarmingStationRecipes.FarmingStationRecipe> {

    /**
     * Registered under the id appliedscience:farmer for
     * FarmingStationRecipes.FarmingStationRecipe. This id is distinct from
     * appliedscience:farming_station, which FarmingStationRecipeCategory uses.
     */
    public static final RecipeType<FarmingStationRecipes.FarmingStationRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "farmer", FarmingStationRecipes.FarmingStationRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/farming_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public FarmingRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.FARMING_STATION_BLOCK.get()));
        // A 37x7 sprite from (177, 169), revealed from the left over 37 ticks at one pixel column
        // per tick.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 177, 169, 37, 7)
                .buildAnimated(37, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<FarmingStationRecipes.FarmingStationRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Farmer");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    /**
     * Both tanks are 16x27. The second tank sits at x 31, left of the first at x 50, so fluid list
     * order runs right to left on screen. The item inputs stack top to bottom at (12, 11) and (12,
     * 36).
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FarmingStationRecipes.FarmingStationRecipe recipe, IFocusGroup focuses) {
        // First item input
        builder.addSlot(RecipeIngredientRole.INPUT, 12, 11)
                .addItemStack(new ItemStack(recipe.itemInputs().get(0), recipe.itemCounts().get(0)));

        // Second item input
        builder.addSlot(RecipeIngredientRole.INPUT, 12, 36)
                .addItemStack(new ItemStack(recipe.itemInputs().get(1), recipe.itemCounts().get(1)));

        // First fluid input
        builder.addSlot(RecipeIngredientRole.INPUT, 50, 19)
                .setFluidRenderer(recipe.fluidAmounts().get(0), false, 16, 27)
                .addFluidStack(recipe.fluidInputs().get(0), recipe.fluidAmounts().get(0));

        // Second fluid input
        builder.addSlot(RecipeIngredientRole.INPUT, 31, 19)
                .setFluidRenderer(recipe.fluidAmounts().get(1), false, 16, 27)
                .addFluidStack(recipe.fluidInputs().get(1), recipe.fluidAmounts().get(1));

        // Item output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 108, 26)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()));
    }

    @Override
    public void draw(FarmingStationRecipes.FarmingStationRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // The arrow spans the gap between the first tank, which ends at x 66 (50 + 16), and the
        // output slot at x 108.
        arrow.draw(graphics, 69, 30);
    }
}
