/*
 * Shows farming station recipes in JEI on a 176x76 background: one item input, two fluid tanks,
 * one item output and a left-to-right arrow. Only the fluid amounts come from the recipe; the tank
 * fluids are fixed to ModFluids.SOURCE_BONEMEAL_FLUID and Fluids.f_76193_. Both item stacks are
 * shown with a count of 1, whatever the recipe holds.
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
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.deprecated.FarmingRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;

public class FarmingStationRecipeCategory implements IRecipeCategory<FarmingRecipes.FarmingRecipe> {

    /**
     * The id appliedscience:farming_station ties FarmingRecipes.FarmingRecipe to this category.
     */
    public static final RecipeType<FarmingRecipes.FarmingRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "farming_station", FarmingRecipes.FarmingRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/farming_station_gui.png");

    /**
     * Background size, used only by the constructor when it cuts the texture.
     */
    private static final int BG_WIDTH = 176;
    private static final int BG_HEIGHT = 76;

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public FarmingStationRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, BG_WIDTH, BG_HEIGHT);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.FARMING_STATION.get()));
        // A 46x9 sprite from (185, 59), revealed from the left over 46 ticks and drawn at (52,
        // 46).
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 9)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<FarmingRecipes.FarmingRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Farming Station");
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
     * Reads index 0 of itemInputs and indexes 0 and 1 of fluidAmounts, so each recipe needs one
     * item input and two fluid amounts. Index 0 sizes the bonemeal tank and index 1 the other
     * tank. Each tank's capacity equals its amount, so a 250 tank and a 1000 tank both render at
     * full height in their 8x32 frames.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FarmingRecipes.FarmingRecipe recipe, IFocusGroup focuses) {
        // Item input
        builder.addSlot(RecipeIngredientRole.INPUT, 32, 42)
                .addItemStack(new ItemStack(recipe.itemInputs().get(0), 1));

        // Bonemeal input (source fluid)
        builder.addSlot(RecipeIngredientRole.INPUT, 131, 34)
                .setFluidRenderer(recipe.fluidAmounts().get(0), false, 8, 32)
                .addFluidStack(ModFluids.SOURCE_BONEMEAL_FLUID.get(), recipe.fluidAmounts().get(0));

        // Water input
        builder.addSlot(RecipeIngredientRole.INPUT, 143, 34)
                .setFluidRenderer(recipe.fluidAmounts().get(1), false, 8, 32)
                .addFluidStack(Fluids.f_76193_, recipe.fluidAmounts().get(1));

        // Item output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 100, 43)
                .addItemStack(new ItemStack(recipe.itemOutput(), 1));
    }

    @Override
    public void draw(FarmingRecipes.FarmingRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        arrow.draw(graphics, 52, 46);
    }
}
