/*
 * Lets JEI show natural gas extractor recipes. The constructor cuts the background and an arrow
 * strip from one GUI texture and makes an icon from the extractor block. setRecipe turns each
 * recipe into item input slots and up to two fluid output tanks, and draw paints the animated
 * arrow over them. All coordinates are relative to the top-left corner of the 176x76 background,
 * so moving art in the texture means changing the numbers here too.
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
import net.dranodex.appliedscience.data.recipe.deprecated.NaturalGasExtractorRecipes;

public class NaturalGasExtractorRecipeCategory
        implements IRecipeCategory<NaturalGasExtractorRecipes.NaturalGasExtractorRecipe> {

    /**
     * JEI identifies this category by this id, namespace appliedscience and path gas_extractor,
     * bound to the recipe record class; the category and its recipes must be registered under this
     * same constant.
     */
    public static final RecipeType<NaturalGasExtractorRecipes.NaturalGasExtractorRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "gas_extractor",
                    NaturalGasExtractorRecipes.NaturalGasExtractorRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/gas_extractor_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public NaturalGasExtractorRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.GAS_EXTRACTOR_BLOCK.get()));
        // Takes the 46x10 strip at (185,59) and reveals it from the left edge over 46 ticks, about
        // one pixel per tick, then starts again; it is not inverted, so it fills rather than
        // empties.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<NaturalGasExtractorRecipes.NaturalGasExtractorRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Gas Extractor");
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
    public void setRecipe(IRecipeLayoutBuilder builder, NaturalGasExtractorRecipes.NaturalGasExtractorRecipe recipe, IFocusGroup focuses) {
        // Item inputs, all at (55, 42)
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // itemInputs and itemCounts are read by the same index, so itemCounts must be at least
            // as long; an entry equal to Items.f_41852_ gets no slot at all.
            if (recipe.itemInputs().get(i) != Items.f_41852_) {
                builder.addSlot(RecipeIngredientRole.INPUT, 55, 42)
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i),
                                recipe.itemCounts().get(i)));
            }
        }

        // First fluid output at (122, 33)
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0) {
            // Fill height scales against a fixed capacity of 20000, not the amount itself: an
            // output of 5000 fills a quarter of the 33 px tank, about 8 px.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 122, 33)
                    .setFluidRenderer(20000, false, 8, 33)
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }
        // Second fluid output at (134, 33)
        if (recipe.fluid2Output() != Fluids.f_76191_ && recipe.output2Amount() > 0) {
            // Starts 12 px right of the first 8 px-wide tank, leaving a 4 px gap; both tanks use
            // the same 20000 scale, so their fills compare directly.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 134, 33)
                    .setFluidRenderer(20000, false, 8, 33)
                    .addFluidStack(recipe.fluid2Output(), recipe.output2Amount());
        }
    }

    @Override
    public void draw(NaturalGasExtractorRecipes.NaturalGasExtractorRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // The recipe argument is unused, so every recipe shows the same arrow, whose progress
        // comes only from JEI's tick cycle.
        arrow.draw(graphics, 74, 45);
    }
}
