/*
 * Presents oil refinery recipes in JEI: one input slot that cycles through every listed item, one
 * fluid output tank, and an animated arrow between them. All of these are placed on a 176x76 cut
 * of the refinery GUI texture.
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
import net.dranodex.appliedscience.data.recipe.deprecated.OilRefineryRecipes;

/**
 * JEI recipe category for the oil refinery.
 */
public class OilRefineryRecipeCategory implements IRecipeCategory<OilRefineryRecipes.OilRefineryRecipe> {

    /**
     * Id under which JEI files this category and its recipes; registration must use this same
     * constant.
     */
    public static final RecipeType<OilRefineryRecipes.OilRefineryRecipe> RECIPE_TYPE =
        RecipeType.create("appliedscience", "oil_refinery", OilRefineryRecipes.OilRefineryRecipe.class);

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/oil_refinery_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public OilRefineryRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.OIL_REFINERY.get()));
        // The 46x10 strip at (185,59) is revealed from the left over 46 ticks, then restarts.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
            .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<OilRefineryRecipes.OilRefineryRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Oil Refinery");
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
    public void setRecipe(IRecipeLayoutBuilder builder, OilRefineryRecipes.OilRefineryRecipe recipe, IFocusGroup focuses) {
        // One slot is created before the loop and every item input is added to it, so JEI treats
        // the items as alternatives and cycles them in one box rather than showing them side by
        // side.
        var inputSlot = builder.addSlot(RecipeIngredientRole.INPUT, 8, 42);
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Each item is paired with the count at the same index in itemCounts; every entry is
            // added, with no filtering.
            inputSlot.addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }
        // Capacity is the output amount itself, so the 8x32 tank always draws full: 1000 of 1000
        // fills all 32 px. This output slot is added for every recipe.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 82, 34)
               .setFluidRenderer(recipe.outputAmount(), false, 8, 32)
               .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
    }

    @Override
    public void draw(OilRefineryRecipes.OilRefineryRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Places the arrow between the input slot at x=8 and the tank at x=82.
        arrow.draw(graphics, 33, 44);
    }
}
