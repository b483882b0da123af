/*
 * Defines a record for gravity-converter recipes and fills a static list with six entries when the
 * class is initialized. Each entry consumes one item plus SOURCE_MATERIALIZED_GRAVITY_FLUID and
 * yields an item, all at the shared base energy and time. Recipe4 takes the output of Recipe1 as
 * its input, so entries can be chained.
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

public class GravityConverterRecipes {
    /**
     * Inputs are parallel lists: itemCounts.get(i) goes with itemInputs.get(i), and
     * fluidAmounts.get(i) with fluidInputs.get(i).
     */
    public record GravityConverterRecipe(
            String name,
            List<Item> itemInputs,
            List<Integer> itemCounts,
            List<Fluid> fluidInputs,
            List<Integer> fluidAmounts,
            Item itemOutput,
            int outputAmount,
            int energyCost,
            int processingTime
    ) implements IBaseRecipes.IBaseRecipe{
    }

    /**
     * Filled only by the static block, in order Recipe1 through Recipe6.
     */
    public static final List<GravityConverterRecipe> RECIPES = new ArrayList<>();

    static {
        // Every entry passes this energy cost, so changing it retunes all six at once.
        final int baseEnergyCost = 5000;
        // Shared processingTime, also passed by all six entries.
        final int baseProcessingTime = 40;
        // Used only by Recipe4 and Recipe6; the others pass 4 directly. Worked chain: one f_42416_
        // and 2 gravity fluid give 4 IRON_PLATE through Recipe1, and turning those into 4
        // REINFORCED_IRON_PLATE through Recipe4 takes four more runs, 8 more fluid and 20000
        // energy.
        final int baseOutputAmount = 1;

        // Raw material conversions
        RECIPES.add(new GravityConverterRecipe(
            "Recipe1",
            List.of(Items.f_42416_),                                             // Iron Ingot
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
            List.of(2),
            ModItems.IRON_PLATE.get(),                                      // iron
            4,
            baseEnergyCost,
            baseProcessingTime
        ));

        // Same shape as Recipe1 for f_151052_: 2 fluid in, 4 COPPER_PLATE_ITEM out.
        RECIPES.add(new GravityConverterRecipe(
            "Recipe2",
            List.of(Items.f_151052_),                                            // Copper Ingot
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
            List.of(2),
            ModItems.COPPER_PLATE_ITEM.get(),                              // copper
            4,
            baseEnergyCost,
            baseProcessingTime
        ));

        // Same shape again for f_42417_, yielding 4 GOLD_PLATE_ITEM; no entry here takes that
        // plate as input.
        RECIPES.add(new GravityConverterRecipe(
            "Recipe3",
            List.of(Items.f_42417_),                                             //Gold Ingot
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
            List.of(2),
            ModItems.GOLD_PLATE_ITEM.get(),                                 // gold
            4,
            baseEnergyCost,
            baseProcessingTime
        ));

        // Plate conversions
        RECIPES.add(new GravityConverterRecipe(
            "Recipe4",
            List.of(ModItems.IRON_PLATE.get()),                                // iron
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
            List.of(2),
            ModItems.REINFORCED_IRON_PLATE.get(),                          // Reinforced Iron
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));

        // Silicon processing
        RECIPES.add(new GravityConverterRecipe(
            "Recipe5",
            List.of(ModItems.SILICON.get()),                                  // Silicon item
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
            List.of(2),
            ModItems.SILICON_WAFER_ITEM.get(),                              // wafer
            4,
            baseEnergyCost,
            baseProcessingTime
        ));

        // Special materials
        RECIPES.add(new GravityConverterRecipe(
            "Recipe6",
            List.of(Items.f_41999_),                                             // Bedrock
            List.of(1),
            List.of(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
            List.of(500),
            ModItems.BEDROCK_DUST.get(),                                    // Bedrock
            baseOutputAmount,
            baseEnergyCost,
            baseProcessingTime
        ));
    }

}
