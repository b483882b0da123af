/*
 * Builds a fixed list of concept-extraction entries when the class is initialized. Each entry
 * turns one item plus a quantity of a source fluid into an amount of an output fluid. The gravity,
 * malevolence, time and impossibility entries consume void brine. The four akasha entries consume
 * antimatter and take the mod's alloy items. Names repeat across entries of the same concept, so
 * an entry is told apart by its item input. Fluid input and output amounts vary per item, giving
 * each item its own exchange rate, while energy and time are almost uniform.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Concept Extractor recipes.
 * Extracts concepts from items using Void Brine or antimatter.
 */
public class ConceptExtractorRecipes {
    
    /**
     * Unlike the circuit printer record, the output here is a Fluid, and outputAmount is how much
     * of it one run produces. Inputs pair by index, itemInputs with itemCounts and fluidInputs
     * with fluidAmounts. Every entry below uses exactly one item with count 1 and exactly one
     * fluid, and a processing time of 20.
     */
    public record ConceptExtractorRecipe(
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
     * Filled only by the static block, grouped by concept in the order gravity, malevolence, time,
     * impossibility, akasha. Each concept name appears on several entries, so the name alone does
     * not pick out one entry.
     */
    public static final List<ConceptExtractorRecipe> RECIPES = new ArrayList<>();
    
    static {
        /*
         * Extract GRAVITY concept from items
         */
        RECIPES.add(new ConceptExtractorRecipe(
                "Gravity", // RecipeName
                List.of(
                        ModItems.TITANIUM_INGOT.get() // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), // FluidOutput
                100, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // 2500 brine for 100 gravity is 25 brine per unit. The titanium ingot entry above gives
        // the same 100 for 2000 brine, which is 20 per unit.
        RECIPES.add(new ConceptExtractorRecipe(
                "Gravity", // RecipeName
                List.of(
                        Items.f_42418_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2500 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), // FluidOutput
                100, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // Best gravity rate in the group: 5000 brine gives 1000 gravity, 5 brine per unit. It is
        // also the only gravity entry whose output exceeds 100.
        RECIPES.add(new ConceptExtractorRecipe(
                "Gravity", // RecipeName
                List.of(
                        Items.f_42791_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        5000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), // FluidOutput
                1000, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // Lowest gravity rate: 500 brine gives 10 gravity, 50 brine per unit. The cost per run is
        // small, but the yield per unit of brine is a tenth of the entry above.
        RECIPES.add(new ConceptExtractorRecipe(
                "Gravity", // RecipeName
                List.of(
                        Items.f_42417_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        500 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get(), // FluidOutput
                10, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        
        /*
         * Extract MALEVOLENCE concept from items
         */
        RECIPES.add(new ConceptExtractorRecipe(
                "Malevolence", // RecipeName
                List.of(
                        Items.f_42679_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2500 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), // FluidOutput
                250, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // 1000 brine for 10 malevolence is 100 brine per unit, the most brine per unit of any
        // entry in the list. The first malevolence entry gives 250 from 2500, only 10 per unit.
        RECIPES.add(new ConceptExtractorRecipe(
                "Malevolence", // RecipeName
                List.of(
                        Items.f_42592_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        1000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), // FluidOutput
                10, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // 2000 brine gives 60 malevolence, roughly 33 brine per unit.
        RECIPES.add(new ConceptExtractorRecipe(
                "Malevolence", // RecipeName
                List.of(
                        Items.f_42388_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), // FluidOutput
                60, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // The only entry in the list with an energy cost of 500 instead of 1000. Otherwise 500
        // brine gives 10 malevolence, 50 brine per unit.
        RECIPES.add(new ConceptExtractorRecipe(
                "Malevolence", // RecipeName
                List.of(
                        Items.f_42383_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        500 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), // FluidOutput
                10, // Concept Amount
                500, // EnergyCost
                20 // ProcessingTime
        ));
        // Smallest brine input in the list: 50 brine gives 2 malevolence, 25 per unit.
        RECIPES.add(new ConceptExtractorRecipe(
                "Malevolence", // RecipeName
                List.of(
                        Items.f_42049_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        50 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get(), // FluidOutput
                2, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        
        /*
         * Extract TIME concept from items
         */
        RECIPES.add(new ConceptExtractorRecipe(
                "Time", // RecipeName
                List.of(
                        Items.f_42524_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        500 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_TIME.get(), // FluidOutput
                10, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // The mod's time crystal gives 100 time from 2000 brine, 20 per unit. The same item is
        // also an input of the quantum circuit entry in the circuit printer list.
        RECIPES.add(new ConceptExtractorRecipe(
                "Time", // RecipeName
                List.of(
                        ModItems.TIME_CRYSTAL_ITEM.get() // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_TIME.get(), // FluidOutput
                100, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // 750 brine gives 20 time, 37.5 brine per unit. The next entry gives the same 20 for 1000
        // brine, which is 50 per unit.
        RECIPES.add(new ConceptExtractorRecipe(
                "Time", // RecipeName
                List.of(
                        Items.f_42152_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        750 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_TIME.get(), // FluidOutput
                20, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // 1000 brine for 20 time, 50 brine per unit, equal to the first time entry (500 for 10).
        RECIPES.add(new ConceptExtractorRecipe(
                "Time", // RecipeName
                List.of(
                        Items.f_41902_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        1000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_TIME.get(), // FluidOutput
                20, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // Largest amounts in the list: 10000 brine in and 10000 time out, a 1:1 rate and the best
        // of any entry.
        RECIPES.add(new ConceptExtractorRecipe(
                "Time", // RecipeName
                List.of(
                        Items.f_42104_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        10000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_TIME.get(), // FluidOutput
                10000, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // 2000 brine for 500 time is 4 brine per unit, second in the time group only to the 1:1
        // entry above.
        RECIPES.add(new ConceptExtractorRecipe(
                "Time", // RecipeName
                List.of(
                        Items.f_42683_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_TIME.get(), // FluidOutput
                500, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        
        /*
         * Extract IMPOSSIBILITY concept from items
         */
        RECIPES.add(new ConceptExtractorRecipe(
                "Impossibility", // RecipeName
                List.of(
                        Items.f_42747_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), // FluidOutput
                50, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // Same 2000 brine as the entry above but twice the output: 100 impossibility instead of
        // 50, so 20 brine per unit against 40.
        RECIPES.add(new ConceptExtractorRecipe(
                "Impossibility", // RecipeName
                List.of(
                        Items.f_42007_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        2000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), // FluidOutput
                100, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));
        // 5000 brine for 250 impossibility is 20 per unit. That matches the rate of the entry
        // above at two and a half times the size per run.
        RECIPES.add(new ConceptExtractorRecipe(
                "Impossibility", // RecipeName
                List.of(
                        Items.f_42686_ // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_VOID_BRINE.get() // FluidInputs
                ),
                List.of(
                        5000 // FluidAmounts
                ),
                ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get(), // FluidOutput
                250, // Concept Amount
                1000, // EnergyCost
                20 // ProcessingTime
        ));

        /*
         * Extract AKASHA concept from items
         */
        int eDefault = 1000;
        // eDefault and tDefault match the 1000 energy and 20 time written as literals in the
        // earlier entries, except for the single 500-energy entry. They are read only by the
        // akasha entries, so editing them leaves the earlier groups unchanged.
        int tDefault = 20;
        // akashaDefault is the shared name passed by all four akasha entries.
        final String akashaDefault = "Akasha";
        // akashaConcept is the akasha output per run, 100, shared by the four entries.
        final int akashaConcept = 100;
        // gFluidAmount is the antimatter consumed per run, 2500. With 100 akasha out, that is 25
        // antimatter per unit in every akasha entry.
        int gFluidAmount = 2500;
        // The akasha entries differ only in their item input, one of four alloys. Antimatter
        // replaces void brine as the fluid input, and all other values come from the locals above.
        RECIPES.add(new ConceptExtractorRecipe(
                akashaDefault, // RecipeName
                List.of(
                        ModItems.GRAVITY_ALLOY.get() // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_ANTIMATTER.get() // FluidInputs
                ),
                List.of(
                        gFluidAmount // FluidAmounts
                ),
                ModFluids.SOURCE_AKASHA.get(), // FluidOutput
                akashaConcept, // Concept Amount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
        // Same shape as the entry above, with TIME_ALLOY as the item. Because all four entries
        // read the same locals, they stay identical apart from the item.
        RECIPES.add(new ConceptExtractorRecipe(
                akashaDefault, // RecipeName
                List.of(
                        ModItems.TIME_ALLOY.get() // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_ANTIMATTER.get() // FluidInputs
                ),
                List.of(
                        gFluidAmount // FluidAmounts
                ),
                ModFluids.SOURCE_AKASHA.get(), // FluidOutput
                akashaConcept, // Concept Amount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
        // MALEVOLENCE_ALLOY variant; amounts, energy and time come from the shared locals.
        RECIPES.add(new ConceptExtractorRecipe(
                akashaDefault, // RecipeName
                List.of(
                        ModItems.MALEVOLENCE_ALLOY.get() // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_ANTIMATTER.get() // FluidInputs
                ),
                List.of(
                        gFluidAmount // FluidAmounts
                ),
                ModFluids.SOURCE_AKASHA.get(), // FluidOutput
                akashaConcept, // Concept Amount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
        // Last akasha variant. Ten runs of any of these four entries give 10 × 100 = 1000 akasha
        // for 10 × 2500 = 25000 antimatter. That is the 1000 akasha the filled akasha chamber
        // entry in the circuit printer list consumes.
        RECIPES.add(new ConceptExtractorRecipe(
                akashaDefault, // RecipeName
                List.of(
                        ModItems.IMPOSSIBILITY_ALLOY.get() // ItemInputs
                ),
                List.of(
                        1 // ItemCounts
                ),
                List.of(
                        ModFluids.SOURCE_ANTIMATTER.get() // FluidInputs
                ),
                List.of(
                        gFluidAmount // FluidAmounts
                ),
                ModFluids.SOURCE_AKASHA.get(), // FluidOutput
                akashaConcept, // Concept Amount
                eDefault, // EnergyCost
                tDefault // ProcessingTime
        ));
    }
}
