/*
 * Registers one recipe that produces positron fluid with every input amount set to 0, appending it
 * to the shared RECIPES list on class initialization.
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

public class PositronCollectorRecipes {
    public static final List<PositronCollectorRecipe> RECIPES = new ArrayList<>();

    public static record PositronCollectorRecipe(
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

    static {
        // Each run gives 10 SOURCE_POSITRON for 250 energy over 40 processing time. The particle
        // accelerator's antimatter entry needs 1,000 positron, so 100 runs of this recipe supply
        // one of those.
        RECIPES.add(new PositronCollectorRecipe(
            "PositronFromNothing",
            List.of(Items.f_41852_),
            List.of(0),
            List.of(Fluids.f_76191_),
            List.of(0),
            ModFluids.SOURCE_POSITRON.get(),
            10,
            250,
            40
        ));
    }
}
