/*
 * Defines the supercooler's recipe record and fills a fixed list of eight recipes once, at class
 * initialization. Unlike the other machines' records, a recipe can yield both an item and a fluid
 * and can take several fluids at once. Entries that take or give no item use Items.f_41852_ with a
 * count or amount of 0. Entries that give no fluid use Fluids.f_76191_ with amount 0, so no field
 * in these entries is left null. Every entry costs 500 energy.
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
import net.dranodex.appliedscience.item.ModItems;

public class SupercoolerRecipes {

    /**
     * fluidInputs and fluidAmounts are parallel, as are itemInputs and itemCounts. The alloy
     * recipes list two fluids with 1000 each, so both fluid lists must grow together.
     */
    public record SupercoolerRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts,
            List<Fluid> fluidInputs, List<Integer> fluidAmounts, Item itemOutput, int outputAmount,
            Fluid fluidOutput, int fluidOutputAmount, int energyCost, int processingTime) implements IBaseRecipes.IBaseRecipe {}

    public static final List<SupercoolerRecipe> RECIPES = new ArrayList<>();

    static {
        // Fluid-only conversion: 500 compressed air becomes 250 liquid nitrogen, with both item
        // fields set to f_41852_ at 0.
        RECIPES.add(new SupercoolerRecipe("CompressedAirToLiquidNitrogen",
                List.of(Items.f_41852_),
                List.of(0),
                List.of(ModFluids.SOURCE_COMPRESSED_AIR.get()),
                List.of(500),
                Items.f_41852_,
                0,
                ModFluids.SOURCE_LIQUID_NITROGEN.get(),
                250,
                500,
                2*20));
        // Starts a two-step chain with the next entry. A copper plate plus 100 liquid nitrogen
        // gives a conductive copper plate, which plus 500 liquid helium then gives a super
        // conductor.
        RECIPES.add(new SupercoolerRecipe("ConductiveCopperFromCopperPlateAndLiquidNitrogen",
                List.of(ModItems.COPPER_PLATE_ITEM.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_NITROGEN.get()),
                List.of(100),
                ModItems.CONDUCTIVE_COPPER_PLATE_ITEM.get(),
                1,
                Fluids.f_76191_,
                0,
                500,
                2*20));
        RECIPES.add(new SupercoolerRecipe("SuperConductorFromConductiveCopperAndLiquidHelium",
                List.of(ModItems.CONDUCTIVE_COPPER_PLATE_ITEM.get()),
                List.of(1),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get()),
                List.of(500),
                ModItems.SUPER_CONDUCTOR_ITEM.get(),
                1,
                Fluids.f_76191_,
                0,
                500,
                2*20));
        // Produces the liquid helium consumed by the alloy recipes below and by every crystallizer
        // recipe: 500 helium in, 100 liquid helium out.
        RECIPES.add(new SupercoolerRecipe("HeliumToLiquidHelium",
                List.of(Items.f_41852_),
                List.of(0),
                List.of(ModFluids.SOURCE_HELIUM.get()),
                List.of(500),
                Items.f_41852_,
                0,
                ModFluids.SOURCE_LIQUID_HELIUM.get(),
                100,
                500,
                2*20));
        // The four alloy recipes share one shape: 1000 liquid helium plus 1000 of a materialized
        // fluid, no item input, one alloy out, and 6*20 = 120 processing time.
        RECIPES.add(new SupercoolerRecipe("Time",
                List.of(Items.f_41852_),
                List.of(0),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get(),
                        ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                List.of(1000,1000),
                ModItems.TIME_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                500,
                6*20));
        RECIPES.add(new SupercoolerRecipe("Gravity",
                List.of(Items.f_41852_),
                List.of(0),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get(),
                        ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
                List.of(1000,1000),
                ModItems.GRAVITY_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                500,
                6*20));
        RECIPES.add(new SupercoolerRecipe("Impossibility",
                List.of(Items.f_41852_),
                List.of(0),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get(),
                        ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
                List.of(1000,1000),
                ModItems.IMPOSSIBILITY_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                500,
                6*20));
        RECIPES.add(new SupercoolerRecipe("Malevolence",
                List.of(Items.f_41852_),
                List.of(0),
                List.of(ModFluids.SOURCE_LIQUID_HELIUM.get(),
                        ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
                List.of(1000,1000),
                ModItems.MALEVOLENCE_ALLOY.get(),
                1,
                Fluids.f_76191_,
                0,
                500,
                6*20));
    }
}
