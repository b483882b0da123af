/*
 * Builds, once during class initialization, a fixed table of recipes that turn two single items
 * plus antimatter fluid into one of several concept fluids. Each entry is a
 * ConceptExtractingRecipe whose inputs are parallel lists: position i of itemInputs goes with
 * position i of itemCounts, and position i of fluidInputs goes with position i of fluidAmounts.
 * Other code reads the shared RECIPES list. Nothing here looks recipes up, so the matching logic
 * lives with the caller.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class ConceptExtractingRecipes {
    private static final int PROCESSING_TIME = 120;
    private static final int ENERGY_COST = 100;
    /**
     * Public mutable list that the static block below fills. It must stay declared above that
     * block, because static initializers run in source order and the block needs the list to exist
     * before its first add.
     */
    public static final List<ConceptExtractingRecipe> RECIPES = new ArrayList<>();

    static {
        // Every entry has the same shape: one of each of two items and 500 of SOURCE_ANTIMATTER,
        // giving 100 of the output fluid. The item-output slot holds Items.f_41852_ at count 0,
        // and every entry uses the shared ENERGY_COST and PROCESSING_TIME.
        RECIPES.add(new ConceptExtractingRecipe("Gravity",
                List.of(ModItems.TITANIUM_INGOT.get(), ModItems.GRAVITY_DAMPENER_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));

        RECIPES.add(new ConceptExtractingRecipe("Time",
                List.of(Items.f_42524_, ModItems.CHRONOLOGICAL_ABSORBER_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_MATERIALIZED_TIME.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));

        RECIPES.add(new ConceptExtractingRecipe("Malevolence",
                List.of(Items.f_42388_, ModItems.EMPTIEST_BOX_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));

        RECIPES.add(new ConceptExtractingRecipe("Impossibility",
                List.of(Items.f_42747_, ModItems.REALITY_LEVY_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));

        // The four Akasha entries share one name and differ only in their first item, so the name
        // is not a unique key, and code that needs one recipe must match on inputs, not on name
        // alone.
        RECIPES.add(new ConceptExtractingRecipe("Akasha",
                List.of(ModItems.GRAVITY_ALLOY.get(), ModItems.REALITY_CYCLER_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_AKASHA.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));

        RECIPES.add(new ConceptExtractingRecipe("Akasha",
                List.of(ModItems.TIME_ALLOY.get(), ModItems.REALITY_CYCLER_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_AKASHA.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));

        RECIPES.add(new ConceptExtractingRecipe("Akasha",
                List.of(ModItems.MALEVOLENCE_ALLOY.get(), ModItems.REALITY_CYCLER_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_AKASHA.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));

        RECIPES.add(new ConceptExtractingRecipe("Akasha",
                List.of(ModItems.IMPOSSIBILITY_ALLOY.get(), ModItems.REALITY_CYCLER_ITEM.get()),
                List.of(1, 1),
                List.of(ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(500),
                ModFluids.SOURCE_AKASHA.get(), 100,
                Items.f_41852_, 0,
                ENERGY_COST,
                PROCESSING_TIME
        ));
    }
    /**
     * Holds the data for one recipe. Its components run fluidOutput, outputAmount, itemOutput,
     * itemOutputAmount, which is not the order FluidSiphonRecipe uses, so here outputAmount is the
     * fluid amount and positional constructor calls must follow this order.
     */
    public record ConceptExtractingRecipe(String name,
                                          List<Item> itemInputs,
                                          List<Integer> itemCounts,
                                          List<Fluid> fluidInputs,
                                          List<Integer> fluidAmounts,
                                          Fluid fluidOutput,
                                          int outputAmount,
                                          Item itemOutput,
                                          int itemOutputAmount,
                                          int energyCost,
                                          int processingTime) implements IBaseRecipes.IBaseRecipe {}
}
