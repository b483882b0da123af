/*
 * Tells JEI how to show an Akasha conversion station recipe. The constructor cuts the background,
 * icon and arrow from one GUI texture. setRecipe maps up to two fluid inputs onto fixed tank
 * positions and adds one fluid output tank. draw paints the animated arrow between them. Every
 * tank uses the same 10000 mB scale, so tank heights can be compared directly.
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
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.deprecated.AkashaConversionStationRecipes;

/**
 * JEI recipe category for the Akasha Conversion Station machine.
 * Displays recipes with dual fluid inputs, fluid output, and an animated
 * processing arrow.
 */
public class AkashaConversionStationRecipeCategory implements IRecipeCategory<AkashaConversionStationRecipes.AkashaConversionStationRecipe> {
    /**
     * The namespace and path form the key that links registered recipes to this category; the
     * class argument fixes the recipe object type.
     */
    public static final RecipeType<AkashaConversionStationRecipes.AkashaConversionStationRecipe> RECIPE_TYPE = RecipeType.create(
            "appliedscience", "akasha_conversion_station",
            AkashaConversionStationRecipes.AkashaConversionStationRecipe.class);

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience",
            "textures/gui/akasha_conversion_station_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public AkashaConversionStationRecipeCategory(IGuiHelper helper) {
        // Background crop (176×76)
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.AKASHA_CONVERSION_STATION_BLOCK.get()));
        // The 46 by 10 pixel strip at (185,59) sweeps in from the left over a 46-tick cycle and
        // fills rather than drains.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<AkashaConversionStationRecipes.AkashaConversionStationRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        // The title is a fixed English string, not a translation key.
        return Component.m_237113_("Akasha Conversion Station");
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
    public void setRecipe(IRecipeLayoutBuilder builder, AkashaConversionStationRecipes.AkashaConversionStationRecipe recipe,
                          IFocusGroup focuses) {
        // Input tanks: slot0 at (52,33), slot1 at (64,33)
        int[] fluidTankX = { 52, 64 };
        // fluidInputs and fluidAmounts are read at the same index and must line up. fluidTankX
        // only has entries for indices 0 and 1, so any included fluid must sit at one of those two
        // indices.
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            if (recipe.fluidInputs().get(i) != Fluids.f_76191_ && recipe.fluidAmounts().get(i) > 0) {
                // Each tank is 8 pixels wide and the tanks start 12 apart, which leaves a 4-pixel
                // gap. The fill is amount divided by 10000 of 33 pixels; 2500 mB draws about 8
                // pixels.
                builder.addSlot(RecipeIngredientRole.INPUT, fluidTankX[i], 33)
                        .setFluidRenderer(10000, false, 8, 33)
                        .addFluidStack(recipe.fluidInputs().get(i),
                                recipe.fluidAmounts().get(i));
            }
        }

        // Fluid output (125,33) (10000 mB)
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0) {
            // The output uses the same 10000 scale as the inputs. It is skipped when the amount is
            // zero or the fluid equals this Fluids constant.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 125, 33)
                    .setFluidRenderer(10000, false, 8, 33)
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }
    }

    @Override
    public void draw(AkashaConversionStationRecipes.AkashaConversionStationRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        // Animated arrow (76,45)
        arrow.draw(graphics, 76, 45);
    }
}
