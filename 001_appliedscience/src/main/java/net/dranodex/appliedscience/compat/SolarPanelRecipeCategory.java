/*
 * Defines how solar panel entries appear in the JEI recipe viewer: a fixed panel picture, the
 * solar panel block as the category icon, and an energy bar with a hover tooltip. The constructor
 * cuts the background and the bar from one GUI texture. JEI later calls draw to paint the bar and
 * getTooltipStrings to label it. No ingredient slots are laid out, so the energy figure is the
 * only recipe data shown.
 */
package net.dranodex.appliedscience.compat;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.data.recipe.SolarPanelEntry;

public class SolarPanelRecipeCategory implements IRecipeCategory<SolarPanelEntry> {

    /**
     * JEI uses this key to match SolarPanelEntry objects to this category.
     */
    public static final RecipeType<SolarPanelEntry> RECIPE_TYPE =
            RecipeType.create("appliedscience", "solar_panel", SolarPanelEntry.class);

    /**
     * The background and the energy bar are both cut from this one texture sheet.
     */
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("appliedscience", "textures/gui/solar_panel_gui.png");

    private final IDrawable background;
    private final IDrawable energyBar;
    private final IDrawable icon;

    public SolarPanelRecipeCategory(IGuiHelper guiHelper) {
        // Panel background: 176×76 px, taken from solar_panel_gui.png starting at (0, 0)
        this.background = guiHelper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        // The icon shows an item stack of the solar panel block, fetched from ModBlocks when the
        // category is constructed.
        this.icon       = guiHelper.createDrawableItemStack(
                new ItemStack(ModBlocks.SOLAR_PANEL_BLOCK.get()));
        // Vertical energy bar: 15×52, located at (127, 180) in the texture.
        energyBar = guiHelper.createDrawable(GUI_TEXTURE, 127, 180, 15, 52);
    }

    @Override
    public RecipeType<SolarPanelEntry> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Solar Panel");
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
    public void setRecipe(IRecipeLayoutBuilder builder,
                          SolarPanelEntry recipe,
                          IFocusGroup focuses) {
        // No ingredient slots; energy is shown as a tooltip over the bar.
    }

    // Energy bar display rect, relative to recipe background (0,0 = panel top-left).
    private static final Rect2i ENERGY_BAR_AREA = new Rect2i(99, 12, 15, 52);

    @Override
    public void draw(SolarPanelEntry recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics,
                     double mouseX, double mouseY) {
        // The bar is drawn at the same (99, 12) origin as ENERGY_BAR_AREA, so moving one without
        // the other puts the tooltip region off the bar.
        energyBar.draw(guiGraphics, 99, 12);
    }

    @Override
    public List<Component> getTooltipStrings(SolarPanelEntry recipe, IRecipeSlotsView recipeSlotsView,
                                             double mouseX, double mouseY) {
        // Mouse coordinates are truncated to int before being tested against ENERGY_BAR_AREA,
        // which covers the same 15×52 box the bar is drawn in.
        if (ENERGY_BAR_AREA.m_110087_((int) mouseX, (int) mouseY)) {
            // The energyGenerated value is followed by the unit, so a value of 40 shows as "40
            // FE/t".
            return List.of(Component.m_237113_(recipe.energyGenerated() + " FE/t"));
        }
        // Outside the bar the method returns an empty list, so no tooltip appears.
        return List.of();
    }
}
