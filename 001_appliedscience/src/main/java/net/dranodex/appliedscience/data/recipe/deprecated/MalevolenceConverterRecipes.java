/*
 * Builds the recipe table for a second conversion machine that turns one item plus a measured
 * amount of SOURCE_MATERIALIZED_MALEVOLENCE into another item. The static block runs once, on
 * first class initialization, and appends every entry to the shared RECIPES list. All entries
 * share the base energy cost and processing time, and all but one use the base output count.
 * Entries carry only a running label, so their input and output items tell them apart, and several
 * entries feed their output into a later one.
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

public class MalevolenceConverterRecipes {
    /**
     * Like the other recipe tables, this list is public and mutable, and its order follows the add
     * calls.
     */
    public static final List<MalevolenceConverterRecipe> RECIPES = new ArrayList<>();

    /**
     * The components match the item materializer record, so the single item input and the single
     * fluid input sit at index 0 with their count and amount.
     */
    public static record MalevolenceConverterRecipe(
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
        // These defaults are copied into each entry; only Recipe3 overrides one, replacing
        // baseOutputAmount with 16.
        int baseEnergyCost = 5_000;
        int baseProcessingTime = 40;
        int baseOutputAmount = 1;

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe1",
            List.of(Items.f_42521_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(10),
            Items.f_42555_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // This entry takes Recipe1's output as its input, so getting from f_42521_ to f_220215_
        // costs 10 + 100 = 110 fluid over two runs, the highest single price here being this
        // entry's 100.
        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe2",
            List.of(Items.f_42555_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(100),
            Items.f_220215_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // This is the only entry with a larger output: one f_42398_ and 5 fluid yield 16 f_42412_.
        // Feeding all 16 into Recipe4 costs 16 more fluid, 21 in total, for 16 f_42737_.
        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe3",
            List.of(Items.f_42398_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(5),
            Items.f_42412_,
            16,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe4",
            List.of(Items.f_42412_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(1),
            Items.f_42737_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // The item input and output are the same as in the PoisonedPotatoFromPotato entry of the
        // item materializer table, but here they are paid for with this machine's fluid.
        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe5",
            List.of(Items.f_42620_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(1),
            Items.f_42675_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe6",
            List.of(Items.f_42484_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(2),
            Items.f_42613_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // The input f_41996_ is the output of the TNTFromGunpowder entry in the item materializer
        // table, so the two machines can be chained.
        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe7",
            List.of(Items.f_41996_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(5),
            Items.f_42729_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe8",
            List.of(Items.f_41830_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(1),
            Items.f_42049_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe9",
            List.of(Items.f_41905_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(1),
            Items.f_151087_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe10",
            List.of(Items.f_42528_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(1),
            Items.f_42529_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe11",
            List.of(Items.f_42645_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(1),
            Items.f_42592_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe12",
            List.of(Items.f_42401_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(2),
            Items.f_41863_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe11",
            List.of(Items.f_42200_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(25),
            Items.f_42792_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // At 50 fluid per run, this is the second most expensive entry, after Recipe2's 100.
        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe12",
            List.of(Items.f_41913_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(50),
            Items.f_42007_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // The input f_42747_ also appears in the item materializer table, where it converts to
        // f_42110_. Each machine has its own list, so the same input gives a different output
        // depending on the machine.
        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe13",
            List.of(Items.f_42747_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(10),
            Items.f_42767_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // This is the only entry built from the mod's own items, and both ModItems suppliers are
        // resolved with get() at the moment this static block runs.
        RECIPES.add(new MalevolenceConverterRecipe(
            "Recipe14",
            List.of(ModItems.COPPER_PLATE_ITEM.get()),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
            List.of(25),
            ModItems.CONDUCTIVE_COPPER_PLATE_ITEM.get(),
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));
    }
}
