/*
 * Declares a recipe record with two fluid outputs and fills a static list with a single entry when
 * the class is initialized. The list's element type is ElectrolyzerRecipes.ElectrolyzerRecipe, so
 * its entry follows that record's thirteen-argument order rather than the GasPurifierRecipe
 * layout.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class GasPurifierRecipes {

    /**
     * Describes a recipe by parallel item and fluid input lists, with fluidAmounts.get(i)
     * belonging to fluidInputs.get(i), plus two fluid outputs that each carry their own amount,
     * and no item output.
     */
    public record GasPurifierRecipe(
            String name,                                            // Name of the recipe
            List<Item> itemInputs,                                 // item inputs
            List<Integer> itemCounts,                             // counts
            List<Fluid> fluidInputs,                              // fluid inputs
            List<Integer> fluidAmounts,                           // fluid amounts
            Fluid fluidOutput,                                    // first fluid output
            int outputAmount,                                     // first amount
            Fluid fluid2Output,                                   // second fluid output
            int output2Amount,                                    // second amount
            int energyCost,                                        // energy
            int processingTime                                    // time
    ) implements IBaseRecipes.IBaseRecipe {
    }

    /**
     * Public ArrayList filled only by the static block below, holding one entry after
     * initialization.
     */
    public static final List<ElectrolyzerRecipes.ElectrolyzerRecipe> RECIPES = new ArrayList<>();

    static {


        // The only entry takes no items (both item lists are empty, so their sizes still match)
        // and 200 of SOURCE_HYDROGEN_SULFIDE, lists Fluids.f_76191_ with amount 0 in both fluid
        // output slots, and gives one SULFUR_DUST for 20 energy and time 20.
        RECIPES.add(new ElectrolyzerRecipes.ElectrolyzerRecipe(
                "MethaneAndImpureHeliumGasFromNaturalGas",            // Name
                List.of(),                                                // item inputs
                List.of(),                                                // counts
                List.of(ModFluids.SOURCE_HYDROGEN_SULFIDE.get()),                              // fluid input
                List.of(200),                                                           // input amount
                Fluids.f_76191_,                                                              // first output
                0,                                                                    // amount
                Fluids.f_76191_,                                                         // 2nd fluid output
                0,                                                                    // 2nd amount
                ModItems.SULFUR_DUST.get(),                                                             // item outputs
                1,                                                                     // count
                20,                                                                      // energy
                20                                                                      // time
        ));
    }
}
