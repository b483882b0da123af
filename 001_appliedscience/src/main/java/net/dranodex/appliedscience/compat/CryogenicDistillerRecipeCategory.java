/*
 * Describes how JEI shows Cryogenic Distiller recipes with item inputs, fluid inputs, an optional
 * item output and up to two fluid outputs. setRecipe skips entries equal to the Items.f_41852_ or
 * Fluids.f_76191_ placeholders and any output whose amount is not positive, then places the rest
 * at fixed coordinates. All fluid gauges share a capacity of 20000, so their fill heights can be
 * compared directly. The constructor builds the background, icon and arrow once, and draw repaints
 * the arrow every frame.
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
import net.dranodex.appliedscience.data.recipe.deprecated.CryogenicDistillerRecipes;

public class CryogenicDistillerRecipeCategory implements IRecipeCategory<CryogenicDistillerRecipes.CryogenicDistillerRecipe> {
    public static final RecipeType<CryogenicDistillerRecipes.CryogenicDistillerRecipe> RECIPE_TYPE = RecipeType.create("appliedscience",
            "cryogenic_distiller", CryogenicDistillerRecipes.CryogenicDistillerRecipe.class);

    private final static ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/cryogenic_distiller_gui.png");
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public CryogenicDistillerRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.CRYOGENIC_DISTILLER_BLOCK.get()));
        // Uses the same arrow strip as the other deprecated machines: 46 by 10 pixels at (185,
        // 59), revealed from left to right in 46 ticks.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<CryogenicDistillerRecipes.CryogenicDistillerRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Cryogenic Distiller");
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
    public void setRecipe(IRecipeLayoutBuilder builder, CryogenicDistillerRecipes.CryogenicDistillerRecipe recipe, IFocusGroup focuses) {
        // Positions are listed right to left: index 0 sits at (32, 18) and index 1 at (8, 18);
        // only two positions exist, so a real item at index 2 or later cannot be placed.
        int[][] itemSlotPositions = new int[][] {{32, 18}, {8, 18}};
        for (int i = 0; i < recipe.itemInputs().size(); i++)
            if(recipe.itemInputs().get(i) != Items.f_41852_)
                builder.addSlot(RecipeIngredientRole.INPUT, itemSlotPositions[i][0], itemSlotPositions[i][1])
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        // Requires both a real item and a positive itemOutputAmount; if either check fails, the
        // output slot is left out.
        if(recipe.itemOutput() != Items.f_41852_ && recipe.itemOutputAmount() > 0)
            builder.addSlot(RecipeIngredientRole.OUTPUT, 32, 18)
                    .addItemStack(new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()));
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            Fluid fluid = recipe.fluidInputs().get(i);
            if (fluid != Fluids.f_76191_)
                builder.addSlot(RecipeIngredientRole.INPUT, 52, 33)
                        .setFluidRenderer(20000,
                                false, 8, 33
                        )
                        .addFluidStack(fluid, recipe.fluidAmounts().get(i));
        }
        if(recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0)
            builder.addSlot(RecipeIngredientRole.OUTPUT, 112, 33)
                    .setFluidRenderer(20000,
                            false, 8, 33
                    )
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        // The second fluid output is checked on its own, so a recipe may show the first, the
        // second, both or neither; it sits at (123, 33), 11 pixels right of the first, which
        // leaves 3 pixels between the two 8-wide gauges.
        if(recipe.fluid2Output() != Fluids.f_76191_ && recipe.output2Amount() > 0)
            builder.addSlot(RecipeIngredientRole.OUTPUT, 123, 33)
                    .setFluidRenderer(20000,
                            false, 8, 33
                    )
                    .addFluidStack(recipe.fluid2Output(), recipe.output2Amount());
    }

    @Override
    public void draw(CryogenicDistillerRecipes.CryogenicDistillerRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Drawn at (64, 45); its 46-pixel width ends at x 110, between the input gauge ending at x
        // 60 and the first output gauge at x 112.
        arrow.draw(graphics, 64, 45);
    }
}
