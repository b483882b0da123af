/*
 * Shows purifier recipes in JEI: item and fluid inputs that produce one item output. The
 * constructor cuts a background and a 47-pixel animated arrow from the purifier texture and builds
 * a block icon. setRecipe stacks all item inputs on one position and all fluid inputs on another,
 * then adds the output. draw overlays the arrow.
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
import net.dranodex.appliedscience.data.recipe.PurifierRecipes.PurifierRecipe;

public class PurifierRecipeCategory implements IRecipeCategory<PurifierRecipe> {
    /**
     * Gives the JEI identifier appliedscience:purifier, bound to PurifierRecipe.
     */
    public static final RecipeType<PurifierRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "purifier", PurifierRecipe.class);
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/purifier_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public PurifierRecipeCategory(IGuiHelper guiHelper) {
        // Only the top-left 176x76 area of the texture is used, and all slot positions below are
        // relative to it.
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.PURIFIER_BLOCK.get()));

        // The 47x8 sprite at u=177, v=169 is revealed from the left over a 47-tick cycle, about
        // one column per tick.
        this.arrow = guiHelper.drawableBuilder(GUI_TEXTURE, 177, 169, 47, 8)
                .buildAnimated(47, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<PurifierRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Purifier");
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
     * Adds slots in a fixed order: item inputs, fluid inputs, then a single output at (98, 29)
     * that is always added.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PurifierRecipe recipe, IFocusGroup focuses) {
        // Item inputs
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Every item input shares position (12, 28). Its count is read from itemCounts at the
            // same index.
            builder.addSlot(RecipeIngredientRole.INPUT, 12, 28)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        // Fluid inputs
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // The tank capacity is the recipe's own amount, so the 16x27 gauge always draws full.
            // For example, 1,000 units against a capacity of 1,000 fill all 27 pixels.
            // fluidAmounts must line up index by index with fluidInputs.
            builder.addSlot(RecipeIngredientRole.INPUT, 31, 23)
                    .setFluidRenderer(recipe.fluidAmounts().get(i), false, 16, 27)
                    .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }

        // Output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 98, 29)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    @Override
    public void draw(PurifierRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Drawn at (49, 32). The 47-pixel arrow ends at x 96, just before the output slot at x 98.
        arrow.draw(guiGraphics, 49, 32);
    }
}
