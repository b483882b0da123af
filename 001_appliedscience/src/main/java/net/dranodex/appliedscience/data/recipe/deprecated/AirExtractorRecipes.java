/*
 * Holds one air extractor recipe in a static list built once when the class initialises: a
 * placeholder item with count 0 and a placeholder fluid with amount 0 go in, and 10 units of
 * compressed air come out for an energy cost of 5 over a processing time of 40.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;

public class AirExtractorRecipes {
    public record AirExtractorRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Fluid fluidOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}

    /**
     * Filled only by the static block below, but the list is mutable, so any code that can reach
     * the class can add to it.
     */
    public static final List<AirExtractorRecipe> RECIPES = new ArrayList<>();

    static {
        RECIPES.add(new AirExtractorRecipe(
                "CompressedAirFromNothing",
                List.of(Items.f_41852_) /* Air item */,
                List.of(0),
                List.of(Fluids.f_76191_), //Dummy empty fluid input
                List.of(0),
                ModFluids.SOURCE_COMPRESSED_AIR.get(),
                10,
                5,
                40
        ));
    }
}
