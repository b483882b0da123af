/*
 * Shows pressing station recipes in JEI. The constructor prepares a background, an animated arrow
 * and an icon built from the pressing station block. setRecipe lays out one slot per item input
 * along a row and always adds one item output. draw overlays the arrow between inputs and output.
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
import net.dranodex.appliedscience.data.recipe.deprecated.PressingStationRecipes.PressingStationRecipe;

public class PressingStationRecipeCategory implements IRecipeCategory<PressingStationRecipe> {
    /**
     * Gives the JEI identifier appliedscience:pressing_station, bound to PressingStationRecipe,
     * for any code that needs this category's type.
     */
    public static final RecipeType<PressingStationRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "pressing_station", PressingStationRecipe.class);
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/pressing_station_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public PressingStationRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.PRESSING_STATION.get()));
        // Uses the same 46x10 region at u=185, v=59 and the same 46-tick left-to-right cycle as
        // the other 46-pixel arrows, but read from this machine's own texture.
        this.arrow = guiHelper.drawableBuilder(GUI_TEXTURE, 185, 59, 46, 10)
                .buildAnimated(46, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<PressingStationRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Pressing Station");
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
     * Adds the inputs in list order, then exactly one output slot at (132, 42) built from
     * itemOutput and outputAmount. The output slot is added without any check.
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PressingStationRecipe recipe, IFocusGroup focuses) {
        // Fixed positions for the first two inputs. Any index past the end of these arrays falls
        // back to a computed row at y 42.
        int[] inputsX = new int[] { 30, 52 };
        int[] inputsY = new int[] { 42, 42 };

        // Input slots
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // Index 0 gives (30, 42) and index 1 gives (52, 42). Index 2 falls back to 30 + 2*20 =
            // 70, and index 3 to 90.
            int x = i < inputsX.length ? inputsX[i] :  30 + (i * 20);
            int y = i < inputsY.length ? inputsY[i] : 42;
            // The count comes from itemCounts at the same index as the item, so both lists must
            // have equal length.
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }

        // Output slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 132, 42)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    @Override
    public void draw(PressingStationRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Drawn at (78, 44). The 46-pixel arrow ends at x 124, before the output slot at x 132.
        arrow.draw(guiGraphics, 78, 44);
    }
}
