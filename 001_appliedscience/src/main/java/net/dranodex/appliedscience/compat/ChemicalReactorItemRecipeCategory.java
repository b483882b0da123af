/*
 * Tells JEI how to show a chemical reactor recipe that produces an item. The constructor cuts the
 * background, icon and progress bar from a texture made for this view. Unlike its sibling
 * categories, setRecipe filters nothing: every item input, every fluid input and the item output
 * get a slot. Fixed positions are used for the first entries, and a formula places any beyond
 * them.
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
import net.dranodex.appliedscience.data.recipe.deprecated.ChemicalReactorRecipes;

/**
 * JEI recipe category for the Chemical Reactor machine (item mode).
 * Displays recipes with item/fluid inputs, item output, and an animated
 * processing arrow.
 */
public class ChemicalReactorItemRecipeCategory implements IRecipeCategory<ChemicalReactorRecipes.ChemicalReactorItemRecipe> {
    /**
     * The namespace and path form the key that links registered item-mode recipes to this
     * category; the class argument fixes their object type.
     */
    public static final RecipeType<ChemicalReactorRecipes.ChemicalReactorItemRecipe> RECIPE_TYPE = RecipeType.create(
            "appliedscience", "chemical_reactor_item",
            ChemicalReactorRecipes.ChemicalReactorItemRecipe.class);

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience",
            "textures/gui/chemical_reactor_jei_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public ChemicalReactorItemRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.CHEMICAL_REACTOR.get()));
        // This bar is 46 by 8 pixels, cut from (185,60), and sweeps in from the left over a
        // 40-tick cycle. That makes it one pixel lower and shorter-cycled than the arrows in the
        // other categories.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 60, 46, 8)
                .buildAnimated(40, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<ChemicalReactorRecipes.ChemicalReactorItemRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        // The title is a fixed English string, not a translation key.
        return Component.m_237113_("Chemical Reactor");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ChemicalReactorRecipes.ChemicalReactorItemRecipe recipe,
                          IFocusGroup focuses) {
        // Item input slots at (32,42) and (55,42); further inputs are spaced 20 apart from x=8
        int[] itemX = { 32, 55 };
        int[] itemY = { 42, 42 };
        // No entry is skipped, and itemCounts must have an entry at each index of itemInputs.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Indices 0 and 1 take the table values 32 and 55. Later indices use 8 + i*20, so
            // index 2 sits at x=48 and index 3 at x=68, both at y=42.
            int x = (i < itemX.length) ? itemX[i] : 8 + i * 20;
            int y = (i < itemY.length) ? itemY[i] : 42;
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i),
                            recipe.itemCounts().get(i)));
        }

        // Fluid tanks
        // Tank A at (78,8), Tank B at (90,8), Tank C at (102,8)
        int[] fluidX = { 78, 90, 102 };
        int[] fluidY = { 8, 8, 8 };
        // Every fluid input gets a tank, whatever its amount. fluidAmounts is read at the same
        // index as fluidInputs.
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // Indices 0 to 2 come from the table. Index 3 falls to 78 + 3*12 = 114 with y=7, not
            // the table's 8.
            int x = (i < fluidX.length) ? fluidX[i] : 78 + i * 12;
            int y = (i < fluidY.length) ? fluidY[i] : 7;
            // The gauge capacity is the recipe's own amount, so each tank is drawn full; a tank
            // shows which fluid is used, not a height comparable between tanks. The gauges are 8
            // by 32 pixels.
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .setFluidRenderer(recipe.fluidAmounts().get(i), false, 8, 32)
                    .addFluidStack(recipe.fluidInputs().get(i),
                            recipe.fluidAmounts().get(i));
        }

        // Item output slot (122,43)
        builder.addSlot(RecipeIngredientRole.OUTPUT, 122, 43)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    /**
     * The output slot at (122,43) is added with no check on the item or the amount. The bar is
     * drawn at a fixed spot each frame, the same for every recipe.
     */
    @Override
    public void draw(ChemicalReactorRecipes.ChemicalReactorItemRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        // Animated progress bar at (74,46)
        arrow.draw(graphics, 74, 46);
    }
}
