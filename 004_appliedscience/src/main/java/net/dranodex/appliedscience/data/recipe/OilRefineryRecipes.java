/*
 * Holds the oil refinery's recipe table, filled once when the class initializes. Each entry turns
 * items, and no fluids, into crude oil, with an energy cost and a processing time. Unlike the
 * other tables here, the records carry no name.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.dranodex.appliedscience.fluid.ModFluids;

public class OilRefineryRecipes {

    public record OilRefineryRecipe(
            List<Item> itemInputs, List<Integer> itemCounts,
            List<Fluid> fluidInputs, List<Integer> fluidAmounts,
            Fluid fluidOutput, int outputAmount,
            int energyCost, int processingTime
    ) implements IBaseRecipes.IBaseRecipe {}

    public static final List<OilRefineryRecipe> RECIPES = new ArrayList<>();

    static {
        // Empty fluid lists mean the recipe needs no fluid input; any check that loops over
        // fluidInputs passes at once.
        RECIPES.add(new OilRefineryRecipe(
                List.of(Items.f_42500_), List.of(4),
                List.of(), List.of(),
                ModFluids.SOURCE_CRUDE_OIL.get(), 100,
                100, 40
        ));
        RECIPES.add(new OilRefineryRecipe(
                List.of(Items.f_42262_), List.of(2),
                List.of(), List.of(),
                ModFluids.SOURCE_CRUDE_OIL.get(), 600,
                100, 40
        ));
        RECIPES.add(new OilRefineryRecipe(
                List.of(Items.f_42583_), List.of(4),
                List.of(), List.of(),
                ModFluids.SOURCE_CRUDE_OIL.get(), 100,
                100, 40
        ));
    }
}
