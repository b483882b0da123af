/*
 * Shows cooking recipes in JEI under an electric furnace icon, with one input slot, one output
 * slot and an animated arrow on a 176x76 background. The class is generic over
 * AbstractCookingRecipe and takes its RecipeType from the constructor. One instance can therefore
 * be created per cooking recipe type while all share the same texture and layout. The output stack
 * is resolved through the client level's registry access at layout time.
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

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.dranodex.appliedscience.block.ModBlocks;

public class ElectricFurnaceRecipeCategory<T extends AbstractCookingRecipe> implements IRecipeCategory<T> {

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/electric_furnace_gui.png");

    /**
     * Supplied by whoever calls the constructor and returned unchanged by getRecipeType, so it
     * decides which recipe type this instance serves.
     */
    private final RecipeType<T> recipeType;
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    public ElectricFurnaceRecipeCategory(IGuiHelper helper, RecipeType<T> recipeType) {
        this.recipeType = recipeType;
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.ELECTRIC_FURNACE_BLOCK.get()));
        // A 9x18 arrow from (198, 194) that fills from the top over 100 ticks. It is drawn at
        // (103, 29), between the input slot at y 12 and the output slot at y 49.
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 198, 194, 9, 18)
                .buildAnimated(100, IDrawableAnimated.StartDirection.TOP, false);
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return recipeType;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Electric Furnace");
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
    public void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses) {
        // Only element 0 of recipe.m_7527_() is shown, so that list must hold at least one entry.
        builder.addSlot(RecipeIngredientRole.INPUT, 99, 12)
                .addIngredients(recipe.m_7527_().get(0));
        // Fall back to the empty registry access when no level is loaded
        RegistryAccess registryAccess = Minecraft.m_91087_().f_91073_ != null
                ? Minecraft.m_91087_().f_91073_.m_9598_()
                : RegistryAccess.f_243945_;
        builder.addSlot(RecipeIngredientRole.OUTPUT, 99, 49)
                .addItemStack(recipe.m_8043_(registryAccess));
    }

    @Override
    public void draw(T recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        arrow.draw(graphics, 103, 29);
    }
}
