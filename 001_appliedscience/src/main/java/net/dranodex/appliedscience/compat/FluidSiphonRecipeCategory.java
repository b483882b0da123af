/*
 * Describes fluid siphon recipes to JEI. The constructor runs once with a GUI helper: it cuts the
 * background and an animated arrow out of the siphon's GUI texture and wraps the siphon block as
 * the icon. JEI then calls setRecipe for each FluidSiphonRecipe to place one fluid output slot,
 * with no inputs, and calls draw on every frame to paint the arrow.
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
import net.dranodex.appliedscience.data.recipe.FluidSiphonRecipes.FluidSiphonRecipe;

public class FluidSiphonRecipeCategory implements IRecipeCategory<FluidSiphonRecipe> {
    public static final RecipeType<FluidSiphonRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "fluid_siphon", FluidSiphonRecipe.class);
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/fluid_siphon_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public FluidSiphonRecipeCategory(IGuiHelper guiHelper) {
        // The background is the texture's top-left 176 by 76 region, and every slot and arrow
        // position below is measured from that corner.
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.FLUID_SIPHON_BLOCK.get()));
        // The arrow is the 47 by 8 strip at u 177, v 169, animated over a 47-tick cycle from the
        // left edge and not inverted.
        this.arrow = guiHelper.drawableBuilder(GUI_TEXTURE, 177, 169, 47, 8)
                .buildAnimated(47, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<FluidSiphonRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Fluid Siphon");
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
    public void setRecipe(IRecipeLayoutBuilder builder, FluidSiphonRecipe recipe, IFocusGroup focuses) {
        // The capacity is set equal to the output amount, so the 16 by 27 gauge always draws full.
        // For example, an output of 1000 with capacity 1000 fills all 27 pixels.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 120, 23)
                .setFluidRenderer(recipe.fluidOutputAmount(), false, 16, 27)
                .addFluidStack(recipe.fluidOutput(), recipe.fluidOutputAmount());
    }

    @Override
    public void draw(FluidSiphonRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The arrow is drawn at the same offset for every recipe, and no recipe value changes it.
        arrow.draw(guiGraphics, 29, 38);
    }
}
