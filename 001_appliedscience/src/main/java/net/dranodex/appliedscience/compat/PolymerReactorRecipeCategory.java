/*
 * Shows polymer reactor recipes in JEI, where item and fluid inputs combine into one item output.
 * The constructor prepares the background, block icon and arrow from one texture. setRecipe places
 * the one item input, the output slot and up to three fluid tanks at fixed coordinates, and draw
 * overlays the arrow.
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
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.deprecated.PolymerReactorRecipes;

/**
 * JEI recipe category for the polymer reactor.
 *
 * GUI background: 176x76px from (0,0) of the texture.
 *   - 1 item input slot at (32, 42)
 *   - 3 fluid tanks, 8x33 renderers, x=52, 64, 76 (all y=33)
 *   - 1 output item slot at (135, 42)
 *   - Progress bar: x=87, y=45, width=46, height=10
 */
public class PolymerReactorRecipeCategory implements IRecipeCategory<PolymerReactorRecipes.PolymerReactorRecipe> {

    /**
     * Id under which JEI groups this category's recipes; registration must use this same constant.
     */
    public static final RecipeType<PolymerReactorRecipes.PolymerReactorRecipe> RECIPE_TYPE =
        RecipeType.create("appliedscience", "polymer_reactor", PolymerReactorRecipes.PolymerReactorRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
        new ResourceLocation("appliedscience", "textures/gui/polymer_reactor_gui.png");

    // Fluid input tank x positions
    private static final int[] FLUID_INPUT_X = {52, 64, 76};

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    /**
     * Background is the 176x76 top-left of the texture; the arrow is the 46x10 strip at (185,59),
     * revealed from the left over 46 ticks.
     */
    public PolymerReactorRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.POLYMER_REACTOR_BLOCK.get()));
        // Texture (185, 59) 46x10. GuiGraphics offset = (87,45).
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
            .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<PolymerReactorRecipes.PolymerReactorRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Polymer Reactor");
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
    public void setRecipe(IRecipeLayoutBuilder builder, PolymerReactorRecipes.PolymerReactorRecipe recipe, IFocusGroup focuses) {
        // Input item slot at (32, 42)
        int[][] itemInputPositions = {{32, 42}};
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // itemInputPositions has one row, so only index 0 may hold an input other than
            // Items.f_41852_; a later entry that is not skipped would index past the table.
            if (recipe.itemInputs().get(i) != Items.f_41852_) {
                builder.addSlot(RecipeIngredientRole.INPUT, itemInputPositions[i][0], itemInputPositions[i][1])
                       .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
            }
        }
        // Output item slot at (135, 42)
        if (recipe.itemOutput() != Items.f_41852_ && recipe.outputAmount() > 0) {
            // Here outputAmount is an item stack count, not a fluid amount; a count of zero or
            // less, or an output of Items.f_41852_, leaves the slot out.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 135, 42)
                   .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
        }
        // Input fluid tanks at y=33
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // FLUID_INPUT_X supplies the x for each index, so at most three fluids can be placed:
            // at x=52, 64 and 76, 12 px apart.
            Fluid fluid = recipe.fluidInputs().get(i);
            if (fluid != Fluids.f_76191_) {
                // Only the fluid is tested, not its amount; fills scale against 20000, so 10000
                // fills half of the 33 px tank, about 16 px.
                builder.addSlot(RecipeIngredientRole.INPUT, FLUID_INPUT_X[i], 33)
                        .setFluidRenderer(20000, false, 8, 33)
                    .addFluidStack(fluid, recipe.fluidAmounts().get(i));
            }
        }
    }

    @Override
    public void draw(PolymerReactorRecipes.PolymerReactorRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // The arrow spans x=87 to 133, between the third tank, which ends at x=84, and the output
        // slot at x=135.
        arrow.draw(graphics, 87, 45);
    }
}
