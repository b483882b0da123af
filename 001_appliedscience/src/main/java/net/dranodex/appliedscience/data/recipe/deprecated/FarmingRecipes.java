/*
 * Builds a fixed list of fourteen farming recipes once, when the class is initialized, and defines
 * the record that holds each one. Every entry takes one input item at count 1 plus two fluids,
 * SOURCE_BONEMEAL_FLUID at DEFAULT_FLUID and Fluids.f_76193_ at DEFAULT_WATER, and yields one
 * output item for DEFAULT_ENERGY and DEFAULT_TIME. Inputs are stored as parallel lists, so the
 * item at index i goes with the count at index i, and the fluid at index i with the amount at
 * index i. The four constants are shared by all entries, so editing one retunes every recipe
 * together.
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

/**
 * Only static members, so nothing needs an instance; the static block runs on first use of the
 * class, and each ModFluids .get() call in it runs then, so the list holds whatever those calls
 * return at that moment.
 */
public class FarmingRecipes {
    /**
     * Every add call below passes this energy cost, so changing it to 100 makes all fourteen
     * recipes report energyCost 100.
     */
    private static final int DEFAULT_ENERGY = 80;
    /**
     * Shared processingTime, passed unchanged into the last record component of every entry.
     */
    private static final int DEFAULT_TIME = 5;
    /**
     * Amount of SOURCE_BONEMEAL_FLUID each recipe asks for; it always sits at index 0 of
     * fluidAmounts, matching the bonemeal fluid at index 0 of fluidInputs.
     */
    private static final int DEFAULT_FLUID = 10;
    /**
     * Amount of Fluids.f_76193_ each recipe asks for, at index 1 of fluidAmounts; with the
     * defaults a recipe needs 1000 of it against 10 of the bonemeal fluid, a 100 to 1 ratio.
     */
    private static final int DEFAULT_WATER = 1000;


    /**
     * Filled only by the static block below, in the order of the add calls, so index 0 is
     * wheatProduce and index 13 is appleProduce; as a public ArrayList it can still be changed by
     * code outside this class.
     */
    public static final List<FarmingRecipe> RECIPES = new ArrayList<>();

    static {
        List<Item> emptyItemInputs = new ArrayList<>();


        // Worked example: one f_42404_ with 10 of the bonemeal fluid and 1000 of Fluids.f_76193_
        // gives one f_42405_ for 80 energy and time 5; every later entry differs from this one
        // only in name, input item and output item.
        RECIPES.add(new FarmingRecipe(
                "wheatProduce",                                                             // Name
                List.of(Items.f_42404_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42405_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Input f_42002_ and output f_42730_ are different items, so this entry turns one item
        // into another, one for one.
        RECIPES.add(new FarmingRecipe(
                "chorusFruitProduce",                                                       // Name
                List.of(Items.f_42002_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42730_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Input and output are both f_42619_ at quantity 1; this is one of six entries here that
        // list the same item on both sides.
        RECIPES.add(new FarmingRecipe(
                "carrotProduce",                                                            // Name
                List.of(Items.f_42619_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42619_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Input f_42577_ maps to a different output, f_42046_, one for one.
        RECIPES.add(new FarmingRecipe(
                "pumpkinProduce",                                                           // Name
                List.of(Items.f_42577_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42046_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Input f_42578_ maps to output f_42028_; only the name and these two items differ from
        // the wheat entry.
        RECIPES.add(new FarmingRecipe(
                "melonProduce",                                                             // Name
                List.of(Items.f_42578_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42028_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Input f_42733_ maps to output f_42732_ with the shared fluid and energy settings.
        RECIPES.add(new FarmingRecipe(
                "beetrootProduce",                                                          // Name
                List.of(Items.f_42733_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42732_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Input f_271133_ maps to output f_271471_, one for one.
        RECIPES.add(new FarmingRecipe(
                "torchFlowerProduce",                                                       // Name
                List.of(Items.f_271133_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_271471_,                                                        // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Another same-item entry: f_42620_ in, f_42620_ out, both at 1.
        RECIPES.add(new FarmingRecipe(
                "potatoProduce",                                                            // Name
                List.of(Items.f_42620_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42620_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Same-item entry for f_42588_, one in and one out.
        RECIPES.add(new FarmingRecipe(
                "netherWartProduce",                                                        // Name
                List.of(Items.f_42588_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42588_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Same-item entry for f_41909_, with its single count of 1 at index 0 of itemCounts.
        RECIPES.add(new FarmingRecipe(
                "sugarCaneProduce",                                                         // Name
                List.of(Items.f_41909_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_41909_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Same-item entry for f_41911_, using the same two fluids and amounts as every other
        // entry.
        RECIPES.add(new FarmingRecipe(
                "bambooProduce",                                                            // Name
                List.of(Items.f_41911_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_41911_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Same-item entry for f_42533_, the last of the six that return their own input item.
        RECIPES.add(new FarmingRecipe(
                "cocoaProduce",                                                             // Name
                List.of(Items.f_42533_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42533_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Input f_276594_ maps to output f_276698_; List.of throws NullPointerException on a null
        // element, so a null from a ModFluids .get() here or in any entry would abort class
        // initialization.
        RECIPES.add(new FarmingRecipe(
                "pitcherPodProduce",                                                        // Name
                List.of(Items.f_276594_),                               // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_276698_,                                                        // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));

        // Final entry, at index 13: input f_42799_ maps to output f_42410_.
        RECIPES.add(new FarmingRecipe(
                "appleProduce",                                                             // Name
                List.of(Items.f_42799_),                                // item inputs
                List.of(1),                                                        // counts
                List.of(ModFluids.SOURCE_BONEMEAL_FLUID.get(), Fluids.f_76193_),      // fluid inputs
                List.of(DEFAULT_FLUID, DEFAULT_WATER),                                            // fluid amounts
                Items.f_42410_,                                                         // output
                1,                                                         // amount
                DEFAULT_ENERGY,                                                                // energy
                DEFAULT_TIME                                                                 // time
        ));


    }

    /**
     * One recipe; itemCounts.get(i) is the count for itemInputs.get(i) and fluidAmounts.get(i) the
     * amount for fluidInputs.get(i), so each pair must keep equal sizes. The List.of values passed
     * above cannot be modified after creation. It implements IBaseRecipes.IBaseRecipe, and as a
     * record it equals another entry whose nine components are all equal.
     */
    public record FarmingRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe {
    }
}
