/*
 * Lays out MalevolenceConverterRecipe entries on a JEI page. setRecipe turns the record's item,
 * count, fluid and amount lists into input slots, and its output item and amount into a single
 * output slot. The item and count lists are read index by index, as are the fluid and amount
 * lists. draw adds a looping progress arrow on top of the static background.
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
import net.dranodex.appliedscience.data.recipe.deprecated.MalevolenceConverterRecipes;

public class MalevolenceConverterRecipeCategory implements IRecipeCategory<MalevolenceConverterRecipes.MalevolenceConverterRecipe> {
    /**
     * The type key that ties this category to the recipe record from the deprecated recipe
     * package.
     */
    public static final RecipeType<MalevolenceConverterRecipes.MalevolenceConverterRecipe> RECIPE_TYPE = RecipeType.create("appliedscience", "malevolence_converter", MalevolenceConverterRecipes.MalevolenceConverterRecipe.class);

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/malevolence_converter_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public MalevolenceConverterRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.MALEVOLENCE_CONVERTER_BLOCK.get()));
        // A 46x10 strip at (185,59) in the texture, revealed starting from the left over a 46-tick
        // cycle that repeats, with the inverted flag off.
        this.arrow = guiHelper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<MalevolenceConverterRecipes.MalevolenceConverterRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Malevolence Conversion Station");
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
    public void setRecipe(IRecipeLayoutBuilder builder, MalevolenceConverterRecipes.MalevolenceConverterRecipe recipe, IFocusGroup focuses) {
        // itemInputs and itemCounts are read at the same index, so itemCounts must be at least as
        // long as itemInputs or get(i) throws. Slots step 20 pixels right from x=32, so three
        // inputs land at x=32, 52 and 72.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            builder.addSlot(RecipeIngredientRole.INPUT, 32 + i * 20, 42)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // Every fluid slot uses the same position. The gauge capacity is set to the fluid's
            // own amount, so the 8x32 tank appears full whatever the amount: 250 fills it just as
            // 4000 does. fluidAmounts must be at least as long as fluidInputs.
            builder.addSlot(RecipeIngredientRole.INPUT, 52, 34)
                    .setFluidRenderer(recipe.fluidAmounts().get(i), false, 8, 32)
                    .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }

        // There is one output slot, and its stack size comes from outputAmount.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 121, 42)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    @Override
    public void draw(MalevolenceConverterRecipes.MalevolenceConverterRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Drawn at (69,44), between the input row and the output at x=121. The animation runs on
        // its own timer and ignores the recipe data.
        arrow.draw(guiGraphics, 69, 44);
    }
}
