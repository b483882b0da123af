/*
 * Holds a fixed table of item-conversion recipes for one machine: each entry takes a single item
 * plus an amount of SOURCE_MATERIALIZED_IMPOSSIBILITY and yields one different item. The static
 * block fills the shared RECIPES list once, when the class is first initialized. Every entry
 * reuses the same base energy cost, processing time and output count. Several entries form reverse
 * pairs or chains, so an item can be turned into another and back for fluid and energy alone.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;

public class ItemMaterializerRecipes {
    /**
     * A mutable, publicly shared list whose order is the order of the add calls below; nothing
     * here stops other code from adding to it or clearing it after the static block has run.
     */
    public static final List<ItemMaterializerRecipe> RECIPES = new ArrayList<>();

    /**
     * Inputs are carried as lists with a matching amount list each; in this file every list holds
     * exactly one entry, so an item's count and a fluid's amount both sit at index 0 beside their
     * input.
     */
    public static record ItemMaterializerRecipe(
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
        // These three values are shared by all fourteen entries, so changing one retunes the whole
        // table at once; only the fluid amount differs from entry to entry.
        int baseEnergyCost = 5_000;
        int baseProcessingTime = 40;
        int baseOutputAmount = 1;

        // This entry is index 0 of RECIPES, and its 50 fluid is the second-highest price in the
        // table after the 200 of HeartOfSeaFromConduit. Each ModFluids get() call resolves the
        // fluid at the moment the class initializes.
        RECIPES.add(new ItemMaterializerRecipe(
            "AncientDebrisFromBlackStone",
            List.of(Items.f_42755_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(50),
            Items.f_42792_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "PoisonedPotatoFromPotato",
            List.of(Items.f_42620_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(1),
            Items.f_42675_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "HeartOfSeaFromConduit",
            List.of(Items.f_42364_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(200),
            Items.f_42716_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "TNTFromGunpowder",
            List.of(Items.f_42403_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(5),
            Items.f_41996_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "GoldenCarrotFromCarrot",
            List.of(Items.f_42619_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(5),
            Items.f_42677_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "AmethystBlockFromCalcite",
            List.of(Items.f_151047_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(1),
            Items.f_150998_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // Together with the next entry this forms a loop from f_42747_ to f_42110_ and back. Each
        // direction costs 5 fluid and 5,000 energy, so a full round trip spends 10 fluid and
        // 10,000 energy and returns the starting item.
        RECIPES.add(new ItemMaterializerRecipe(
            "EmeraldBlockFromTotem",
            List.of(Items.f_42747_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(5),
            Items.f_42110_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "TotemFromEmeraldBlock",
            List.of(Items.f_42110_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(5),
            Items.f_42747_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // This entry and the following one form a reverse pair between f_42616_ and f_42415_, with
        // the same 5-fluid price in each direction.
        RECIPES.add(new ItemMaterializerRecipe(
            "DiamondFromEmerald",
            List.of(Items.f_42616_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(5),
            Items.f_42415_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "EmeraldFromDiamond",
            List.of(Items.f_42415_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(5),
            Items.f_42616_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // The output f_41999_ is the input of the next entry, so chaining the two turns one
        // f_41905_ into one f_42754_ for 2 + 2 = 4 fluid over two runs of 40 processing time.
        RECIPES.add(new ItemMaterializerRecipe(
            "ObsidianFromStone",
            List.of(Items.f_41905_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(2),
            Items.f_41999_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "CryingObsidianFromObsidian",
            List.of(Items.f_41999_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(2),
            Items.f_42754_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // This entry and the last entry form a reverse pair between f_42767_ and f_42729_, costing
        // 10 fluid each way.
        RECIPES.add(new ItemMaterializerRecipe(
            "EndCrystalFromRespawnAnchor",
            List.of(Items.f_42767_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(10),
            Items.f_42729_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        RECIPES.add(new ItemMaterializerRecipe(
            "RespawnAnchorFromEndCrystal",
            List.of(Items.f_42729_),
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
            List.of(10),
            Items.f_42767_,
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));
    }
}
