/*
 * Shows electrolyzer recipes in JEI on a 176x76 background with a left-to-right progress arrow.
 * The layout has up to two item inputs, fluid inputs, one item output and up to two fluid outputs.
 * A slot is added only when its ingredient differs from Items.f_41852_ (items) or Fluids.f_76191_
 * (fluids), and, for outputs, only when its amount is positive, so unused parts of a recipe add no
 * slot. Recipe lists are read by index in pairs: itemInputs with itemCounts, and fluidInputs with
 * fluidAmounts.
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
import net.dranodex.appliedscience.data.recipe.deprecated.ElectrolyzerRecipes;

public class ElectrolyzerRecipeCategory implements IRecipeCategory<ElectrolyzerRecipes.ElectrolyzerRecipe> {

    public static final RecipeType<ElectrolyzerRecipes.ElectrolyzerRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "electrolyzer", ElectrolyzerRecipes.ElectrolyzerRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/electrolyzer_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public ElectrolyzerRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.ELECTROLYZER_BLOCK.get()));
        // A 46x10 sprite from (185, 59), revealed from the left over 46 ticks, which is about one
        // pixel column per tick. It is drawn at (64, 45).
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<ElectrolyzerRecipes.ElectrolyzerRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Electrolyzer");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ElectrolyzerRecipes.ElectrolyzerRecipe recipe, IFocusGroup focuses) {
        // Item inputs
        int[][] itemInputPositions = {{32, 18}, {8, 18}};
        // Position i belongs to input i. The first input sits at (32, 18) and the second to its
        // left at (8, 18), so the layout covers two item inputs.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // An input equal to Items.f_41852_ is skipped but still uses up its index. A recipe
            // whose first input is Items.f_41852_ therefore shows only its second input, at (8,
            // 18).
            if (recipe.itemInputs().get(i) != Items.f_41852_) {
                builder.addSlot(RecipeIngredientRole.INPUT, itemInputPositions[i][0], itemInputPositions[i][1])
                        .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
            }
        }

        // Item output
        if (recipe.itemOutput() != Items.f_41852_ && recipe.itemOutputAmount() > 0) {
            // Both checks must pass, so an Items.f_41852_ output or an amount of 0 adds no output
            // slot.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 112, 42)
                    .addItemStack(new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()));
        }

        // Fluid inputs
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            if (recipe.fluidInputs().get(i) != Fluids.f_76191_) {
                // Every fluid input uses the same 8x33 tank at (52, 33), scaled against 15000, so
                // 5000 fills a third of its height.
                builder.addSlot(RecipeIngredientRole.INPUT, 52, 33)
                        .setFluidRenderer(15000, false, 8, 33)
                        .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
            }
        }

        // Primary fluid output
        if (recipe.fluidOutput() != Fluids.f_76191_ && recipe.outputAmount() > 0) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 133, 33)
                    .setFluidRenderer(15000, false, 8, 33)
                    .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }

        // Secondary fluid output
        if (recipe.fluid2Output() != Fluids.f_76191_ && recipe.output2Amount() > 0) {
            // Sits 11 pixels right of the primary output tank at (133, 33), with the same size and
            // the same 15000 scale.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 144, 33)
                    .setFluidRenderer(15000, false, 8, 33)
                    .addFluidStack(recipe.fluid2Output(), recipe.output2Amount());
        }
    }

    @Override
    public void draw(ElectrolyzerRecipes.ElectrolyzerRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        arrow.draw(graphics, 64, 45);
    }
}
