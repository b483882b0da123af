/*
 * Shows drill recipes in JEI. The constructor builds the background, icon and progress arrow once
 * from one GUI texture. For each recipe, setRecipe lays out a coolant fluid slot, a drill head
 * slot and an output slot, and draw paints the arrow over the background on every render. Each
 * slot holds every valid coolant, drill head or possible output of the recipe as alternatives, so
 * JEI cycles through them instead of showing one fixed combination.
 */
package net.dranodex.appliedscience.compat;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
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
import net.minecraftforge.fluids.FluidStack;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.DrillRecipe;

public class DrillRecipeCategory implements IRecipeCategory<DrillRecipe> {

    /**
     * Binds the id appliedscience:drill to DrillRecipe, and getRecipeType returns it, so JEI sends
     * DrillRecipe objects to this category.
     */
    public static final RecipeType<DrillRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "drill", DrillRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/drill_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public DrillRecipeCategory(IGuiHelper helper) {
        // Slot and arrow coordinates below are relative to this 209x76 region, which is cut from
        // the top-left corner of the texture.
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 209, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.DRILL_BLOCK.get()));
        // The 12x51 arrow sprite at (160, 195) in the texture is revealed from the top down over
        // 50 ticks, then starts again.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 160, 195, 12, 51)
                .buildAnimated(50, IDrawableAnimated.StartDirection.TOP, false);
    }

    @Override
    public RecipeType<DrillRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Drill");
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
    public void setRecipe(IRecipeLayoutBuilder builder, DrillRecipe recipe, IFocusGroup focuses) {
        // Coolant input
        IRecipeSlotBuilder coolantSlot = builder.addSlot(RecipeIngredientRole.INPUT, 179, 33);
        for (FluidStack coolant : recipe.validCoolants()) {
            coolantSlot.addFluidStack(coolant.getFluid(), coolant.getAmount());
        }
        // Each tank is drawn 6x41 and scaled against 1000, so a 500 coolant stack fills half its
        // height.
        coolantSlot.setFluidRenderer(1000, false, 6, 41);

        // Drill head input
        builder.addSlot(RecipeIngredientRole.INPUT, 47, 49)
                .addItemStacks(recipe.validDrillHeads());

        // Item output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 96, 13)
                .addItemStacks(recipe.possibleOutputs());
    }

    @Override
    public void draw(DrillRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        arrow.draw(graphics, 82, 14);
    }
}
