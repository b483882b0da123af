/*
 * Shows enchantment manufacturer recipes in JEI on a 176x76 background with a left-to-right arrow.
 * Each recipe has any number of item inputs, one fluid input and one output. The first six item
 * inputs take fixed positions from two parallel coordinate arrays, and later inputs fall back to a
 * computed row. The fluid tank is sized to the recipe's own first fluid amount, so it always
 * renders full, and the output comes from recipe.getOutputStack().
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
import net.dranodex.appliedscience.data.recipe.EnchantmentManufacturerRecipes;

public class EnchantmentManufacturerRecipeCategory implements IRecipeCategory<EnchantmentManufacturerRecipes.EnchantmentManufacturerRecipe> {

    public static final RecipeType<EnchantmentManufacturerRecipes.EnchantmentManufacturerRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "enchantment_manufacturer", EnchantmentManufacturerRecipes.EnchantmentManufacturerRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/enchantment_manufacturer_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public EnchantmentManufacturerRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get()));
        // A 47x8 sprite from (177, 169), revealed from the left over 47 ticks and drawn at (86,
        // 37).
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 177, 169, 47, 8)
                .buildAnimated(47, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<EnchantmentManufacturerRecipes.EnchantmentManufacturerRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Enchantment Manufacturer");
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
    public void setRecipe(IRecipeLayoutBuilder builder, EnchantmentManufacturerRecipes.EnchantmentManufacturerRecipe recipe, IFocusGroup focuses) {
        // Item inputs; extra inputs beyond the fixed positions go in a row
        int[] itemX = {12, 30, 30, 12, 48, 30};
        // itemX and itemY are read at the same index, so both arrays must keep the same length.
        // For example, index 2 puts the third input at (30, 13).
        int[] itemY = {13, 31, 13, 31, 31, 49};
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // From the seventh input on, x grows by 20 per index along a row at y 42. Index 6
            // lands at (128, 42) and index 7 at (148, 42).
            int x = i < itemX.length ? itemX[i] : 8 + (i * 20);
            int y = i < itemY.length ? itemY[i] : 42;
            // itemCounts is read at the same index as itemInputs, so it needs at least as many
            // entries.
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        // Fluid input
        builder.addSlot(RecipeIngredientRole.INPUT, 67, 25)
                .setFluidRenderer(recipe.fluidAmounts().get(0), false, 16, 27)
                .addFluidStack(recipe.fluidInputs().get(0), recipe.fluidAmounts().get(0));

        // Output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 135, 33)
                .addItemStack(recipe.getOutputStack());
    }

    /**
     * Draws only the arrow, at a fixed spot; the recipe, slot and mouse arguments are not used.
     */
    @Override
    public void draw(EnchantmentManufacturerRecipes.EnchantmentManufacturerRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        arrow.draw(graphics, 86, 37);
    }
}
