/*
 * Defines the Akasha conversion station recipes as a static list of records built once at class
 * initialisation. Every entry takes no items and two fluids, 10 units of Akasha plus a second
 * fluid, and yields one fluid. All entries share the energy cost and processing time held in the
 * two constants. The fluid lists are parallel, so the amount at index i belongs to the fluid at
 * index i.
 */
package net.dranodex.appliedscience.data.recipe.deprecated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;

public class AkashaConversionStationRecipes {

    /**
     * Shared by all eight entries, so changing it changes the energy cost of every recipe at once.
     */
    private static final int baseEnergyCost = 5000;
    /**
     * Every entry passes this constant as its processingTime component.
     */
    private static final int processingTime = 60;

    public record AkashaConversionStationRecipe(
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
     * Keeps the entries in insertion order. Every name is the same placeholder string, so entries
     * can only be told apart by their fluids.
     */
    public static final List<AkashaConversionStationRecipe> RECIPES = new ArrayList<>();

    static {
        // 10 Akasha plus one bucket of hydrogen (FluidType.BUCKET_VOLUME, 1000 units in Forge)
        // gives one bucket of antimatter.
        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_HYDROGEN.get()),
                List.of(10, FluidType.BUCKET_VOLUME),
                ModFluids.SOURCE_ANTIMATTER.get(),
                FluidType.BUCKET_VOLUME,
                baseEnergyCost,
                processingTime
        ));

        // Crude oil is given as a literal 500, half a bucket, next to 10 Akasha, and the output is
        // a full bucket of gasoline, so 510 input units become 1000.
        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_CRUDE_OIL.get()),
                List.of(10, 500),
                ModFluids.SOURCE_GASOLINE.get(),
                FluidType.BUCKET_VOLUME,
                baseEnergyCost,
                processingTime
        ));

        // Akasha is both an input and the output here: 10 Akasha plus 10 of the second fluid give
        // 50 Akasha, 40 more than went in. The next three entries repeat this pattern with other
        // fluids.
        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY.get()),
                List.of(10, 10),
                ModFluids.SOURCE_AKASHA.get(),
                50,
                baseEnergyCost,
                processingTime
        ));

        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_MATERIALIZED_TIME.get()),
                List.of(10, 10),
                ModFluids.SOURCE_AKASHA.get(),
                50,
                baseEnergyCost,
                processingTime
        ));

        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE.get()),
                List.of(10, 10),
                ModFluids.SOURCE_AKASHA.get(),
                50,
                baseEnergyCost,
                processingTime
        ));

        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID.get()),
                List.of(10, 10),
                ModFluids.SOURCE_AKASHA.get(),
                50,
                baseEnergyCost,
                processingTime
        ));

        // Antimatter, the output of the first entry, feeds back in here: 100 units of it with 10
        // Akasha give a bucket of void brine.
        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_ANTIMATTER.get()),
                List.of(10, 100),
                ModFluids.SOURCE_VOID_BRINE.get(),
                FluidType.BUCKET_VOLUME,
                baseEnergyCost,
                processingTime
        ));

        // 10 units each of Akasha and liquid nitrogen give a full bucket of liquid helium.
        RECIPES.add(new AkashaConversionStationRecipe(
                "recipe", //Dummy name
                List.of(),
                List.of(),
                List.of(ModFluids.SOURCE_AKASHA.get(), ModFluids.SOURCE_LIQUID_NITROGEN.get()),
                List.of(10, 10),
                ModFluids.SOURCE_LIQUID_HELIUM.get(),
                FluidType.BUCKET_VOLUME,
                baseEnergyCost,
                processingTime
        ));
    }
}
