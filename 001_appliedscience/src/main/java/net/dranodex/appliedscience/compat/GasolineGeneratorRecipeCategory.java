/*
 * Shows gasoline generator fuel entries in JEI. The constructor cuts the background and an
 * animated arrow from the generator's GUI texture and uses the generator block as the icon. JEI
 * then calls setRecipe for each GasolineGeneratorEntry to place a single fluid input slot, and
 * calls draw on every frame to paint the arrow. No output slot is declared.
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
import net.dranodex.appliedscience.data.recipe.GasolineGeneratorEntry;

public class GasolineGeneratorRecipeCategory implements IRecipeCategory<GasolineGeneratorEntry> {
    public static final RecipeType<GasolineGeneratorEntry> RECIPE_TYPE =
            RecipeType.create("appliedscience", "gasoline_generator", GasolineGeneratorEntry.class);
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/gasoline_generator_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public GasolineGeneratorRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        // The icon needs the registered generator block, so the category can only be built after
        // block registration.
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get()));
        this.arrow = guiHelper.drawableBuilder(GUI_TEXTURE, 177, 169, 47, 8)
                .buildAnimated(47, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<GasolineGeneratorEntry> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Gasoline Generator");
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
    public void setRecipe(IRecipeLayoutBuilder builder, GasolineGeneratorEntry recipe, IFocusGroup focuses) {
        // The amount is read from the entry's FluidStack and reused as the gauge capacity, so the
        // tank always draws full. An entry of 250 gives capacity 250 and a full 27-pixel column.
        builder.addSlot(RecipeIngredientRole.INPUT, 12, 23)
                .setFluidRenderer(recipe.fluid().getAmount(), false, 16, 27)
                .addFluidStack(recipe.fluid().getFluid(), recipe.fluid().getAmount());
    }

    @Override
    public void draw(GasolineGeneratorEntry recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The arrow sits at 29, 38 relative to the 176 by 76 background and ignores the entry's
        // amount.
        arrow.draw(guiGraphics, 29, 38);
    }
}
