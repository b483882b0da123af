/*
 * Tells JEI how to show a blender recipe. The constructor cuts the background, icon and arrow once
 * from one GUI texture. setRecipe lays out up to two item inputs, up to two fluid input tanks and
 * one fluid output tank, and draw adds the animated arrow. Items, fluids and the output are added
 * in separate passes, each with its own fixed position table, and a qualifying entry gets a slot
 * only if its index has a position.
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
import net.dranodex.appliedscience.data.recipe.deprecated.BlenderRecipes;

/**
 * JEI recipe category for the Blender machine.
 * Displays recipes with dual item inputs, dual fluid inputs, fluid output, and
 * an animated processing arrow.
 */
public class BlenderRecipeCategory implements IRecipeCategory<BlenderRecipes.BlenderRecipe> {
    /**
     * The namespace and path form the key that links registered blender recipes to this category;
     * the class argument fixes their object type.
     */
    public static final RecipeType<BlenderRecipes.BlenderRecipe> RECIPE_TYPE = RecipeType.create(
            "appliedscience", "blender",
            BlenderRecipes.BlenderRecipe.class);

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience",
            "textures/gui/blender_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public BlenderRecipeCategory(IGuiHelper helper) {
        // Background crop (176×76)
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.BLENDER_BLOCK.get()));
        // Cuts a 46 by 10 pixel strip at (185,59) and reveals it from the left over a 46-tick
        // cycle, filling rather than draining.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<BlenderRecipes.BlenderRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        // The title is a fixed English string, not a translation key.
        return Component.m_237113_("Blender");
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
    public void setRecipe(IRecipeLayoutBuilder builder, BlenderRecipes.BlenderRecipe recipe,
                          IFocusGroup focuses) {
        // Input item slots at (8,42) and (32,42)
        int[][] itemSlotPositions = { { 8, 42 }, { 32, 42 } };
        // itemInputs and itemCounts share indices. Entries equal to this Items constant are
        // skipped. itemSlotPositions has rows only for indices 0 and 1, so any kept item must be
        // at one of them.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            if (recipe.itemInputs().get(i) != Items.f_41852_) {
                builder.addSlot(RecipeIngredientRole.INPUT,
                                itemSlotPositions[i][0], itemSlotPositions[i][1])
                       .addItemStack(new ItemStack(recipe.itemInputs().get(i),
                               recipe.itemCounts().get(i)));
            }
        }

        // Fluid tanks at x={52, 64}, y=33 (10000 mB)
        int[] fluidTankX = { 52, 64 };
        // The fluid pass runs on its own and never depends on whether any item slots were added.
        // fluidInputs and fluidAmounts share indices, and fluidTankX covers only indices 0 and 1.
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            if (recipe.fluidInputs().get(i) != Fluids.f_76191_ && recipe.fluidAmounts().get(i) > 0) {
                // The tank is 8 by 33 pixels with a 10000 mB scale; an input of 5000 mB fills
                // half, about 16 pixels.
                builder.addSlot(RecipeIngredientRole.INPUT, fluidTankX[i], 33)
                       .setFluidRenderer(10000, false, 8, 33)
                       .addFluidStack(recipe.fluidInputs().get(i),
                               recipe.fluidAmounts().get(i));
            }
        }

        // Fluid output slot (125,33) (10000 mB)
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0) {
            // Uses the same 10000 scale as the input tanks. It is left out when the amount is zero
            // or the fluid equals this Fluids constant.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 125, 33)
                   .setFluidRenderer(10000, false, 8, 33)
                   .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }
    }

    /**
     * The arrow is redrawn every frame at a fixed spot; the recipe and slot view are not read, so
     * every blender recipe shows the same animation.
     */
    @Override
    public void draw(BlenderRecipes.BlenderRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        // Animated arrow (76,45)
        arrow.draw(graphics, 76, 45);
    }
}
