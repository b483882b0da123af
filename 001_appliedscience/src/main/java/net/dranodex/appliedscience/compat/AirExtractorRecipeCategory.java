/*
 * Tells JEI how to show an air extractor recipe. The constructor cuts the background, icon and
 * arrow once from a single GUI texture. setRecipe turns each recipe's item inputs and fluid output
 * into slots placed on that background, and draw paints the animated arrow over the layout. The
 * getters hand JEI the fixed type, title, background and icon.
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
import net.dranodex.appliedscience.data.recipe.deprecated.AirExtractorRecipes;

/**
 * JEI recipe category for the Air Extractor machine.
 * Displays recipes with item inputs, fluid output, and an
 * animated processing arrow.
 */
public class AirExtractorRecipeCategory implements IRecipeCategory<AirExtractorRecipes.AirExtractorRecipe> {
    /**
     * The namespace and path form the key that links recipes registered for this category to it;
     * the class argument limits it to air extractor recipe objects.
     */
    public static final RecipeType<AirExtractorRecipes.AirExtractorRecipe> RECIPE_TYPE = RecipeType.create(
            "appliedscience", "air_extractor",
            AirExtractorRecipes.AirExtractorRecipe.class);

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience",
            "textures/gui/air_extractor_gui.png");

    /**
     * All three drawables are built once in the constructor and reused for every recipe this
     * category shows.
     */
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public AirExtractorRecipeCategory(IGuiHelper helper) {
        // Background crop (176×76)
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.AIR_EXTRACTOR.get()));
        // Cuts a 45 by 10 pixel strip at texture position (185,59) and animates it over a 45-tick
        // cycle, revealed from the left edge; false makes it fill up rather than drain.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 45, 10)
                .buildAnimated(45, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<AirExtractorRecipes.AirExtractorRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        // The title is built from a fixed English string, not from a translation key.
        return Component.m_237113_("Air Extractor");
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
    public void setRecipe(IRecipeLayoutBuilder builder, AirExtractorRecipes.AirExtractorRecipe recipe,
                          IFocusGroup focuses) {
        // Every non-air item input is placed at (55,42)
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // itemInputs and itemCounts are read at the same index, so the two lists must line up
            // entry for entry. Entries equal to this Items constant get no slot at all.
            if (recipe.itemInputs().get(i) != Items.f_41852_) {
                builder.addSlot(RecipeIngredientRole.INPUT,
                                55, 42)
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i),
                                recipe.itemCounts().get(i)));
            }
        }

        // Fluid output slot (122,33) (20000 mB)
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0) {
            // The gauge is 8 by 33 pixels, and its fill is outputAmount divided by 20000; 5000 mB
            // therefore fills a quarter, about 8 pixels. A zero amount, or an output equal to this
            // Fluids constant, leaves the recipe without an output slot.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 122, 33)
                    .setFluidRenderer(20000, false, 8, 33)
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }
    }

    @Override
    public void draw(AirExtractorRecipes.AirExtractorRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        // Animated arrow (74,45)
        arrow.draw(graphics, 74, 45);
    }
}
