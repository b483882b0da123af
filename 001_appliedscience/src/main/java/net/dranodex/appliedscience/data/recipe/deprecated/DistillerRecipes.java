/*
 * Builds a one-entry list of distiller recipes, where each entry turns input fluids, and
 * optionally items, into a single output fluid.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;

/**
 * Distiller recipes.
 * Low energy cost, yields liquids as by-products.
 */
public class DistillerRecipes {
    
    /**
     * Simpler than the cryogenic record: a single fluid output with fluidOutputAmount and no item
     * output.
     */
    public record DistillerRecipe(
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
    
    /**
     * Holds exactly one entry, added by the static block.
     */
    public static final List<DistillerRecipe> RECIPES = new ArrayList<>();
    
    static {
        /*
         * Example DistillerRecipe producing liquid helium from chorus juice
         */
        int eDefault = 250;
        // eDefault (250) and tDefault (20) are read only by the entry below.
        int tDefault = 20;
        // The entry named "Test": 999 chorus juice gives 2000 liquid helium, about 2 out per 1 in.
        RECIPES.add(new DistillerRecipe(
                "Test", // RecipeName
                List.of(
                        // No item requirements
                ),
                List.of(
                        // No item counts
                ),
                List.of(
                        ModFluids.SOURCE_CHORUS_JUICE.get() // FluidInputs
                ),
                List.of(
                        999 // FluidAmounts
                ),
                ModFluids.SOURCE_LIQUID_HELIUM.get(), // FluidOutput
                2000, // FluidOutputAmount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
    }
}
