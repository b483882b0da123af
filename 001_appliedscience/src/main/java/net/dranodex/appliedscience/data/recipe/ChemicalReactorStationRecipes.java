/*
 * Builds a list of four chemical reactor recipes when the class first loads. Each one combines two
 * fluids, with amounts matched to them by index, into one output fluid. None of them takes item
 * inputs, and each sets its item output to Items.f_41852_ with amount 0, so the fluid output
 * carries the whole result. All four share the same energy cost and processing time.
 */
package net.dranodex.appliedscience.data.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;

/**
 * Central registry of all chemical reactor station recipes.
 */
public class ChemicalReactorStationRecipes {

    /**
     * Every recipe below uses this as its processingTime.
     */
    private static final int MANDATORY_TIME = 120;
    private static final int OPTIONAL_TIME = 60;
    /**
     * Every recipe below uses this as its energyCost.
     */
    private static final int energy = 25;
    /**
     * Public and mutable. The static block fills it in order, so FluoroantimonicAcid is index 0
     * and LiquidHelium is index 3. Each ModFluids get() is read only once, at class load.
     */
    public static final List<ChemicalReactorStationRecipe> RECIPES = new ArrayList<>();

    static {
        // Register the Recipes
        RECIPES.add(new ChemicalReactorStationRecipe(
                "FluoroantimonicAcid",
                List.of(),
                List.of(),
                List.of(
                        ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE.get(),
                        ModFluids.SOURCE_HYDROCHLORIC_ACID.get()
                ),
                List.of(50, 50),
                Items.f_41852_,
                0,
                ModFluids.SOURCE_FLUORO_ACID.get(),
                100,
                energy,
                MANDATORY_TIME
        ));
        // The second input is Fluids.f_76193_ and not a ModFluids entry; 50 + 50 in gives 100 of
        // battery acid out.
        RECIPES.add(new ChemicalReactorStationRecipe(
                "BatteryAcid",
                List.of(),
                List.of(),
                List.of(
                        ModFluids.SOURCE_SULFURIC_ACID.get(),
                        Fluids.f_76193_
                ),
                List.of(50, 50),
                Items.f_41852_,
                0,
                ModFluids.SOURCE_BATTERY_ACID.get(),
                100,
                energy,
                MANDATORY_TIME
        ));
        // Uses the battery acid made by the previous recipe: 50 of the first fluid plus 100 of
        // battery acid give 100 of the output.
        RECIPES.add(new ChemicalReactorStationRecipe(
                "WetGel",
                List.of(),
                List.of(),
                List.of(
                        ModFluids.SOURCE_SODIUM_HYDROXIDE.get(),
                        ModFluids.SOURCE_BATTERY_ACID.get()
                ),
                List.of(50, 100),
                Items.f_41852_,
                0,
                ModFluids.SOURCE_WET_GEL.get(),
                100,
                energy,
                MANDATORY_TIME
        ));
        // The inputs are ten times those of the first two recipes. 500 + 500 in gives 500 out, at
        // the same energy and time as the smaller recipes.
        RECIPES.add(new ChemicalReactorStationRecipe(
                "LiquidHelium",
                List.of(),
                List.of(),
                List.of(
                        ModFluids.SOURCE_HELIUM.get(),
                        ModFluids.SOURCE_LIQUID_NITROGEN.get()
                ),
                List.of(500, 500),
                Items.f_41852_,
                0,
                ModFluids.SOURCE_LIQUID_HELIUM.get(),
                500,
                energy,
                MANDATORY_TIME
        ));
    }


    /**
     * Represents the items and fluids consumed by a recipe and the item and fluid it produces.
     */
    public record ChemicalReactorStationRecipe(String name, List<Item> itemInputs, List<Integer> itemCounts,
                                               List<Fluid> fluidInputs, List<Integer> fluidAmounts,
                                               Item itemOutput, int outputAmount, Fluid fluidOutput, int fluidOutputAmount, int energyCost,
                                               int processingTime) implements IBaseRecipes.IBaseRecipe {
    }

}
