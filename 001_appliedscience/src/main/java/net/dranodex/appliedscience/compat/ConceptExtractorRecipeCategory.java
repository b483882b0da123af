/*
 * Describes how JEI shows recipes of the ConceptExtractorRecipes type from the deprecated recipe
 * package: one item and one fluid go in, and one fluid comes out. The constructor takes the
 * background, machine icon and animated arrow from the GUI texture. setRecipe places three fixed
 * slots with no placeholder checks, and draw paints the arrow each frame.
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
import net.dranodex.appliedscience.data.recipe.deprecated.ConceptExtractorRecipes;

public class ConceptExtractorRecipeCategory implements IRecipeCategory<ConceptExtractorRecipes.ConceptExtractorRecipe> {
    /**
     * The id concept_extractor is distinct from concept_extracting in the other category, so the
     * two categories keep separate recipe lists.
     */
    public static final RecipeType<ConceptExtractorRecipes.ConceptExtractorRecipe> RECIPE_TYPE = RecipeType.create("appliedscience",
            "concept_extractor", ConceptExtractorRecipes.ConceptExtractorRecipe.class);

    private final static ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/concept_extractor_gui.png");
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public ConceptExtractorRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.CONCEPT_EXTRACTOR.get()));
        // Uses the same arrow geometry as the cracking chamber and cryogenic distiller categories:
        // 46 by 10 pixels at (185, 59), revealed from left to right over 46 ticks.
        this.arrow = helper.drawableBuilder(
                GUI_TEXTURE,
                185, 59,
                46, 10
        ).buildAnimated(
                46,
                IDrawableAnimated.StartDirection.LEFT,
                false
        );
    }

    @Override
    public RecipeType<ConceptExtractorRecipes.ConceptExtractorRecipe> getRecipeType() {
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
    public void setRecipe(IRecipeLayoutBuilder builder, ConceptExtractorRecipes.ConceptExtractorRecipe recipe, IFocusGroup focuses) {
        // Reads index 0 of itemInputs, itemCounts, fluidInputs and fluidAmounts directly, so each
        // list must be non-empty or building the layout fails.
        builder.addSlot(RecipeIngredientRole.INPUT, 8, 18)
                .addItemStack(new ItemStack(recipe.itemInputs().get(0), recipe.itemCounts().get(0)));
        builder.addSlot(RecipeIngredientRole.INPUT, 55, 62)
                .setFluidRenderer(recipe.fluidAmounts().get(0),
                        false, 32, 8
                )
                .addFluidStack(recipe.fluidInputs().get(0), recipe.fluidAmounts().get(0));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 143, 34)
                .setFluidRenderer(10000,
                        false, 8, 32
                )
                .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
    }

    @Override
    public void draw(ConceptExtractorRecipes.ConceptExtractorRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Drawn at (93, 45); neither the recipe nor the slot view is consulted.
        arrow.draw(graphics, 93, 45);
    }
}
