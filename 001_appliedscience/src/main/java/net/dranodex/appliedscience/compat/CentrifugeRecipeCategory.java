/*
 * Tells JEI how to show a centrifuge recipe. The constructor cuts the background, icon and arrow
 * from one GUI texture. setRecipe places up to four item inputs from a position table, then an
 * item output and a fluid output. Each output has its own amount field and appears only when that
 * amount is positive. draw adds the animated arrow.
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
import net.dranodex.appliedscience.data.recipe.deprecated.CentrifugeRecipes;

/**
 * JEI recipe category for the Centrifuge machine.
 * Displays recipes with multiple item inputs, an item output and a fluid
 * output, plus a processing arrow.
 */
public class CentrifugeRecipeCategory implements IRecipeCategory<CentrifugeRecipes.CentrifugeRecipe> {
    /**
     * The namespace and path form the key that links registered centrifuge recipes to this
     * category; the class argument fixes their object type.
     */
    public static final RecipeType<CentrifugeRecipes.CentrifugeRecipe> RECIPE_TYPE = RecipeType.create(
            "appliedscience", "centrifuge",
            CentrifugeRecipes.CentrifugeRecipe.class);

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience",
            "textures/gui/centrifuge_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public CentrifugeRecipeCategory(IGuiHelper helper) {
        // Background crop (176×76)
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.CENTRIFUGE.get()));
        // Cuts a 46 by 10 pixel strip at (185,59) and reveals it from the left over a 46-tick
        // cycle, filling rather than draining.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<CentrifugeRecipes.CentrifugeRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        // The title is a fixed English string, not a translation key.
        return Component.m_237113_("Centrifuge");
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
    public void setRecipe(IRecipeLayoutBuilder builder, CentrifugeRecipes.CentrifugeRecipe recipe,
                          IFocusGroup focuses) {
        // Item inputs: slot 0 at (8,42), slot 1 at (8,18), slot 2 at (32,42), slot 3 at (55,42)
        int[][] itemSlotPositions = { { 8, 42 }, { 8, 18 }, { 32, 42 }, { 55, 42 } };
        // itemInputs and itemCounts share indices. Index 1 sits above index 0 in the same column,
        // and indices 2 and 3 continue to the right along y=42. Only four positions exist, so any
        // kept input must have an index from 0 to 3.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            if (recipe.itemInputs().get(i) != Items.f_41852_) {
                builder.addSlot(RecipeIngredientRole.INPUT,
                                itemSlotPositions[i][0], itemSlotPositions[i][1])
                       .addItemStack(new ItemStack(recipe.itemInputs().get(i),
                               recipe.itemCounts().get(i)));
            }
        }

        // Primary item output at (122,43)
        if (recipe.itemOutput() != Items.f_41852_ && recipe.outputAmount() > 0) {
            // The item output's count comes from outputAmount. That field is separate from
            // fluidOutputAmount, so either output can be left out on its own.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 122, 43)
                   .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
        }

        // Fluid output at (143,33)
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.fluidOutputAmount() > 0) {
            // The 8 by 33 pixel gauge scales against 10000 mB; a 2000 mB output fills a fifth,
            // about 6 pixels. The slot is skipped when the amount is zero or the fluid equals this
            // Fluids constant.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 143, 33)
                   .setFluidRenderer(10000, false, 8, 33)
                   .addFluidStack(recipe.fluidOutput(), recipe.fluidOutputAmount());
        }
    }

    @Override
    public void draw(CentrifugeRecipes.CentrifugeRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        // Drawn at a fixed spot every frame, regardless of the recipe, so every centrifuge recipe
        // shows the same animation.
        arrow.draw(graphics, 74, 45);
    }
}
