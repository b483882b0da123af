/*
 * Builds a fixed in-memory table of time converter recipes. Each entry consumes one item plus some
 * SOURCE_MATERIALIZED_TIME fluid and yields a count of another item. The table is the public
 * static RECIPES list, filled once by the static initializer the first time the class is
 * initialized, so readers see the full list only after that happens. Every entry is a
 * TimeConverterRecipe record whose list components come from List.of. All entries share an energy
 * cost of 2500 and a processing time of 10.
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
 * Has no methods of its own: callers read RECIPES directly, and the list order is the order of the
 * add calls below.
 */
public class TimeConverterRecipes {
    /**
     * This is a mutable ArrayList, so other code can add to it or clear it after the static block
     * runs. Each record's List.of components cannot be changed.
     */
    public static final List<TimeConverterRecipe> RECIPES = new ArrayList<>();
    /**
     * Item and fluid inputs are given as parallel lists, and every recipe here puts exactly one
     * element in each of itemInputs, itemCounts, fluidInputs and fluidAmounts. outputAmount is how
     * many of itemOutput one run produces. This class attaches no unit to energyCost or
     * processingTime. As a record, its equals and hashCode compare all nine components, so two
     * recipes that differ only in name are not equal.
     */
    public record TimeConverterRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe
    {
    }

    static {
        //default values
        int baseEnergyCost = 2500;
        // These bases are locals of the static block and vanish once it finishes. Every recipe
        // passes baseEnergyCost and baseProcessingTime, so changing either one changes the whole
        // table.
        int baseProcessingTime = 10;
        // Only entries up to Recipe17 pass baseOutputAmount. Later entries pass literal counts, so
        // editing this value leaves them unchanged, including Recipe29 and Recipe30, whose literal
        // 1 only happens to match it.
        int baseOutputAmount = 1;


        // The fluid is fetched with get() during class initialization, so each record stores
        // whatever that call returned at that moment. Recipe1 takes one f_42620_ and 1 fluid unit
        // and yields one f_42675_.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe1",
                        List.of(Items.f_42620_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42675_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Same one-for-one shape: one f_41905_ plus 1 fluid unit gives one f_42012_.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe2",
                        List.of(Items.f_41905_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42012_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Recipe4 and Recipe5 form a chain, because Recipe4's output f_42405_ is Recipe5's input.
        // Taking one f_42404_ all the way to one f_42406_ costs 2 fluid units and 2 × 2500 = 5000
        // energy.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe4",
                        List.of(Items.f_42404_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42405_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe5",
                        List.of(Items.f_42405_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42406_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Recipes 6 through 10 take five different inputs but all produce f_42583_, so a search by
        // output item finds five matches, not one.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe6",
                        List.of(Items.f_42485_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42583_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe7",
                        List.of(Items.f_42579_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42583_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe8",
                        List.of(Items.f_42658_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42583_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe9",
                        List.of(Items.f_42526_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42583_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe10",
                        List.of(Items.f_42527_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42583_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Recipe11 and Recipe12 chain the same way: f_41832_ becomes f_41830_, which Recipe12 then
        // turns into f_41856_.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe11",
                        List.of(Items.f_41832_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_41830_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe12",
                        List.of(Items.f_41830_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_41856_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // From here the fluid cost rises to 2 units per run. Recipe13 and Recipe14 chain f_42148_
        // to f_42147_ to f_42146_, so the full chain costs 4 fluid units for one final item.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe13",
                        List.of(Items.f_42148_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_42147_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe14",
                        List.of(Items.f_42147_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_42146_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Back to 1 fluid unit for a single swap of f_151034_ into f_41999_.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe15",
                        List.of(Items.f_151034_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_41999_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe16",
                        List.of(Items.f_42447_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        Items.f_42363_,
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // This is the only output taken from ModItems, and ENDER_DUST is fetched with get() at
        // class initialization, just like the fluid.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe17",
                        List.of(Items.f_42730_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1),
                        ModItems.ENDER_DUST.get(),
                        baseOutputAmount,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // From here recipes multiply their output. One f_41834_ with 2 fluid units yields 8
        // f_151050_, while Recipe19's f_150964_ yields 9 of the same item, one more per run.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe18",
                        List.of(Items.f_41834_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_151050_,
                        8,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe19",
                        List.of(Items.f_150964_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_151050_,
                        9,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Same 8 versus 9 split as Recipes 18 and 19, here producing f_42413_ from f_41835_ and
        // from f_150963_.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe20",
                        List.of(Items.f_41835_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_42413_,
                        8,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe21",
                        List.of(Items.f_150963_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_42413_,
                        9,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Again 8 versus 9, this time for f_151053_ from f_41833_ and from f_150967_.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe23",
                        List.of(Items.f_41833_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_151053_,
                        8,
                        baseEnergyCost,
                        baseProcessingTime

                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe24",
                        List.of(Items.f_150967_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_151053_,
                        9,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // f_150965_ gives 16 f_151051_, and the next entry's f_150966_ gives 24 of the same item,
        // each for 2 fluid units.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe25",
                        List.of(Items.f_150965_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_151051_,
                        16,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe25",
                        List.of(Items.f_150966_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_151051_,
                        24,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // One f_42154_ and 2 fluid units yield 12 f_42692_.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe26",
                        List.of(Items.f_42154_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_42692_,
                        12,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // Recipe27 and Recipe28 both produce f_42415_: 4 from f_42010_ and 5 from f_150994_, each
        // for 2 fluid units and 2500 energy.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe27",
                        List.of(Items.f_42010_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_42415_,
                        4,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe28",
                        List.of(Items.f_150994_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(2),
                        Items.f_42415_,
                        5,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // The last two recipes have the steepest fluid cost: 100 units here and 1000 in Recipe30.
        // Each yields a single item for the same energy and time, so Recipe30 needs ten times the
        // fluid of Recipe29.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe29",
                        List.of(Items.f_42048_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(100),
                        Items.f_42792_,
                        1,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
        // The 1000 fluid units asked here are the largest amount in the whole table.
        RECIPES.add(
                new TimeConverterRecipe(
                        "Recipe30",
                        List.of(Items.f_42049_),
                        List.of(1),
                        List.of(ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                        List.of(1000),
                        Items.f_42686_,
                        1,
                        baseEnergyCost,
                        baseProcessingTime
                )
        );
    }
}
