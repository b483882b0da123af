/*
 * Shows fuel refinery recipes in JEI, in the same way as the other machine categories. The
 * constructor prepares the background, the block icon and a slower animated arrow. setRecipe
 * places item inputs in a row, up to two fluid inputs at positions taken from small lookup arrays,
 * and one fluid output. draw only overlays the arrow, whatever the recipe is.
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
import net.dranodex.appliedscience.data.recipe.deprecated.FuelRefineryRecipe;

public class FuelRefineryRecipeCategory implements IRecipeCategory<FuelRefineryRecipe> {

    public static final RecipeType<FuelRefineryRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "fuel_refinery", FuelRefineryRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/fuel_refinery_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public FuelRefineryRecipeCategory(IGuiHelper helper) {
        // Uses the same 176x76 top-left texture region as the other categories, so slot
        // coordinates share that origin.
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.FUEL_REFINERY.get()));
        // The arrow UV is (184,59), one pixel above the chemical reactor's. At 120 ticks per cycle
        // it fills at half the speed of the 60-tick arrows.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 184, 59, 48, 9)
                .buildAnimated(120, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<FuelRefineryRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Fuel Refinery");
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
    public void setRecipe(IRecipeLayoutBuilder builder, FuelRefineryRecipe recipe, IFocusGroup focuses) {
        // Item Inputs (row at y=42)
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Items are spaced 20 pixels apart from x=8, so they sit at 8, 28, 48 and on. Each
            // count is read from itemCounts at the same index.
            builder.addSlot(RecipeIngredientRole.INPUT, 8 + (i * 20), 42)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }
        // Fluid Inputs (up to 2)
        int[] fluidX = {143, 131};
        // The index i picks a fluid's x, y and gauge height together. The first fluid is at
        // (143,33) and is 33 tall, the second is at (131,34) and is 32 tall, so both gauges end at
        // y=66.
        int[] fluidY = {33, 34};
        int[] fluidH = {33, 32};
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // The gauge capacity equals the recipe amount, so each tank draws full.
            builder.addSlot(RecipeIngredientRole.INPUT, fluidX[i], fluidY[i])
                    .setFluidRenderer(recipe.fluidAmounts().get(i), false, 8, fluidH[i])
                    .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }
        // Fluid Output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 82, 34)
                .setFluidRenderer(recipe.outputAmount(), false, 8, 32)
                .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
    }

    @Override
    public void draw(FuelRefineryRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Draws the arrow at (31,44) in background coordinates. The recipe and mouse position
        // don't change it.
        arrow.draw(graphics, 31, 44);
    }
}
