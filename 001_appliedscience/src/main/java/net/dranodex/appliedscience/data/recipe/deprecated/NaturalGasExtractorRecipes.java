/*
 * Defines a single recipe for a machine with two fluid outputs, stored in the shared RECIPES list
 * when the class is first initialized.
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

public class NaturalGasExtractorRecipes {
    public static final List<NaturalGasExtractorRecipe> RECIPES = new ArrayList<>();

    /**
     * Unlike the item-output records, this one has a second fluid output with its own amount,
     * placed before the energy cost and processing time.
     */
    public static record NaturalGasExtractorRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Fluid fluidOutput,
            int outputAmount,
            Fluid fluid2Output,
            int output2Amount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}

    static {
        // The item and fluid inputs are listed with amounts of 0, so each run gives 20
        // SOURCE_BRINE and 10 SOURCE_HYDROGEN_SULFIDE for 40 energy over 20 processing time.
        RECIPES.add(new NaturalGasExtractorRecipe(
            "NaturalGasAndHydrogenSulfideFromNothing",
            List.of(Items.f_41852_),
            List.of(0),
            List.of(Fluids.f_76191_),
            List.of(0),
            ModFluids.SOURCE_BRINE.get(),
            20,
            ModFluids.SOURCE_HYDROGEN_SULFIDE.get(),
            10,
            40,
            20
        ));
    }
}
