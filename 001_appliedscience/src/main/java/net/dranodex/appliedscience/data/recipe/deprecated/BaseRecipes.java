/*
 * Declares two recipe record shapes with the same inputs, energy cost and processing time that
 * differ only in their output; no recipe lists are kept here.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;

public class BaseRecipes {
    /**
     * The output is an Item with outputAmount as its count, and counts and amounts pair with their
     * input lists by index.
     */
    public record baseRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}

    /**
     * Carries a fluid output and fluidOutputAmount, the output side that baseRecipe holds as an
     * item.
     */
    public record baseItemRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Fluid fluidOutput,
            int fluidOutputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}
}
