/*
 * Builds ten acid-washing recipes into a static list when the class is initialized and provides
 * findMatching to pick one for a block entity. Each entry needs one input item at a given count
 * and an amount of SOURCE_HYDROCHLORIC_ACID, and yields a counted output item. findMatching walks
 * the list in order, compares each recipe's items against the stack in slot 1 of the block
 * entity's itemHandler, and returns the first recipe whose item and minimum count are met, or
 * null. Fluid amounts, energy and time are carried in the record, but the search does not test
 * them.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.HydrochloricWashingStationBlockEntity;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModItems;

public class HydrochloricWashingStationRecipes {
    /**
     * Recipe record with parallel item and fluid lists and one item output; unlike the records in
     * the neighbouring classes it implements no interface.
     */
    public record HydrochloricWashingStationRecipe(
            String name,                                            // Name of the recipe
            List<Item> itemInputs,                                 // item inputs
            List<Integer> itemCounts,                             // counts
            List<Fluid> fluidInputs,                              // fluid inputs
            List<Integer> fluidAmounts,                           // fluid amounts
            Item itemOutput,                                      // output
            int outputAmount,                                     // amount
            int energyCost,                                        // energy
            int processingTime                                    // time
    ) {}

    /**
     * findMatching walks this list in order, so if two entries ever accept the same stack, the
     * earlier one wins.
     */
    public static final List<HydrochloricWashingStationRecipe> RECIPES = new ArrayList<>();

    static {
        // Needs 16 of f_41832_ and 250 acid to give 2 IMPURE_LITHIUM_DUST; findMatching accepts
        // any stack of 16 or more, so a stack of 20 also matches.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "impureLithiumDustFromGravelProduce",                               // Name
                List.of(Items.f_41832_),             // item inputs
                List.of(16),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(250),                                                 // fluid amounts
                ModItems.IMPURE_LITHIUM_DUST.get(),                                          // output
                2,                                             // amount
                40,             // energy
                40                                                            // time
        ));


        // Same costs and output as the entry above, with f_41983_ as the input.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "impureLithiumDustFromClayProduce",                               // Name
                List.of(Items.f_41983_),             // item inputs
                List.of(16),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(250),                                                 // fluid amounts
                ModItems.IMPURE_LITHIUM_DUST.get(),                                          // output
                2,                                             // amount
                40,             // energy
                40                                                            // time
        ));


        // One f_41830_ and 20 acid give 8 SALT, the largest output count among these entries.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "saltFromSandProduce",                               // Name
                List.of(Items.f_41830_),             // item inputs
                List.of(1),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(20),                                                 // fluid amounts
                ModItems.SALT.get(),                                          // output
                8,                                             // amount
                40,             // energy
                20                                                            // time
        ));

        // One f_41905_ and 25 acid give 4 f_42413_.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "coalFromStoneProduce",                               // Name
                List.of(Items.f_41905_),             // item inputs
                List.of(1),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(25),                                                 // fluid amounts
                Items.f_42413_,                                          // output
                4,                                             // amount
                40,             // energy
                20                                                            // time
        ));

        // Same output and costs as the entry above, with f_42594_ as the input.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "coalFromCobbleStoneProduce",                               // Name
                List.of(Items.f_42594_),             // item inputs
                List.of(1),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(25),                                                 // fluid amounts
                Items.f_42413_,                                          // output
                4,                                             // amount
                40,             // energy
                20                                                            // time
        ));

        // One f_42170_ and 25 acid give a single f_151050_.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "ironFromAndesiteProduce",                               // Name
                List.of(Items.f_42170_),             // item inputs
                List.of(1),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(25),                                                 // fluid amounts
                Items.f_151050_,                                          // output
                1,                                             // amount
                40,             // energy
                20                                                            // time
        ));

        // One f_42048_ and 20 acid give 4 f_42451_.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "RedstoneFromNetherrack",                               // Name
                List.of(Items.f_42048_),             // item inputs
                List.of(1),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(20),                                                 // fluid amounts
                Items.f_42451_,                                          // output
                4,                                             // amount
                40,             // energy
                20                                                            // time
        ));

        // Input is the item form of RUTILE_SAND_BLOCK from m_5456_(), which findMatching compares
        // by reference with the stack's m_41720_(); 4 of it and 50 acid give one f_42792_.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "AncientDebrisFromRutileSand",                               // Name
                List.of(ModBlocks.RUTILE_SAND_BLOCK.get().m_5456_()),             // item inputs
                List.of(4),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(50),                                                 // fluid amounts
                Items.f_42792_,                                          // output
                1,                                             // amount
                40,             // energy
                40                                                            // time
        ));

        // Outputs that same RUTILE_SAND_BLOCK item, so it feeds the entry above: four runs turn 16
        // of f_50135_'s item into 4 rutile items using 100 acid, and one more run with 50 acid
        // gives one f_42792_, for 150 acid and 200 energy in all.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "RutileSandFromSoulSand",                               // Name
                List.of(Blocks.f_50135_.m_5456_()),             // item inputs
                List.of(4),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(25),                                                 // fluid amounts
                ModBlocks.RUTILE_SAND_BLOCK.get().m_5456_(),                                          // output
                1,                                             // amount
                40,             // energy
                40                                                            // time
        ));

        // Input is the item form of f_152497_; one of it and 25 acid give one f_151049_.
        RECIPES.add(new HydrochloricWashingStationRecipe(
                "AmethystFromCalcite",                               // Name
                List.of(Blocks.f_152497_.m_5456_()),             // item inputs
                List.of(1),                                           // counts
                List.of(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()),               // fluid inputs
                List.of(25),                                                 // fluid amounts
                Items.f_151049_,                                          // output
                1,                                             // amount
                40,             // energy
                 40                                                            // time
        ));
    }

    /**
     * Only item inputs are checked, so the caller must test fluid amounts and energy itself and
     * must handle a null result.
     */
    public static HydrochloricWashingStationRecipe findMatching(HydrochloricWashingStationBlockEntity be) {

        for (HydrochloricWashingStationRecipe recipe : RECIPES) {
            // Starts true, so an entry with an empty itemInputs list would match any slot
            // contents.
            boolean itemsMatch = true;

            // Check items in slot 1 against all possible item inputs
            for (int i = 0; i < recipe.itemInputs().size(); i++) {
                // Every input index reads the same slot 1, so each listed input is compared with
                // that one stack; itemCounts must be at least as long as itemInputs, or get(i)
                // throws IndexOutOfBoundsException.
                ItemStack stack = be.itemHandler.getStackInSlot(1);
                // Worked example: slot 1 holding 20 of f_41832_ passes both tests for the first
                // entry (same item reference, 20 >= 16); with 15 the count test fails and the
                // search moves on to later entries.
                if (stack.m_41720_() != recipe.itemInputs().get(i) ||
                        stack.m_41613_() < recipe.itemCounts().get(i)) {
                    itemsMatch = false;
                    // One failed input rules out the whole entry, so its remaining inputs are
                    // skipped.
                    break;
                }
            }

            if (itemsMatch) {
                return recipe;
            }
        }
        // Reached when no entry matched, including when RECIPES is empty.
        return null;
    }
}
