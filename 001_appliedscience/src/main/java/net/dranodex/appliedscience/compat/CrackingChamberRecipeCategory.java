/*
 * Describes how JEI shows Cracking Chamber recipes with up to three item inputs, fluid inputs, an
 * item output and a fluid output. setRecipe adds a slot only for entries that differ from the
 * Items.f_41852_ or Fluids.f_76191_ placeholders, and outputs also need a positive amount. The
 * background, icon and arrow are cut from the GUI texture once in the constructor and reused on
 * every draw.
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
import net.dranodex.appliedscience.data.recipe.deprecated.CrackingChamberRecipes;

public class CrackingChamberRecipeCategory implements IRecipeCategory<CrackingChamberRecipes.CrackingChamberRecipe> {
    public static final RecipeType<CrackingChamberRecipes.CrackingChamberRecipe> RECIPE_TYPE = RecipeType.create("appliedscience",
            "cracking_chamber", CrackingChamberRecipes.CrackingChamberRecipe.class);

    private final static ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/cracking_chamber_gui.png");
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public CrackingChamberRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.CRACKING_CHAMBER_BLOCK.get()));
        // The arrow strip is 46 by 10 pixels at texture offset (185, 59), uncovered from the left
        // over a 46-tick cycle.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<CrackingChamberRecipes.CrackingChamberRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Cracking Chamber");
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
    public void setRecipe(IRecipeLayoutBuilder builder, CrackingChamberRecipes.CrackingChamberRecipe recipe, IFocusGroup focuses) {
        // There are three item positions: index 0 at (8, 18), index 1 at (32, 18) to its right,
        // and index 2 at (32, 42) below that; a real item at index 3 or later has no position
        // here.
        int[][] itemSlotPositions = new int[][] {{8, 18}, {32, 18}, {32, 42}};
        for (int i = 0; i < recipe.itemInputs().size(); i++)
            if(recipe.itemInputs().get(i) != Items.f_41852_)
                builder.addSlot(RecipeIngredientRole.INPUT, itemSlotPositions[i][0], itemSlotPositions[i][1])
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        // Both checks must pass, so an output with a real item but an amount of 0 is hidden rather
        // than shown as an empty stack.
        if(recipe.itemOutput() != Items.f_41852_ && recipe.itemOutputAmount() > 0)
            builder.addSlot(RecipeIngredientRole.OUTPUT, 122, 41)
                    .addItemStack(new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()));
        // Fluid inputs read fluidAmounts as a parallel list, using the same index i.
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            Fluid fluid = recipe.fluidInputs().get(i);
            if (fluid != Fluids.f_76191_)
                builder.addSlot(RecipeIngredientRole.INPUT, 52, 33)
                        .setFluidRenderer(recipe.fluidAmounts().get(i),
                                false, 8, 33
                        )
                        .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }
        if(recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0)
            builder.addSlot(RecipeIngredientRole.OUTPUT, 142, 33)
                    .setFluidRenderer(10000,
                            false, 8, 33
                    )
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
    }

    @Override
    public void draw(CrackingChamberRecipes.CrackingChamberRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Drawn at (69, 44), between the fluid input gauge ending at x 60 and the item output at x
        // 122.
        arrow.draw(graphics, 69, 44);
    }
}
