package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.fluid.ModFluids;

/**
 * Single-recipe table. Inputs and their amounts pair by index, and the product is a fluid rather
 * than an item.
 */
public record FuelRefineryRecipe(
        List<Item> itemInputs,               // Input items
        List<Integer> itemCounts,            // Counts for input items
        List<Fluid> fluidInputs,             // Input fluids
        List<Integer> fluidAmounts,          // Amounts for input fluids
        Fluid fluidOutput,                   // Output fluid
        int outputAmount,                    // Amount of output fluid
        int energyCost,                      // Energy required for processing
        int processingTime                   // Time required processing
) {
    /**
     * List.of makes this table fixed, so nothing can be added at runtime. The one entry turns 8
     * items plus 1000 of each of the two fluids into 1000 of SOURCE_GASOLINE, for 200 energy over
     * 120 time.
     */
    public static final List<FuelRefineryRecipe> RECIPES = List.of(
            new FuelRefineryRecipe(
                    List.of(Items.f_42413_),
                    List.of(8),
                    List.of(ModFluids.SOURCE_SULFURIC_ACID.get(), ModFluids.SOURCE_CRUDE_OIL.get()),
                    List.of(1000, 1000),
                    ModFluids.SOURCE_GASOLINE.get(),
                    1000,
                    200,
                    120
            )
    );

}
