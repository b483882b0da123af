/*
 * Shows positron collector recipes in JEI. RECIPE_TYPE ties this category to its recipe class. The
 * constructor cuts a background and an animated arrow from one GUI texture and builds an item
 * icon. JEI reads the type, title, background and icon, calls setRecipe to place item input slots
 * and at most one fluid output tank, and calls draw to paint the arrow over the background.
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
import net.dranodex.appliedscience.data.recipe.deprecated.PositronCollectorRecipes.PositronCollectorRecipe;

public class PositronCollectorRecipeCategory implements IRecipeCategory<PositronCollectorRecipe> {
    /**
     * The namespace and path form the JEI identifier appliedscience:positron_collector, and the
     * class argument ties that identifier to PositronCollectorRecipe objects.
     */
    public static final RecipeType<PositronCollectorRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "positron_collector", PositronCollectorRecipe.class);
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/positron_collector_gui.png");

    /**
     * Cropped from the top-left 176x76 pixels of GUI_TEXTURE, so every slot and arrow coordinate
     * below is measured from that corner.
     */
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public PositronCollectorRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.AIR_EXTRACTOR.get()));

        // The 46x10 sprite starts at u=185, v=59. With a 46-tick cycle starting from the left, it
        // reveals about one pixel column per tick and then restarts.
        this.arrow = guiHelper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<PositronCollectorRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Positron Collector");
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
    public void setRecipe(IRecipeLayoutBuilder builder, PositronCollectorRecipe recipe, IFocusGroup focuses) {
        // Optional input slot
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Entries equal to Items.f_41852_ get no slot. Every kept input sits at (55, 42) and
            // takes its count from itemCounts at the same index, so the two lists must stay the
            // same length.
            if (recipe.itemInputs().get(i) != Items.f_41852_)
                builder.addSlot(RecipeIngredientRole.INPUT, 55, 42)
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }


        // Fluid output
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0) {
            // Reached only when the fluid is not Fluids.f_76191_ and the amount is above zero. The
            // 8x33 gauge uses a fixed capacity of 20,000, so 5,000 units fill about a quarter of
            // it, roughly 8 pixels.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 122, 33)
                    .setFluidRenderer(20_000, false, 8, 33)
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }
    }

    @Override
    public void draw(PositronCollectorRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Placed at (74, 45). The arrow's 46-pixel width ends at x 120, just left of the output
        // tank at x 122.
        arrow.draw(guiGraphics, 74, 45);
    }
}
