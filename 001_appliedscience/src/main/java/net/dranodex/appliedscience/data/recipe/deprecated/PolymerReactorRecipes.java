/*
 * Sets up three recipes for a machine that combines fluids, and sometimes an item, into one of the
 * mod's polymer items, all at 400 energy and 20 processing time. Entries are appended to the
 * shared RECIPES list once, on class initialization. Every ModFluids and ModItems supplier is
 * resolved with get() at that point.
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

public class PolymerReactorRecipes {
    public static final List<PolymerReactorRecipe> RECIPES = new ArrayList<>();

    /**
     * The layout matches the item materializer record: item and fluid input lists with their
     * amount lists, then one item output with its count.
     */
    public static record PolymerReactorRecipe(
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

    static {
        // plastic
        RECIPES.add(new PolymerReactorRecipe(
            "PlasticFromEthyleneWaterOil",
            List.of(),
            List.of(0),
            List.of(ModFluids.SOURCE_CRUDE_OIL.get(),
                    ModFluids.SOURCE_ETHYLENE.get(),
                    Fluids.f_76193_),
            List.of(10, 10, 100),
            ModItems.PLASTIC.get(),
            2,
            400,
            20
        ));

        // This is the only entry with an item input: 1 SILICA_GEL_ITEM and 100 ethylene yield 1
        // aerogel.
        RECIPES.add(new PolymerReactorRecipe(
            "AerogelFromEthyleneAndSilica",
            List.of(ModItems.SILICA_GEL_ITEM.get()),
            List.of(1),
            List.of(ModFluids.SOURCE_ETHYLENE.get()),
            List.of(100),
            ModItems.AEROGEL.get(),
            1,
            400,
            20
        ));

        // Ethylene and fluorine pair with 20 and 10 by position, giving 2 FLUORINATED_PLASTIC per
        // run, the same yield as the first entry.
        RECIPES.add(new PolymerReactorRecipe(
            "FluorinatedPlasticFromEthyleneFluorine",
            List.of(),
            List.of(0),
            List.of(ModFluids.SOURCE_ETHYLENE.get(),
                    ModFluids.SOURCE_FLUORINE.get()),
            List.of(20, 10),
            ModItems.FLUORINATED_PLASTIC.get(),
            2,
            400,
            20
        ));
    }
}
