/*
 * Provides a JEI page for the laser item repair block with one fixed entry. The record type
 * carries no data, so setRecipe places the same lithium battery and the same modified sword stack
 * for every entry, and draw paints the same texture region on every frame.
 */
package net.dranodex.appliedscience.compat;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.ModItems;

public class LaserItemRepairRecipeCategory implements IRecipeCategory<LaserItemRepairRecipeCategory.LaserItemRepairInfo> {
    /**
     * Has no fields; it exists only because JEI needs a recipe object to build a page from.
     */
    public record LaserItemRepairInfo() {
    }
    public static final RecipeType<LaserItemRepairInfo> RECIPE_TYPE = RecipeType.create("appliedscience", "laser_item_repair", LaserItemRepairInfo.class);
    /**
     * Holds one instance, so the category has exactly one entry to show wherever it is registered.
     */
    public final static List<LaserItemRepairInfo> RECIPES = List.of(new LaserItemRepairInfo());

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("appliedscience", "textures/gui/laser_item_repair_gui.png");

    private final IDrawable background;
    private final IDrawable icon;

    public LaserItemRepairRecipeCategory(IGuiHelper guiHelper) {
        // The top-left 176x76 of the texture is the page background, and the slot coordinates in
        // setRecipe are relative to it.
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModBlocks.LASER_ITEM_REPAIR_BLOCK.get()));
    }

    @Override
    public RecipeType<LaserItemRepairInfo> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Laser Item Repair");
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
    public void setRecipe(IRecipeLayoutBuilder builder, LaserItemRepairInfo recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 8, 18)
                .addItemStack(new ItemStack(ModItems.LITHIUM_BATTERY.get()));

        // The stack is changed using a value read from itself minus one, so the shown item differs
        // from a fresh stack. Both slots are inputs, so the page lists no output.
        ItemStack damagedSword = new ItemStack(Items.f_42383_);
        damagedSword.m_41721_(damagedSword.m_41776_()-1);
        builder.addSlot(RecipeIngredientRole.INPUT, 79, 40)
                .addItemStack(damagedSword);
    }

    @Override
    public void draw(LaserItemRepairInfo recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;
        // Position and source coordinates on GUI_TEXTURE are fixed, and nothing here reads the
        // recipe, slots or mouse, so every frame draws the same.
        guiGraphics.m_280218_(GUI_TEXTURE, 99, 38, 177,  39, 4, 20);
    }
}
