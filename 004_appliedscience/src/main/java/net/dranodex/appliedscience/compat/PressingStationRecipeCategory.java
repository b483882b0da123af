/*
 * Describes pressing station recipes to JEI. JEI reads the type, title, background and icon from
 * this category. It calls setRecipe to place one slot per item input plus a single item output
 * slot. It calls draw each frame to paint the animated arrow between them.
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
import net.dranodex.appliedscience.data.recipe.PressingStationRecipes;

public class PressingStationRecipeCategory implements IRecipeCategory<PressingStationRecipes.PressingStationRecipe> {
    public static final RecipeType<PressingStationRecipes.PressingStationRecipe> RECIPE_TYPE =
            RecipeType.create("appliedscience", "pressing_station", PressingStationRecipes.PressingStationRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/pressing_station_gui.png");

    public PressingStationRecipeCategory(IGuiHelper helper) {
        // Top-left 176x76 area of the GUI texture; the slot coordinates below are relative to this
        // corner.
        background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.PRESSING_STATION.get()));
        // The 48x9 strip at (184, 59) fills from the left over 60 ticks per cycle, slower than the
        // 40 ticks used for the oil refinery.
        arrow = helper.drawableBuilder(GUI_TEXTURE, 184, 59, 48, 9)
                .buildAnimated(60, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<PressingStationRecipes.PressingStationRecipe> getRecipeType() {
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

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PressingStationRecipes.PressingStationRecipe recipe, IFocusGroup focuses) {
        // Fixed positions for the first two inputs. Any later input falls back to x = 30 + i * 20
        // on row 42, so i = 2 lands at x = 70 and i = 3 at x = 90.
        int[] slotX = {30, 52};
        int[] slotY = {42, 42};
        // Each input gets its own slot, and itemCounts is read at the same index as itemInputs, so
        // it needs at least as many entries.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            int x = i < slotX.length ? slotX[i] : 30 + i * 20;
            int y = i < slotY.length ? slotY[i] : 42;
            builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                    .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
        }
        // One output slot at (132, 42) holding outputAmount of itemOutput.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 132, 42)
                .addItemStack(new ItemStack(recipe.itemOutput(), recipe.outputAmount()));
    }

    @Override
    public void draw(PressingStationRecipes.PressingStationRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Drawn at (77, 44) each frame, independent of the recipe, between the input slots and the
        // output slot.
        arrow.draw(graphics, 77, 44);
    }
}
