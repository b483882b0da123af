/*
 * Holds a fixed table of concept extractor recipes, built once by a static block when the class
 * initialises and kept in a public list. Every entry takes one item plus an amount of void brine
 * and yields an amount of one materialized fluid. Inside each record, the list of inputs and the
 * list of quantities are matched by index.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class ConceptExtractorRecipes {

    /**
     * Record implementing the shared IBaseRecipes.IBaseRecipe type. itemInputs pairs with
     * itemCounts, and fluidInputs with fluidAmounts, by index, so each pair of lists must stay the
     * same length. The name is a group label, not a key, since several entries share it.
     */
    public record ConceptExtractorRecipe (String name, List<Item> itemInputs, List<Integer> itemCounts, List<Fluid> fluidInputs, List<Integer> fluidAmounts, Fluid fluidOutput, int outputAmount, int energyCost, int processingTime) implements IBaseRecipes.IBaseRecipe {
    }

    /**
     * Public mutable ArrayList, so other code can add or remove entries after the static block
     * runs. Anyone iterating it sees entries in insertion order.
     */
    public static final List<ConceptExtractorRecipe> RECIPES = new ArrayList<>();
    static {
        // Every entry in this table costs 1000 energy and takes 20 processing time; only the input
        // item, the brine amount and the output amount vary. Here 1 titanium ingot plus 2000 brine
        // gives 10 gravity fluid.
        RECIPES.add(new ConceptExtractorRecipe("Gravity", List.of(ModItems.TITANIUM_INGOT.get()), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(2000), ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 10, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Gravity", List.of(Items.f_42418_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(2500), ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 15, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Gravity", List.of(Items.f_42791_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(5000), ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 80, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Gravity", List.of(Items.f_42417_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(500), ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 2, 1000, 20));
        // Bedrock dust gives the same 10 output as the titanium ingot entry but for half the
        // brine, 1000 against 2000.
        RECIPES.add(new ConceptExtractorRecipe("Gravity", List.of(ModItems.BEDROCK_DUST.get()), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(1000), ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), 10, 1000, 20));
        // Output switches to materialized malevolence, and the yield per brine varies widely: 2500
        // brine for 50 here, against 500 brine for 1 a few entries later.
        RECIPES.add(new ConceptExtractorRecipe("Malevolence", List.of(Items.f_42679_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(2500), ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), 50, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Malevolence", List.of(Items.f_42592_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(1000), ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), 5, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Malevolence", List.of(Items.f_42388_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(2000), ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), 10, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Malevolence", List.of(Items.f_42383_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(1000), ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), 2, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Malevolence", List.of(Items.f_42049_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(500), ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), 1, 1000, 20));
        // Time entries start small: 500 brine for 2 output is 250 brine per unit.
        RECIPES.add(new ConceptExtractorRecipe("Time", List.of(Items.f_42524_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(500), ModFluids.SOURCE_MATERIALIZED_TIME.get(), 2, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Time", List.of(Items.f_42152_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(750), ModFluids.SOURCE_MATERIALIZED_TIME.get(), 4, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Time", List.of(Items.f_41902_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(1000), ModFluids.SOURCE_MATERIALIZED_TIME.get(), 10, 1000, 20));

        // Largest entry in the table, at 10000 brine for 1000 output, which is 10 brine per unit
        // against 250 for the first Time entry.
        RECIPES.add(new ConceptExtractorRecipe("Time", List.of(Items.f_42104_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(10000), ModFluids.SOURCE_MATERIALIZED_TIME.get(), 1000, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Time", List.of(Items.f_42683_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(2000), ModFluids.SOURCE_MATERIALIZED_TIME.get(), 100, 1000, 20));
        // For Impossibility, the same 2000 brine yields 10 or 20 depending on the item, and 5000
        // yields 50.
        RECIPES.add(new ConceptExtractorRecipe("Impossibility", List.of(Items.f_42747_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(2000), ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), 10, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Impossibility", List.of(Items.f_42007_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(2000), ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), 20, 1000, 20));
        RECIPES.add(new ConceptExtractorRecipe("Impossibility", List.of(Items.f_42686_), List.of(1), List.of(ModFluids.SOURCE_VOID_BRINE.get()), List.of(5000), ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), 50, 1000, 20));
    }
}
