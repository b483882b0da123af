/*
 * Describes how JEI shows Component Combiner recipes. The constructor cuts a background panel and
 * an animated progress arrow out of one GUI texture, and builds an item icon from the machine
 * block. JEI then asks for the type, title, background and icon, calls setRecipe to lay out two
 * input stacks and one output stack, and calls draw each frame to paint the arrow over the
 * background.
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
import net.dranodex.appliedscience.data.recipe.ComponentCombinerRecipes;

public class ComponentCombinerRecipeCategory
        implements IRecipeCategory<ComponentCombinerRecipes.ComponentCombinerRecipe> {
    /**
     * JEI uses this key to match the category with recipes registered under the same type; the
     * class argument lets JEI check recipe objects against ComponentCombinerRecipe.
     */
    public static final RecipeType<ComponentCombinerRecipes.ComponentCombinerRecipe> RECIPE_TYPE = RecipeType.create("appliedscience",
            "component_combiner", ComponentCombinerRecipes.ComponentCombinerRecipe.class);

    private final static ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/component_combiner_gui.png");
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public ComponentCombinerRecipeCategory(IGuiHelper helper) {
        // Takes a 176 by 76 pixel region from the texture's top-left corner; every slot and arrow
        // coordinate below is relative to this panel.
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.COMPONENT_COMBINER_BLOCK.get()));
        // The arrow is a 47 by 8 pixel strip at texture offset (177, 169); buildAnimated with 47
        // ticks and LEFT reveals it from the left edge over one 47-tick cycle, then starts again.
        this.arrow = helper.drawableBuilder(
                GUI_TEXTURE,
                177, 169,
                47, 8
        ).buildAnimated(
                47,
                IDrawableAnimated.StartDirection.LEFT,
                false
        );
    }

    @Override
    public RecipeType<ComponentCombinerRecipes.ComponentCombinerRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Component Combiner");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ComponentCombinerRecipes.ComponentCombinerRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 12, 34)
                .addItemStack(new ItemStack(recipe.itemInputs().get(0), recipe.itemCounts().get(0)));
        builder.addSlot(RecipeIngredientRole.INPUT, 30, 34)
                .addItemStack(new ItemStack(recipe.itemInputs().get(1), recipe.itemCounts().get(1)));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 96, 34)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    @Override
    public void draw(ComponentCombinerRecipes.ComponentCombinerRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Drawn at (47, 38) on the panel; the recipe argument is not read, so every recipe shows
        // the same timer-driven animation.
        arrow.draw(graphics, 47, 38);
    }
}
