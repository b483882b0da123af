/*
 * Describes particle accelerating recipes for JEI: up to two item inputs and two fluid inputs on
 * the left, and one item and one fluid output on the right. A large animated progress graphic sits
 * between the inputs and outputs. setRecipe maps the recipe's parallel lists onto fixed coordinate
 * tables and skips empty entries. draw overlays the progress graphic on each frame.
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
import net.dranodex.appliedscience.data.recipe.ParticleAcceleratingRecipes;

/**
 * JEI recipe category for the particle accelerating machine.
 *
 * GUI background: 176x76px from (0,0) of the texture.
 *   - Input item slots: (59, 13) and (59, 48)
 *   - Input fluid tanks: x=15 and x=37, both y=14, 17x49
 *   - Output item slot: (124, 31)
 *   - Output fluid tank: (145, 14), 17x49
 *   - Progress bar: drawn at (77, 17), 48x41
 */
public class ParticleAcceleratingRecipeCategory implements IRecipeCategory<ParticleAcceleratingRecipes.ParticleAcceleratingRecipe> {

    /**
     * Id for this category; registration of the category and its recipes must use this constant.
     */
    public static final RecipeType<ParticleAcceleratingRecipes.ParticleAcceleratingRecipe> RECIPE_TYPE =
        RecipeType.create("appliedscience", "particle_accelerating", ParticleAcceleratingRecipes.ParticleAcceleratingRecipe.class);

    private static final ResourceLocation GUI_TEXTURE =
        new ResourceLocation("appliedscience", "textures/gui/particle_accelerating_gui.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;

    /**
     * The progress graphic is a 48x41 region at (77,178), below the 76 px background area. It is
     * revealed from the left over 44 ticks, slightly more than one pixel per tick.
     */
    public ParticleAcceleratingRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(GUI_TEXTURE, 0, 0, 176, 76);
        this.icon = helper.createDrawableItemStack(new ItemStack(ModBlocks.PARTICLE_ACCELERATING_BLOCK.get()));
        // Texture (77,178) 48x41, drawn at (77,17).
        this.arrow = helper.drawableBuilder(GUI_TEXTURE, 77, 178, 48, 41)
            .buildAnimated(44, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<ParticleAcceleratingRecipes.ParticleAcceleratingRecipe> getRecipeType() {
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
    public void setRecipe(IRecipeLayoutBuilder builder, ParticleAcceleratingRecipes.ParticleAcceleratingRecipe recipe, IFocusGroup focuses) {
        // Input item slots
        int[][] itemPos = {{59, 13}, {59, 48}};
        // itemPos has two rows, so any input that is not Items.f_41852_ must be at index 0 or 1;
        // itemCounts is indexed in step with itemInputs.
        for (int i = 0; i < recipe.itemInputs().size(); i++) {
            // A skipped entry still uses up its index, so an input at index 1 keeps the lower slot
            // (59,48) even when index 0 is Items.f_41852_.
            if (recipe.itemInputs().get(i) != Items.f_41852_) {
                builder.addSlot(RecipeIngredientRole.INPUT, itemPos[i][0], itemPos[i][1])
                       .addItemStack(new ItemStack(recipe.itemInputs().get(i), recipe.itemCounts().get(i)));
            }
        }
        // Input fluid tanks
        int[][] fluidPos = {{15, 14}, {37, 14}};
        // The same rule applies as for items: fluidPos has two rows, and fluidAmounts is read by
        // the same index as fluidInputs.
        for (int i = 0; i < recipe.fluidInputs().size(); i++) {
            if (recipe.fluidInputs().get(i) != Fluids.f_76191_) {
                // Each tank's capacity is its own amount, so an input tank always draws full;
                // fluids of 250 and 4000 look equally full, and only the tooltip tells them apart.
                builder.addSlot(RecipeIngredientRole.INPUT, fluidPos[i][0], fluidPos[i][1])
                       .setFluidRenderer(recipe.fluidAmounts().get(i), false, 17, 49)
                       .addFluidStack(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i));
            }
        }
        // Output item slot at (124, 31)
        if (recipe.itemOutput() != Items.f_41852_) {
            // The stack size comes from itemOutputAmount; the slot is left out only when
            // itemOutput is Items.f_41852_.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 124, 31)
                   .addItemStack(new ItemStack(recipe.itemOutput(), recipe.itemOutputAmount()));
        }
        // Output fluid tank at (145, 14)
        if (recipe.fluidOutput() != Fluids.f_76191_) {
            // The output tank is also scaled to its own amount, so it always draws full like the
            // inputs.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 145, 14)
                   .setFluidRenderer(recipe.outputAmount(), false, 17, 49)
                   .addFluidStack(recipe.fluidOutput(), recipe.outputAmount());
        }
    }

    @Override
    public void draw(ParticleAcceleratingRecipes.ParticleAcceleratingRecipe recipe,
                     IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Progress bar at (77, 17)
        arrow.draw(graphics, 77, 17);
    }
}
