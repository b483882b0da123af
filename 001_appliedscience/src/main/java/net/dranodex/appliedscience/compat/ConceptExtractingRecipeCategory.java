/*
 * Describes how JEI shows Concept Extracting recipes, where item and fluid inputs and outputs are
 * all optional. setRecipe walks the recipe's parallel input lists and its two outputs, skips any
 * entry equal to the Items.f_41852_ or Fluids.f_76191_ placeholders, and adds a slot for each
 * remaining entry at fixed panel coordinates. The constructor prepares the background, the icon
 * and a 99-pixel animated arrow from one texture, and draw repaints that arrow every frame.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.ConceptExtractingRecipes;

public class ConceptExtractingRecipeCategory
        implements IRecipeCategory<ConceptExtractingRecipes.ConceptExtractingRecipe> {
    public static final RecipeType<ConceptExtractingRecipes.ConceptExtractingRecipe> RECIPE_TYPE = RecipeType.create("appliedscience",
            "concept_extracting", ConceptExtractingRecipes.ConceptExtractingRecipe.class);

    private final static ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/concept_extracting_gui.png");
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public ConceptExtractingRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.CONCEPT_EXTRACTING_BLOCK.get()));
        // The arrow is 99 by 17 pixels, read from texture offset (65, 230); with a 99-tick cycle,
        // about one pixel of width is uncovered per tick, starting from the left.
        this.arrow = helper.drawableBuilder(
                GUI_TEXTURE,
                65, 230,
                99, 17
        ).buildAnimated(
                99,
                IDrawableAnimated.StartDirection.LEFT,
                false
        );
    }

    @Override
    public RecipeType<ConceptExtractingRecipes.ConceptExtractingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Concept Extractor");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ConceptExtractingRecipes.ConceptExtractingRecipe recipe, IFocusGroup focuses) {
        // Index 0 goes to the lower slot at (28, 48) and index 1 to the upper slot at (28, 13); a
        // non-placeholder item at index 2 or above would index past this table.
        int[][] itemPos = new int[][] {{28, 48}, {28, 13}};
        // itemInputs and itemCounts are parallel lists read by the same index, so itemCounts must
        // be at least as long as itemInputs.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            if(recipe.itemInputs().get(i) != Items.f_41852_)
                builder.addSlot(RecipeIngredientRole.INPUT, itemPos[i][0], itemPos[i][1])
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // Only one fluid input position exists, so only index 0 may hold a real fluid.
            int[][] fluidPos = new int[][] {{13, 13}};
            if(recipe.fluidInputs().get(i) != Fluids.f_76191_)
                builder.addSlot(RecipeIngredientRole.INPUT, fluidPos[i][0], fluidPos[i][1])
                        .setFluidRenderer(recipe.fluidAmounts().get(i),
                                false, 11, 51
                        )
                        .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }
        // The item output at (132, 30) uses itemOutputAmount as its stack size, while the fluid
        // output at (152, 13) uses outputAmount; either one can be absent without affecting the
        // other.
        if(recipe.itemOutput() != Items.f_41852_)
            builder.addSlot(RecipeIngredientRole.OUTPUT, 132, 30)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()));
        if(recipe.fluidOutput() != Fluids.f_76191_)
            builder.addSlot(RecipeIngredientRole.OUTPUT, 152, 13)
                    .setFluidRenderer(recipe.outputAmount(), false, 11, 51)
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
    }

    @Override
    public void draw(ConceptExtractingRecipes.ConceptExtractingRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Painted at (27, 30), so once fully revealed it spans x 27 to 126 of the panel.
        arrow.draw(graphics, 27, 30);
    }
}
