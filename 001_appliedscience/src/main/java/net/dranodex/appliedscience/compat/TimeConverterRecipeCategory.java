/*
 * Defines how time converter recipes appear in JEI. It uses the same background size, arrow cut
 * and animation as the super cooler category, but with its own texture and block icon. setRecipe
 * lays out every item input in a row, every fluid input as a gauge, and one output slot. It does
 * not filter out empty entries or zero amounts. Lists are read by matching index, so itemCounts
 * and fluidAmounts must be at least as long as itemInputs and fluidInputs.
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
import net.dranodex.appliedscience.data.recipe.deprecated.TimeConverterRecipes;

public class TimeConverterRecipeCategory implements IRecipeCategory<TimeConverterRecipes.TimeConverterRecipe> {

    /**
     * JEI uses this key to match TimeConverterRecipe objects to this category.
     */
    public static final RecipeType<TimeConverterRecipes.TimeConverterRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "time_converter", TimeConverterRecipes.TimeConverterRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/time_converter_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public TimeConverterRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon       = guiHelper.createDrawableItemStack(
                new ItemStack(ModBlocks.TIME_CONVERTER_BLOCK.get()));

        // This arrow is the same 46×10 cut from (185, 59), with the same 46-tick left-to-right
        // animation, but it is read from this category's texture.
        IDrawableAnimated arrowDrawable = guiHelper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
        this.arrow = arrowDrawable;
    }

    @Override
    public RecipeType<TimeConverterRecipes.TimeConverterRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Time Conversion Station");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder,
                          TimeConverterRecipes.TimeConverterRecipe recipe,
                          IFocusGroup focuses) {

        // Item input slots
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Slots step 20 px right per input starting at x 32: index 0 sits at 32, index 1 at 52
            // and index 2 at 72, all at y 42.
            builder.addSlot( RecipeIngredientRole.INPUT, 32 + i * 20, 42)
                   .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        // Fluid input slots, all drawn at the same position
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // Capacity is set to the fluid's own amount, so each 8×32 gauge is drawn full whatever
            // the quantity; an amount of 250 and an amount of 4,000 look the same.
            builder.addSlot(RecipeIngredientRole.INPUT, 52, 34)
                   .setFluidRenderer(recipe.fluidAmounts().get(i), false, 8, 32)
                   .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }

        // Output slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 121, 42)
               .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    @Override
    public void draw(TimeConverterRecipes.TimeConverterRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The arrow is drawn at (69, 44), one pixel left of and above the super cooler's arrow
        // position.
        arrow.draw(guiGraphics, 69, 44);
    }
}
