/*
 * Shows chemical reactor recipes in JEI. The constructor cuts the background and the progress
 * arrow from one GUI texture and makes an item icon. setRecipe turns a recipe's parallel input
 * lists into placed item and fluid slots, plus one fluid output slot, and draw then lays the
 * animated arrow on top. Both use the same 176x76 coordinate space as the background. All state is
 * built in the constructor and never changes, so one instance serves every recipe.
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
import net.dranodex.appliedscience.data.recipe.deprecated.ChemicalReactorRecipes.ChemicalReactorRecipe;

public class ChemicalReactorRecipeCategory implements IRecipeCategory<ChemicalReactorRecipe> {

    /**
     * Pairs the id "appliedscience:chemical_reactor" with the recipe class, which tells JEI which
     * recipe objects belong to this category.
     */
    public static final RecipeType<ChemicalReactorRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "chemical_reactor", ChemicalReactorRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/chemical_reactor_gui.png");

    // Background: 176x76, drawn from 0,0
    private static final int BG_WIDTH  = 176;
    private static final int BG_HEIGHT = 76;

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public ChemicalReactorRecipeCategory(IGuiHelper helper) {
        // Takes the region from the texture's top-left corner, so every slot and arrow position
        // below uses that same origin.
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, BG_WIDTH, BG_HEIGHT);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.CHEMICAL_REACTOR.get()));

        // Progress arrow: texture UV (184, 60), 48x9
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 184, 60, 48, 9)
                .buildAnimated(60, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<ChemicalReactorRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Chemical Reactor");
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
    public void setRecipe(IRecipeLayoutBuilder builder, ChemicalReactorRecipe recipe, IFocusGroup focuses) {
        // GUI Layout (176x76):
        //   Row 1 (y=42): Item inputs  x=32,y=42 and x=55,y=42
        //   Row 2 (y=8):  Fluid inputs y=8
        //                 Output slot (fluid) at x=143, y=34
        //   Arrow at x=73-121, y=46

        // --- Item Inputs (row 1 at y=42) ---
        int[] ix = {32, 55};
        // itemCounts must have at least as many entries as itemInputs, because both lists are read
        // with the same index i.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // The first two items take fixed x positions from ix, and later ones fall back to 8 +
            // i * 20, so a third item (i=2) lands at x=48.
            int sx = i < ix.length ? ix[i] : 8 + i * 20;
            int sy = 42;
            builder.addSlot(RecipeIngredientRole.INPUT, sx, sy)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        // --- Fluid Inputs (row 2 at y=8) ---
        int[] ifx = {78, 90, 102};
        int[] ify = {8, 8, 8};
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            // The fallback continues the array's 12-pixel spacing: the array entries 78, 90 and
            // 102 match the formula for i=0..2, and a fourth fluid goes to x=114.
            int sx = i < ifx.length ? ifx[i] : 78 + i * 12;
            int sy = i < ify.length ? ify[i] : 8;
            // Setting the gauge capacity to the recipe's own amount makes each 8x32 tank draw
            // full, whatever the amount. fluidAmounts must line up with fluidInputs by index.
            builder.addSlot(RecipeIngredientRole.INPUT, sx, sy)
                    .setFluidRenderer(recipe.fluidAmounts().get(i), false, 8, 32)
                    .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
        }

        // --- Fluid Output (1 slot, x=143, y=34) ---
        builder.addSlot(RecipeIngredientRole.OUTPUT, 143, 34)
                .setFluidRenderer(recipe.outputAmount(), false, 8, 32)
                .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
    }

    @Override
    public void draw(ChemicalReactorRecipe recipe, IRecipeSlotsView slots,
                     GuiGraphics graphics, double mouseX, double mouseY) {
        // The 48x9 arrow from UV (184,60) fills from the left over 60 ticks, not inverted. JEI
        // drives its timer, so the animation is the same for every recipe.
        arrow.draw(graphics, 73, 46);
    }
}
