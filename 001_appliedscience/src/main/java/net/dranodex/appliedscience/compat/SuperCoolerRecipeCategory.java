/*
 * Defines how super cooler recipes appear in JEI: a fixed panel background, the super cooler block
 * as icon, and an animated arrow. setRecipe turns one SupercoolerRecipe into slots. It reads the
 * lists by matching index, so itemInputs(i) pairs with itemCounts(i) and fluidInputs(i) pairs with
 * fluidAmounts(i). Entries equal to Items.f_41852_ or Fluids.f_76191_, and outputs without a
 * positive amount, get no slot. draw runs separately from the layout and only paints the arrow.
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
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.deprecated.SupercoolerRecipes;

public class SuperCoolerRecipeCategory implements IRecipeCategory<SupercoolerRecipes.SupercoolerRecipe> {

    /**
     * JEI uses this key to match SupercoolerRecipe objects to this category.
     */
    public static final RecipeType<SupercoolerRecipes.SupercoolerRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "super_cooler", SupercoolerRecipes.SupercoolerRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/super_cooler_gui.png");

    /** Fluid input slot X positions in panel-relative coordinates (panel left = 0). */
    private static final int[] FLUID_INPUT_X = {52, 64};

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public SuperCoolerRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon       = guiHelper.createDrawableItemStack(
                new ItemStack(ModBlocks.SUPER_COOLER.get()));

        // The arrow is a 46×10 region cut from (185, 59) of the texture. buildAnimated with 46
        // ticks and StartDirection.LEFT reveals it from its left edge over a 46-tick cycle, then
        // starts again.
        IDrawableAnimated arrowDrawable = guiHelper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
        this.arrow = arrowDrawable;
    }

    @Override
    public RecipeType<SupercoolerRecipes.SupercoolerRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Super Cooler");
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
                          SupercoolerRecipes.SupercoolerRecipe recipe,
                          IFocusGroup focuses) {

        // Item input slot
        int[][] itemInputPositions = {{32, 42}};
        // Input i takes its position from itemInputPositions[i], which holds one position, (32,
        // 42). Its count comes from itemCounts at the same index.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Skipped inputs still use up their index, so positions and counts stay aligned with
            // the list.
            if (recipe.itemInputs().get(i) == Items.f_41852_) continue;
            builder.addSlot(RecipeIngredientRole.INPUT,
                            itemInputPositions[i][0], itemInputPositions[i][1])
                   .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        // Item output slot
        if (recipe.itemOutput() != Items.f_41852_ && recipe.outputAmount() > 0) {
            // The output slot at (124, 42) is added only when the item is not Items.f_41852_ and
            // outputAmount is above zero.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 124, 42)
                   .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
        }

        // Fluid input slots (up to 2)
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            Fluid fluid = recipe.fluidInputs().get(i);
            // FLUID_INPUT_X has x positions only for indices 0 and 1, so a third or later fluid is
            // not shown. Skipped empty fluids keep their index, so a fluid at index 1 still sits
            // at x 64.
            if (fluid == Fluids.f_76191_ || i >= FLUID_INPUT_X.length) continue;
            // Each gauge is 8×33 px and is scaled against a fixed capacity of 20,000, so an amount
            // of 5,000 fills a quarter of the height. The capacity label is hidden.
            builder.addSlot(RecipeIngredientRole.INPUT, FLUID_INPUT_X[i], 33)
                   .setFluidRenderer(20_000L, false, 8, 33)
                   .addFluidStack(fluid, recipe.fluidAmounts().get(i));
        }

        // Fluid output slot
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.fluidOutputAmount() > 0) {
            // The fluid output uses the same 20,000 scale at x 143. It is shown only for a fluid
            // other than Fluids.f_76191_ with a positive amount.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 143, 33)
                   .setFluidRenderer(20_000L, false, 8, 33)
                   .addFluidStack(recipe.fluidOutput(), recipe.fluidOutputAmount());
        }
    }

    @Override
    public void draw(SupercoolerRecipes.SupercoolerRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The arrow is drawn at (76, 45), in the gap between the input slots, which end near x 64,
        // and the output at x 124.
        arrow.draw(guiGraphics, 76, 45);
    }
}
