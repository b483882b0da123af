/*
 * Shows quantum crystallizer recipes in JEI. The constructor prepares the background, arrow and
 * block icon. setRecipe maps each item input to its own position by index and filters out
 * placeholder entries for items and fluids. It adds an item output only when one exists and routes
 * fluid inputs into a shared tank. draw overlays the progress arrow.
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
import net.dranodex.appliedscience.data.recipe.deprecated.QuantumCrystallizerRecipes.QuantumCrystallizerRecipe;

public class QuantumCrystallizerRecipeCategory implements IRecipeCategory<QuantumCrystallizerRecipe> {
    /**
     * Gives the JEI identifier appliedscience:quantum_crystallizer, bound to
     * QuantumCrystallizerRecipe.
     */
    public static final RecipeType<QuantumCrystallizerRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "quantum_crystallizer", QuantumCrystallizerRecipe.class);
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/quantum_crystallizer_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public QuantumCrystallizerRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.QUANTUM_CRYSTALLIZER_BLOCK.get()));

        // A 46x10 sprite at u=185, v=59, revealed from the left over 46 ticks.
        this.arrow = guiHelper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<QuantumCrystallizerRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Quantum Crystallizer");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    /**
     * Adds slots in this order: item inputs, the item output, then fluid inputs. Any part that
     * fails its check is left out of the layout.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, QuantumCrystallizerRecipe recipe, IFocusGroup focuses) {
        // Row i holds the x and y for input i, so index 0 goes to (32, 42) and index 1 to (8, 18).
        // The lookup uses the list index, so the table needs one row for each item input.
        int[][] slots = new int[][] { new int[] { 32, 42 }, new int[] { 8, 18 } };
        // Optional input slot
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // An input equal to Items.f_41852_ is skipped, and its position stays empty rather
            // than shifting later inputs. Counts come from itemCounts at the same index.
            if (recipe.itemInputs().get(i) != Items.f_41852_)
                builder.addSlot(RecipeIngredientRole.INPUT, slots[i][0], slots[i][1])
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        // Main output
        if (recipe.itemOutput() != Items.f_41852_ && recipe.outputAmount() > 0) {
            // Reached only when itemOutput is not Items.f_41852_ and outputAmount is above zero.
            // Otherwise the recipe shows no output slot.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 121, 42)
                    .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
        }

        // Fluid input
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            Fluid fluid = recipe.fluidInputs().get(i);
            // Fluids equal to Fluids.f_76191_ get no tank. The amount is still read by the same
            // index i.
            if (fluid != Fluids.f_76191_) {

                // Every kept fluid shares position (52, 33). The 8x34 gauge uses a fixed capacity
                // of 20,000, so 10,000 units fill 17 pixels.
                builder.addSlot(RecipeIngredientRole.INPUT, 52, 33)
                        .setFluidRenderer(20_000, false, 8, 34)
                        .addFluidStack(fluid, recipe.fluidAmounts().get(i));
            }
        }
    }

    @Override
    public void draw(QuantumCrystallizerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Drawn at (69, 44). The 46-pixel arrow ends at x 115, before the output slot at x 121.
        arrow.draw(guiGraphics, 69, 44);
    }
}
