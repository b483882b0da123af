/*
 * Builds the JEI page for particle accelerator recipes: up to three item inputs, two thin fluid
 * input tanks, one item output and one fluid output. An animated arrow is drawn between the inputs
 * and outputs. setRecipe walks the recipe's parallel input lists against fixed position tables and
 * leaves out empty or zero-amount entries, and draw adds the arrow on each frame.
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
import net.dranodex.appliedscience.data.recipe.deprecated.ParticleAcceleratorRecipes;

public class ParticleAcceleratorRecipeCategory implements IRecipeCategory<ParticleAcceleratorRecipes.ParticleAcceleratorRecipe> {

    /**
     * The path particle_accelerator keeps this category apart in JEI from particle_accelerating,
     * even though both show the title "Particle Accelerator".
     */
    public static final RecipeType<ParticleAcceleratorRecipes.ParticleAcceleratorRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "particle_accelerator", ParticleAcceleratorRecipes.ParticleAcceleratorRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/particle_accelerator_gui.png");

    private final IDrawable background;
    private final IDrawable icon;

    private final IDrawableAnimated arrow;

    public ParticleAcceleratorRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.PARTICLE_ACCELERATOR_BLOCK.get()));

        // Uses the 46x10 strip at (185,59), revealed from left to right over 46 ticks.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<ParticleAcceleratorRecipes.ParticleAcceleratorRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Particle Accelerator");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ParticleAcceleratorRecipes.ParticleAcceleratorRecipe recipe, IFocusGroup focuses) {
        // Item input slot positions
        int[][] itemSlotPositions = {{8, 42}, {8, 18}, {32, 42}};
        // Positions are taken by index, so an entry that is not skipped must be at index 0 to 2:
        // index 0 sits at (8,42), index 1 above it at (8,18), and index 2 beside it at (32,42).
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            if (recipe.itemInputs().get(i) != Items.f_41852_) { // skip AIR
                builder.addSlot(RecipeIngredientRole.INPUT, itemSlotPositions[i][0], itemSlotPositions[i][1])
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
            }
        }

        // Fluid input tanks, 8x33 renderers
        int[] fluidTankX = {52, 64};
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // A tank is added only when the fluid passes the check and its amount is positive;
            // fluidTankX holds two x values, so only indexes 0 and 1 can be drawn, at x=52 and
            // x=64.
            if (recipe.fluidInputs().get(i) != Fluids.f_76191_ && recipe.fluidAmounts().get(i) > 0) {
                builder.addSlot(RecipeIngredientRole.INPUT, fluidTankX[i], 33)
                        .setFluidRenderer(10000, false, 8, 33)
                        .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
            }
        }

        // Item output at (124, 42)
        if (recipe.itemOutput() != Items.f_41852_) {
            // The stack count is itemOutputAmount.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 124, 42)
                    .addItemStack(new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()));
        }

        // Fluid output at (143, 33)
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0) {
            // The output tank shares the 10000 scale with the inputs, so all the fluid fills
            // compare directly.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 143, 33)
                    .setFluidRenderer(10000, false, 8, 33)
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }
    }

    @Override
    public void draw(ParticleAcceleratorRecipes.ParticleAcceleratorRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // The arrow at (76,45) fills the gap between the second tank, which ends at x=72, and the
        // item output at x=124.
        arrow.draw(graphics, 76, 45);
    }
}
