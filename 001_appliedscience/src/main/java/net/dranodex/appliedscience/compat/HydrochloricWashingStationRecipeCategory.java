/*
 * Shows hydrochloric washing station recipes in JEI. The constructor prepares the background, the
 * block icon and a 60-tick animated arrow from the station's texture. setRecipe places item inputs
 * in a row, fluid inputs at a fixed tank position and one item output slot. draw overlays only the
 * arrow, in the same 176x76 coordinate space.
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
import net.dranodex.appliedscience.data.recipe.deprecated.HydrochloricWashingStationRecipes.HydrochloricWashingStationRecipe;

public class HydrochloricWashingStationRecipeCategory implements IRecipeCategory<HydrochloricWashingStationRecipe> {

    public static final RecipeType<HydrochloricWashingStationRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "hydrochloric_washing_station", HydrochloricWashingStationRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/hydrochloric_washing_station_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public HydrochloricWashingStationRecipeCategory(IGuiHelper helper) {
        // Takes the top-left 176x76 region of the texture, which is the origin for all slot
        // positions.
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get()));
        // The arrow comes from UV (184,59), is 48x9, and fills from the left over 60 ticks.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 184, 59, 48, 9)
                .buildAnimated(60, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<HydrochloricWashingStationRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Hydrochloric Washing Station");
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
    public void setRecipe(IRecipeLayoutBuilder builder, HydrochloricWashingStationRecipe recipe, IFocusGroup focuses) {
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Items start at x=32 and step 20 pixels, giving 32, 52, 72 and on. itemCounts is read
            // at the same index as itemInputs.
            builder.addSlot(RecipeIngredientRole.INPUT, 32 + (i * 20), 42)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // Each fluid input goes at (52,34) with an 8x33 gauge. Its capacity equals its amount,
            // so the tank draws full.
            builder.addSlot(RecipeIngredientRole.INPUT, 52, 34)
                    .setFluidRenderer(recipe.fluidAmounts().get(i), false, 8, 33)
                    .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }
        // The output here is an item stack, not a fluid as in the other two categories. Its count
        // comes from outputAmount.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 121, 42)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    @Override
    public void draw(HydrochloricWashingStationRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Draws the arrow at (69,44) in background coordinates, the same for every recipe.
        arrow.draw(graphics, 69, 44);
    }
}
